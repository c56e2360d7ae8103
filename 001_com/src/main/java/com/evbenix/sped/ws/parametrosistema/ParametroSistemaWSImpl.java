/*
 * Converts the stored system-parameter model to and from its web-service bean, and reports the
 * Java version the server runs on. A read goes from the DAO to the model and then to a new bean,
 * with the execution date turned into an XMLGregorianCalendar. A write first reads the stored row,
 * and whether one exists decides both which fields are copied and whether the DAO inserts or
 * updates. SQLException and DatatypeConfigurationException are never rethrown as they are: fault
 * wraps each into a PersistenceException_Exception that carries the original message.
 */
package com.evbenix.sped.ws.parametrosistema;

import java.sql.SQLException;
import java.util.GregorianCalendar;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the system parameters service (/sped/parametroSistema): the single PARAMGERAL
 * row, read and written through {@link ParametroSistemaDAO}, and the JVM version the server runs
 * on.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS", serviceName = "ParametroSistemaWSService", portName = "ParametroSistemaWSPort", targetNamespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class ParametroSistemaWSImpl implements ParametroSistemaWS {

	/**
	 * Obtained once, when the endpoint instance is built, and shared by every call made on that
	 * instance.
	 */
	private final ParametroSistemaDAO parametroSistemaDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();

	@Override
	public String retornarVersaoJVM() throws PersistenceException_Exception {
		// Reads the property of the JVM running this server, not the client's, and never touches
		// the DAO.
		return System.getProperty("java.version");
	}

	@Override
	public ParametroSistema retornarParametroSistema() throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.ParametroSistema model = parametroSistemaDAO.getParametroSistema();
			// With no stored row the response is null, not an empty bean.
			if (model == null) {
				return null;
			}
			ParametroSistema ws = new ParametroSistema();
			// The date is left unset when the model has none; otherwise it passes through a
			// GregorianCalendar in the server's default time zone.
			if (model.getDataExecucao() != null) {
				GregorianCalendar c = new GregorianCalendar();
				c.setTime(model.getDataExecucao());
				// DatatypeFactory.newInstance can throw DatatypeConfigurationException, which the
				// second catch turns into a fault.
				ws.setDataExecucao(DatatypeFactory.newInstance().newXMLGregorianCalendar(c));
			}
			ws.setVersao(model.getVersao());
			ws.setInstalacao(model.getInstalacao());
			ws.setProduto(model.getProduto());
			ws.setUser(model.getUser());
			ws.setPassword(model.getPassword());
			ws.setServer(model.getServer());
			ws.setDomain(model.getDomain());
			ws.setPort(model.getPort());
			return ws;
		} catch (SQLException e) {
			throw fault(e);
		} catch (DatatypeConfigurationException e) {
			throw fault(e);
		}
	}

	@Override
	public void persistir(ParametroSistema parametroSistema) throws PersistenceException_Exception {
		try {
			com.evbenix.sped.model.ParametroSistema model = parametroSistemaDAO.getParametroSistema();
			// Checking for the row first is what lets one operation both create and change it.
			boolean novo = model == null;
			if (novo) {
				model = parametroSistemaDAO.newInstance();
				// versao, instalacao and produto come from the request only when the row is
				// created; on an update the stored values stay, whatever the caller sends.
				model.setVersao(parametroSistema.getVersao());
				model.setInstalacao(parametroSistema.getInstalacao());
				model.setProduto(parametroSistema.getProduto());
			}
			// The connection fields are overwritten on every call, with null when the request
			// leaves an element out.
			model.setUser(parametroSistema.getUser());
			model.setPassword(parametroSistema.getPassword());
			model.setServer(parametroSistema.getServer());
			model.setDomain(parametroSistema.getDomain());
			model.setPort(parametroSistema.getPort());
			if (novo) {
				parametroSistemaDAO.inserir(model);
			} else {
				parametroSistemaDAO.atualizar(model);
			}
		} catch (SQLException e) {
			throw fault(e);
		}
	}

	/**
	 * Both checked exception types end up here; the fault text is e.getMessage(), which may be
	 * null.
	 */
	private static PersistenceException_Exception fault(java.lang.Exception e) {
		return WSBeans.fault(PersistenceException_Exception.class, e.getMessage(), e);
	}

}
