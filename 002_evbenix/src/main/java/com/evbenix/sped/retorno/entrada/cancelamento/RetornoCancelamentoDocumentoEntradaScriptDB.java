/*
 * Runs the cancellation return of an incoming document as a database script. retornar loads the
 * issuer parameters by CNPJ and product and acts only when the document status is CANCELADO. It
 * takes the configured cancelled-entry script, fills it through
 * RetornoCancelamentoDocumentoEntradaURL.getPathTexto and hands it to ERPUtil.connect. A failure
 * while filling or running the script raises the retry counter on the document and is rethrown as
 * a RuntimeException.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaScriptDB;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Retorno de documentos emitidos para integração via banco de dados executando uma query separada por ;
 *
 */
public class RetornoCancelamentoDocumentoEntradaScriptDB extends RetornoDocumentoEntradaScriptDB {

	private static Logger LOGGER = Logger.getLogger(RetornoDocumentoEntradaScriptDB.class);
	
	public RetornoCancelamentoDocumentoEntradaScriptDB(DocumentoEntrada documento) {
		super(documento);
	}
	
	
	@Override
	protected void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		String productName = documento.getProduto();
		Emitente emi = documento.getEmitente();
		ParametroEmitenteEntradaDAO parametroEmitenteEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
		ParametroEmitenteEntrada parametro;
		try {
			// A SQL failure here is only logged and ends the return without counting a retry.
			parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emi.getCnpj(), productName);
		} catch (SQLException e1) {
			LOGGER.error("Erro ao buscar paramero de emitente de entrada para emitente: " + emi.getCnpj() + " para o produto: " + productName + "\r\n" + e1.getMessage(), e1);
			return;
		}
		
		String path = null;
		DocumentoEntradaStatus status = documento.getStatus();
		// Any status other than CANCELADO returns at once, so nothing runs for a document that is
		// not cancelled.
		if (status == DocumentoEntradaStatus.CANCELADO) {
			path = parametro.getScriptNotaEntradaCancelada();
		} else {
			return;
		}
		
		// A null or whitespace-only script is logged and skipped, and the retry counter is left
		// unchanged.
		if (path == null || path.trim().equals("")) {
			LOGGER.error("Retorno para documento de entrada " + documento.getChave() + " não efetuado, pois não há script configurado.");
			return;
		}
		
		try {
			
			path = new RetornoCancelamentoDocumentoEntradaURL(documento).getPathTexto(path, parametro);
			ERPUtil.connect(parametro, path);
		} catch(IOException e) {
			LOGGER.error("Impossível notificar retorno do documento para ERP", e);
			// A null counter counts as zero, so the first failure stores 1. The counter is only
			// changed on the document object; this method does not save it.
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
}
