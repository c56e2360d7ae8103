/*
 * Creates threads for a thread pool, all non-daemon and at normal priority, in the security
 * manager's thread group or else the creating thread's group. Each factory builds its name prefix
 * once from the prefix argument, a process-wide pool counter, and the name argument. Each thread
 * name appends a per-factory counter to that prefix.
 */
package com.evbenix.sped.monitor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class DefaultThreadFactory implements ThreadFactory {
	/**
	 * Static, so every factory takes the next pool number in turn, starting at 1.
	 */
	static final AtomicInteger poolNumber = new AtomicInteger(1);
	final String namePrefix;
	final AtomicInteger threadNumber = new AtomicInteger(1);
	final ThreadGroup group;

	@Override
	public Thread newThread(Runnable r) {
		Thread t;
		// Stack size 0 lets the JVM use its default; a thread inherits the creator's daemon flag,
		// so it is cleared here.
		if ((t = new Thread(this.group, r, new StringBuilder(String.valueOf(this.namePrefix)).append(this.threadNumber.getAndIncrement()).toString(), 0L)).isDaemon()) {
			t.setDaemon(false);
		}

		// Resets any priority inherited from the creating thread.
		if (t.getPriority() != Thread.NORM_PRIORITY) {
			t.setPriority(Thread.NORM_PRIORITY);
		}

		return t;
	}

	public DefaultThreadFactory(String prefix, String name) {
		SecurityManager securityManager = System.getSecurityManager();
		this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
		this.namePrefix = new StringBuilder(String.valueOf(prefix)).append(poolNumber.getAndIncrement()).append(StringDecoder.decode("")).append(name).append(StringDecoder.decode("")).toString();
	}
}
