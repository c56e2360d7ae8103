/*
 * TimerTask base whose run calls the abstract execute and logs any exception. It keeps the Futures
 * that subclasses register, and cancel blocks until each has finished before the task is
 * cancelled.
 */
package com.evbenix.sped.monitor;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public abstract class SecurityTask extends TimerTask {
	
	private static Logger logger = Logger.getLogger(SecurityTask.class);
	private volatile List<Future<?>> futures = new ArrayList<Future<?>>();
	
	
	@Override
	public boolean cancel() {
		// Failures of the awaited futures are logged, not rethrown, so super.cancel is always
		// reached.
		waitToFinish();
		return super.cancel();
	}
	
	public abstract void execute() throws Exception;
	
	protected void waitToFinish() {
		for (Future<?> future: futures) {
			try {
				// get blocks until the future completes. An interruption or a task failure is
				// logged, and the loop moves on to the next future.
				future.get();
			} catch (InterruptedException ie) {
				logger.debug(ie.getMessage(), ie);
			} catch (ExecutionException ee) {
				logger.debug(ee.getMessage(), ee);
			} catch (Throwable t) {
				logger.error(t.getMessage(), t);
			}
		}
		// Cleared so a later cancel waits only on futures added after this one.
		futures.clear();
	}

	
	@Override
	public void run() {
		try {
			execute();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	protected void addToExecutionList(Future<?> future) {
		futures.add(future);
	}

}
