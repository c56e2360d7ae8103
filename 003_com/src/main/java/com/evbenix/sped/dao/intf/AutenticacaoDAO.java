/*
 * Covers create, read, update and delete for Autenticacao records, plus a filtered, paged listing
 * and a count taken over the same filter.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Autenticacao;

import java.sql.SQLException;
import java.util.List;

public interface AutenticacaoDAO {

    public void atualizarAutenticacao(Autenticacao autenticacao) throws SQLException;

    /**
     * Gives a new instance of the store's concrete Autenticacao type, ready for
     * cadastrarAutenticacao.
     */
    public Autenticacao newInstance();

    public void cadastrarAutenticacao(Autenticacao autenticacao) throws SQLException;

    public void excluirAutenticacao(Autenticacao autenticacao) throws SQLException;

    /**
     * limite and pagina select one page of the rows that match filtro.
     * retornarQuantidadeAutenticacoes with the same filtro gives the total for paging.
     */
    public List<Autenticacao> retornarAutenticacoes(String filtro, Integer limite, Integer pagina);

    public Autenticacao retornarAutenticacao(Integer codigo);

    public long retornarQuantidadeAutenticacoes(String filtro);

    public List<Autenticacao> retornarAutenticacoes();
    
}
