/*
 * Declares create, read, update and delete access to Autenticacao records, plus a filtered, paged
 * listing and its count. Only the three write methods declare SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Autenticacao;

import java.sql.SQLException;
import java.util.List;

public interface AutenticacaoDAO {

    Autenticacao newInstance();

    Autenticacao retornarAutenticacao(Integer codigo);

    List<Autenticacao> retornarAutenticacoes();

    void cadastrarAutenticacao(Autenticacao autenticacao) throws SQLException;

    void atualizarAutenticacao(Autenticacao autenticacao) throws SQLException;

    void excluirAutenticacao(Autenticacao autenticacao) throws SQLException;

    List<Autenticacao> retornarAutenticacoes(String filtros, Integer inicio, Integer quantidade);

    long retornarQuantidadeAutenticacoes(String filtros);

}
