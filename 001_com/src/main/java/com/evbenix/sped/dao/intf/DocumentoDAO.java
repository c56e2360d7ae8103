package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Classe de acesso a dados para acesso do domínio de Documento Fiscal e suas
 * auxiliares.
 * 
 * @param <T> O tipo de Documento
 */
public interface DocumentoDAO<T extends IDocumento>{
	/**
	 * Retorna um novo modelo de documento para a classe parametrizada no DAO.
	 * 
	 * @return O novo modelo de documento.
	 */
	T newInstance();

	/**
	 * These three updates take the whole document and declare no checked exception, unlike persist
	 * and update.
	 */
	void updateTentativasEnvioEmail(T documento);

	void updateTentativasRetorno(T documento);

	void updateTipoImpressao(T documento);

	/**
	 * Comanda a persistencia de DocumentoFiscal.
	 *
	 * @param processamentoLote indica se a persistência ocorre em processamento de lote.
	 * @param doc o modelo já populado de DocumentoFiscal
	 * @throws SQLException Caso ocorra algum problema de conexão.
	 */
	void persist(boolean processamentoLote, T doc) throws SQLException;

	/**
	 * Comanda a persistencia de DocumentoFiscal.
	 *
	 * @param doc o modelo já populado de DocumentoFiscal
	 * @throws SQLException Caso ocorra algum problema de conexão.
	 */
	void persist(T doc) throws SQLException;

	/**
	 * Comanda a atualização (salvar) de um documento fiscal
	 * 
	 * @param processamentoLote indica se a atualização ocorre em processamento de lote.
	 * @param doc o modelo de DocumentoFiscal já populado e devidamente alterado
	 * @throws SQLException caso ocorra algum problema de conexão.
	 */
	void update(boolean processamentoLote, T doc) throws SQLException;

	/**
	 * Comanda a atualização (salvar) de um documento fiscal
	 * 
	 * @param doc o modelo de DocumentoFiscal já populado e devidamente alterado
	 * @throws SQLException caso ocorra algum problema de conexão.
	 */
	void update(T doc) throws SQLException;

	/**
	 * Comanda a recuperação dos <b>documentos</b> para retorno ao ERP
	 * de acordo com
	 * o parâmetro.
	 * 
	 * @param tipoOrdenacao  - Indica quais campos vão ser utilizados na ordenação na consulta SQL.
	 */
	List<T> getDocumentosParaRetornoERP(String cnpjs, Integer limite, List<DocumentoStatus> status,
			Integer... tipoOrdenacao);

	/**
	 * Retorna os documentos com menor quantidade de envio de emails do que o informado.
	 *
	 * @param quantidadeEnvioMenorIgual
	 * @return
	 */
	List<T> getDocumentosComQtdeEnvioEmailMenorIgualQue(Integer quantidadeEnvioMenorIgual, Integer limite,
			Integer... tipoOrdenacao);

	/**
	 * Recupera a lista de documentos fiscais a partir de um emitente.
	 * 
	 * 
	 * @param emitente
	 *            O emitente do qual deseja-se recuperar os documentos fiscais.
	 * @return Retorna uma Lista de DocumentoFiscal do cadastrado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<T> getDocumentosRecebidos(Emitente emitente) throws SQLException;

	/**
	 * Retorna lista de documentos fiscais do emitente informado com status "RECEBIDO".
	 *
	 * @param emitente
	 * @return Lista de documentos de um emitente com status {@link DocumentoStatus#RECEBIDO}
	 * @throws SQLException
	 */
	List<T> getDocumentosRecebidos(Emitente emitente, Integer limite) throws SQLException;

	/**
	 * Retorna a lista de documentos fiscais a partir de um emitente que estão em SCAN.
	 * Usado para impressão de pdf em processo de retorno.
	 * 
	 * @param emitente
	 *            O emitente do qual deseja-se recuperar os documentos fiscais.
	 * @return Retorna uma Lista de DocumentoFiscal do cadastrado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<T> getDocumentosRecebidosEmSCAN(Emitente emitente) throws SQLException;

	/**
	 * Retorna lista de documentos fiscais do emitente informado com status "RECEBIDO"
	 * e que estão em SCAN.
	 * Usado para impressão de pdf em processo de retorno.
	 *
	 * @param emitente
	 * @return Lista de documentos de um emitente com status {@link DocumentoStatus#RECEBIDO}
	 * @throws SQLException
	 */
	List<T> getDocumentosRecebidosEmSCAN(Emitente emitente, Integer limite) throws SQLException;

