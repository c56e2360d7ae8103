/*
 * Declares persistence and searches for incoming documents of type T bounded by DocumentoEntrada.
 * It covers create, persist, update, lookup by chave and Emitente, listings by query name or
 * status, and period purges with matching counts. It also has wide multi-filter searches that
 * return untyped Object or Object[] results, together with counts. These wide searches share one
 * long run of filters, including two FilterFlags values, and differ mainly in which few filters
 * each accepts.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.DocumentosEntradaByOrigemFilterBy;
import com.evbenix.sped.model.DocumentosEntradaByOrigemOrderBy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface DocumentoEntradaDAO<T extends DocumentoEntrada> {

    T criar();

    void persistir(final T documento) throws SQLException;

    T getDoc(final String chave, final Emitente emitente) throws SQLException;

    List<T> getDocs(final String namedQuery) throws SQLException;

    List<T> getDocs() throws SQLException;

    void atualizar(final T documento) throws SQLException;

    /**
     * The declared return type is Object, so callers must cast the result before using it as
     * anything more specific.
     */
    Object getDocumentos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final String filtro, final boolean evento, final Integer cnpjCpf, final Enum... status);

    /**
     * Takes the same filters as retornarQuantidadeDocumentosEntrada, so the two can be driven by
     * identical arguments.
     */
    void removerDocumentosEntrada(final Emitente emitente, final Date dataInicial, final Date dataFinal, final Enum... status);

    Integer retornarQuantidadeDocumentosEntrada(final Emitente emitente, final Date dataInicial, final Date dataFinal, final Enum... status);

    /**
     * Returns Object[] rows rather than T. Unlike the getDocumentos overload below, it filters by
     * chaveAcesso and tipoNota where that one takes status and tipo; the other 26 parameters
     * match.
     */
    List<Object[]> retornarDadosSimplificadosDocumentosEntrada(final Date dataInicial, final Date dataFinal, final String chaveAcesso, final Integer tipoNota, final Integer nota, final Long codigo, final String cnpj, final Long cdCliente, final Long cdFornecedor, final Double vlrIni, final Double vlrFim, final Date emissaoIni, final Date emissaoFim, final Boolean situacao, final Integer acao, final Integer origem, final Integer tipoDocumento, final String ref, final Date dtRecIni, final Date dtRecFim, final Date dtProcessIni, final Date dtProcessFim, final String observacao, final Boolean emitido, final Boolean lancto, final Boolean ignorarCanceladas, final FilterFlags filterFlagsEntrada, final FilterFlags filterFlagsSaida);

    Object getDocumentos(final Date dataInicial, final Date dataFinal, final String status, final Integer tipo, final Integer nota, final Long codigo, final String cnpj, final Long cdCliente, final Long cdFornecedor, final Double vlrIni, final Double vlrFim, final Date emissaoIni, final Date emissaoFim, final Boolean situacao, final Integer acao, final Integer origem, final Integer tipoDocumento, final String ref, final Date dtRecIni, final Date dtRecFim, final Date dtProcessIni, final Date dtProcessFim, final String observacao, final Boolean emitido, final Boolean lancto, final Boolean ignorarCanceladas, final FilterFlags filterFlagsEntrada, final FilterFlags filterFlagsSaida);

    <T> List<T> retornarDocumentosEntradaByOrigem(final Class<T> clazz, final Integer codigoOrigem, final DocumentosEntradaByOrigemFilterBy filter, final DocumentosEntradaByOrigemOrderBy orderBy, final Integer inicio, final Integer fim) throws SQLException;

    /**
     * Counts by the same codigoOrigem and filter as retornarDocumentosEntradaByOrigem. That method
     * declares its own type parameter T, which hides the interface's T, so its element type comes
     * from the clazz argument, not from DocumentoEntrada.
     */
    Long countDocumentosEntradaByOrigem(final Integer codigoOrigem, final DocumentosEntradaByOrigemFilterBy filter) throws SQLException;

    /**
     * Counts with the filters of getDocumentos minus origem, tipoDocumento and ignorarCanceladas,
     * all as boxed types.
     */
    Long getQtdDocumentos(final Date dataInicial, final Date dataFinal, final String status, final Integer tipo, final Integer nota, final Long codigo, final String cnpj, final Long cdCliente, final Long cdFornecedor, final Double vlrIni, final Double vlrFim, final Date emissaoIni, final Date emissaoFim, final Boolean situacao, final Integer acao, final String ref, final Date dtRecIni, final Date dtRecFim, final Date dtProcessIni, final Date dtProcessFim, final String observacao, final Boolean emitido, final Boolean lancto, final FilterFlags filterFlagsEntrada, final FilterFlags filterFlagsSaida);

    /**
     * Takes the same filters as getQtdDocumentos, but cdCliente, cdFornecedor, vlrIni and vlrFim
     * are primitives here, so passing a null Long or Double to them throws NullPointerException on
     * unboxing. The result is a primitive long.
     */
    long getCountDocumentos(final Date dataInicial, final Date dataFinal, final String status, final Integer tipo, final Integer nota, final Long codigo, final String cnpj, final long cdCliente, final long cdFornecedor, final double vlrIni, final double vlrFim, final Date emissaoIni, final Date emissaoFim, final Boolean situacao, final Integer acao, final String ref, final Date dtRecIni, final Date dtRecFim, final Date dtProcessIni, final Date dtProcessFim, final String observacao, final Boolean emitido, final Boolean lancto, final FilterFlags filterFlagsEntrada, final FilterFlags filterFlagsSaida);

    /**
     * Combines an int codigoStatus with DocumentoEntradaStatus varargs.
     * getDocumentosPorStatusEProduto adds a nota number and a product code on top of the same
     * pair.
     */
    List<T> getDocumentosPorStatus(final Emitente emitente, final int codigoStatus, final DocumentoEntradaStatus... status);

    List<T> getDocumentosPorStatusEProduto(final Long numeroNota, final Emitente emitente, final int codigoStatus, final String codigoProduto, final DocumentoEntradaStatus... status);

    List<T> getDocumentosNaoEnviadosERP(final Emitente emitente, final Integer codigoModeloDocumentoEntrada, final int codigoStatus);

}
