/*
 * Builds the text-format cancellation return for an incoming document and sends it to the
 * integration layer. retornar loads the issuer parameters by CNPJ and product. It then passes the
 * text from getRetornoTexto, the parameters and the document key to sendCancelamentoEntrada with
 * the text extension. RetornoCancelamentoDocumentoEntradaDBTexto uses the same getRetornoTexto to
 * fill its database row.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaTexto;

import java.sql.SQLException;

/**
 * Classe responsável por formatar a resposta em arquivo texto.
 * 
 *
 */
public class RetornoCancelamentoDocumentoEntradaTexto extends
	RetornoDocumentoEntradaTexto {

	public RetornoCancelamentoDocumentoEntradaTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		String productName = documento.getProduto();
		ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
		
		try {
			ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(documento.getEmitente().getCnpj(), productName);
			IntegrationFactory.getFactory().sendCancelamentoEntrada(this.getRetornoTexto(), parametro, documento.getChave(), IntegrationFactory.EXTENSAO_TEXTO);
		} catch (SQLException e) {
			// A SQL error while loading the parameters skips the send, and the caller receives no
			// exception.
			e.printStackTrace();
		}
	}
}
