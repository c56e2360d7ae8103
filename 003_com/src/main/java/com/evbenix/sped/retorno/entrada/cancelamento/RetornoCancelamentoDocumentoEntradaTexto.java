/*
 * Sends an inbound document's cancellation as text through the integration factory. It loads the
 * emitter parameters by CNPJ and product. It then passes the inherited return text, those
 * parameters and the document key to sendCancelamentoEntrada with the text extension. A
 * SQLException from the lookup is printed, the send is skipped and nothing is rethrown.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaTexto;

import java.sql.SQLException;

public class RetornoCancelamentoDocumentoEntradaTexto extends RetornoDocumentoEntradaTexto {

	public RetornoCancelamentoDocumentoEntradaTexto(DocumentoEntrada documentoEntrada) {
		super(documentoEntrada);
	}

	@Override
	public void retornar() {
		
		final DocumentoEntrada documentoEntrada = getDocumentoEntrada();
		
		final String produto = documentoEntrada.getProduto();
		final ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
		
		try {
			
			final ParametroEmitenteEntrada parametroEmitenteEntrada = parametroEmitenteEntradaDAO.getParametroByCNPJ(documentoEntrada.getEmitente().getCnpj(), produto);
			
			// Same send call as the XML variant, but it takes the inherited return text and
			// EXTENSAO_TEXTO instead of the stored cancellation bytes and EXTENSAO_XML.
			IntegrationFactory.getFactory().sendCancelamentoEntrada(
					getRetornoTexto(), 
					parametroEmitenteEntrada, 
					documentoEntrada.getChave(),
					IntegrationFactory.EXTENSAO_TEXTO
			);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
}
