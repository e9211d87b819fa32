/*
 * Runnable unit of work with a name, a state code, and cancel and release hooks.
 */
package org.brinofen.utils.thread;

public interface ITask extends Runnable {

	/**
	 * Three state codes; ThreadPoolManager.cancelTask(String) only matches tasks whose getState()
	 * returns RUNNING.
	 */
	final int PENDING = 0xa0;
	final int RUNNING = 0xa1;
	final int OVER = 0xa2;
	
	void cancel();

	int getState();

	String getName();
	
	void released();
}
