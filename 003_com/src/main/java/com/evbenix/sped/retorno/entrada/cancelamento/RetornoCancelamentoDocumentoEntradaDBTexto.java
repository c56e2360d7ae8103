/*
 * Writes or refreshes the database return record for a cancelled inbound document. It looks up a
 * record by the document key and the ENTRADA_CANCELAMENTO type, and creates a new one through the
 * DAO when none is found. It then fills the record from the document and marks it unread. Finally
 * it inserts a new record or updates the found one. The stored text comes from
 * RetornoCancelamentoDocumentoEntradaTexto, built for the same document; only its return text is
 * read and its retornar is not called.
 */
package com.evbenix.sped.retorno.entrada.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.retorno.entrada.RetornoDocumentoEntradaDBTexto;

public class RetornoCancelamentoDocumentoEntradaDBTexto extends RetornoDocumentoEntradaDBTexto {

    public RetornoCancelamentoDocumentoEntradaDBTexto (DocumentoEntrada documentoEntrada) {
        super(documentoEntrada);
    };

    @Override
    public void retornar() {

        final DocumentoEntrada documentoEntrada = getDocumentoEntrada();
        
        final RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory().getRetornoDAO();

        RetornoDocumentoDB retorno = retornoDAO.getRetornoByChave(documentoEntrada.getChave(), TipoDocumentoIntegracao.ENTRADA_CANCELAMENTO);

        // A null lookup means no record exists yet for this key and type, so the flag picks insert
        // over update at the end; a repeated call finds the earlier record and updates it instead
        // of adding another.
        final boolean isPersistir = retorno == null;
        
        if (isPersistir) retorno = retornoDAO.newInstance();
            
        retorno.setChNFe(documentoEntrada.getChave());
        // One document is returned at a time, so the initial and final numbers both get the same
        // document number.
        retorno.setNfeInicial(documentoEntrada.getNumeroDocumento());
        retorno.setNfeFinal(documentoEntrada.getNumeroDocumento());
        retorno.setSerie(documentoEntrada.getSerie());
        retorno.setRetorno(new RetornoCancelamentoDocumentoEntradaTexto(documentoEntrada).getRetornoTexto());
        retorno.setCnpj(documentoEntrada.getEmitente().getCnpj());
        // Set on both insert and update, so a record that is rewritten reads as unread again.
        retorno.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
        retorno.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_CANCELAMENTO);

        if (isPersistir) {
            retornoDAO.persistir(retorno);
        } else {
            retornoDAO.atualizar(retorno);
        }
    }

}