	/**
	 * Obtém a lista de documentos que não foram impressos a partir de seu status e
	 * pelo código da fila de impressão.
	 *
	 * @param emitente o emitente para consulta
	 * @param codigoFila o código da fila de impressão
	 * @return a lista dos documentos autorizados ou denegados e que não foram impressos
	 * @throws SQLException se ocorrer algum erro de conexão
	 */
	List<T> getDocumentosNaoImpressos(Emitente emitente, Integer codigoFila) throws SQLException;
    
    /**
     * Obtém a lista de documentos que não foram impressos a partir de seu status e
     * pelo código da filea de impressão. Ordena pelo número do documento.
     *
     * @param fila a fila para consulta
     * @param maxNumeroDocumento o maior número do documento a ser consultado
     * @return a lista dos documentos autorizados ou denegados e que não foram impressos
     * @throws SQLException se ocorrer algum erro de conexão
     */
    List<T> getDocumentosNaoImpressosSequencial(Fila fila, Long maxNumeroDocumento)
            throws SQLException;

	/**
	 * Desiste de alguns documentos com status {@link DocumentoStatus#AUTORIZADO} e {@link DocumentoStatus#DENEGADO}
	 * de não imprimir abaixo do número informado.
	 *
	 * @param emitente
	 * @param numeroDocumento
	 * @throws SQLException
	 */
	void desistirImpressaoAutomatica(Emitente emitente, Long numeroDocumento) throws SQLException;

	/**
	 * Consulta o documento fiscal a partir de um ID qualquer.
	 * 
	 * 
	 * @param id
	 *            O ID do documento fiscal
	 * @return Retorna o modelo de documento fiscal preenchido.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	T getDocumento(String id, Emitente emitente) throws SQLException;

	/**
	 * Overloads getDocumento(String, Emitente). A bare null first argument matches both, so the
	 * call will not compile without a cast to String or Long.
	 */
	T getDocumento(Long codigo, Emitente emitente) throws SQLException;

	/**
	 * Método modificado para retornar o documento de acordo com chave e número que são um
	 * campo único em banco de dados para o modelo
	 * 
	 * @param id - Referente a chave do documento fiscal único na base da dados
	 * @param numero - Número do documento fiscal
	 */
	T getDocumento(String id, Long numero, Emitente emitente) throws SQLException;
	/**
	 * Returns a List rather than a single T and takes no Emitente. numero is a primitive long, so
	 * passing a null Long unboxes and throws NullPointerException before the call.
	 */
	List<T> getDocumento(Integer codigo,long numero,String serie);

    /**
     * Obtém a lista de documentos por CNPJ Envolvido (Consulta de Documentos)
     * 
     * 
     * @param cnpjSelecionado
     * @param cnpjEmis
     * @param dataInicial
     * @param dataFinal
     * @param indice
     * @param TotalPagina
     * @param status
     * @return List<Object[]
     * @throws SQLException
     */
    List<Object[]> getDocumentosPorCnpjEnvolvido(Long cnpjSelecionado, Long cnpjEmis, Date dataInicial, Date dataFinal,
            Integer indice, Integer TotalPagina, Long[] status) throws SQLException;

    /**
     * Obtém a quantidade de documentos por CNPJ Envolvido (Consulta de Documentos)
     * 
     * @param cnpjSelecionado
     * @param cnpjEmis
     * @param dataInicial
     * @param dataFinal
     * @param status
     * @return Long
     * @throws SQLException
     */
    Long getQuantidadeDocumentosPorCnpjEnvolvido(Long cnpjSelecionado, Long cnpjEmis, Date dataInicial, Date dataFinal,
            Long[] status) throws SQLException;

