/*
 * Declares access to Tracking records: adding, and listing or checking existence by the same
 * six-field key; filtered paged listing with a count; period and billing queries returned as raw
 * Object arrays; and a status update.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.TrackingFilter;
import com.evbenix.sped.model.Tracking;
import com.evbenix.sped.model.TrackingData;

import java.util.Date;
import java.util.List;

public interface TrackingDAO {

	public void add(Tracking p);

	public List<Tracking> getTrackings(Long bill, String operation, String keyType, Long idCompany, Integer state,
			String producer);

	public List<Object[]> findTrackingsToBeBilled();

	/**
	 * Returns an int and declares the broad Exception, so callers must catch Exception rather than
	 * only SQLException.
	 */
	public int updateTrackingStatus(int codigoTipoDocumento, int codigoSituacao, Date dataUltimaExecucao,
			Date startDate) throws Exception;

	public List<TrackingData> getTrackingDataByFilter(TrackingFilter trackingFilter, Integer inicio, Integer limite);

	public Long getTrackingCountByFilter(TrackingFilter trackingFilter);

	public List<Object[]> findTrackingsByPeriod(Date dataInicial, Date dataFinal);

	public Boolean hasTracking(Long bill, String operation, String keyType, Long idCompany, Integer state, String producer);

}
