/*
 * Reads and saves DocumentoDB queue entries: getEntradas fetches one Fila's entries, while
 * atualizar and persistir delegate to JPAUtil with an extra true flag.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.DocumentoDBDAO;
import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.model.to.DocumentoDBTO;

import java.util.List;

public class DocumentoDBJPADAO implements DocumentoDBDAO {

    @SuppressWarnings("unchecked")
    public List<DocumentoDB> getEntradas(final Fila fila, final Integer limite) {
        // Only NAO_LIDO entries are returned, with limite handed to JPAUtil, so an entry saved
        // with another status drops out of later reads.
        return (List<DocumentoDB>) JPAUtil.retornarObjetos("select e from "
                + DocumentoDBTO.class.getName()
                + " e where e.fila = :fila and e.status = :status",
                limite, new JPAUtil.Parametro("fila", fila),
                new JPAUtil.Parametro("status", DocumentoIntegracaoStatus.NAO_LIDO));
    }

    public void atualizar(final DocumentoDB documento) {
        JPAUtil.atualizar(documento, true);
    }

    public void persistir(final DocumentoDB documento) {
        JPAUtil.inserir(documento, true);
    }
}
