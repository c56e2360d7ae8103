/*
 * Persists raw document records and reads the entries that belong to a queue for a given model.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.Fila;

import java.util.List;

public interface DocumentoDBDAO {

    public void persistir(DocumentoDB doc);

    public void atualizar(DocumentoDB documento);

    /**
     * Selects entries by queue and model.
     */
    public List<DocumentoDB> getEntradas(Fila fila, Integer modelo);

}
