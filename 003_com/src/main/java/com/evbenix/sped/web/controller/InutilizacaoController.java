/*
 * Reads inutilização records from the remote inutilização service and asks the service to send a
 * record back to the ERP. The service is looked up on first use and cached in a static field. The
 * list and count methods convert their Date bounds to XMLGregorianCalendar and pass the profile's
 * code to the service's Perfil variants; the single-record methods take no profile. Listing and
 * counting accept the same filters, so a pager can pair the count with the list's first-record and
 * page-size arguments.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.inutilizacao.DadosResumidosInutilizacao;
import com.evbenix.sped.ws.inutilizacao.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.inutilizacao.InutilizacaoWS;
import com.evbenix.sped.ws.login.Perfil;

import java.util.Date;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Classe de controle para eventos relacionados a inutilizações.
 * 
 */
public class InutilizacaoController {

	private static InutilizacaoWS service = null;

	/**
	 * A null from the factory raises a ControllerException and is not cached, so the next call
	 * tries the lookup again.
	 */
	private static InutilizacaoWS getService() throws ControllerException {

		if (service == null) {
			service = ServiceFactory.getService().getInutilizacaoService();

			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return service;

	}

	/**
	 * Recupera inutilizações
	 * 
	 * @param perfil
	 * @param codigoEmitente
	 * @param serie
	 * @param dtInicial
	 * @param dtFinal
	 * @param status
	 * @param primeiroRegistro
	 * @param quantidadeRegistros
	 * @param campo
	 * @param asc
	 * @return
	 * @throws ControllerException
	 */
	public List<DadosResumidosInutilizacao> retornarInutilizacoes(final Perfil perfil, final Integer codigoEmitente, final String serie, final Date dtInicial,
			final Date dtFinal, final Integer status, final Integer primeiroRegistro, final Integer quantidadeRegistros, final String campo, final boolean asc)
			throws ControllerException {

		// Both bounds go through DateConverter before the call because the service takes XML
		// calendar values rather than Date.
		XMLGregorianCalendar recebimentoInicial = DateConverter.dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar recebimentoFinal = DateConverter.dateToXmlCalendar(dtFinal);

		// Only the profile code is sent, not the Perfil object. The paging and remaining filter
		// arguments are forwarded untouched.
		return getService().retornarInutilizacoesPerfil(perfil.getCodigoPerfil(), codigoEmitente, serie, recebimentoInicial, recebimentoFinal, status,
				primeiroRegistro, quantidadeRegistros, campo, asc);
	}

	/**
	 * Conta as inutilizações existentes
	 * 
	 * @param perfil
	 * @param codigoEmitente
	 * @param serie
	 * @param dtInicial
	 * @param dtFinal
	 * @param status
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadeInutilizacoes(final Perfil perfil, final Integer codigoEmitente, final String serie, final Date dtInicial, final Date dtFinal,
			final Integer status) throws ControllerException {

		// Same conversion and filters as the listing, so the count matches the records that
		// listing would page through.
		XMLGregorianCalendar recebimentoInicial = DateConverter.dateToXmlCalendar(dtInicial);
		XMLGregorianCalendar recebimentoFinal = DateConverter.dateToXmlCalendar(dtFinal);

		return getService().retornarQuantidadeInutilizacoesPerfil(perfil.getCodigoPerfil(), codigoEmitente, serie, recebimentoInicial, recebimentoFinal, status);
	}

	/**
	 * Recupera uma inutilização
	 * 
	 * @param codigoEmitente
	 * @param identificador
	 * @return
	 * @throws ControllerException
	 */
	public DadosResumidosInutilizacao retornarInutilizacao(final Integer codigoEmitente, final String identificador) throws ControllerException {

		return getService().retornarInutilizacao(codigoEmitente, identificador);
	}

	/**
	 * Retorna a inutilização ao ERP
	 * 
	 * @param codigoEmitente
	 * @param identificador
	 * @throws ControllerException
	 */
	public void retornarInutilizacaoERP(final Integer codigoEmitente, final String identificador) throws ControllerException {

		try {
			// The service takes identificador before codigoEmitente, the reverse of this method's
			// parameters. A missing issuer is reported as a fixed message without the original
			// exception.
			getService().retornarInutilizacaoERP(identificador, codigoEmitente);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException("Emitente não encontrado");
		}
	}

}
