/*
 * Declares data access for AnexoEmitente records: copy certificate data from one source code to a
 * list of target codes, update with or without reload, fetch by int code, and list HSM users.
 * Every method declares SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.AnexoEmitente;

import java.sql.SQLException;
import java.util.List;

public interface AnexoEmitenteDAO {

    void replicarDadosCertificado(final Integer codEmitenteOrigem, final List<Integer> codigosDestino) throws SQLException;

    void atualizar(final AnexoEmitente anexoEmitente) throws SQLException;

    void atualizarWithReload(final AnexoEmitente anexoEmitente) throws SQLException;

    AnexoEmitente getAnexoEmitenteByCodigo(final int codigo) throws SQLException;

    List<AnexoEmitente> getEmitentesUtilizamCertificadoHSM() throws SQLException;
}
