/*
 * Declares persistence and queries for documents of type T bounded by IDocumento, so one contract
 * serves each document subtype. Besides persist, update, remove and several lookups by chave,
 * number and Emitente, it covers retry counters for email and retorno, print tracking, monthly
 * counts, period purges paired with matching counts, duplicate cleanup, numbers for inutilizacao,
 * and selections for ERP return. Purges and several listings take raw Enum varargs as status
 * filters.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface DocumentoDAO<T extends IDocumento> {

    void updateTentativasEnvioEmail(final T documento);

    void updateTentativasRetorno(final T documento);

    void updateTipoImpressao(final T documento);

    void persist(final T documento) throws SQLException;

    void persist(final boolean retorno, final T documento) throws SQLException;

    void update(final T documento) throws SQLException;

    void update(final boolean retorno, final T documento) throws SQLException;

    T newInstance();

    T getDocumento(final String chave, final Emitente emitente) throws SQLException;

    /**
     * getDocumento(Long, Emitente) and getDocumento(Emitente, Long) have the same parameter types
     * in swapped order, so argument order alone selects the overload.
     */
    T getDocumento(final Long numero, final Emitente emitente) throws SQLException;

    T getDocumento(final String chave, final Long numero, final Emitente emitente) throws SQLException;

    T getDocumento(final Emitente emitente, final Long numero) throws SQLException;

    /**
     * Returns raw Object[] rows, not T, paged by inicio and quantidade.
     * getQuantidadeDocumentosPorCnpjEnvolvido takes the same filters without paging, for the
     * total.
     */
    List<Object[]> getDocumentosPorCnpjEnvolvido(final Long cnpjEnvolvido, final Long cnpjEnvolvidoBusca, final Date dataInicial, final Date dataFinal, final Integer inicio, final Integer quantidade, final Long[] codigosEmitentes) throws SQLException;

    Long getQuantidadeDocumentosPorCnpjEnvolvido(final Long cnpjEnvolvido, final Long cnpjEnvolvidoBusca, final Date dataInicial, final Date dataFinal, final Long[] codigosEmitentes) throws SQLException;

    Long getQuantidadeDocumentosEmitidosMes(final Emitente emitente, final Integer mes, final Integer ano);

    /**
     * The same month and year count as the three-argument form, narrowed further by a modelo
     * String.
     */
    Long getQuantidadeDocumentosEmitidosMes(final Emitente emitente, final Integer mes, final Integer ano, final String modelo);

    List<T> getDocumentos(final Emitente emitente, final Long inicio, final Long fim, final String modelo) throws SQLException;

    List<T> getDocumentosRecebidos(final Emitente emitente) throws SQLException;

    List<T> getDocumentosRecebidosEmSCAN(final Emitente emitente) throws SQLException;

    List<T> getDocumentosNaoImpressos(final Emitente emitente, final Integer poolingMinutos) throws SQLException;

    /**
     * Selects by Fila and a Long timestamp instead of by Emitente, unlike
     * getDocumentosNaoImpressos.
     */
    List<T> getDocumentosNaoImpressosSequencial(final Fila poolingFila, final Long timestamp) throws SQLException;

    /**
     * Here modelo is an Integer, whereas getDocumentos takes modelo as a String.
     */
    List<T> getDocumentosRecebidos(final Emitente emitente, final Integer modelo) throws SQLException;

    List<T> getDocumentosRecebidosEmSCAN(final Emitente emitente, final Integer modelo) throws SQLException;

    void desistirImpressaoAutomatica(final Emitente emitente, final Long desistenciaMinutos) throws SQLException;

    /**
     * Shares its full parameter list with retornarQuantidadeDocumentos, so both can be called with
     * identical arguments, for example to count before removing.
     */
    void removerDocumentos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final LimpezaBase.Ambiente ambiente, final Enum... documentoStatus);

    Integer retornarQuantidadeDocumentos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final LimpezaBase.Ambiente ambiente, final Enum... documentoStatus);

    List<T> getDocumentosPorStatus(final Emitente emitente, final Enum... status);

    List<T> getDocumentosComQtdeEnvioEmailMenorIgualQue(final Integer quantidade, final Integer resultado, final Integer... codigoTipoDocumento);

    List<T> getDocumentosDoEmitente(final Emitente emitente) throws SQLException;

    /**
     * Takes IDocumento rather than T, so any document subtype is accepted whatever this DAO's T
     * is.
     */
    void updateEmailsSucesso(final String emails, final IDocumento documento);

    void desabilitarEnvioEmail(final Integer cod, final Integer tipo);

    List<Long> retornarNumerosParaInutilizacao(final Integer flagGeracaoXML, final String serie);

    /**
     * Parallels retornarNumerosParaInutilizacao, but pairs a PDF flag with modelo where that
     * method pairs an XML flag with serie.
     */
    List<Long> retornarNumerosParaInutilizacaoPDF(final Integer flagGeracaoPDF, final String modelo);

    List<Object> retornarSeries(final Integer flagGeracaoXML);

    void removerDocumento(final boolean db, final T documento);

    void removerDocumento(final T documento);

    /**
     * Pairs with removerDocumentosDuplicados, which takes the same Emitente and date range.
     */
    Integer getCountDocumentosDuplicados(final Emitente emitente, final Date dataInicial, final Date dataFinal);

    void removerDocumentosDuplicados(final Emitente emitente, final Date dataInicial, final Date dataFinal);

    List<T> getDocumentosParaRetornoERP(final String identificadorERP, final Integer codigoDocumento, final List<DocumentoStatus> status, final Integer... tipoDocumentos);

    List<T> getDocumentosPorPeriodoStatus(final Integer limite, final Enum... status);

    T getUltimoDocumentoAutorizado(final Emitente emitente);

    T getUltimoDocumentoRejeitado(final Emitente emitente);

}
