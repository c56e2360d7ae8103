package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsdFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLote;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNfseLoteFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessage;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessageFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTracking;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteTrackingFilter;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.NfseLoteParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.SefazMessageParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.TrackingParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.MigracaoBaseController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.controller.prefeitura.FornecedorXsdPrefeituraController;
import com.evbenix.sped.web.controller.sefaz.SefazMessageController;
import com.evbenix.sped.web.controller.tracking.TrackingController;
import com.evbenix.sped.web.controller.workflow.WorkflowController;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.evbenix.sped.ws.documento.Exception_Exception;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfseLoteFilter;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdFilter;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.jws.WebParam;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	private static Logger LOGGER;
	
	private final EmitenteController emitenteController = new EmitenteController();
	private final DocumentoController documentoController = new DocumentoController();
	private final MigracaoBaseController migracaoBaseController = new MigracaoBaseController();
	private final WorkflowController workflowController = new WorkflowController();
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
	private final ConfigController configController = new ConfigController();
	private final SefazMessageController sefazMessageController = new SefazMessageController();
	private final TrackingController trackingController = new TrackingController();
	
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser = new ConfigFilterParser();
	private final RemoteParserable<RemoteSefazMessage, SefazMessage> sefazMessageParser = new SefazMessageParser();
	private final RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter> sefazMessageFilterParser = new SefazMessageFilterParser();
	private final RemoteParserable<RemoteFornecedorXsdFilter, FornecedorXsdFilter> fornecedorXsdFilterParser = new FornecedorXsdFilterParser();
	private final RemoteParserable<RemoteLote, LoteVO> nfseLoteParser = new NfseLoteParser();
	private final RemoteParserable<RemoteNfseLoteFilter, NfseLoteFilter> nfseLoteFilterParser = new NfseLoteFilterParser();
	private final RemoteParserable<RemoteTracking, TrackingData> trackingParser = new TrackingParser();
	private final RemoteParserable<RemoteTrackingFilter, TrackingFilter> trackingFilterParser = new TrackingFilterParser();
	
	@RemoteMethod
	public Integer retornarQuantidadeConfig(@WebParam(name = "configFilter") RemoteConfigFilter configFilter) throws Exception{
		return configController.retornarQuantidadeConfig(this.configFilterParser.dwrToBean(configFilter));
	}
	
	@RemoteMethod
	public List<RemoteSefazMessage> retornarMensagensSefaz(@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		List<RemoteSefazMessage> listaRemoteSefazMessage = new ArrayList<RemoteSefazMessage>(0);
		List<SefazMessage> retornarMensagensGoverno = this.sefazMessageController.retornarMensagensSefaz(this.sefazMessageFilterParser.dwrToBean(sefazMessageFilter), primeiroRegistro, limite);
		for (SefazMessage sefazMessage : retornarMensagensGoverno) {
			listaRemoteSefazMessage.add(this.sefazMessageParser.beanToDWR(sefazMessage));
		}
		return listaRemoteSefazMessage;
	}
	
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarFornecedorXsd(@WebParam(name="fornecedorXsdFilter") RemoteFornecedorXsdFilter fornecedorXsdFilter, 
			@WebParam(name="primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name="limite") Integer limite) throws Exception {
		List<RemoteFornecedorXsd> listaFornecedorXsd = new ArrayList<RemoteFornecedorXsd>(0);
		List<FornecedorXsd> retornarFornecedoresXsd = this.fornecedorXsdPrefeituraController.retornarFornecedoresXsd(this.fornecedorXsdFilterParser.dwrToBean(fornecedorXsdFilter), primeiroRegistro, limite);
		for (FornecedorXsd fornecedorXsd : retornarFornecedoresXsd) {
			listaFornecedorXsd.add(this.fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}
		return listaFornecedorXsd;
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeMensagensSefaz(@WebParam(name = "sefazMessageFilter") RemoteSefazMessageFilter sefazMessageFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		return this.sefazMessageController.retornarQuantidadeMensagensSefaz(this.sefazMessageFilterParser.dwrToBean(sefazMessageFilter));
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeFornecedorXsd(@WebParam(name = "fornecedorXsdFilter") RemoteFornecedorXsdFilter fornecedorXsdFilter,
			@WebParam(name = "primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name = "limite") Integer limite) throws Exception {
		return this.fornecedorXsdPrefeituraController.retornarQuantidadeFornecedorXsd(this.fornecedorXsdFilterParser.dwrToBean(fornecedorXsdFilter));
	}
	
	@RemoteMethod
	public List<RemoteTracking> getTrackingByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter,
			@WebParam(name = "startIndex") Integer startIndex,
			@WebParam(name = "limit") Integer limit) throws Exception {
		
		List<RemoteTracking> remoteList = new ArrayList<RemoteTracking>(0);
		List<TrackingData> list = this.trackingController.getTrackingByFilter(this.trackingFilterParser.dwrToBean(filter), startIndex, limit);

		for (TrackingData tracking : list) {
			remoteList.add(this.trackingParser.beanToDWR(tracking));
		}

		return remoteList;
	}
	
	@RemoteMethod
	public Long getTrackingCountByFilter(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		
		return this.trackingController.getTrackingCountByFilter(this.trackingFilterParser.dwrToBean(filter));
	}
	
	@RemoteMethod
	public FileTransfer getTrackingExcelExport(
			@WebParam(name = "filter") RemoteTrackingFilter filter)
			throws Exception {
		
		byte[] data = this.trackingController.getTrackingExcelExport(this.trackingFilterParser.dwrToBean(filter));
		return new FileTransfer("tracking.xls", "application/xls", data);
	}
	
	@RemoteMethod
	public FileTransfer downloadMensagemSefaz(Integer[] sefazMessageIDs) throws Exception {
		byte[] data = this.sefazMessageController.downloadMensagemSefaz(sefazMessageIDs);
		return new FileTransfer("mensagens_sefaz.zip", "application/zip", data);
	}
	
	@RemoteMethod
	public FileTransfer downloadFornecedorXsd(Integer[] fornecedorXsdIDs) throws Exception {
		byte[] data = this.fornecedorXsdPrefeituraController.downloadFornecedorXsd(fornecedorXsdIDs);
		if (data == null) {
			throw new RemoteException("Nenhum mapa encontrado para download.");
		}
		return new FileTransfer("fornecedorxsd_mapas.zip", "application/zip", data);
	}
	
	@RemoteMethod
	public String getSuggestionSoapVersion(Integer idFornecedorXsd) throws Exception {
		return this.fornecedorXsdPrefeituraController.getSuggestionSoapVersion(idFornecedorXsd);
	}
	
	@RemoteMethod
	public String getSuggestionTimeOut(Integer idFornecedorXsd) throws Exception {
		return this.fornecedorXsdPrefeituraController.getSuggestionTimeOut(idFornecedorXsd);
	}
	
	@RemoteMethod
	public List<RemoteLote> obterLotesPorFiltro(@WebParam(name="loteNfseFilter") RemoteNfseLoteFilter loteFilter, 
			@WebParam(name="primeiroRegistro") Integer primeiroRegistro, 
			@WebParam(name="limite") Integer limite) throws Exception {
		List<RemoteLote> listaDeLotes = new ArrayList<RemoteLote>();
		List<LoteVO> lotes = this.documentoController.obterLotesPorFiltro(this.nfseLoteFilterParser.dwrToBean(loteFilter), primeiroRegistro, limite);
		for(LoteVO loteVO : lotes) {
			listaDeLotes.add(this.nfseLoteParser.beanToDWR(loteVO));
		}
		return listaDeLotes;
	}
	
	@RemoteMethod
	public void descartarLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try{
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.descartarLotes(perfil, idsLote);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}catch (Exception_Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reconsultarLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try{
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.reconsultarLotes(perfil, idsLote);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}catch (Exception_Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reenviarLotes(@WebParam(name="idsLote") String[] idsLote) throws Exception {
		this.documentoController.reenviarLotes(idsLote);
	}
	
	@RemoteMethod
	public void removerLotes(@WebParam(name="idsLote") String[] idsLote) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.removerLotes(perfil, idsLote);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteLote obterLotePeloNumero(@WebParam(name="numero") Integer numero,@WebParam(name="codigoEmitente") Integer codigoEmitente) throws Exception {
		return this.nfseLoteParser.beanToDWR(this.documentoController.obterLotePeloNumero(numero, codigoEmitente));
	}
	
	@RemoteMethod
	public void atualizarProtocoloDoLote(@WebParam(name="numero") Integer numero, @WebParam(name="codigoEmitente") Integer codigoEmitente, @WebParam(name="numeroProtocolo") String numeroProtocolo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.documentoController.atualizarProtocoloDoLote(perfil, numero, codigoEmitente, numeroProtocolo);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public Integer getNextIdNumberFromEmitente() throws Exception {
		return this.emitenteController.getNextIdNumberFromEmitente();
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeLotesPorFiltro(@WebParam(name="loteNfseFilter") RemoteNfseLoteFilter loteFilter) throws Exception {
		return this.documentoController.retornarQuantidadeLotesPorFiltro(this.nfseLoteFilterParser.dwrToBean(loteFilter));
	}
	
	@RemoteMethod
	public boolean isPadraoOffLine(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		return this.fornecedorXsdPrefeituraController.isPadraoOffLine(codigoIBGE);
	}
	
	@RemoteMethod
	public boolean possuiAmbienteProducao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		return this.fornecedorXsdPrefeituraController.possuiAmbienteProducao(codigoIBGE);
	}
	
	@RemoteMethod
	public boolean possuiAmbienteHomologacao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception{
		return this.fornecedorXsdPrefeituraController.possuiAmbienteHomologacao(codigoIBGE);
	}

	@RemoteMethod
	public boolean possuiAmbienteSimulacao(@WebParam(name="codigoIBGE") Integer codigoIBGE) throws Exception {
		return this.fornecedorXsdPrefeituraController.possuiAmbienteSimulacao(codigoIBGE);
	}
	
	@RemoteMethod
	public void autorizarManualmente(@WebParam(name="emitente") Integer emitente, @WebParam(name="chave") String chave) throws RemoteException {
		try {
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			this.documentoController.autorizarManualmente(emitente, chave, login);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void receberManualmente(@WebParam(name="emitente") Integer emitente, @WebParam(name="chave") String chave) throws RemoteException {
		try {
			String login = String.valueOf(WebContextFactory.get().getHttpServletRequest().getSession().getAttribute("login-usuario"));
			this.documentoController.receberManualmente(emitente, chave, login);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reagendarEventosWorkflow(Integer[] workflowIDs) throws Exception {
		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		this.workflowController.reagendarEventosWorkflow(perfil, workflowIDs);
	}
	
	@RemoteMethod
	public void desabilitarEventosWorkflow(Integer[] workflowIDs) throws Exception {
		com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
		this.workflowController.desabilitarEventosWorkflow(perfil, workflowIDs);
	}
	
	@RemoteMethod
	public String retornarSchemaMunicipio(Integer codigoMunicipio) throws RemoteException{
	
		String schemaMunicipio = "0";
		
		try {
			String schema = fornecedorXsdPrefeituraController.getSchemaMunicipio(codigoMunicipio);
			schemaMunicipio = identificarSchema(schema);
		}catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		} catch (RemoteException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return schemaMunicipio;
	}
	
	/**
	 * Returns the schema when it is among the known schema packages, "OffLine"
	 * when it is not, and "0" when no schema package is available.
	 */
	private String identificarSchema(String schema) throws RemoteException {
		
		final String notFound = "0";
		final String offline = "OffLine";
		
		String schemaMunicipio;
		
		Collection<String> schemas = retornarPacotesSchemaXSD();
		
		if (schemas == null || schemas.isEmpty()){
			schemaMunicipio = notFound;
		}else{
			if ( schemas.contains(schema)){
				schemaMunicipio = schema;
			}else{		
				schemaMunicipio = offline;
			}
		}
		
		return schemaMunicipio;
		
	}
	
	private String criarArquivoTemporario(FileTransfer transfer,
			final String prefixo, final String sufixo) throws RemoteException {
		String fileName = null;
		try {
			File file = File.createTempFile( prefixo + System.currentTimeMillis(), sufixo );
			FileOutputStream fos = new FileOutputStream( file );
			transfer.getOutputStreamLoader().load(fos);
			fileName = file.getAbsolutePath();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return fileName;
	}

	@RemoteMethod
	public void importarEmitente(boolean sobrescrever, FileTransfer transfer) throws RemoteException {
		
		String csvName = criarArquivoTemporario(transfer, "importacaoEmitente", ".csv");
		
		importarEmitenteServidor(sobrescrever, csvName);
	}
	
	@RemoteMethod
	public void importarEmitenteServidor(boolean sobrescrever, String csvName) throws RemoteException {
		
		String zipName = null;
		
		try {
			zipName = this.migracaoBaseController.converterEmitente(csvName);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		importarBaseServidor(sobrescrever, zipName);
	}
	
	@RemoteMethod
	@NoFilter
	public String retornarUrlReleaseNotes() throws RemoteException {
		
		String urlReleaseNotes = null;
		
		try {
			Config config = new Config();
			config.setCode("URL_RELEASE_NOTES");
			config.setTypeConfig(ConfiguracaoType.SISTEMA);
			
			Config configUrl = configController.getConfig(config);
			if (configUrl != null && ! (StringUtils.defaultIfBlank(configUrl.getValue(), "-").equals("-"))){
				urlReleaseNotes = configUrl.getValue();
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
		
		return urlReleaseNotes;
	}
	
}
