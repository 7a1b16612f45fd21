package com.ralrilin.mobile.film.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that runs the tasks given to it one after another, in the order given.
 */
public class SingleThreadPool {

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public void addHighPriorityTask(Runnable task) {
		executor.execute(task);
	}

	/** Lets queued tasks finish and takes no new ones. */
	public void shutdown() {
		executor.shutdown();
	}
}
