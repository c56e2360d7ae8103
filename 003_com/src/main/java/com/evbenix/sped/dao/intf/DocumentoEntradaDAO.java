/*
 * Queries and stores incoming documents, that is, documents received from third parties, of a
 * caller-chosen subtype T. Most of the surface is a few long filter methods for counting, listing
 * and summarizing with paging and sorting, plus status polling, ERP export selection and purging.
 * Several methods take their date bounds in different orders, so arguments must be matched by
 * position with care.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface DocumentoEntradaDAO<T extends DocumentoEntrada> {

    /**
     * Returns every incoming document stored under the given access key.
     */
    List<T> getDocs(String num_chave) throws SQLException;

    public T criar();

    /**
     * Counts with the same leading filters that the long getDocumentos and
     * retornarDadosSimplificadosDocumentosEntrada take, so a count and a page can be built from
     * one set of arguments. The englobar flags choose which document kinds are included.
     */
    public Long getQtdDocumentos(Integer codigoEmitente, Long numeroInicial, Long numeroFinal, Long cpfCnpjEmitente,
            Date dataInicial, Date dataFinal, Boolean apenasColunasImportantes, Integer modelo, Integer serie, Integer status, String chaveAcesso,
            Date dataEmissao, Date dataUltimaConsulta, Date dataInclusao, Date dataCancelamento, String protocoloAutorizacao, Boolean filtrarOuManifestacao,
            Boolean softwareHouse, Boolean ercPropriosDocsEntrada, Boolean semDocumento, Boolean englobarNfe, Boolean englobarCte,
            Boolean englobarMdfe, Boolean englobarBpe, Boolean englobarNfse, Boolean englobarOutros, Long cpfCnpjDestinatario);

    /**
     * Adds buscarDesc, crescente, limitarResultado and tabelaView to the count filters. The result
     * is declared as Object, so callers must know its concrete type.
     */
    public Object getDocumentos(Integer codigoEmitente, Long numeroInicial, Long numeroFinal, Long cpfCnpjEmitente,
            Date dataInicial, Date dataFinal, Boolean apenasColunasImportantes, Integer modelo, Integer serie, Integer status, String chaveAcesso,
            Date dataEmissao, Date dataUltimaConsulta, Date dataInclusao, Date dataCancelamento, String protocoloAutorizacao, Boolean filtrarOuManifestacao,
            Boolean softwareHouse, Boolean ercPropriosDocsEntrada, Boolean semDocumento, Boolean englobarNfe, Boolean englobarCte,
            Boolean englobarMdfe, Boolean englobarBpe, Boolean englobarNfse, Boolean englobarOutros, Long cpfCnpjDestinatario, Boolean buscarDesc,
            Boolean crescente, Boolean limitarResultado, Boolean tabelaView);

    /**
     * The end date comes before the start date here, unlike getDocumentos(Emitente, de, ate, ...).
     */
    public Integer retornarQuantidadeDocumentosEntrada(Emitente e, Date ate, Date de, Enum... status);

    /**
     * offset pages the result, and the boolean flag is passed through to the implementation.
     */
    public Object getDocumentos(Emitente e, Date de, Date ate, String chave, boolean coluna, Integer offset, Enum... status);

    /**
     * Takes ate before de, like retornarQuantidadeDocumentosEntrada, so the two pair up for a
     * count before a purge.
     */
    public void removerDocumentosEntrada(Emitente e, Date ate, Date de, Enum... status);

    public List<T> getDocumentosPorStatus(Emitente emitente, int offset, DocumentoEntradaStatus... status);

    public List<T> getDocs() throws SQLException;

    /**
     * limite bounds how many documents not yet sent to the ERP are returned for one emitter and
     * environment.
     */
    public List<T> getDocumentosNaoEnviadosERP(Emitente emitente, Integer tpAmb, int limite);

    public T getDoc(String numero, Emitente emitente) throws SQLException;

    public void persistir(T documento) throws SQLException;

    public void atualizar(T documento) throws SQLException;

    /**
     * Uses a filter list of its own. cpfCnpjDestinatario comes before cpfCnpjEmitente and both are
     * primitive long, so neither can be null and swapping them still compiles. serie is a trailing
     * Long.
     */
    public long getCountDocumentos(Integer codigoEmitente, Long numeroInicial, long cpfCnpjDestinatario, long cpfCnpjEmitente,
            Date dataInicial, Date dataFinal, Boolean agruparOutros, Integer modelo, String chaveAcesso,
            Date dataEmissao, Date dataUltimaConsulta, Date dataInclusao, Date dataCancelamento, String protocoloAutorizacao, Boolean filtrarOuManifestacao,
            Boolean softwareHouse, Boolean erpProprios, Boolean sede, Boolean englobarNfe, Boolean englobarCte,
            Boolean englobarMdfe, Boolean englobarBpe, Boolean englobarNfse, Boolean buscarDesc, Long serie);

    /**
     * Takes the same filters as the long getDocumentos but returns untyped row arrays.
     */
    public List<Object[]> retornarDadosSimplificadosDocumentosEntrada(Integer codigoEmitente, Long numeroInicial, Long numeroFinal, Long cpfCnpjEmitente,
            Date dataInicial, Date dataFinal, Boolean apenasColunasImportantes, Integer modelo, Integer serie, Integer status, String chaveAcesso,
            Date dataEmissao, Date dataUltimaConsulta, Date dataInclusao, Date dataCancelamento, String protocoloAutorizacao, Boolean filtrarOuManifestacao,
            Boolean softwareHouse, Boolean ercPropriosDocsEntrada, Boolean semDocumento, Boolean englobarNfe, Boolean englobarCte,
            Boolean englobarMdfe, Boolean englobarBpe, Boolean englobarNfse, Boolean englobarOutros, Long cpfCnpjDestinatario, Boolean buscarDesc,
            Boolean crescente, Boolean limitarResultado, Boolean tabelaView);

}