	/**
	 * Retorna a quantidade de documentos emitidos no mês pelo emitente.
	 * 
 	 * @return quantidade de documentos emitidos no mês
	 */
	Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer cStat, Integer tipoDocumento);
	/**
	 * Same as the three-argument form with serie added. A four-argument call always resolves here.
	 */
	Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer cStat, Integer tipoDocumento ,String serie);

	/**
	 * Retorna os documentos do emitente dentro da faixa de numeração e da
	 * série informadas.
	 * 
	 * @return os documentos encontrados
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<T> getDocumentos(Emitente emitente, Long numeroInicial,
			Long numeroFinal, String serie) throws SQLException;
	
	/**
	 * Same argument types as getDocumento(Long, Emitente) in reverse order. Swapping the arguments
	 * compiles and silently selects the other overload.
	 */
	T getDocumento(Emitente emitente, Long numeroDocumento) throws SQLException;
	
	/**
	 * Faz a deleção dos documentos fiscais a partir do periodo informado,
	 * ambiente e status.
	 * 
	 * @param emitente
	 * @param periodoInicial
	 * @param periodoFinal
	 * @param ambiente
	 * @param status
	 */
	void removerDocumentos(Emitente emitente, Date periodoInicial, Date periodoFinal, 
			LimpezaBase.Ambiente ambiente, Enum... status);

	/**
	 * Remove DocumentoFiscal da fila.
	 * 
	 * @param doc
	 *            o DocumentoFiscal a ser removido.
	 */
	void removerDocumento(T doc);
    
    /**
     * Remove DocumentoFiscal da fila.
     * 
     * @param doc
     *            o DocumentoFiscal a ser removido.
     */
    void removerDocumento(boolean isBatch, T doc);

	/**
	 * Método auxiliar para receber a quantidade de documentos (de forma
	 * generica) pelas condições sujeridas pelos argumentos: O próprio serviço
	 * que usar ira saber quais parâmetros passar (se alguns ficarem nulos o
	 * filtro não deve ser aplicado). Isso por que geralmente não são usados
	 * todos os condicionais para filtros.
	 * 
	 * @param emitente
	 *            O fabricante dos documentos fiscais
	 * @param dataInicial
	 *            Data para o início da quantidade
	 * @param dataFinal
	 *            Data para o fim da quantidade
	 * @param ambiente
	 *            Ambiente dos documentos (Produção ou Homologação)
	 * @param status
	 *            Um array no caso para consultar a quantidade de um status ou
	 *            mais
	 * @return Integer - prpriedades para histórico (bem especifico)
	 */
	Integer retornarQuantidadeDocumentos(Emitente emitente, Date dataInicial, Date dataFinal,
			LimpezaBase.Ambiente ambiente, Enum... status);

	/**
	 * Both number lookups take only tipoDocumento and serie, with no Emitente, and return plain
	 * Longs.
	 */
	List<Long> retornarNumerosParaInutilizacao(Integer tipoDocumento, String serie);
	List<Long> retornarNumerosParaInutilizacaoPDF(Integer tipoDocumento, String serie);

	/**
	 * The element type is Object, so callers must cast each series value themselves.
	 */
	List<Object> retornarSeries(Integer tipoDocumento);

	/**
	 * Enum... accepts constants of any enum type, not only DocumentoStatus, and the compiler will
	 * not flag a wrong enum. With no status arguments the array is empty, not null. The same holds
	 * for removerDocumentos, retornarQuantidadeDocumentos and getDocumentosPorPeriodoStatus.
	 */
	List<T> getDocumentosPorStatus(Emitente emitente, Enum... status);
	
	/**
	 * Unlike getDocumentosPorStatus just above, this lookup declares SQLException.
	 */
	List<T> getDocumentosDoEmitente(Emitente emitente) throws SQLException ;
	
	/**
	 * Takes an IDocumento rather than T, so any document type is accepted here, not only the DAO's
	 * own.
	 */
	void updateEmailsSucesso (String chaveAcessoDocumento, IDocumento documentoFiscal);
	
	/**
	 * Desativa permanentemente (via banco) o envio de documentos em batch
	 * para email.
	 * 
	 * @param codigoParametroEmitente
	 * @param codigoParametroEmitenteEmail
	 */
	void desabilitarEnvioEmail(Integer codigoParametroEmitente, Integer codigoParametroEmitenteEmail);

	/**
	 * Retorna a quantidade de documentos duplicados do emitente informado de acordo com seu período de envio.
	 *
	 * @return
	 */
	Integer getCountDocumentosDuplicados(Emitente emitente, Date dataInicial, Date dataFinal);

	/**
	 * Remove os documentos duplicados do emitente informado.
	 *
	 * @param emitente
	 */
	void removerDocumentosDuplicados(Emitente emitente, Date dataInicial, Date dataFinal);
	
	/**
	 * Retorna lista de todos documentos com status específicos e dentro de um período
	 * de tempo em horas.
	 *
	 * @param periodoEmHoras
	 * @param status
	 * @return
	 */
	List<T> getDocumentosPorPeriodoStatus(Integer periodoEmHoras, Enum... status);
	
	/**
	 * Both return a single T and declare no checked exception.
	 */
	T getUltimoDocumentoAutorizado(Emitente emitente);
	T getUltimoDocumentoRejeitado(Emitente emitente);
	/**
	 * Keyed only by the access key string, with no Emitente or document object.
	 */
	public void setDocumentoRetornado(String chaveAcesso, boolean retornado);
}
