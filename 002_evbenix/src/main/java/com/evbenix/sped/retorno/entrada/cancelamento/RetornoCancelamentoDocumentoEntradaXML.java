/*
 * Sends the stored cancellation XML of an incoming document to the integration layer. When the
 * document holds no cancellation data, its status is set to RECEBIDO and saved instead. Otherwise
 * the bytes become a string, the issuer parameters are loaded by CNPJ and product, and
 * sendCancelamentoEntrada is called with the XML extension.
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

public class RetornoCancelamentoDocumentoEntradaXML extends
		RetornoDocumentoEntradaXML {

	public RetornoCancelamentoDocumentoEntradaXML(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {

		try {
			DocumentoEntrada documento = getDocumentoEntrada();
			
			byte[] data = documento.getCancelamentoData();
			if(data == null)
			{
				// With no cancellation bytes there is nothing to send, so the document is set to
				// RECEBIDO and saved, and no send happens.
				documento.setStatus(DocumentoEntradaStatus.RECEBIDO);
				DocumentoEntradaDAO<DocumentoEntrada> docEntradaDAO = AbstractDAOFactory.getFactory().getDocumentoEntradaDAO();
				docEntradaDAO.atualizar(documento);
			}
			else
			{
				String content = new String(data);
				String productName = documento.getProduto();
				ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
				ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(documento.getEmitente().getCnpj(), productName);
				IntegrationFactory.getFactory().sendCancelamentoEntrada(content, parametro, documento.getChave(), IntegrationFactory.EXTENSAO_XML);
			}
			
			
		} catch (Exception e) {
			// Any exception, including a failed save, lookup or send, is printed and not rethrown
			// to the caller.
			e.printStackTrace();
		}
	}

}
