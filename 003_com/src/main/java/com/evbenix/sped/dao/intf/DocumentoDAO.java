/*
 * Reads and writes issued documents of type T for an emitter. The interface covers persistence,
 * lookup by key or by number and series, status polling, monthly issue counts, searches by the
 * party involved, numbers that need inutilization, email retry bookkeeping and purging by date
 * range. Status filters are raw Enum varargs, which is why rawtypes warnings are suppressed.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@SuppressWarnings("rawtypes")
public interface DocumentoDAO<T extends IDocumento> {

    public void updateTentativasEnvioEmail(T documento);
    
    /**
     * Selects documents whose email attempt count is at most qtdeTentativas, with the result size
     * bounded by limite.
     */
    public List<T> getDocumentosComQtdeEnvioEmailMenorIgualQue(Integer qtdeTentativas, Integer limite);

    /**
     * Returns the series in use for one document model as untyped values.
     */
    List<Object> retornarSeries(Integer modelo);

    /**
     * Deletes over emitter, date range, model and statuses. retornarQuantidadeDocumentos takes the
     * same arguments, so the count can be shown before a purge.
     */
    void removerDocumentos(Emitente e, Date dataInicial, Date dataFinal, Integer modelo, Enum... status);

    /**
     * Counts one series in the given month. The overload without serie counts across all series.
     */
    public Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer ano, Integer mes, String serie);

    /**
     * Overloads update(T) with an extra boolean flag; the same pairing exists for persist and
     * removerDocumento.
     */
    public void update(boolean coluna, T documento) throws SQLException;

    public List<T> getDocumentosPorStatus(Emitente emitente, Enum... status);

    /**
     * Returns the numbers within one model and series that are candidates for inutilization;
     * retornarNumerosParaInutilizacaoPDF is the variant for PDF output.
     */
    List<Long> retornarNumerosParaInutilizacao(Integer modelo, String serie);

    void removerDocumento(boolean limitar, T documento);

    Integer retornarQuantidadeDocumentos(Emitente e, Date dataInicial, Date dataFinal, Integer modelo, Enum... status);

    public void persist(boolean coluna, T documento) throws SQLException;

    /**
     * Finds a document by access key within one emitter; the other getDocumento overload finds it
     * by number and series.
     */
    public T getDocumento(String chave, Emitente emitente) throws SQLException;

    /**
     * The overload taking tpAmb also restricts the result to one environment;
     * getDocumentosRecebidosEmSCAN follows the same pattern.
     */
    public List<T> getDocumentosRecebidos(Emitente emitente) throws SQLException;

    public void persist(T documento) throws SQLException;

    public T newInstance();

    public T getDocumento(String numero, Long serie, Emitente emitente) throws SQLException;

    public List<T> getDocumentosRecebidosEmSCAN(Emitente emitente) throws SQLException;

    public Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer ano, Integer mes);

    /**
     * Counts documents in which the given CNPJ or CPF takes part, between inicio and fim, limited
     * to the status codes in the array.
     */
    public Long getQuantidadeDocumentosPorCnpjEnvolvido(Long cnpj, Long cpf, Date inicio, Date fim, Long[] status) throws SQLException;

    public void updateTipoImpressao(T documento);

    public List<T> getDocumentosRecebidos(Emitente emitente, Integer tpAmb) throws SQLException;

    /**
     * Selects documents to report back to the ERP by key, return code and status.
     */
    public List<T> getDocumentosParaRetornoERP(String chave, Integer codigoRetorno, Enum... status);

    public List<Long> retornarNumerosParaInutilizacaoPDF(Integer modelo, String serie);

    public List<T> getDocumentosNaoImpressos(Emitente emitente, Integer modelo) throws SQLException;

    public void removerDocumento(T documento);

    /**
     * Lists the document numbers from de to ate within one series.
     */
    public List<T> getDocumentos(Emitente emitente, Long de, Long ate, String serie) throws SQLException;

    public void update(T documento) throws SQLException;

    public List<T> getDocumentosRecebidosEmSCAN(Emitente emitente, Integer tpAmb) throws SQLException;

    /**
     * Records which addresses received the email. It takes a raw IDocumento rather than T.
     */
    public void updateEmailsSucesso(String emailsSucessoEnvio, IDocumento documento);

    public void desabilitarEnvioEmail(Integer codigo, Integer modelo);

    /**
     * Returns untyped row arrays rather than documents. The filters match
     * getQuantidadeDocumentosPorCnpjEnvolvido, with model and month added.
     */
    public List<Object[]> getDocumentosPorCnpjEnvolvido(Long cnpj, Long cpf, Date dataEmissaoInicial, Date dataEmissaoFinal, Integer model, Integer mes, Long[] status) throws SQLException;

    public List<T> getDocumentosDoEmitente(Emitente emitente) throws SQLException;
}
