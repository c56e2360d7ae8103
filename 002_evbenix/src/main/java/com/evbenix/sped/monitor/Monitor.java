/*
 * Implementations are driven only through start and stop; no state is exposed.
 */
package com.evbenix.sped.monitor;

/**
 * A background task of the server that can be started and stopped.
 */
public interface Monitor {

	void start();

	void stop();
}
