package app.task;

/**
 * 自定义线程池中抽象线程任务的基类
 */
public abstract class BaseTask implements Task {
}
