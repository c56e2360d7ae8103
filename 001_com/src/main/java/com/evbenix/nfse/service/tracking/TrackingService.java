package com.evbenix.nfse.service.tracking;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Tracking;
import com.evbenix.sped.model.status.TrackingStatus;

import java.util.Date;

/**
 * Records the billing (tracking) entry of a processed document: one TRACKING row, to be billed,
 * per emitente, chave, series, number, entry type and login; the billing job sends them later.
 */
public class TrackingService {

	public void addTracking(Emitente emitente, String chave, String serie, Long numero, Integer type, String login) {
		TrackingDAO dao = AbstractDAOFactory.getFactory().getTrackingDAO();
		if (dao.hasTracking(emitente.getCnpj(), chave, serie, numero, type, login)) {
			return;
		}
		Tracking tracking = new Tracking(emitente.getCnpj(), type, null, serie, numero, chave,
				TrackingStatus.BILHETAR.getStatus(), login);
		Date agora = new Date();
		tracking.setCreationDate(agora);
		tracking.setRegisterDate(agora);
		dao.add(tracking);
	}
}
