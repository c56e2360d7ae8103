/*
 * Sends the raw bytes of an incoming document as XML text through the integration factory. The
 * parameter row is found by the issuer's CNPJ and the product name, and the document key is passed
 * along with the XML extension constant.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;

import java.sql.SQLException;

public class RetornoDocumentoEntradaXML extends RetornoDocumentoEntrada {

	public RetornoDocumentoEntradaXML(DocumentoEntrada documento) {
		super(documento);
	}

	/**
	 * The bytes become a String in the platform default charset. A failed parameter lookup is
	 * rethrown unchecked, so nothing is sent.
	 */
	@Override
	public void retornar() {
		
		DocumentoEntrada documento  = getDocumentoEntrada();
		byte[] data 				= documento.getData();
		
		String content 	= new String(data);
			
		String productName 	= documento.getProduto();
		ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory().
				getParametroEmitenteEntradaDAO();
		try {
			ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(documento.getEmitente().getCnpj(), productName);
			IntegrationFactory.getFactory().sendEntrada(content, parametro, documento.getChave(), IntegrationFactory.EXTENSAO_XML);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
}
