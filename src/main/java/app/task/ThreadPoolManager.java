/*
 * Runs Task objects on one app-wide bounded thread pool reached through a singleton. Each
 * submitted task is recorded in a set before it is handed to the executor.
 */
package app.task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池管理器
 * 
 * 整个app中只有一个线程池管理器，用{@link ThreadPoolManager#getInstance()} 获得唯一的一个实例
 */
public final class ThreadPoolManager {
    private static ThreadPoolManager manager = null;
    private String tag = "ThreadPoolManager";

    /**
     * The queue holds 100 tasks. While all 8 core threads are busy, up to 100 tasks wait here, and
     * the 101st makes the pool start a ninth thread.
     */
    private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(100);

    /**
     * Holds every task passed to execute, including any the executor then discards.
     */
    private final Set<Task> all_tasks = new HashSet<Task>();

    private ThreadPoolExecutor executor = null;

    public static ThreadPoolManager getInstance() {
        if (manager == null) {
            manager = new ThreadPoolManager();
        }
        return manager;
    }

    private ThreadPoolManager() {
        // 初始化线程池，核心线程8个,最大32个线程
        executor = new ThreadPoolExecutor(8, 32, 10, TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.DiscardPolicy());
    };
    //核心线程池大小8，最大线程池32，核心线程都忙时新任务进入队列，队列满后再增加线程，仍无法处理的任务被丢弃

    /**
     * 将任务添加到线程池
     */
    public final void execute(Task task) {
        all_tasks.add(task);
        executor.execute(task);
    }
}
