/*
 * Answers the licence operations by looking up the emitter, calling a DAO or the LicencaManager
 * singleton, and turning model objects into the WS Licenca type with WSBeans.toWS. Every operation
 * that takes an emitter code goes through emitente first, so an unknown code fails before any
 * licence work. All failures leave as WebServiceException.
 */
package com.evbenix.sped.ws.licenca;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the licences service (/sped/licenca): the LICENCA rows through
 * {@link LicencaDAO}, the licence of an emitter as {@link LicencaManager} picks it, the
 * installation code, the month's document counts, and the licence server synchronisation and key
 * entry, both done by {@link LicencaManager}.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.licenca.LicencaWS", serviceName = "LicencaWSService", portName = "LicencaWSPort", targetNamespace = "http://licenca.ws.sped.evbenix.com/")
public class LicencaWSImpl implements LicencaWS {

	/**
	 * Fetched when the endpoint is constructed, so the DAO factory must be ready by then; the
	 * other DAOs are requested on each call.
	 */
	private final LicencaDAO licencaDAO = AbstractDAOFactory.getFactory().getLicencaDAO();

	@Override
	public Long retornarDocumentosEmitidosNoMesEntrada(Integer arg0, String arg1) {
		// Start of the current month in the default time zone. A call on 17 March at 14:05 gives 1
		// March 00:00:00.000.
		Calendar inicio = Calendar.getInstance();
		inicio.set(Calendar.DAY_OF_MONTH, 1);
		inicio.set(Calendar.HOUR_OF_DAY, 0);
		inicio.set(Calendar.MINUTE, 0);
		inicio.set(Calendar.SECOND, 0);
		inicio.set(Calendar.MILLISECOND, 0);
		Integer quantidade = AbstractDAOFactory.getFactory().getDocumentoEntradaDAO()
				.retornarQuantidadeDocumentosEntrada(emitente(arg0), new Date(), inicio.getTime());
		// A null count stays null; otherwise the Integer is widened, so 42 becomes 42L.
		return quantidade == null ? null : quantidade.longValue();
	}

	@Override
	public String retornarCodigoInstalacao() {
		// getInstance runs first and its result is dropped; INSTALACAO is read only after it, so
		// keep that order.
		LicencaManager.getInstance();
		return LicencaManager.INSTALACAO;
	}

	@Override
	public void sincronizar() {
		List<String> erros = new ArrayList<String>();
		try {
			// An SQLException while listing emitters aborts the run. A failure for one emitter is
			// caught below, so the remaining emitters still synchronise.
			for (Emitente emitente : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentes()) {
				try {
					LicencaManager.getInstance().sincronizar(emitente);
				} catch (Exception e) {
					// Recorded as "razaoSocial: message", e.g. "Alfa: timeout".
					erros.add(emitente.getRazaoSocial() + ": " + e.getMessage());
				}
			}
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
		// Thrown only after every emitter was tried, and the list's toString puts the errors in
		// the text as "[Alfa: timeout, ...]".
		if (!erros.isEmpty()) {
			throw new WebServiceException("Falha na sincronização das licenças. " + erros);
		}
	}

	@Override
	public Licenca retornarLicencaModulo(Integer arg0, String arg1) {
		com.evbenix.sped.model.Licenca.Produto produto;
		try {
			// valueOf needs the exact constant name, case included. An unknown name or a null both
			// end in "Módulo ... desconhecido.", which is checked before the emitter lookup.
			produto = com.evbenix.sped.model.Licenca.Produto.valueOf(arg1);
		} catch (RuntimeException e) {
			throw new WebServiceException("Módulo " + arg1 + " desconhecido.");
		}
		return WSBeans.toWS(LicencaManager.getInstance().getLicencaModulo(emitente(arg0), produto), Licenca.class);
	}

	@Override
	public Licenca retornarLicencaServer(Integer arg0) {
		return WSBeans.toWS(LicencaManager.getInstance().getLicencaServer(emitente(arg0)), Licenca.class);
	}

	@Override
	public Long retornarQuantidadeLicencas() {
		return licencaDAO.retornarQuantidadeLicencas(null, null);
	}

	@Override
	public Long retornarDocumentosEmitidosNoMes(Integer arg0) {
		return AbstractDAOFactory.getFactory().getDocumentoDAO().getQuantidadeDocumentosEmitidosMes(emitente(arg0), null, null);
	}

	@Override
	public void atualizaLicencaPorChave(String arg0) {
		try {
			LicencaManager.getInstance().atualizarLicencaPorChave(arg0);
		} catch (RuntimeException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<Licenca> retornarLicencas(Integer arg0, Integer arg1) {
		return WSBeans.toWS(licencaDAO.retornarLicencas(null, null, arg0, arg1), Licenca.class);
	}

	/**
	 * Returns the emitter or throws. A null code skips the query and gives "Emitente null não
	 * encontrado.", a missing row gives the same message with the code, and an SQLException is
	 * wrapped with its message.
	 */
	private static Emitente emitente(Integer codigo) {
		try {
			Emitente emitente = codigo == null ? null : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigo);
			if (emitente == null) {
				throw new WebServiceException("Emitente " + codigo + " não encontrado.");
			}
			return emitente;
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

}
