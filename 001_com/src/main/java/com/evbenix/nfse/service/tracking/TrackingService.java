/*
 * Writes at most one tracking row per key. The DAO is asked first whether a row with the same
 * CNPJ, chave, series, number, type and login exists, and a match ends the call without writing.
 * New rows start in the BILHETAR status.
 */
package com.evbenix.nfse.service.tracking;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Tracking;
import com.evbenix.sped.model.to.TrackingTO;
import com.evbenix.sped.model.status.TrackingStatus;

import java.util.Date;

/**
 * Records the billing (tracking) entry of a processed document: one TRACKING row, to be billed,
 * per emitente, chave, series, number, entry type and login; the billing job sends them later.
 */
public class TrackingService {

	public void addTracking(Emitente emitente, String chave, String serie, Long numero, Integer type, String login) {
		TrackingDAO dao = AbstractDAOFactory.getFactory().getTrackingDAO();
		// emitente must be non-null, because its CNPJ is read before any write.
		if (dao.hasTracking(emitente.getCnpj(), chave, serie, numero, type, login)) {
			return;
		}
		// the stored row is the entity TrackingTO
		Tracking tracking = new TrackingTO();
		// The owner identifier is the emitente's CNPJ, the same value the duplicate check used.
		tracking.setOwnerIdentifier(emitente.getCnpj());
		tracking.setType(type);
		tracking.setSerialNumber(serie);
		tracking.setDocumentNumber(numero);
		tracking.setDocIdentifier(chave);
		tracking.setStatus(TrackingStatus.BILHETAR.getStatus());
		tracking.setLogin(login);
		// One Date instance feeds both dates, so creation and register dates are equal to the
		// millisecond.
		Date agora = new Date();
		tracking.setCreationDate(agora);
		tracking.setRegisterDate(agora);
		dao.add(tracking);
	}
}
