/*
 * Serves the message web service. The endpoint's filter and beans are converted to and from the
 * program's model types, and every query goes to the DAO that dao() fetches fresh on each call.
 * Listing and counting share filtro, so both apply the same filter conditions. Enums cross between
 * the service and the model by constant name. The content download zips the raw message bodies in
 * the order the DAO returns them.
 */
package com.evbenix.sped.ws.sefazmessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the service of the messages exchanged with the municipalities
 * (/sped/sefazMessage): listed and counted by filter through {@link SefazMessageDAO}, and the
 * chosen messages' contents as one zip for download.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.sefazmessage.SefazMessageWS", serviceName = "SefazMessageWSService", portName = "SefazMessageWSPort", targetNamespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class SefazMessageWSImpl implements SefazMessageWS {

	/**
	 * Fetches the DAO from the factory on every call; no instance is kept in the service.
	 */
	private static SefazMessageDAO dao() {
		return AbstractDAOFactory.getFactory().getSefazMessageDAO();
	}

	@Override
	public List<SefazMessage> getMensagensSefazByFilter(SefazMessageFilter sefazMessageFilter, Integer primeiroRegistro, Integer limite) {
		List<SefazMessage> ret = new ArrayList<SefazMessage>();
		// The paging arguments pass straight to the DAO, nulls included.
		for (com.evbenix.sped.model.SefazMessage model : dao().getSefazMessageByFilter(filtro(sefazMessageFilter), primeiroRegistro, limite)) {
			SefazMessage ws = new SefazMessage();
			ws.setId(model.getId());
			ws.setMessageId(model.getMessageId());
			ws.setUrl(model.getUrl());
			ws.setXsd(model.getXsd());
			// WSBeans.xml converts the model's communication date for the bean.
			ws.setCommunicationDate(WSBeans.xml(model.getCommunicationDate()));
			// Enums are matched by constant name; a name the service enum lacks makes valueOf
			// throw, which fails the whole listing.
			if (model.getMessageType() != null) {
				ws.setMessageType(MessageType.valueOf(model.getMessageType().name()));
			}
			if (model.getFlowType() != null) {
				ws.setFlowType(FlowType.valueOf(model.getFlowType().name()));
			}
			// Only code, corporate name, trade name and CNPJ are copied, which keeps each listed
			// message small; the other emitente elements stay null.
			if (model.getEmitente() != null) {
				Emitente emitente = new Emitente();
				emitente.setCodigo(model.getEmitente().getCodigo());
				emitente.setRazaoSocial(model.getEmitente().getRazaoSocial());
				emitente.setFantasia(model.getEmitente().getFantasia());
				emitente.setCnpj(model.getEmitente().getCnpj());
				ws.setEmitente(emitente);
			}
			// The municipality carries only its IBGE code and name.
			if (model.getMunicipio() != null) {
				Municipio municipio = new Municipio();
				municipio.setCodigoIBGE(model.getMunicipio().getCodigoIBGE());
				municipio.setNome(model.getMunicipio().getNome());
				ws.setMunicipio(municipio);
			}
			ret.add(ws);
		}
		return ret;
	}

	/** The messages' contents, one zip entry each, named by id, type and direction. */
	@Override
	public byte[] getSefazMessagesContent(List<Integer> sefazMessageIDs) {
		Map<String, byte[]> arquivos = new LinkedHashMap<String, byte[]>();
		for (com.evbenix.sped.model.SefazMessage model : dao().listSefazMessagesByIDs(sefazMessageIDs)) {
			// Entry names join id, message type and flow type, such as 42_TYPE_FLOW.xml, and a
			// null enum is written as the text null. Because each id is unique, entry names never
			// collide, so no content is overwritten.
			arquivos.put(model.getId() + "_" + model.getMessageType() + "_" + model.getFlowType() + ".xml", model.getContent());
		}
		return WSBeans.zip(arquivos);
	}

	/** The console asks this to know whether the service answers; a published endpoint does. */
	@Override
	public boolean isPublish() {
		// Always true; the method does no other check.
		return true;
	}

	@Override
	public Integer retornarQuantidadeMensagensSefaz(SefazMessageFilter sefazMessageFilter) {
		// Uses the same conversion as the listing, so the count matches the total number of rows
		// across all pages of that listing.
		return dao().getQuantityOfSefazMessageByFilter(filtro(sefazMessageFilter));
	}

	/**
	 * Converts the service filter into the program's filter. A null filter gives an empty filter,
	 * which applies no condition.
	 */
	private static com.evbenix.sped.filter.SefazMessageFilter filtro(SefazMessageFilter ws) {
		com.evbenix.sped.filter.SefazMessageFilter filtro = new com.evbenix.sped.filter.SefazMessageFilter();
		if (ws == null) {
			return filtro;
		}
		if (ws.getInitialCommunication() != null) {
			// The XML calendar becomes a java.util.Date through GregorianCalendar, keeping the
			// instant including its time zone offset.
			filtro.setInitialCommunication(ws.getInitialCommunication().toGregorianCalendar().getTime());
		}
		if (ws.getFinalCommunication() != null) {
			filtro.setFinalCommunication(ws.getFinalCommunication().toGregorianCalendar().getTime());
		}
		// Enums cross by constant name, as in the listing; an absent type leaves that condition
		// unset.
		if (ws.getMessageType() != null) {
			filtro.setMessageType(com.evbenix.sped.model.status.MessageType.valueOf(ws.getMessageType().name()));
		}
		if (ws.getFlowType() != null) {
			filtro.setFlowType(com.evbenix.sped.model.status.FlowType.valueOf(ws.getFlowType().name()));
		}
		// The remaining criteria are copied as they are, nulls included, so an unset field in the
		// request leaves that criterion unset.
		filtro.setCnpjEmi(ws.getCnpjEmi());
		filtro.setCodEmi(ws.getCodEmi());
		filtro.setMessageIdentifier(ws.getMessageIdentifier());
		filtro.setNumberRps(ws.getNumberRps());
		filtro.setSerieRps(ws.getSerieRps());
		filtro.setXsd(ws.getXsd());
		return filtro;
	}

}
