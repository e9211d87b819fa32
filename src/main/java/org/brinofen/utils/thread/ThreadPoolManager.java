/*
 * Singleton that wraps a ThreadPoolExecutor and a set of tracked tasks, with the set guarded by
 * the manager's monitor. addTask records the task and then hands it to the executor. A rejected
 * task is dropped without running and removed from the set. complete and cancelTask also remove
 * entries, and taskIsRunning looks tasks up by name.
 */
package org.brinofen.utils.thread;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

	private String LOGTAG = "ThreadPoolManager";

	private static final int corePoolSize = 8;// 核心线程池大小
	private static final int maximumPoolSize = 32;// 最大线程池大小
	private static final int keepAliveTime = 10;// 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
	/**
	 * The pool only grows past 8 threads once these 100 slots are full. With 32 threads busy and
	 * the queue full, further tasks are rejected.
	 */
	private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
			100);

	private ThreadPoolExecutor executor; // 线程池执行器
	private final Set<ITask> runningSet = new HashSet<ITask>();// 维护正在执行的任务

	private static ThreadPoolManager instance = null;

	private ThreadPoolManager() {
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
				keepAliveTime, TimeUnit.SECONDS, workQueue,
				new ThreadPoolExecutor.DiscardPolicy() {
					@Override
					public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
						// This runs inside execute, which addTask calls while already holding this
						// monitor; Java locks are re-entrant, so it does not block.
						synchronized (ThreadPoolManager.this) {
							runningSet.remove(r);
						}
					}
				}); // 创建对象
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public synchronized void addTask(ITask task) {
		// Tasks whose name starts with "@Service" are executed but never tracked.
		if (!isNoPutTask(task)) {
			runningSet.add(task);
		}
		// This comes after the add so that the rejection handler finds the task in the set to
		// remove.
		executor.execute(task);
	}

	/**
	 * 如果是业务接口请求，走线程池， 但是不放入到运行set检测中
	 * @param task
	 * @return
	 */
	private boolean isNoPutTask(ITask task){
		return  task != null && task.getName() != null &&
				task.getName().startsWith("@Service");
	}

	/**
	 * Returns the set itself, not a copy.
	 */
	public Set<ITask> getRunningTask() {
		return runningSet;
	}

	/**
	 * Removes the task under the lock, then calls cancel and released outside it. A null task is
	 * ignored beyond the removal.
	 */
	public void complete(ITask task) {
		synchronized (this) {
			runningSet.remove(task);
		}
		
		if(task != null){
			task.cancel();
			task.released();
		}
	}

	private synchronized void cancelTask(ITask task) {
		if (task != null) {
			runningSet.remove(task);
		}
	}

	/**
	 * Only a task in the RUNNING state can match. The first match is removed from the set, but the
	 * task itself is not told to stop.
	 */
	public synchronized void cancelTask(String taskName) {
		for (ITask task : runningSet) {
			if (task.getState() != ITask.RUNNING) {
				continue;
			}
			if (task.getName() != null && task.getName().equals(taskName)) {
				cancelTask(task);
				break;
			}
		}
	}

	public long getTaskCount() {
		return executor.getTaskCount();
	}

	public int getPoolSize() {
		return executor.getPoolSize();
	}

	/**
	 * Queued tasks still finish. Later addTask calls reach the rejection handler, which drops the
	 * task.
	 */
	public void close() {
		executor.shutdown();
	}

	/**
	 * 任务在运行中？ true：任务正在运行。 false：任务未运行
	 * 
	 * @param taskKey
	 * @return
	 */
	public synchronized boolean taskIsRunning(String taskKey) {
		// Matches a name in any state. A null taskKey throws NullPointerException if the set is
		// not empty.
		boolean flag = false;
		for (ITask task : runningSet) {
			if (taskKey.equals(task.getName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
}
