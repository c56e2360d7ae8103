/*
 * Marker subtype of Monitor that adds no methods of its own.
 */
package com.evbenix.sped.monitor;

public interface PersistentMonitor extends Monitor {
	
}
