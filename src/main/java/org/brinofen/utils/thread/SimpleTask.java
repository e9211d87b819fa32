/*
 * Base task that leaves only run to subclasses, with a null name, state 0, and empty cancel and
 * release.
 */
package org.brinofen.utils.thread;

/**
 * 提供一个简单的实现
 */
public abstract class SimpleTask implements ITask {


	@Override
	public void cancel() {
	}

	@Override
	public String getName() {
		// With a null name the pool tracks the task, but cancelTask(String) and taskIsRunning
		// never match it.
		return null;
	}

	@Override
	public int getState() {
		// 0 is none of the three ITask state codes.
		return 0;
	}

	@Override
	public void released() {
	}

}
