/*
 * Handles the cancellation return of an incoming XML document. If the document carries
 * cancellation data, that data is sent as XML through the integration layer with the emitter's
 * entry parameters. Otherwise the document is saved back with the received status.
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

import org.apache.log4j.Logger;

public class RetornoCancelamentoDocumentoEntradaXML extends RetornoDocumentoEntradaXML {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoDocumentoEntradaXML.class);
	
	public RetornoCancelamentoDocumentoEntradaXML(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		
		try{
			DocumentoEntrada documento = getDocumentoEntrada();
			byte[] data = documento.getCancelamentoData();
			
			if (data == null){
				// Sem dados de cancelamento o documento volta ao status de recebido
				documento.setStatus(DocumentoEntradaStatus.RECEBIDO);
				DocumentoEntradaDAO<DocumentoEntrada> docEntradaDAO = AbstractDAOFactory.getFactory().
								getDocumentoEntradaDAO();
				// The status change only takes effect once the DAO persists it here.
				docEntradaDAO.atualizar(documento);
			}else{
				// The cancellation bytes are sent as they are, decoded with the platform default
				// charset, without normalization or layout conversion.
				String content = new String(data);
				String productName = documento.getProduto();
				
				ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory()
						.getParametroEmitenteEntradaDAO();
				ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(
										documento.getEmitente().getCnpj(), productName);
				IntegrationFactory.getFactory().sendCancelamentoEntrada(content,
										parametro, documento.getChave(), IntegrationFactory.EXTENSAO_XML);
			}	
		}catch(Exception e){
			// Any failure in the DAO update, the parameter lookup or the sending is logged and
			// swallowed, so retornar never throws.
			LOGGER.error(e.getMessage(), e);
		}
		
	}

}
