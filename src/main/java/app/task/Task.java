package app.task;

/**
 * 线程池中基本线程任务定义的接口
 */
public interface Task extends Runnable {
}
