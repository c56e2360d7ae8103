package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntry;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEntryFilter;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteIntegrationRules;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMunicipio;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNotificacaoSistema;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOpcaoDefinidaDoCampo;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailNotificacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EntryFilterParser;
import com.evbenix.sped.web.ajax.dwr.parser.EntryParser;
import com.evbenix.sped.web.ajax.dwr.parser.IntegrationRulesParser;
import com.evbenix.sped.web.ajax.dwr.parser.MunicipioParser;
import com.evbenix.sped.web.ajax.dwr.parser.NotificacoesSistemaParser;
import com.evbenix.sped.web.ajax.dwr.parser.OpcaoDefinidaDoCampoParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmailNotificacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.UfParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.DocumentoController;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.IntegrationRulesController;
import com.evbenix.sped.web.controller.NotificacoesSistemaController;
import com.evbenix.sped.web.controller.ParametroEmailController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFeController;
import com.evbenix.sped.web.controller.input.queue.InputQueueController;
import com.evbenix.sped.ws.emitente.Municipio;
import com.evbenix.sped.ws.emitente.Uf;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.ParametroEmailNotificacao;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import javax.jws.WebParam;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {
    private static Logger LOGGER;
    
    private final EmitenteController emitenteController = new EmitenteController();
    private final DocumentoController documentoController = new DocumentoController();    
    private final NotificacoesSistemaController notificacoesSistemaController = new NotificacoesSistemaController();
    private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();
    private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();
    private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
    private final ParametroEmailController parametroEmailController = new ParametroEmailController();
    private final InputQueueController inputQueueController= new InputQueueController();   
    private final IntegrationRulesController integrationRulesController = new IntegrationRulesController();
    
    private final RemoteParserable<RemoteUf, Uf> ufParser = new UfParser();
    private final RemoteParserable<RemoteMunicipio, Municipio> municipioParser = new MunicipioParser();   
    private final RemoteParserable<RemoteParamEmailNotificacao, ParametroEmailNotificacao> parametroEmailNotificacaoParser = new ParamEmailNotificacaoParser();
   
    private final RemoteParserable<RemoteNotificacaoSistema, NotificacoesSistema> notificacoesSistemaParser = new NotificacoesSistemaParser();
    private final RemoteParserable<RemoteIntegrationRules, IntegrationRules> integrationRulesParser = new IntegrationRulesParser();    
    private final RemoteParserable<RemoteOpcaoDefinidaDoCampo, OpcaoDefinidaDoCampo> opcaoDefinidaDoCampoParser = new OpcaoDefinidaDoCampoParser();
    private final RemoteParserable<RemoteEntry, Entry> entryParser = new EntryParser();
    private final RemoteParserable<RemoteEntryFilter, EntryFilter> entryFilterParser = new EntryFilterParser();

    @RemoteMethod
    public void enviarEmailVariosDocs(Integer emitente, String[] chaves, String[] destinatarios, String[] apelidos,
        String tipoAnexoGeral,  Boolean ccoGeral, Boolean agruparUnicoEmail) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            this.documentoController.enviarEmailVariosDocs(perfil, Arrays.asList(chaves), emitente,
                destinatarios == null ? null : Arrays.asList(destinatarios),
                apelidos == null ? null : Arrays.asList(apelidos), tipoAnexoGeral, ccoGeral,  agruparUnicoEmail);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    
    @RemoteMethod
    public Integer retornarQtdParametrosEntrada() throws RemoteException {
        try {
            return this.parametroEmitenteEntradaNFeController.retornarParametros("NFe").size()
                + this.parametroEmitenteEntradaNFSeController.retornarParametros("NFSe").size()
                + this.parametroEmitenteEntradaCTeController.retornarParametros("CTe").size()
                + this.retornarQuantidadeEmitentes(null, null).intValue();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Long retornaNumeroLote(Integer codigoEmitente) throws ControllerException {
        return this.emitenteController.retornaNumeroLote(codigoEmitente);
    }

    @RemoteMethod
    public void gravarNumeroLote(Integer codigoEmitente, Long numeroLote) throws RemoteException {
        com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
        try {
            this.emitenteController.gravarNumeroLote(perfil, codigoEmitente, numeroLote);
        } catch (ControllerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public boolean existeParametrosEnvioEmail(Integer codigoEmitente) throws RemoteException {
    	try {
    		ParametroEmail parametroEmail = this.parametroEmailController.retornarParametroDoEmitente(codigoEmitente);
    		if(parametroEmail != null) {
    			return true;
    		} else {
    			return false;
    		}    		
    	} catch (ControllerException e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new RemoteException(e.getMessage());
    	}
    }

    @RemoteMethod
    public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws RemoteException {
    	try {
    		return this.documentoController.possuiDocumentosAuxiliares(chave, codigoEmitente);
    	} catch (ControllerException e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new RemoteException(e.getMessage());
    	}
    }

    @RemoteMethod
    public List<RemoteUf> retornarUFs() throws RemoteException {
        try {
            List<Uf> ufList = this.emitenteController.retornaUFs();
            List<RemoteUf> remoteList = new LinkedList<RemoteUf>();
            for (Uf uf : ufList) {
                remoteList.add(ufParser.beanToDWR(uf));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteMunicipio> retornarMunicipios(Integer codigoUF) throws RemoteException {
        try {
            List<Municipio> municipioList = this.emitenteController.retornarMunicipios(codigoUF);
            List<RemoteMunicipio> remoteList = new LinkedList<RemoteMunicipio>();
            for (Municipio municipio : municipioList) {
                remoteList.add(municipioParser.beanToDWR(municipio));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public String retornaMunicipioEstadoEmitente(Integer codigoEmitente) throws RemoteException {
        try {
            String retornaMunicipioEstadoEmitente = this.emitenteController.retornaMunicipioEstadoEmitente(codigoEmitente);
            return retornaMunicipioEstadoEmitente;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }   
    
    @RemoteMethod
    public void cadastrarParametroEmailNotificacao(RemoteParamEmailNotificacao parametroEmailNotificacao) throws RemoteException {
        try {
        	if (parametroEmailNotificacao.getServidorEmailNotificacao() != null && parametroEmailNotificacao.getServidorEmailNotificacao().isEmpty()) {
        		parametroEmailNotificacao.setServidorEmailNotificacao(null);
        	}
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            notificacoesSistemaController.cadastrarParametroEmailNotificacao(perfil, parametroEmailNotificacaoParser.dwrToBean(parametroEmailNotificacao));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteParamEmailNotificacao retornarParametroEmailNotificacao() throws RemoteException {
        try {
            return parametroEmailNotificacaoParser.beanToDWR(notificacoesSistemaController.retornarParametroEmailNotificacao());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public RemoteNotificacaoSistema retornaNotificacaoSistema(Integer codigoNotificacoesSistema) throws RemoteException  {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            NotificacoesSistema notificacoesSistema = this.notificacoesSistemaController.retornaNotificacaoSistema(perfil, codigoNotificacoesSistema);
            return notificacoesSistemaParser.beanToDWR(notificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void gravarNotificacoesSistema(RemoteNotificacaoSistema remoteNotificacaoSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            String usuarioLogado = (String) WebContextFactory.get().getSession().getAttribute("login-usuario");
            NotificacoesSistema notificacaoSistema = this.notificacoesSistemaParser.dwrToBean(remoteNotificacaoSistema);
            notificacaoSistema.setUsuario(usuarioLogado);
            notificacaoSistema.setDataAlteracao(new XMLGregorianCalendarImpl(new GregorianCalendar()));
            notificacoesSistemaController.gravarNotificacoesSistema(perfil, notificacaoSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public Boolean ativarDesativarNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            return this.notificacoesSistemaController.ativarDesativarNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void excluirNotificacoesSistema(Integer codigoNotificacoesSistema) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            this.notificacoesSistemaController.excluirNotificacoesSistema(perfil, codigoNotificacoesSistema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public List<RemoteNotificacaoSistema> retornarNotificacoes(String descricao, Integer primeiroRegistro, Integer limite) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            List<NotificacoesSistema> notificacoesList = notificacoesSistemaController.retornarNotificacao(perfil.getCodigoPerfil(), descricao, primeiroRegistro, limite);
            List<RemoteNotificacaoSistema> remoteList = new LinkedList<RemoteNotificacaoSistema>();
            for (NotificacoesSistema notificacao : notificacoesList) {
                remoteList.add(notificacoesSistemaParser.beanToDWR(notificacao));
            }
            return remoteList;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }
    

    @RemoteMethod
    public void cadastrarIntegrationRules(RemoteIntegrationRules remoteIntegrationRules) throws RemoteException {
        try {
            com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
            IntegrationRules integrationRules  =  integrationRulesParser.dwrToBean(remoteIntegrationRules);
            integrationRulesController.cadastrarIntegrationRules(perfil, integrationRules);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }        
    }
    
    
    @RemoteMethod
    public List<RemoteIntegrationRules> retornarIntegrationRules(Integer codEmitente, String schemaXSD, Integer primeiroRegistro, Integer limite) throws RemoteException {
    	List<RemoteIntegrationRules> lRemoteIntegrationRules = new ArrayList<RemoteIntegrationRules>();           
        try {
        	List<IntegrationRules> lista = this.integrationRulesController.retornarIntegrationRules(codEmitente, schemaXSD, primeiroRegistro, limite);
        	if (lista != null) {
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
        	return integrationRulesParser.beanToDWR(this.integrationRulesController.retornarRegraDeIntegracao(idIntegrationRules));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage());
        }
    }

    @RemoteMethod
    public void ativarDesativarIntegrationRules(Integer idIntegrationRules) throws RemoteException {
        try {
			integrationRulesController.ativarDesativarIntegrationRules(idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
    }

    @RemoteMethod
    public void excluirIntegrationRules(Integer idIntegrationRules) throws RemoteException {
        try {
        	integrationRulesController.excluirIntegrationRules(idIntegrationRules);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
    }   

    @RemoteMethod
    public Integer getIntegrationRulesCount(Integer codEmitente, String schemaXSD) throws RemoteException {
        Integer countIntegrationRules = 0; 
        try {
            countIntegrationRules = this.integrationRulesController.getIntegrationRulesCount(codEmitente, schemaXSD);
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
        	listaGrupos = this.integrationRulesController.getListaGrupos(schemaXsd);
        	return listaGrupos;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}        
    }

    @RemoteMethod
    public List<String> getListaCamposDoGrupo(String schemaXsd, String grupo) throws Exception {
    	List<String> listaCamposDoGrupo = new ArrayList<String>(0);
    	listaCamposDoGrupo = this.integrationRulesController.getListaCamposDoGrupo(schemaXsd, grupo);
		return listaCamposDoGrupo;        
    }

    @RemoteMethod
    public List<RemoteOpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String schemaXsd, String grupo, String campo) throws Exception {
    	List<RemoteOpcaoDefinidaDoCampo> listaOpcoesDefinidas = new ArrayList<RemoteOpcaoDefinidaDoCampo>(0);
    	try {
			List<OpcaoDefinidaDoCampo> lista = this.integrationRulesController.getListaOpcoesDefinidasDoCampo(schemaXsd, grupo, campo);   
			if (lista != null) {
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
    
    @RemoteMethod
    public List<RemoteEntry> retornarMensagensFilaEntrada(@WebParam(name = "entryFilter") RemoteEntryFilter entryFilter, @WebParam(name = "primeiroRegistro") Integer primeiroRegistro,
    		@WebParam(name = "limite") Integer limite) throws Exception {
    	List<RemoteEntry> listaRemoteEntry = new ArrayList<RemoteEntry>(0);

		List<Entry> retornarMensagensFilaEntrada = inputQueueController.retornarMensagensFilaEntrada(entryFilterParser.dwrToBean(entryFilter), primeiroRegistro, limite);

		for (Entry entry : retornarMensagensFilaEntrada) {
			listaRemoteEntry.add(entryParser.beanToDWR(entry));
		}

		return listaRemoteEntry;
    }
}
