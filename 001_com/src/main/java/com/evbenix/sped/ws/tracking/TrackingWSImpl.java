/*
 * Answers the tracking web service. Each WS filter is turned into the model filter (filtro),
 * TrackingDAO is queried, and the result is shaped for the caller. The listing fills in each
 * record's owner with the emitter's corporate name, then copies the records into WS beans. The
 * export builds one string row per record plus a sorted map of the applied filter values, and
 * hands both to HtmlExcelExporter. The DAO is looked up once per instance, but emitter lookups ask
 * the factory again on every call.
 */
package com.evbenix.sped.ws.tracking;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.exportadores.HtmlExcelExporter;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the tracking (billing) service (/sped/tracking): the TRACKING records totalled
 * or detailed by filter through {@link TrackingDAO}, each with the name of its owner (the emitter
 * of that CNPJ), and the same list as a spreadsheet through {@link HtmlExcelExporter}.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.tracking.TrackingWS", serviceName = "TrackingWSService", portName = "TrackingWSPort", targetNamespace = "http://tracking.ws.sped.evbenix.com/")
public class TrackingWSImpl implements TrackingWS {

	/**
	 * Resolved once when the service object is created, then shared by every request that object
	 * answers.
	 */
	private final TrackingDAO trackingDAO = AbstractDAOFactory.getFactory().getTrackingDAO();

	@Override
	public Long getTrackingCountByFilter(TrackingFilter filter) {
		return trackingDAO.getTrackingCountByFilter(filtro(filter));
	}

	/** Answers only while the service is published, so its answer is always yes. */
	@Override
	public boolean isPublish() {
		return true;
	}

	@Override
	public List<TrackingData> getTrackingByFilter(TrackingFilter filter, Integer startIndex, Integer limit) {
		List<com.evbenix.sped.model.TrackingData> dados = trackingDAO.getTrackingDataByFilter(filtro(filter), startIndex, limit);
		for (com.evbenix.sped.model.TrackingData dado : dados) {
			// One emitter lookup runs per record, so a page of n rows costs n extra lookups. A
			// null identifier or an unknown CNPJ leaves the owner null. An SQLException aborts the
			// whole call as a WebServiceException.
			dado.setOwner(dono(dado.getOwnerIdentifier()));
		}
		return WSBeans.toWS(dados, TrackingData.class);
	}

	@Override
	public byte[] getTrackingExcelExport(TrackingFilter filter) {
		// SimpleDateFormat keeps mutable state, so each call gets its own formatter instead of
		// sharing one across concurrent requests.
		SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		List<List<String>> linhas = new ArrayList<List<String>>();
		// Passes null for both start and limit, unlike the paged listing.
		for (com.evbenix.sped.model.TrackingData dado : trackingDAO.getTrackingDataByFilter(filtro(filter), null, null)) {
			// If the initial date is null, the creation date fills the start column. If both are
			// null, the cell is left empty.
			Date inicio = dado.getInitialDate() != null ? dado.getInitialDate() : dado.getCreationDate();
			// The column order here must match the header list given to HtmlExcelExporter below.
			// texto turns nulls into empty strings, except for the emitter name, which dono may
			// return as null.
			linhas.add(Arrays.asList(texto(dado.getOwnerIdentifier()), dono(dado.getOwnerIdentifier()),
					inicio == null ? "" : data.format(inicio), dado.getFinalDate() == null ? "" : data.format(dado.getFinalDate()),
					texto(dado.getType()), texto(dado.getProcessingType()), texto(dado.getDocIdentifier()),
					texto(dado.getStatus()), texto(dado.getLogin()), texto(dado.getCount())));
		}
		// The TreeMap sorts the filter captions alphabetically (CNPJ, Data final, Data inicial),
		// whatever order they were added in. Only filter values that are set appear.
		SortedMap<String, String> filtros = new TreeMap<String, String>();
		if (filter != null) {
			if (filter.getDateFrom() != null) {
				filtros.put("Data inicial", data.format(filter.getDateFrom().toGregorianCalendar().getTime()));
			}
			if (filter.getDateTo() != null) {
				filtros.put("Data final", data.format(filter.getDateTo().toGregorianCalendar().getTime()));
			}
			if (filter.getOwnerIdentifier() != null) {
				filtros.put("CNPJ", filter.getOwnerIdentifier());
			}
		}
		return new HtmlExcelExporter(Arrays.asList("CNPJ", "Emitente", "Data inicial", "Data final", "Tipo", "Processamento",
				"Documento", "Status", "Login", "Quantidade"), linhas, filtros).generateExcelFile();
	}

	/**
	 * Turns a value into spreadsheet cell text: empty for null, toString otherwise.
	 */
	private static String texto(Object valor) {
		return valor == null ? "" : valor.toString();
	}

	/**
	 * Returns the emitter's razaoSocial for a CNPJ, or null when the CNPJ is null or no emitter
	 * matches. The checked SQLException is wrapped in a WebServiceException so it can leave
	 * web-service methods that declare none.
	 */
	private static String dono(Long cnpj) {
		try {
			Emitente emitente = cnpj == null ? null : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			return emitente == null ? null : emitente.getRazaoSocial();
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Copies the WS filter into a new model filter through WSBeans.copySimple. A null WS filter
	 * stays null, so the DAO receives null rather than an empty filter.
	 */
	private static com.evbenix.sped.filter.TrackingFilter filtro(TrackingFilter filter) {
		return filter == null ? null : WSBeans.copySimple(filter, new com.evbenix.sped.filter.TrackingFilter());
	}

}
