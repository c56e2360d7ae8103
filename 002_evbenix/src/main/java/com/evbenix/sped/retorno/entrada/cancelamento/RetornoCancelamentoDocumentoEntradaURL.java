/*
 * Notifies the ERP of an incoming document's cancellation by calling a URL from the issuer
 * parameters. retornar loads those parameters by CNPJ and product and acts only when the status is
 * CANCELADO. It fills the URL through getPathTexto and calls it with the configured HTTP method.
 * Success clears the retry counter, and a failure increments it and rethrows; either way the
 * document is saved so the counter persists. RetornoCancelamentoDocumentoEntradaScriptDB also uses
 * getPathTexto to fill its script.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaURL;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Retorno de documentos emitidos para ERP de entrada (As URLs de callback são definidas nos cadastros de emitentes)
 *
 */
public class RetornoCancelamentoDocumentoEntradaURL extends RetornoDocumentoEntradaURL {
	
	private static Logger LOGGER = Logger.getLogger(RetornoCancelamentoDocumentoEntradaURL.class);
	
	public RetornoCancelamentoDocumentoEntradaURL(DocumentoEntrada documento) {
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
			// A SQL failure is logged and returns before the try with the finally block, so the
			// document is not saved.
			parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emi.getCnpj(), productName);
		} catch (SQLException e1) {
			LOGGER.error("Erro ao buscar paramero de emitente de entrada para emitente: " + emi.getCnpj() + " para o produto: " + productName + "\r\n" + e1.getMessage(), e1);
			return;
		}
		
		String path = null;
		DocumentoEntradaStatus status = documento.getStatus();
		if (status == DocumentoEntradaStatus.CANCELADO) {
			path = parametro.getUrlNotaEntradaCancelada();
		} else {
			// Other statuses return without a call and without touching the counter.
			return;
		}
		
		try {
			
			path = getPathTexto(path, parametro);
			String retorno = ERPUtil.connectEntrada(path, parametro.getMetodoRequisicaoHttp());
			LOGGER.info("Retorno do ERP: " + retorno);
			
			// Setting null resets the retry count after a successful notification.
			documento.setTentativasRetorno(null);
			
		} catch(MalformedURLException e) {
			LOGGER.error("URL mal formatada", e);
			// Null counts as zero, so a fresh document goes to 1 and one at 2 goes to 3. Each
			// catch below applies the same rule.
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch(IOException e) {
			LOGGER.error("Impossível notificar retorno do documento para ERP", e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			try {
				// Runs after success or failure, so the new counter is stored even when the
				// exception is rethrown. An error here is only logged, so the original exception
				// still propagates.
				AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().atualizar(documento);
			} catch(Exception e) {
				LOGGER.error("Erro atualizando quantidade de tentativas de envio de retorno para o documento de entrada: " + documento, e);
			}
		}
	}
}
