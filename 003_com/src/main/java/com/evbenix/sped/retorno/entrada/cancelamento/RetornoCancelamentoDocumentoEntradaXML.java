/*
 * Forwards the stored cancellation XML of an inbound document to the integration factory. If the
 * document holds no cancellation data, it sets the status back to RECEBIDO and saves it without
 * sending. Otherwise it turns the bytes into text, loads the emitter parameters by CNPJ and
 * product, and sends with the XML extension. Every exception is caught and printed, so the caller
 * never sees a failure and the retry counter is not touched.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaXML;

public class RetornoCancelamentoDocumentoEntradaXML extends RetornoDocumentoEntradaXML {

	public RetornoCancelamentoDocumentoEntradaXML(DocumentoEntrada documentoEntrada) {
		super(documentoEntrada);
	}

	@Override
	public void retornar() {

		try {
		
			final DocumentoEntrada documentoEntrada = getDocumentoEntrada();
			final byte[] cancelamentoData = documentoEntrada.getCancelamentoData();
			
			// With no cancellation bytes there is nothing to send, so the document goes back to
			// RECEBIDO and is saved.
			if (cancelamentoData == null) {
				documentoEntrada.setStatus(DocumentoEntradaStatus.RECEBIDO);
				final DocumentoEntradaDAO documentoEntradaDAO = AbstractDAOFactory.getFactory().getDocumentoEntradaDAO();
				documentoEntradaDAO.atualizar(documentoEntrada);
			} else {
			
				// The String(byte[]) constructor decodes with the platform default charset, so
				// non-ASCII XML content depends on the running JVM's setting.
				final String cancelamentoTexto = new String(cancelamentoData);
				final String produto = documentoEntrada.getProduto();
				
				final ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
				final ParametroEmitenteEntrada parametroEmitenteEntrada = parametroEmitenteEntradaDAO.getParametroByCNPJ(documentoEntrada.getEmitente().getCnpj(), produto);
				
				IntegrationFactory.getFactory().sendCancelamentoEntrada(
						cancelamentoTexto, 
						parametroEmitenteEntrada, 
						documentoEntrada.getChave(),
						IntegrationFactory.EXTENSAO_XML
				);
				
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
