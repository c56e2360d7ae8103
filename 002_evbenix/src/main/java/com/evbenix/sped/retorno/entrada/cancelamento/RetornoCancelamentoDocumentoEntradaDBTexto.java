/*
 * Stores the cancellation return of an incoming document as a database row. retornar looks up an
 * existing row by the document key and the ENTRADA_CANCELAMENTO type. It fills the row with the
 * key, number, series, issuer CNPJ and the text built by RetornoCancelamentoDocumentoEntradaTexto,
 * and marks it NAO_LIDO. It then inserts or updates the row through the DAO from the factory.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaDBTexto;

/**
 * Classe responsável por persistir no banco o retorno de cancelamento da nota de entrada.
 * 
 *
 */
public class RetornoCancelamentoDocumentoEntradaDBTexto extends
		RetornoDocumentoEntradaDBTexto {

	public RetornoCancelamentoDocumentoEntradaDBTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory().getRetornoDAO();
		RetornoDocumentoDB retDoc = retornoDAO.getRetornoByChave(documento.getChave() , TipoDocumentoIntegracao.ENTRADA_CANCELAMENTO);
		
		
		
		// A null lookup means this key has no row yet; otherwise the existing row is reused, so a
		// document keeps a single cancellation row.
		boolean inserir = retDoc == null;
			
		if(inserir){
			retDoc = retornoDAO.newInstance();
		}
		
		retDoc.setChNFe(documento.getChave());
		// Initial and final numbers are both the document number, so the row covers a range of
		// exactly one document.
		retDoc.setNfeInicial(documento.getNumeroDocumento());
		retDoc.setNfeFinal(documento.getNumeroDocumento());
		retDoc.setSerie(documento.getSerie());
		
		String content = new RetornoCancelamentoDocumentoEntradaTexto(documento
				).getRetornoTexto();
		
		retDoc.setRetorno(content);
		retDoc.setCnpj(documento.getEmitente().getCnpj());
		retDoc.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
		retDoc.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_CANCELAMENTO);
		
		if(inserir){
			retornoDAO.persistir(retDoc);
		} else {			
			retornoDAO.atualizar(retDoc);
		}
	}
}
