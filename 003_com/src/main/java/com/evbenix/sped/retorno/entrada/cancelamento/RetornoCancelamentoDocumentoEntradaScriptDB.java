/*
 * Runs the emitter's configured cancellation script through ERPUtil.connect when the inbound
 * document is cancelled. Parameters are loaded by the emitter's CNPJ and the product; a
 * SQLException is logged and the method returns without acting. The script is passed through
 * RetornoCancelamentoDocumentoEntradaURL.getPathTexto, together with the parameters, before the
 * call. On any failure the retry counter goes up by one and the error is rethrown unchecked. This
 * method does not save the document itself, so the new count stays on the in-memory object here.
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

import unnamed.StringDecoder;

public class RetornoCancelamentoDocumentoEntradaScriptDB extends RetornoDocumentoEntradaScriptDB {

	private static Logger logger = Logger.getLogger(RetornoDocumentoEntradaScriptDB.class);
	
	public RetornoCancelamentoDocumentoEntradaScriptDB(DocumentoEntrada documentoEntrada) {
		super(documentoEntrada);
	}

	@Override
	protected void retornar() {
		
		final DocumentoEntrada documentoEntrada = getDocumentoEntrada();
		
		final String produto = documentoEntrada.getProduto();
		final Emitente emitente = documentoEntrada.getEmitente();
		final ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
		
		ParametroEmitenteEntrada parametro = null;
		
		try {
			parametro = parametroEmitenteEntradaDAO.getParametroByCNPJ(emitente.getCnpj(), produto);
		} catch (SQLException e) {
			logger.error(StringDecoder.decode("") + emitente.getCnpj() + StringDecoder.decode("") + produto + "\r\n" + e.getMessage(), e);
			return;
		}
		
		// Any status other than CANCELADO leaves the method without doing anything.
		if (documentoEntrada.getStatus() == DocumentoEntradaStatus.CANCELADO) {
			
			final String scriptEntradaCancelada = parametro.getScriptNotaEntradaCancelada();
			
			// A null script, or one whose trimmed text equals the decoded constant, skips the
			// call; the else branch only logs the document key.
			if (scriptEntradaCancelada != null && !scriptEntradaCancelada.trim().equals(StringDecoder.decode(""))) {
				try {
					// The URL subclass is created here only for its inherited getPathTexto, which
					// turns the script and the parameters into the path given to connect.
					ERPUtil.connect(
							parametro, 
							new RetornoCancelamentoDocumentoEntradaURL(documentoEntrada).getPathTexto(scriptEntradaCancelada, parametro)
					);
				} catch (IOException e) {
					logger.error(StringDecoder.decode(""), e);
					// A null counter counts as 0, so the first failure stores 1, and a stored 2
					// becomes 3.
					documentoEntrada.setTentativasRetorno((documentoEntrada.getTentativasRetorno() == null ? 0 : documentoEntrada.getTentativasRetorno().intValue()) + 1);
					throw new RuntimeException(e.getMessage(), e);
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					documentoEntrada.setTentativasRetorno((documentoEntrada.getTentativasRetorno() == null ? 0 : documentoEntrada.getTentativasRetorno().intValue()) + 1);
					throw new RuntimeException(e.getMessage(), e);
				}
			} else {
				logger.error(StringDecoder.decode("") + documentoEntrada.getChave() + StringDecoder.decode(""));
			}
			
		}

	}

}
