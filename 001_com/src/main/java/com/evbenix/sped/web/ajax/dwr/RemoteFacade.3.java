package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigGroupEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.AnexoEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.PerfilParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.FilaController;
import com.evbenix.sped.web.controller.ParametroEmitenteController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaController;
import com.evbenix.sped.web.controller.PerfilController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

/**
 * DWR facade with remote methods that query, save and remove emitentes, their
 * parameters, profiles and configs.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	private final FilaController filaController = new FilaController();

	private final EmitenteController emitenteController = new EmitenteController();

	private final ParametroEmitenteController parametroEmitenteController = new ParametroEmitenteController();
	
	private final ParametroEmitenteEntradaController parametroEmitenteEntradaController = new ParametroEmitenteEntradaController();

	private final PerfilController perfilController = new PerfilController();

	private final ConfigController configController = new ConfigController();

	private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser = new EmitenteParser();

	private final RemoteParserable<RemoteAnexoEmitente, AnexoEmitente> anexoEmitenteParser = new AnexoEmitenteParser();

	private final RemoteParserable<RemoteParamEmitente, ParametroEmitente> parametroEmitenteParser = new ParamEmitenteParser();

	private final RemoteParserable<RemotePerfil, Perfil> perfilParser = new PerfilParser();

	private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();

	@RemoteMethod
	public void inativarFila(Integer codigo) throws RemoteException {
		com.evbenix.sped.ws.login.Perfil perfil;
		try {
			perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			filaController.desativarFila(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void excluirFila(Integer codigo) throws RemoteException {
		com.evbenix.sped.ws.login.Perfil perfil;
		try {
			perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			filaController.removerFila(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesByPassPerfil() throws RemoteException {
		try {
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(null, null, null, null, null);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentes() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), null, null, null, null);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesGerandoDetalheRps() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitenteList = emitenteController.retornarEmitentesGerandoDetalhe(perfil.getCodigoPerfil());
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesRazaoSocial() throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitenteList = emitenteController.retornarEmitentesRazaoSocial(perfil.getCodigoPerfil());
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesPerfil(Integer codigoPerfil) throws RemoteException {
		try {
			Perfil perfil = perfilController.retornarPerfil(codigoPerfil);
			RemotePerfil rPerfil = perfilParser.beanToDWR(perfil);
			return rPerfil.getEmitentes();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesDisponiveis(Integer codigoPerfil) throws RemoteException {
		try {
			List<RemoteEmitente> emitentes = new ArrayList<RemoteEmitente>();
			EmitenteParser ep = new EmitenteParser();
			List<Emitente> emits = emitenteController.retornarEmitentesDisponiveis(codigoPerfil);
			for (Emitente emit : emits) {
				if(emit!=null){
					emitentes.add(ep.beanToDWR(emit));
				}
			}
			return emitentes;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentes(String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia, primeiroRegistro, limite);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public List<RemoteEmitente> retornarEmitentesCNPJ(Long cnpj, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitenteList = emitenteController.retornarEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj, primeiroRegistro, limite);
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitenteList) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	public List<RemoteParamEmitenteEntrada> retornarParametrosEntrada(Long cnpjEmitente) throws RemoteException{
		try {
			List<ParametroEmitenteEntrada> parametrosList = parametroEmitenteEntradaController.retornarParametrosEntrada(cnpjEmitente);
			List<RemoteParamEmitenteEntrada> remoteList = new LinkedList<RemoteParamEmitenteEntrada>();
			for (ParametroEmitenteEntrada parametro : parametrosList) {
				remoteList.add(new ParamEmitenteEntradaParser().beanToDWR(parametro));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(Integer codigoEmitente, String razaoSocial, String nomeFantasia) throws RemoteException {
		if (codigoEmitente != null) {
			RemoteEmitente rEmitente = retornarEmitente(codigoEmitente);
			return (rEmitente != null) ? 1 : 0;
		}
		return retornarQuantidadeEmitentes(razaoSocial, nomeFantasia);
	}

	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(String razaoSocial, String nomeFantasia) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			return emitenteController.retornarQuantidadeEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public Long retornarQuantidadeEmitentesCNPJ(Long cnpj) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			return emitenteController.retornarQuantidadeEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteEmitente retornarEmitente(Integer codigo) throws RemoteException {
		try {
			return emitenteParser.beanToDWR(emitenteController.retornarEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteAnexoEmitente retornarAnexoEmitente(Integer codigo) throws RemoteException {
		try {
			return anexoEmitenteParser.beanToDWR(emitenteController.retornarAnexoEmitente(codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean isExibeCamposUrl(Integer codigo) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return !ServiceFactory.getService().getEmitenteService().isUtilizaIntegracaoWs(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean exibeCampoNumeroNfd0(Integer codigo) throws RemoteException {
		boolean exibe = false;
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente != null) {
				Prefeitura prefeitura = ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
				if (prefeitura != null && prefeitura.getFornecedorXsd().getId().intValue() == 56) {
					exibe = true;
				}
			}
			return exibe;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean isExibeCamposOffLine(Integer codigo) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().isUtilizaIntegracaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean isExibeCampoChaveVerificacaoOffLine(Integer codigo) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigo);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().isUtilizaChaveVerificacaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean exibeCamposByCodigoFornecedorXSD(Integer codigoEmitente, Integer codigoFornecedorXSD) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}
			return (ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaDetalhesPrefeitura(codigoFornecedorXSD, emitente.getCodigoMunicipio()) != null) ? true : false;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean exibeDiretorioExportacaoOffLine(Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().utilizaDiretorioExportacaoOffLine(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean exibeCampoChavePrivada(Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente == null) {
				return false;
			}
			return ServiceFactory.getService().getEmitenteService().exibeCampoChavePrivada(emitente);
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteEmitente retornarEmitentePerfil(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			if (perfil == null) {
				return null;
			}
			return emitenteParser.beanToDWR(emitenteController.retornarEmitentePerfil(perfil, codigo));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void cadastrarEmitente(RemoteEmitente remoteEmitente, RemoteAnexoEmitente remoteAnexoEmitente) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			Emitente emitente = emitenteParser.dwrToBean(remoteEmitente);
			AnexoEmitente anexoEmitente = anexoEmitenteParser.dwrToBean(remoteAnexoEmitente);
			emitenteController.cadastrarEmitente(perfil, emitente, anexoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public boolean validarCnpjIguaisImDiferenteEmitentesIdDiferentes(RemoteEmitente remoteEmitente) throws RemoteException {
		try {
			return emitenteController.validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitenteParser.dwrToBean(remoteEmitente));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void cadastrarParametroEmitente(RemoteParamEmitente parametro, List<RemoteConfigGroupEmitente> configs) throws RemoteException {
		try {
			parametro.setIntegracaoOffLine(isExibeCamposOffLine(parametro.getCodigoEmitente()));
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			String usuario = (String) WebContextFactory.get().getSession().getAttribute("nome-usuario");
			ParametroEmitente bean = parametroEmitenteParser.dwrToBean(parametro);
			ParametroEmitente paramBase = parametroEmitenteController.retornarParametroDoEmitente(bean.getCodigoEmitente());
			if (paramBase != null) {
				if (!paramBase.isContingenciaForcadaHabilitada() && bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(usuario);
				} else {
					if (paramBase.isContingenciaForcadaHabilitada() && !bean.isContingenciaForcadaHabilitada()) {
						bean.setUsuarioContingenciaForcada(null);
					}
				}
			}
			parametroEmitenteController.cadastrarParametro(perfil, bean);

			Boolean ignorarRetorno = parametro.getIgnorarRetornosPorStatus();
			Config config = new Config();
			config.setCode("IGNORAR_RETORNO_POR_STATUS");
			config.setCodigo(bean.getCodigoEmitente());
			config.setTypeConfig(ConfiguracaoType.EMITENTE);
			Config configServer = configController.getConfig(config);
			if (configServer == null) {
				configServer = config;
				configServer.setConverter("BOOLEAN");
				configServer.setDescription("Habilita o controle de quais status da NFSe ter?o o retorno efetuado automaticamente ao ERP");
				configServer.setName("NFSE");
				configServer.setLastUpdated(DateConverter.dateToXmlCalendar(Calendar.getInstance().getTime()));
			}
			if (config.getValue() == null || Boolean.parseBoolean(config.getValue()) != ignorarRetorno.booleanValue()) {
				configServer.setValue((ignorarRetorno != null && ignorarRetorno.booleanValue()) ? "true" : "false");
				configController.salvaConfig(perfil, configParser.beanToDWR(configServer));
			}
			for (RemoteConfigGroupEmitente configEmitente : configs) {
				configController.salvarConfigEmitente(perfil, configEmitente);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void resetarPropriedadesEmitente(String[] codes, Integer codigoEmitente) throws RemoteException {
		try {
			configController.resetarPropriedadesEmitente(codes, codigoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	private static Logger LOGGER;
}
