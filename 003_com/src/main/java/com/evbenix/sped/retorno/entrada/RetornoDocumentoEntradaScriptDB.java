/*
 * Runs the configured ERP script for an incoming document once it is valid or accepted. The
 * emitter's ParametroEmitenteEntrada is loaded by CNPJ and product, and a SQLException there is
 * logged and ends the call without error. When a script is set, ERPUtil.connect receives the path
 * text built by RetornoDocumentoEntradaURL. Any failure raises the retry counter on the document
 * and is rethrown unchecked.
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

import unnamed.StringDecoder;

public class RetornoDocumentoEntradaScriptDB extends RetornoDocumentoEntrada {

	public RetornoDocumentoEntradaScriptDB(DocumentoEntrada documento) {
		super(documento);
	}
	

	private static Logger logger = Logger.getLogger(RetornoDocumentoEntradaScriptDB.class);

	/**
	 * Retorno de script. Vai buscar os dados no banco de dados.
	 */
	@Override
	protected void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		String produto = documento.getProduto();
		Emitente em = documento.getEmitente();
		ParametroEmitenteEntradaDAO parametroDAO = 
				AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
        ParametroEmitenteEntrada pee = null;
        
        try {
    		// The lookup runs before the status check, so the database is queried even for
    		// documents that end up skipped.
    		pee = parametroDAO.getParametroByCNPJ(em.getCnpj(), produto);
		} catch (SQLException e) {
			logger.error(StringDecoder.decode("")+em.getCnpj()+StringDecoder.decode("")+produto
					+"\r\n"+e.getMessage(), e);
			return;
		}
        
        if(documento.getStatus() != DocumentoEntradaStatus.VERIFICADO_VALIDO &&
        		documento.getStatus() != DocumentoEntradaStatus.ACEITO)
        	return;

        
        // The script is trimmed before it is compared with the decoded constant; a null or
        // matching script goes to the info log instead of running.
        if(pee.getScriptNotaEntrada() != null && !pee.getScriptNotaEntrada().trim().equals(StringDecoder.decode("")))
        	try {
			    ERPUtil.connect(pee,
					new RetornoDocumentoEntradaURL(documento).getPathTexto(pee.getScriptNotaEntrada(), pee));
		    } catch (IOException e) {
		    	logger.error(StringDecoder.decode(""), e);
			    // A null counter counts as 0, so the first failure stores 1 and a counter of 2
			    // becomes 3; this method only changes the document object and does not save it.
			    documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			    throw new RuntimeException(e.getMessage(), e);
		    } catch (Exception e) {
			    logger.error(e.getMessage(), e);
			    documento.setTentativasRetorno((documento.getTentativasRetorno() == null ? 0 : documento.getTentativasRetorno()) + 1);
			    throw new RuntimeException(e.getMessage(), e);
		    }
        else
        	logger.info(StringDecoder.decode("")+documento+StringDecoder.decode(""));
		
	}

}
