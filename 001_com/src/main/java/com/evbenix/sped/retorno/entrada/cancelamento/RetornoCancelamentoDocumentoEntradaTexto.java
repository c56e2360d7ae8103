/*
 * Sends the cancellation of an incoming document in text form, using the emitter's entry
 * parameters looked up by CNPJ and product.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaTexto;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class RetornoCancelamentoDocumentoEntradaTexto extends RetornoDocumentoEntradaTexto {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoDocumentoEntradaTexto.class);
	
	public RetornoCancelamentoDocumentoEntradaTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		
		String productName = documento.getProduto();
		
		ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
		
		try {
			ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(
					documento.getEmitente().getCnpj(), productName);
			
			// getRetornoTexto supplies the body, which is sent with the text extension and the
			// document key.
			IntegrationFactory.getFactory().sendCancelamentoEntrada(getRetornoTexto(), parametro, 
					documento.getChave(), IntegrationFactory.EXTENSAO_TEXTO);
		}
		catch (SQLException e) {
			// A failed parameter lookup is only logged, so nothing is sent and the caller gets no
			// error.
			LOGGER.error(e.getMessage(), e);
		}
	}

}
