/*
 * Contract for running one tracking-report cycle, throwing on failure.
 */
package com.evbenix.sped.tracking;

public interface TrackingService {
	void sendTrackingReport() throws Exception;
}
