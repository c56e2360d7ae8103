package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLote;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNfseLoteFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueue;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueueFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrefeitura;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessage;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessageFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTracking;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTrackingFilter;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrefeituraParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.controller.input.queue.InputQueueController;
import com.evbenix.sped.web.controller.output.queue.OutputQueueController;
import com.evbenix.sped.web.controller.prefeitura.FornecedorXsdPrefeituraController;
import com.evbenix.sped.web.controller.sefaz.SefazMessageController;
import com.evbenix.sped.web.controller.tracking.TrackingController;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfseLoteFilter;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.output.OutputQueue;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.jws.WebParam;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

/**
 * Classe destinada a ser a interface entre as conexões Ajax
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	/**
	 * This logger is shared by all instances. Only the two manual document methods write to it,
	 * and only when a ControllerException occurs.
	 */
	private static Logger LOGGER = Logger.getLogger(RemoteFacade.class);

	/**
	 * Every remote call on this facade passes through DWRRequestFilter, which is declared at class
	 * level. The controllers and parsers are created once per facade instance and shared by all of
	 * its remote methods. Each RemoteParserable<R, B> converts between the DWR bean R and the
	 * web-service bean B: dwrToBean handles incoming filters and entities, and beanToDWR handles
	 * results.
	 */
	private final EmitenteController emitenteController = new EmitenteController();
	private final DocumentoController documentoController = new DocumentoController();
	private final InputQueueController inputQueueController = new InputQueueController();
	private final OutputQueueController outputQueueController = new OutputQueueController();
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
	private final ConfigController configController = new ConfigController();
	private final SefazMessageController sefazMessageController = new SefazMessageController();
	private final TrackingController trackingController = new TrackingController();
	private final RemoteParserable<RemoteEntryFilter, EntryFilter> entryFilterParser = new EntryFilterParser();
	private final RemoteParserable<RemoteOutputQueue, OutputQueue> outputParser = new OutputParser();
	private final RemoteParserable<RemoteOutputQueueFilter, OutputQueueFilter> outputFilterParser = new OutputFilterParser();
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	private final RemoteParserable<RemotePrefeitura, Prefeitura> prefeituraParser = new PrefeituraParser();
	private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();
	private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser = new ConfigFilterParser();
	private final RemoteParserable<RemoteSefazMessage, SefazMessage> sefazMessageParser = new SefazMessageParser();
	private final RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter> sefazMessageFilterParser = new SefazMessageFilterParser();
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser = new NfseLoteParser();
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser = new NfseLoteFilterParser();
	private final RemoteParserable<RemoteTracking , TrackingData> trackingParser = new TrackingParser();
	private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser = new TrackingFilterParser();
	
	/**
	 * Método destinado a retornar uma lista de mensagens da fila de saída
	 * 
	 * @return Uma lista de mensagens da fila de saída
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteOutputQueue> retornarMensagensFilaSaida(
			@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// The list starts empty, so an empty controller result reaches the browser as an empty
		// list rather than null. The loop keeps the controller's order and converts each bean one
		// to one. A null result from the controller would throw NullPointerException in the loop.
		List<RemoteOutputQueue> listaRemoteOutput = new ArrayList<RemoteOutputQueue>(
				0);
		List<OutputQueue> retornarMensagensFilaSaida = outputQueueController
				.retornarMensagensFilaSaida(
						outputFilterParser.dwrToBean(outFilter),
						primeiroRegistro, limite);

		for (OutputQueue output : retornarMensagensFilaSaida) {
			listaRemoteOutput.add(outputParser.beanToDWR(output));
		}

		return listaRemoteOutput;
	}

	/**
	 * Método destinado a retornar a quantidade de mensagens da fila de entrada
	 * 
	 * @return A quantidade de mensagens da fila de entrada
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaEntrada(
			@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter)
			throws Exception {

		// The filter is converted before the controller call. A count agrees with a list request
		// only when both use the same filter.
		return inputQueueController
				.retornarQuantidadeMensagensFilaEntrada(entryFilterParser
						.dwrToBean(entryFilter));
	}

	/**
	 * Método destinado a retornar a quantidade de mensagens da fila de saída
	 * 
	 * @param outFilter
	 *            - Filtros da fila de saída
	 * @return A quantidade de mensagens da fila de saída
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaSaida(
			@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter)
			throws Exception {

		// The count uses only the filter, without primeiroRegistro or limite, and so gives the
		// total across all pages of retornarMensagensFilaSaida.
		return outputQueueController
				.retornarQuantidadeMensagensFilaSaida(outputFilterParser
						.dwrToBean(outFilter));
	}

	/**
	 * Reprocessa mensagens da fila de entrada
	 * 
	 * @param entryIDs
	 *            - Os IDs das mensagens a serem reprocessadas
	 * @throws Exception
	 */
	@RemoteMethod
	public void reprocessarMensagemFilaEntrada(Integer[] entryIDs)
			throws Exception {

		// The IDs reach the controller unchanged. No null, empty or duplicate check is done here.
		inputQueueController.reprocessarMensagemFilaEntrada(entryIDs);
	}

	/**
	 * Reprocessa mensagens da fila de saída
	 * 
	 * @param ids
	 *            - Os IDs das mensagens a serem reprocessadas
	 * @throws Exception
	 */
	@RemoteMethod
	public void reprocessarMensagemFilaSaida(Integer[] ids) throws Exception {

		// The IDs reach the controller unchanged, with no null, empty or duplicate check at this
		// level.
		outputQueueController.reprocessarMensagemFilaSaida(ids);
	}

	/**
	 * Gera um arquivo dos xmls da fila de entrada
	 * 
	 * @param entryIDs
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaEntrada(Integer[] entryIDs)
			throws Exception {

		byte[] data = inputQueueController
				.downloadMensagemFilaEntrada(entryIDs);
		// The file name and content type are fixed, so every input-queue download arrives as the
		// same zip name whatever IDs were chosen. The zip bytes come entirely from the controller.
		return new FileTransfer("mensagens_fila_entrada.zip",
				"application/zip", data);
	}

	/**
	 * Gera um arquivo dos xmls da fila de saida
	 * 
	 * @param ids
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaSaida(Integer[] ids)
			throws Exception {

		byte[] data = outputQueueController.downloadMensagemFilaSaida(ids);
		// The file name and content type are fixed, as in the input-queue download. The bytes come
		// entirely from the controller.
		return new FileTransfer("mensagens_fila_saida.zip", "application/zip",
				data);
	}

	/**
	 * Retorna a lista de fornecedores de XSD
	 * 
	 * @return A lista de fornecedores de XSD
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarListaFornecedoresXSD()
			throws Exception {

		// Same conversion pattern: the result is empty, never null, when there are no suppliers,
		// and the order is the controller's.
		List<RemoteFornecedorXsd> listRemote = new ArrayList<RemoteFornecedorXsd>(
				0);
		List<FornecedorXsd> retornarListaFornecedoresXSD = fornecedorXsdPrefeituraController
				.retornarListaFornecedoresXSD();

		for (FornecedorXsd fornecedorXsd : retornarListaFornecedoresXSD) {
			listRemote.add(fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}

		return listRemote;
	}

	/**
	 * Retorna uma lista de prefeituras pelo ID do fornecedor de XSD e nome da
	 * prefeitura. Este método é chamado via AJAX
	 * 
	 * @param idFornecedorXsd
	 *            - Fornecedor de XSD
	 * @param nomePrefeitura
	 *            - Nome da prefeitura
	 * @return Lista de prefeituras pelo fornecedor de XSD e nome da prefeitura
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemotePrefeitura> retornarPrefeituras(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "nomePrefeitura") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// The paging values go straight to the controller. The converted list has exactly as many
		// entries as the controller returned, in the same order.
		List<RemotePrefeitura> listRemote = new ArrayList<RemotePrefeitura>(0);
		List<Prefeitura> prefeituras = fornecedorXsdPrefeituraController
				.retornarPrefeituras(idFornecedorXsd, nomePrefeitura,
						primeiroRegistro, limite);

		for (Prefeitura prefeitura : prefeituras) {
			listRemote.add(prefeituraParser.beanToDWR(prefeitura));
		}

		return listRemote;
	}

	/**
	 * Retorna a quantidade de prefeituras
	 * 
	 * @param idFornecedorXsd
	 *            - Fornecedor XSD
	 * @param nomePrefeitura
	 *            - Nome da prefeitura
	 * @param primeiroRegistro
	 *            - Primeiro registro
	 * @param limite
	 *            - Limite por p√°gina
	 * @return A quantidade de prefeituras
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadePrefeituras(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "nomePrefeitura") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// Unlike the other count methods, this one passes primeiroRegistro and limite on to the
		// controller together with the supplier and name, so whether paging affects the total is
		// decided there.
		return fornecedorXsdPrefeituraController.retornarQuantidadePrefeituras(
				idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
	}

	/**
	 * Valida se a prefeitura jah foi cadastrada para um outro fornecedor. Este
	 * m√©todo √© chamado via AJAX.
	 * 
	 * @param codigoIBGE
	 *            - Código IBGE do município a ser validado.
	 * @return <code>true</code> se a prefeitura jah foi cadastrada para um
	 *         outro fornecedor e <code>false</code> caso contr√°rio.
	 * @throws Exception
	 *             - Lan√ßada nos seguintes casos:
	 *             <ol>
	 *             <li>Um erro de comunica√ß√£o com o Banco de Dados ou com
	 *             qualquer outro servi√ßo envolvido na opera√ß√£o.</li>
	 *             <li>Um erro interno da JVM, por exemplo, um erro de aloca√ß√£o
	 *             de mem√≥ria.</li>
	 *             </ol>
	 */
	@RemoteMethod
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(
			@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {

		return fornecedorXsdPrefeituraController
				.validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
	}

	/**
	 * Whatever the controller returns for this supplier and IBGE code pair is handed to beanToDWR
	 * as it is. How a missing municipality is represented is decided there.
	 */
	@RemoteMethod
	public RemotePrefeitura retornaDetalhesPrefeitura(
			@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
			@WebParam(name = "codigoMunicipioIBGE") Integer codigoMunicipioIBGE)
			throws Exception {

		return prefeituraParser
				.beanToDWR(fornecedorXsdPrefeituraController
						.retornaDetalhesPrefeitura(idFornecedorXsd,
								codigoMunicipioIBGE));
	}

	@RemoteMethod
	public void excluirPrefeitura(
			@WebParam(name = "idsPrefeitura") Integer[] idsPrefeitura)
			throws Exception {

		// Arrays.asList wraps the array without copying it and gives a fixed-size list, so the
		// controller cannot add or remove elements. A null array throws NullPointerException
		// before the controller is reached.
		fornecedorXsdPrefeituraController.excluirPrefeitura(Arrays
				.asList(idsPrefeitura));
	}

	@RemoteMethod
	public void salvarPrefeitura(
			@WebParam(name = "prefeitura") RemotePrefeitura prefeitura)
			throws Exception {

		// The bean is converted before the controller call, so a conversion error stops the save
		// before anything reaches the controller.
		fornecedorXsdPrefeituraController
				.salvarPrefeitura(prefeituraParser.dwrToBean(prefeitura));
	}

	/**
	 * Retorna uma lista de configuraÁıes
	 * 
	 * @param configFilter
	 *            - Filtro de configura√ß√£o
	 * @param primeiroRegistro
	 *            - Primeiro registro da p√°gina
	 * @param limite
	 *            - Limite da p√°gina
	 * @return A lista de configura√ß√µes com o filtro aplicado
	 * @throws ControllerException
	 * @throws RemoteException
	 */
	@RemoteMethod
	public List<RemoteConfig> getConfigs(
			@WebParam(name = "configFilter") RemoteConfigFilter configFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws ControllerException,
			RemoteException {

		// The controller is called inside the loop header, so the filter conversion and the query
		// both run before the first element is added.
		List<RemoteConfig> configs = new ArrayList<RemoteConfig>();

		for (Config config : configController.getConfigs(
				configFilterParser.dwrToBean(configFilter), primeiroRegistro,
				limite)) {
			configs.add(configParser.beanToDWR(config));
		}

		return configs;
	}

	/**
	 * Salva a configura√ß√£o
	 * 
	 * @param remoteConfig
	 *            - Configuraüao
	 * @throws ControllerException
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void salvarConfig(
			@WebParam(name = "config") RemoteConfig remoteConfig) throws ControllerException,
			RemoteException {

		// The controller method is named salvaConfig. Conversion happens first, so a conversion
		// error prevents the save.
		configController.salvaConfig(configParser.dwrToBean(remoteConfig));
	}

	/**
	 * Retorna uma lista de mensagens do Governo
	 * 
	 * @param sefazMessageFilter
	 *            - Filtros de mensagens do Governo
	 * @param primeiroRegistro
	 *            - O primeiro registro a ser consultado
	 * @param limite
	 *            - O limite dos resultados
	 * @return Uma lista de mensagens do Governo
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteSefazMessage> retornarMensagensSefaz(
			@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// The result is empty, never null, when the filter matches nothing, and it holds one
		// converted message per bean.
		List<RemoteSefazMessage> listaRemoteSefazMessage = new ArrayList<RemoteSefazMessage>(
				0);
		List<SefazMessage> retornarMensagensGoverno = sefazMessageController
				.retornarMensagensSefaz(sefazMessageFilterParser
						.dwrToBean(sefazMessageFilter), primeiroRegistro,
						limite);

		for (SefazMessage sefazMessage : retornarMensagensGoverno) {
			listaRemoteSefazMessage.add(sefazMessageParser
					.beanToDWR(sefazMessage));
		}

		return listaRemoteSefazMessage;
	}

	/**
	 * Retorna a quantidade de mensagens do Governo
	 * 
	 * @param sefazMessageFilter
	 *            - Filtros de mensagens do Governo
	 * @param primeiroRegistro
	 *            - O primeiro registro a ser consultado
	 * @param limite
	 *            - O limite dos resultados
	 * @return Uma quantidade de mensagens do Governo
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensSefaz(
			@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// primeiroRegistro and limite are accepted but not forwarded, so the count depends only on
		// the converted filter. retornarMensagensSefaz uses the same filter with paging applied.
		return sefazMessageController.retornarQuantidadeMensagensSefaz(sefazMessageFilterParser.dwrToBean(sefazMessageFilter));
	}

	/**
	 * Retorna a quantidade de configura√ß√µes
	 * 
	 * @param configFilter
	 *            - Filtros de configura√ß√£o
	 * @return A quantidade de configura√ß√µes para este filtro
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeConfig(
			@WebParam(name = "configFilter") RemoteConfigFilter configFilter)
			throws Exception {

		// The count takes only the filter, so it gives the total behind the pages returned by
		// getConfigs.
		return configController.retornarQuantidadeConfig(configFilterParser
				.dwrToBean(configFilter));
	}

	/**
	 * Retorna a lista de rastreamentos
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @param startIndex
	 *            - O primeiro registro
	 * @param limit
	 *            - O limite de registros
	 * @return A lista de rastreamentos
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteTracking> getTrackingByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter,
			@WebParam(name = "startIndex") Integer startIndex,
			@WebParam(name = "limit") Integer limit) throws Exception {

		// startIndex and limit are passed through unchecked. Null, zero or negative values are
		// left to the controller.
		List<RemoteTracking> remoteList = new ArrayList<RemoteTracking>(0);
		List<TrackingData> list = trackingController.getTrackingByFilter(trackingFilterParser.dwrToBean(filter), startIndex, limit);

		for (TrackingData tracking : list) {
			remoteList.add(trackingParser.beanToDWR(tracking));
		}

		return remoteList;
	}

	/**
	 * Retorna a quantidade de rastreamentos
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @return A quantidade de rastreamentos
	 * @throws Exception
	 */
	@RemoteMethod
	public Long getTrackingCountByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		// This count is returned as Long, while the counts of the other screens are Integer.
		return trackingController.getTrackingCountByFilter(trackingFilterParser
				.dwrToBean(filter));
	}

	/**
	 * Retorna o relat√≥rio de rastreamentos em excel
	 * 
	 * @param filter
	 *            - O filtro de rastreamentos
	 * @return O relat√≥rio de rastreamentos em excel
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer getTrackingExcelExport(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {

		byte[] data = trackingController.getTrackingExcelExport(trackingFilterParser.dwrToBean(filter));
		// No start index or limit is passed, so paging the on-screen tracking list does not
		// restrict the export. The file is named tracking.xls and sent with the content type
		// "application/xls".
		return new FileTransfer("tracking.xls", "application/xls", data);
	}

	/**
	 * Gera um arquivo das mensagens da Sefaz
	 * 
	 * @param sefazMessageIDs
	 *            - Os IDs das mensagens a serem baixadas
	 * @return O arquivo zip com as mensagens
	 * @throws Exception
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemSefaz(Integer[] sefazMessageIDs)
			throws Exception {

		byte data[] = sefazMessageController.downloadMensagemSefaz(sefazMessageIDs);
		// The file name and content type are fixed. The zip content is built by the controller
		// from the given IDs.
		return new FileTransfer("mensagens_sefaz.zip", "application/zip", data);
	}

	@RemoteMethod
	public String getSuggestionSoapVersion(Integer idFornecedorXsd)
	throws Exception {

		return fornecedorXsdPrefeituraController.getSuggestionSoapVersion(idFornecedorXsd);
	}

	@RemoteMethod
	public String getSuggestionTimeOut(Integer idFornecedorXsd)
	throws Exception {

		return fornecedorXsdPrefeituraController
				.getSuggestionTimeOut(idFornecedorXsd);
	}

	/**
	 * 
	 * Obtem a lista de lotes formadas atravÈs dos parametros informados no
	 * filtro.
	 * 
	 * @param loteFilter
	 *            - parametros que serao utilizados para a busca dos lotes
	 * @return uma lista de Lote
	 * @throws Exception
	 */
	@RemoteMethod
	public List<RemoteLote> obterLotesPorFiltro(
			@WebParam(name = "loteNfseFilter") RemoteNfseLoteFilter loteFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
			@WebParam(name = "limite") Integer limite) throws Exception {

		// The result holds one RemoteLote per LoteVO, in the controller's order, and is empty when
		// the filter matches no lote.
		List<RemoteLote> listaDeLotes = new ArrayList<RemoteLote>();	
		List<LoteVO> loteVOs = documentoController.obterLotesPorFiltro(nfseLoteFilterParser.dwrToBean(loteFilter), primeiroRegistro, limite);
		for (LoteVO loteVO:loteVOs){
			listaDeLotes.add(nfseLoteParser.beanToDWR(loteVO));
		}
		return listaDeLotes;
	}

	/**
	 * Descarta os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os ids dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void descartarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{

		// The id strings are passed through unchanged, and splitting them per emitente is left to
		// the controller. The same holds for reconsultar, reenviar and remover.
		documentoController.descartarLotes(idsLote);
	}

	/**
	 * Reconsulta os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void reconsultarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{

		documentoController.reconsultarLotes(idsLote);
	}

	/**
	 * Reenvia os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void reenviarLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception{
		
		documentoController.reenviarLotes(idsLote);
	}
	
	/**
	 * Remove os lotes por seus id's (concatenados por emitente)
	 * 
	 * @param idsLote
	 *            - Os id's dos lotes concatenados por emitente
	 * @throws Exception
	 */
	@RemoteMethod
	public void removerLotes(
			@WebParam(name = "idsLote") String[] idsLote) throws Exception {
		documentoController.removerLotes(idsLote);
	}
	
	/**
	 * Obtem um lote pelo numero.
	 * 
	 * @param numero
	 * @return lote obtido
	 * @throws Exception 
	 */
	@RemoteMethod
	public RemoteLote obterLotePeloNumero(@WebParam(name = "numero") Integer numero,
										  @WebParam(name = "codigoEmitente") Integer codigoEmitente) throws Exception {
		// The lote is looked up by its number together with the emitente code, and the
		// controller's result is converted as it is.
		return nfseLoteParser.beanToDWR(documentoController.obterLotePeloNumero(numero, codigoEmitente));
	}
	
	@RemoteMethod
	public void atualizarProtocoloDoLote(@WebParam(name = "numero") Integer numero,
			  						 	 @WebParam(name = "codigoEmitente") Integer codigoEmitente,
			  						 	 @WebParam(name = "numeroProtocolo") String numeroProtocolo) throws Exception {
		
		documentoController.atualizarProtocoloDoLote(numero, codigoEmitente, numeroProtocolo);
	}
	
	@RemoteMethod
	public Integer getNextIdNumberFromEmitente() throws Exception {

		return emitenteController.getNextIdNumberFromEmitente();
	}
	
	/**
	 * Retorna a quantidade de lotes por filtro
	 * 
	 * @param loteFilter - o Filtro de lotes
	 * @return - Integer quantidade de lotes
	 * @throws Exception
	 */
	@RemoteMethod
	public Integer retornarQuantidadeLotesPorFiltro(
			@WebParam(name = "loteNfseFilter") RemoteNfseLoteFilter loteFilter)
			throws Exception {
		
		// The count takes only the filter, so it gives the total behind the pages returned by
		// obterLotesPorFiltro.
		return documentoController.retornarQuantidadeLotesPorFiltro(nfseLoteFilterParser
				.dwrToBean(loteFilter));
	}
	
	/**
	 * Verifica se a prefeitura permite emitir nfse offline
	 * @param codigoIBGE - O cÙdigo IBGE
	 * @throws Exception
	 */
	@RemoteMethod
	public boolean isPadraoOffLine(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		return fornecedorXsdPrefeituraController.isPadraoOffLine(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de produÁ„o configurado
	 * @param codigoIBGE
	 * @throws Exception
	 */
	@RemoteMethod
	public boolean possuiAmbienteProducao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		return fornecedorXsdPrefeituraController.possuiAmbienteProducao(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de homologaÁ„o configurado
	 * @param codigoIBGE
	 */
	@RemoteMethod
	public boolean possuiAmbienteHomologacao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		return fornecedorXsdPrefeituraController.possuiAmbienteHomologacao(codigoIBGE);
	}
	
	/**
	 * Verifica se a prefeitura possui o ambiente de simulaÁ„o configurado
	 * @param codigoIBGE - O cÛdigo IBGE
	 */
	@RemoteMethod
	public boolean possuiAmbienteSimulacao(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		return fornecedorXsdPrefeituraController.possuiAmbienteSimulacao(codigoIBGE);
	}
	
	/**
	 * Autoriza manualmente o documento
	 * @param emitente - O Id do Emitente 
	 * @param chave - A chave do documento de entrada
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void autorizarManualmente(@WebParam(name = "emitente") Integer emitente, @WebParam(name = "chave") String chave)
	        throws RemoteException {
		try {
			// The login is read from the HTTP session of the current DWR request, and getSession()
			// without arguments creates a session when none exists. When no "login-usuario"
			// attribute is stored, String.valueOf turns the null into the four-letter text "null",
			// so the controller always receives a non-null login string.
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
	        documentoController.autorizarManualmente(emitente, chave, login);
        } catch (ControllerException e) {
        	// Only the message is passed to the RemoteException sent back to the browser, so this
        	// log call is the only place the original stack trace is kept. Exceptions other than
        	// ControllerException are not caught here and leave the method unwrapped.
        	LOGGER.error(e.getMessage(), e);
	        throw new RemoteException(e.getMessage());
        }
	}

	/**
	 * Recebe manualmente o documento
	 * @param emitente - O Id do Emitente
	 * @param chave - A chave do documento de entrada
	 * @throws RemoteException
	 */
	@RemoteMethod
	public void receberManualmente(@WebParam(name = "emitente") Integer emitente, @WebParam(name = "chave") String chave)
	        throws RemoteException {
		try {
			// This is the same login lookup as in autorizarManualmente: a missing "login-usuario"
			// attribute reaches the controller as the text "null", never as a null reference.
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
            documentoController.receberManualmente(emitente, chave, login);
        } catch (ControllerException e) {
        	// As in autorizarManualmente, the stack trace is kept only in this log entry, because
        	// the RemoteException carries the message alone.
        	LOGGER.error(e.getMessage(), e);
	        throw new RemoteException(e.getMessage());
        }
	}
}
