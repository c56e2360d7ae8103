/*
 * Looks up emitter attachments by code, saves changes, and copies certificate data from one
 * emitter to several others.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.AnexoEmitente;

import java.sql.SQLException;
import java.util.List;

public interface AnexoEmitenteDAO {

    public AnexoEmitente getAnexoEmitenteByCodigo(int codigo) throws SQLException;

    public void atualizar(AnexoEmitente anexo) throws SQLException;

    /**
     * Copies from the emitter codigoOrigem to each code in codigosDestino.
     */
    public void replicarDadosCertificado(Integer codigoOrigem, List<Integer> codigosDestino) throws SQLException;
}
