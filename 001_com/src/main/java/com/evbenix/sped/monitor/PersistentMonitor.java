/*
 * Adds to Monitor a query for whether the monitor is currently running.
 */
package com.evbenix.sped.monitor;

public interface PersistentMonitor extends Monitor {

	boolean isRunning() ;

}
