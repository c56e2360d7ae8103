/*
 * Passes tracking queries from the web layer to a remote tracking service: filtered paged results,
 * their total and an Excel export for a filter. The remote stub is looked up once through
 * getService and cached in a static field shared by all instances.
 */
package com.evbenix.sped.web.controller.tracking;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import com.evbenix.sped.ws.tracking.TrackingWS;

import java.util.List;

public final class TrackingController {

	private static TrackingWS service = null;
	
	private static TrackingWS getService() throws ControllerException {
		
		 if(service == null) {
			 
			 service = ServiceFactory.getService().getTrackingService();
			 if(service == null) {
				 throw new ControllerException("Problema na localiza\u00e7\u00e3o do servi\u00e7o remoto");
			 }
		 }
		 return service;
	}
	
	public boolean servicoAtivo() {
		// A failed lookup or remote error yields false instead of an exception.
		try {
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}
	
	public List<TrackingData> getTrackingByFilter(TrackingFilter filter, Integer startIndex, Integer limit) throws ControllerException{
		return getService().getTrackingByFilter(filter,startIndex,limit);
	}
	
	/**
	 * The total comes back as a Long, unlike the Integer counts in the other controllers, so
	 * callers combining it with the Integer paging arguments must convert it.
	 */
	public Long getTrackingCountByFilter(TrackingFilter filter) throws ControllerException{
		return getService().getTrackingCountByFilter(filter);
	}
	
	public byte[] getTrackingExcelExport(TrackingFilter filter) throws ControllerException{
		return getService().getTrackingExcelExport(filter);
	}
}
