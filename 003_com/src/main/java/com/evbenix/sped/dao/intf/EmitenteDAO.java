/*
 * Manages emitter records: create, update and delete, lookups by code, CNPJ or state registration,
 * filtered and paged listings with matching counts, and selections by environment, SCAN use,
 * active state and user profile.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

public interface EmitenteDAO {

    public Emitente getEmitenteByCodigo(int codigo) throws SQLException;

    /**
     * Counts with the same cnpj and inscricaoEstadual filters as getEmitentes(cnpj,
     * inscricaoEstadual, ofset, limite), which returns one page of those rows.
     */
    public long getQuantidadeEmitentes(String cnpj, String inscricaoEstadual) throws SQLException;

    public void inserir(Emitente emitente) throws SQLException;

    public void atualizar(Emitente emitente) throws SQLException;

    public void excluir(Emitente emitente) throws SQLException;

    /**
     * Returns a new instance of the store's concrete Emitente type, ready for inserir.
     */
    public Emitente newInstance();

    public List<Emitente> getEmitentes() throws SQLException;

    public List<Emitente> getEmitentes(String cnpj, String inscricaoEstadual, Integer ofset, Integer limite) throws SQLException;

    /**
     * ambiente selects emitters by environment; getEmitenteComSCANByTipoAmbiente narrows that to
     * emitters using SCAN.
     */
    public List<Emitente> getEmitenteByTipoAmbiente(int ambiente) throws SQLException;

    public List<Emitente> getEmitentesAtivos() throws SQLException;

    public List<Emitente> getEmitenteComSCANByTipoAmbiente(int ambiente) throws SQLException;

    /**
     * Takes the CNPJ as a Long, while the filter methods take it as a String.
     */
    public Emitente getEmitenteByCNPJ(Long CNPJ) throws SQLException;

    /**
     * Returns every match for the query, while getEmitenteByInscricao returns one. Neither
     * declares SQLException.
     */
    public List<Emitente> getEmitentesByInscricao(String query);

    public Emitente getEmitenteByInscricao(String query);

    /**
     * Adds an emitter code to the filters of the two-argument count. getEmitentes with codigo is
     * its paged listing.
     */
    public long getQuantidadeEmitentes(Integer codigo, String cnpj, String inscricaoEstadual) throws SQLException;

    public List<Emitente> getEmitentes(Integer codigo, String cnpj, String inscricaoEstadual, Integer ofset, Integer limite) throws SQLException;

    /**
     * Takes the same filters and paging as getEmitentes(codigo, ...), but selects by integration
     * type.
     */
    public List<Emitente> getEmitentesPorTipoIntegracao(Integer codigo, String cnpj, String inscricaoEstadual, Integer ofset, Integer limite) throws SQLException;

    /**
     * Lists the emitters available to the given profile.
     */
    public List<Emitente> getEmitentesDisponiveis(Perfil perfil) throws SQLException;

    /**
     * codigoEmitente names an emitter within the perfil's reach, and the method lists the emitters
     * related to it by base CNPJ.
     */
    public List<Emitente> getEmitentesCNPJBBase(Perfil perfil, Integer codigoEmitente) throws SQLException;

    public Emitente getEmitente(String cnpj, Long codigoEmitente) throws SQLException;

}
