/*
 * Notifies the ERP about an incoming document by calling a script path configured for the issuer
 * and product. It loads the entry parameters by issuer CNPJ and product name. It goes on only when
 * the document is VERIFICADO_VALIDO or ACEITO and a script path is set, then expands the path
 * through RetornoDocumentoEntradaURL.getPathTexto and calls ERPUtil.connect. A failed parameter
 * lookup is logged and the method returns. A failed call raises the document's retry counter and
 * is rethrown as a RuntimeException.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.util.ERPUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class RetornoDocumentoEntradaScriptDB extends RetornoDocumentoEntrada {
	
	private static Logger LOGGER = Logger.getLogger(RetornoDocumentoEntradaScriptDB.class);

	public RetornoDocumentoEntradaScriptDB(DocumentoEntrada documento) {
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
			parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emi.getCnpj(), productName);
		} catch (SQLException e1) {
			LOGGER.error("Erro ao buscar paramero de emitente de entrada para emitente: " + emi.getCnpj() + " para o produto: " + productName + "\r\n" + e1.getMessage(), e1);
			// A failed lookup ends the method without touching the retry counter or throwing.
			return;
		}

		String path = null;

		DocumentoEntradaStatus status = documento.getStatus();

		// Documents in any other status return quietly and are not notified.
		if (status == DocumentoEntradaStatus.VERIFICADO_VALIDO || status == DocumentoEntradaStatus.ACEITO) {
			path = parametro.getScriptNotaEntrada();
		} else {
			return;
		}

		// A null, empty or whitespace-only path is logged at info level and skipped.
		if (path == null || path.trim().equals("")) {
			LOGGER.info("Retorno para documento de entrada " + documento + " pois não há script configurado.");
			return;
		}

		try {
			RetornoDocumentoEntradaURL retorno = new RetornoDocumentoEntradaURL(documento);
			// The configured path is a template that is expanded with this document's values
			// before the call.
			path = retorno.getPathTexto(path, parametro);

			ERPUtil.connect(parametro, path);
		} catch (IOException e) {
			LOGGER.error("Impossível notificar retorno do documento para ERP", e);
			// A null counter counts as 0, so the first failure sets it to 1; the document is
			// changed in memory only and is not saved here.
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno().intValue()) + 1);
			throw new RuntimeException(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno().intValue()) + 1);

			throw new RuntimeException(e.getMessage(), e);
		}
	}

}
