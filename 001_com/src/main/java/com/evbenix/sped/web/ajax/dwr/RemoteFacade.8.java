package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntry;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteIntegrationRules;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOpcaoDefinidaDoCampo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueue;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueueFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePrefeitura;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryParser;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.ajax.dwr.parser.IntegrationRulesParser;
import com.evbenix.sped.web.ajax.dwr.parser.OpcaoDefinidaDoCampoParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.OutputParser;
import com.evbenix.sped.web.ajax.dwr.parser.PrefeituraParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.IntegrationRulesController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.controller.input.queue.InputQueueController;
import com.evbenix.sped.web.controller.output.queue.OutputQueueController;
import com.evbenix.sped.web.controller.prefeitura.FornecedorXsdPrefeituraController;
import com.evbenix.sped.web.controller.workflow.WorkflowController;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;
import com.evbenix.sped.ws.output.OutputQueue;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflow;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflowFilter;
import com.telnolia.sped.web.ajax.dwr.parser.WorkflowFilterParser;
import com.telnolia.sped.web.ajax.dwr.parser.WorkflowParser;
import com.telnolia.sped.ws.workflow.Workflow;
import com.telnolia.sped.ws.workflow.WorkflowFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.jws.WebParam;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

/**
 * Exposed to browser scripts through DWR, and every remote call passes through DWRRequestFilter
 * before reaching a method here. Each instance owns its own controllers and parsers; the parsers
 * convert between the DWR beans (Remote*) and the service beans in both directions.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

    private static final Logger log = Logger.getLogger(RemoteFacade.class);
    private static Logger LOGGER; 
	private final InputQueueController inputQueueController = new InputQueueController();
	private final WorkflowController workflowController = new WorkflowController();
	private final OutputQueueController outputQueueController = new OutputQueueController();
	private final IntegrationRulesController integrationRulesController = new IntegrationRulesController();
	private final FornecedorXsdPrefeituraController fornecedorXsdPrefeituraController = new FornecedorXsdPrefeituraController();
	private final ConfigController configController = new ConfigController();
	
	private final RemoteParserable<RemoteIntegrationRules, IntegrationRules> integrationRulesParser = new IntegrationRulesParser();
	private final RemoteParserable<RemoteOpcaoDefinidaDoCampo, OpcaoDefinidaDoCampo> opcaoDefinidaDoCampoParser = new OpcaoDefinidaDoCampoParser();
	private final RemoteParserable<RemoteEntry, Entry> entryParser = new EntryParser();
	private final RemoteParserable<RemoteEntryFilter, EntryFilter> entryFilterParser = new EntryFilterParser();
	private final RemoteParserable<RemoteOutputQueue, OutputQueue> outputParser = new OutputParser();
	private final RemoteParserable<RemoteOutputQueueFilter, OutputQueueFilter> outputFilterParser = new OutputFilterParser();
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser = new FornecedorXsdParser();
	private final RemoteParserable<RemotePrefeitura, Prefeitura> prefeituraParser = new PrefeituraParser();
	private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();
	private final RemoteParserable<RemoteConfigFilter, ConfigFilter> configFilterParser = new ConfigFilterParser();
	private final RemoteParserable<RemoteWorkflow, Workflow> workflowParser = new WorkflowParser();
	private final RemoteParserable<RemoteWorkflowFilter, WorkflowFilter> workflowFilterParser = new WorkflowFilterParser();
	
	/**
	 * Any failure, including parsing or a session cast, reaches the caller as a RemoteException
	 * carrying only the message text.
	 */
	@RemoteMethod
	public void cadastrarIntegrationRules(RemoteIntegrationRules remoteIntegrationRules) throws RemoteException {
		try {
			// The fully qualified name is needed because the imported Perfil is
			// com.evbenix.sped.ws.perfil.Perfil, a different type. If the session has no
			// "perfil-usuario" attribute, null is passed on to the controller.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			IntegrationRules integrationRules = integrationRulesParser.dwrToBean(remoteIntegrationRules);
			integrationRulesController.cadastrarIntegrationRules(perfil, integrationRules);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	/**
	 * primeiroRegistro and limite are passed to the controller unchanged; this method applies no
	 * paging itself.
	 */
	@RemoteMethod
	public List<RemoteIntegrationRules> retornarIntegrationRules(Integer codEmitente, String schemaXSD,
			Integer primeiroRegistro, Integer limite) throws RemoteException {
		List<RemoteIntegrationRules> lRemoteIntegrationRules = new ArrayList<RemoteIntegrationRules>();
		try {
			List<IntegrationRules> lista = integrationRulesController.retornarIntegrationRules(codEmitente, 
					schemaXSD, primeiroRegistro, limite);
			
			// A null result from the controller becomes an empty list, so the script always
			// receives a list.
			if(lista != null){
				for (IntegrationRules integrationRules : lista) {
					lRemoteIntegrationRules.add(integrationRulesParser.beanToDWR(integrationRules));
				}
			} 
			return lRemoteIntegrationRules;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public RemoteIntegrationRules retornarRegraDeIntegracao(Integer idIntegrationRules) throws RemoteException {
		try {
			// The lookup result goes straight to the parser, so what happens for an unknown id
			// depends on how the parser treats null.
			return integrationRulesParser.beanToDWR(integrationRulesController.retornarRegraDeIntegracao(idIntegrationRules));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public void ativarDesativarIntegrationRules(Integer idIntegrationRules) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			integrationRulesController.ativarDesativarIntegrationRules(perfil, idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public void excluirIntegrationRules(Integer idIntegrationRules) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			integrationRulesController.excluirIntegrationRules(perfil, idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	@RemoteMethod
	public Integer getIntegrationRulesCount(Integer codEmitente, String schemaXSD) throws RemoteException {
		Integer countIntegrationRules = 0;
		try {
			countIntegrationRules =  integrationRulesController.getIntegrationRulesCount(codEmitente, schemaXSD);
			return countIntegrationRules;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<String> getListaGrupos(String schemaXsd) throws RemoteException {
		List<String> listaGrupos = new ArrayList<String>(0);
		try {
			// This replaces the empty default, so a null from the controller is returned as null.
			listaGrupos = integrationRulesController.getListaGrupos(schemaXsd);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}

		return listaGrupos;
	}

	/**
	 * Nothing is caught here, so controller exceptions reach DWR as they are rather than as
	 * RemoteException.
	 */
	@RemoteMethod
	public List<String> getListaCamposDoGrupo(String schemaXsd, String grupo) throws Exception {
		List<String> listaCamposDoGrupo = new ArrayList<String>(0);
		listaCamposDoGrupo = integrationRulesController.getListaCamposDoGrupo(schemaXsd, grupo);
		
		return listaCamposDoGrupo;
	}
	
	@RemoteMethod
	public List<RemoteOpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String schemaXsd, String grupo, String campo)throws Exception {
		List<RemoteOpcaoDefinidaDoCampo> listaOpcoesDefinidas = new ArrayList<RemoteOpcaoDefinidaDoCampo>(0);
		try {
			List<OpcaoDefinidaDoCampo> lista = integrationRulesController.getListaOpcoesDefinidasDoCampo(schemaXsd, grupo, campo);
			if(lista != null){
				for (OpcaoDefinidaDoCampo opcaoDefinidaDoCampo : lista) {
					listaOpcoesDefinidas.add(opcaoDefinidaDoCampoParser.beanToDWR(opcaoDefinidaDoCampo));
				}
			}
			return listaOpcoesDefinidas;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * The controller must return a non-null list, because the loop has no null check; the same
	 * holds for the other list methods below that call a controller and loop without try.
	 */
	@RemoteMethod
	public List<RemoteEntry> retornarMensagensFilaEntrada(@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		List<RemoteEntry> listaRemoteEntry = new ArrayList<RemoteEntry>(0);

		// The filter is converted before the query. Whatever the parser does with a null filter
		// decides what a request without a filter returns.
		List<Entry> retornarMensagensFilaEntrada = 
			inputQueueController.retornarMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter), 
				primeiroRegistro, limite);

		for (Entry entry : retornarMensagensFilaEntrada) {
			listaRemoteEntry.add(entryParser.beanToDWR(entry));
		}

		return listaRemoteEntry;
	}

	@RemoteMethod
	public List<RemoteWorkflow> retornarEventosWorkflow(@WebParam(name = "filter") RemoteWorkflowFilter workflowFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		List<RemoteWorkflow> listaRemoteWorkflow = new ArrayList<RemoteWorkflow>(0);

		List<Workflow> retornarEventosWorkflow = 
			workflowController.retornarEventosWorkflow(workflowFilterParser.dwrToBean(workflowFilter),
				primeiroRegistro, limite);

		for (Workflow workflow : retornarEventosWorkflow) {
			listaRemoteWorkflow.add(workflowParser.beanToDWR(workflow));
		}

		return listaRemoteWorkflow;
	}
	
	@RemoteMethod
	public List<RemoteOutputQueue> retornarMensagensFilaSaida(@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws Exception {

		List<RemoteOutputQueue> listaRemoteOutput = new ArrayList<RemoteOutputQueue>(0);

		List<OutputQueue> retornarMensagensFilaSaida = 
			outputQueueController.retornarMensagensFilaSaida(outputFilterParser.dwrToBean(outFilter), 
				primeiroRegistro, limite);

		for (OutputQueue output : retornarMensagensFilaSaida) {
			listaRemoteOutput.add(outputParser.beanToDWR(output));
		}

		return listaRemoteOutput;
	}
	/**
	 * This uses the same filter conversion as the list call above, so a count and a page built
	 * from one filter describe the same set.
	 */
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaEntrada( @WebParam(name = "entryFilter")  RemoteEntryFilter entryFilter) throws Exception {
		return inputQueueController.retornarQuantidadeMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter));
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeEventosWorkflow(@WebParam(name ="workflowFilter") RemoteWorkflowFilter remoteWorkflowFilter) throws Exception{
		return workflowController.retornarQuantidadeEventosWorkflow(workflowFilterParser.dwrToBean(remoteWorkflowFilter)); 
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeMensagensFilaSaida(@WebParam(name = "outFilter") RemoteOutputQueueFilter outFilter) throws Exception {
		return outputQueueController.retornarQuantidadeMensagensFilaSaida(outputFilterParser.dwrToBean(outFilter));		
	}
	
	/**
	 * The whole id array goes to the controller in one call, along with the caller's profile from
	 * the session.
	 */
	@RemoteMethod
	public void reprocessarMensagemFilaEntrada( Integer[] entryIDs) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			inputQueueController.reprocessarMensagemFilaEntrada(perfil,entryIDs);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void reprocessarMensagemFilaSaida( Integer[] ids) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			outputQueueController.reprocessarMensagemFilaSaida(perfil,ids);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * The controller's bytes are sent under a fixed name and MIME type, so the payload is expected
	 * to be a zip archive. The name is the same for any number of ids.
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaEntrada( Integer[] entryIDs) throws Exception {
		byte[] data = inputQueueController.downloadMensagemFilaEntrada(entryIDs);
		return new FileTransfer("mensagens_fila_entrada.zip", "application/zip", data);	
	}
	
	
	/**
	 * The output queue counterpart of the entry download, with a different fixed zip name.
	 */
	@RemoteMethod
	public FileTransfer downloadMensagemFilaSaida( Integer[] ids) throws Exception {
		byte[] data = outputQueueController.downloadMensagemFilaSaida(ids);
		return new FileTransfer("mensagens_fila_saida.zip", "application/zip", data);	
	}
	
	
	@RemoteMethod
	public List<RemoteFornecedorXsd> retornarListaFornecedoresXSD() throws Exception {
		List<RemoteFornecedorXsd> listRemote = new ArrayList<RemoteFornecedorXsd>(0);

		List<FornecedorXsd> retornarListaFornecedoresXSD = fornecedorXsdPrefeituraController.retornarListaFornecedoresXSD();
		
		for (FornecedorXsd fornecedorXsd : retornarListaFornecedoresXSD) {
			listRemote.add(fornecedorXsdParser.beanToDWR(fornecedorXsd));
		}
		return listRemote;
	}
	
	@RemoteMethod
	public List<RemotePrefeitura> retornarPrefeituras(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "nomePrefeitura") String nomePrefeitura,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite") Integer limite) throws Exception {
		List<RemotePrefeitura> listRemote = new ArrayList<RemotePrefeitura>(0);
		List<Prefeitura> prefeituras = fornecedorXsdPrefeituraController.retornarPrefeituras(idFornecedorXsd, nomePrefeitura,
				primeiroRegistro, limite);
		for (Prefeitura prefeitura : prefeituras) {
			listRemote.add(prefeituraParser.beanToDWR(prefeitura));
		}
		return listRemote;
	}
	
	/**
	 * Paging arguments are also accepted for the count and passed straight through to the
	 * controller.
	 */
	@RemoteMethod
	public Integer retornarQuantidadePrefeituras(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "nomePrefeitura") String nomePrefeitura, 
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite") Integer limite) throws Exception {
		return fornecedorXsdPrefeituraController.retornarQuantidadePrefeituras(idFornecedorXsd, nomePrefeitura,
				primeiroRegistro, limite);
	}
	
	/**
	 * Returns the controller's answer for one IBGE municipality code; no conversion is applied.
	 */
	@RemoteMethod
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(@WebParam(name = "codigoIBGE") Integer codigoIBGE) throws Exception {
		return fornecedorXsdPrefeituraController.validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
	}
	
	@RemoteMethod
	public RemotePrefeitura retornaDetalhesPrefeitura(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd,
		@WebParam(name = "codigoMunicipioIBGE") Integer codigoMunicipioIBGE) throws Exception {
		return prefeituraParser.beanToDWR(fornecedorXsdPrefeituraController.retornaDetalhesPrefeitura(idFornecedorXsd, codigoMunicipioIBGE));
	}
	
	@RemoteMethod
	public RemoteFornecedorXsd retornarDetalhesFornecedorXsd(@WebParam(name = "idFornecedorXsd") Integer idFornecedorXsd) throws Exception {
		return fornecedorXsdParser.beanToDWR(fornecedorXsdPrefeituraController.retornarDetalhesFornecedorXsd(idFornecedorXsd));
	}

	
	@RemoteMethod
	public void excluirPrefeitura(@WebParam(name = "idsPrefeitura") Integer[] idsPrefeitura) throws Exception {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
					
			// Arrays.asList wraps the array without copying it into a new structure and gives a
			// fixed-size list. A null array throws NullPointerException here, which the catch
			// below turns into a RemoteException.
			fornecedorXsdPrefeituraController.excluirPrefeitura(Arrays.asList(idsPrefeitura),perfil);			
		} catch (Exception e) {			
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	@RemoteMethod
	public void salvarPrefeitura(@WebParam(name = "prefeitura") RemotePrefeitura prefeitura) throws Exception {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
						
			fornecedorXsdPrefeituraController.salvarPrefeitura(prefeituraParser.dwrToBean(prefeitura),perfil);			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	/**
	 * The remote bean goes to the controller as received, without passing through
	 * fornecedorXsdParser, together with the login and profile of the current session.
	 */
	@RemoteMethod
	public void salvarFornecedorXsd(@WebParam(name = "fornecedorXsd") RemoteFornecedorXsd fornecedorXsd) throws Exception {
		// These reads happen outside the try, so a failure to get the context or the session is
		// not wrapped in RemoteException.
		WebContext context = WebContextFactory.get();
		// The login comes from the HttpSession of the servlet request, while the profile below
		// comes from the DWR WebContext session; both refer to the same user session.
		String login = (String) context.getHttpServletRequest().getSession().getAttribute("login-usuario");
		
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			fornecedorXsdPrefeituraController.salvarFornecedorXsd(fornecedorXsd,perfil,login);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}		
	}
	
	/**
	 * ControllerException is declared rather than wrapped, so controller failures reach the script
	 * without conversion.
	 */
	@RemoteMethod
	public List<RemoteConfig> getConfigs(@WebParam(name = "configFilter") RemoteConfigFilter configFilter,
		@WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
		@WebParam(name = "limite")Integer limite) throws ControllerException, RemoteException {
		List<RemoteConfig> configs = new ArrayList<RemoteConfig>();
		// The filter is converted once, before the loop; each returned Config is then converted on
		// its own.
		for(Config config: configController.getConfigs(configFilterParser.dwrToBean(configFilter), primeiroRegistro, limite)) {
			configs.add(configParser.beanToDWR(config));
		}
		return configs;
	}
	
	@RemoteMethod
	public void salvarConfig(@WebParam(name = "config") RemoteConfig remoteConfig) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession()
			.getAttribute("perfil-usuario");
			
			// As in salvarFornecedorXsd, the remote bean goes to the controller unconverted, so
			// configParser is used only on reads.
			configController.salvaConfig(perfil,remoteConfig);
			
		} catch (ControllerException e) {
			log.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
}
