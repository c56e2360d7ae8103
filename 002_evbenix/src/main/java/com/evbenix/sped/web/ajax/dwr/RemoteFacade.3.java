package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.AnexoEmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.ParametroEmitenteController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFeController;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.prefeitura.Prefeitura;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	private static Logger LOGGER = Logger.getLogger(RemoteFacade.class);	
	
	private final EmitenteController emitenteController = new EmitenteController();
	private final ParametroEmitenteController parametroEmitenteController = new ParametroEmitenteController();
	private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();
	private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();	
	private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
	private final ParametroEmitenteEntradaController parametroEmitenteEntradaController = new ParametroEmitenteEntradaController();

	private final RemoteParserable<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente, com.evbenix.sped.ws.emitente.Emitente> emitenteParser = new EmitenteParser();
	private final RemoteParserable<com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente, com.evbenix.sped.ws.emitente.AnexoEmitente> anexoEmitenteParser = new AnexoEmitenteParser();
	private final RemoteParserable<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente, com.evbenix.sped.ws.parametroemitente.ParametroEmitente> parametroEmitenteParser = new ParamEmitenteParser();

	@RemoteMethod
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentesDisponiveis(Integer codigoPerfil) throws RemoteException {
		try {
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> emitentes = new ArrayList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			EmitenteParser ep = new EmitenteParser();
			for (Emitente emit : emitenteController.retornarEmitentesDisponiveis(codigoPerfil)) {
				if (emit != null) {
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
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentes(String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
			List<Emitente> emitenteList = emitenteController.retornarEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia, primeiroRegistro, limite);
			
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			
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
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> retornarEmitentesCNPJ(Long cnpj, Integer primeiroRegistro, Integer limite) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
			List<Emitente> emitenteList = emitenteController.retornarEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj, primeiroRegistro, limite);
			
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente>();
			
			for (Emitente emitente : emitenteList) {				
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	
	public List<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada> retornarParametrosEntrada(Long cnpjEmitente) throws RemoteException {
		try {
			
			List<ParametroEmitenteEntrada> parametrosList = parametroEmitenteEntradaController.retornarParametrosEntrada(cnpjEmitente);
						
			List<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada> remoteList = new LinkedList<com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada>();
						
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
	public Integer retornarQuantidadeEmitentes(Integer codigoMunicipio, String razaoSocial, String nomeFantasia) throws RemoteException {
		if (codigoMunicipio != null) {
			RemoteEmitente emitente = retornarEmitente(codigoMunicipio);			
			return emitente != null ? 1 : 0;
		} 
		return retornarQuantidadeEmitentes(razaoSocial, nomeFantasia);
	}
	
	@RemoteMethod
	public Integer retornarQuantidadeEmitentes(String razaoSocial, String nomeFantasia) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");			
			
			return emitenteController.retornarQuantidadeEmitentes(perfil.getCodigoPerfil(), razaoSocial, nomeFantasia);
		} catch (Exception e) {			
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public Long retornarQuantidadeEmitentesCNPJ(Long cnpj) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");			
			
			return emitenteController.retornarQuantidadeEmitentesCNPJ(perfil.getCodigoPerfil(), cnpj);
		} catch (Exception e) {			
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente retornarEmitente(Integer codigo) throws RemoteException {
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
		boolean exibe= false;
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

			if (ServiceFactory.getService().getFornecedorXsdPrefeituraService().retornaDetalhesPrefeitura(codigoFornecedorXSD, emitente.getCodigoMunicipio()) != null) {
				return true;
			}
			
			return false;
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
	public com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente retornarEmitentePerfil(Integer codigo) throws RemoteException {
		try {
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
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
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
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
			Emitente emitente = emitenteParser.dwrToBean(remoteEmitente); 			
			return emitenteController.validarCnpjIguaisImDiferenteEmitentesIdDiferentes(emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public void cadastrarParametroEmitente(RemoteParamEmitente parametro) throws RemoteException {
		try {				
			parametro.setIntegracaoOffLine(isExibeCamposOffLine(parametro.getCodigoEmitente()));
			
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			String usuario = (String) wctx.getSession().getAttribute("nome-usuario");
			
			ParametroEmitente bean = parametroEmitenteParser.dwrToBean(parametro); 
			ParametroEmitente paramBase = parametroEmitenteController.retornarParametroDoEmitente(bean.getCodigoEmitente());
			
			if (paramBase != null) {
				if (!paramBase.isContingenciaForcadaHabilitada() && bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(usuario);
				} else if (paramBase.isContingenciaForcadaHabilitada() && !bean.isContingenciaForcadaHabilitada()) {
					bean.setUsuarioContingenciaForcada(null);
				}
			}
			
			parametroEmitenteController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("NFe");
			parametroEmitenteEntradaNFeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		ativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		ativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {		
		ativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {		
		desativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	private void desativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {		
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				WebContext wctx = WebContextFactory.get();
				HttpSession session = wctx.getSession();
				
				Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
				parametroController.desativarParametro(perfil, emitente.getCnpj());		
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	private void ativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {		
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				WebContext wctx = WebContextFactory.get();
				HttpSession session = wctx.getSession();
				
				Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
				parametroController.ativarParametro(perfil, emitente.getCnpj());		
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFSe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro); 
			bean.setProduto("NFSe");
			parametroEmitenteEntradaNFSeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaCTe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {				
			WebContext wctx = WebContextFactory.get();
			HttpSession session = wctx.getSession();
			
			Perfil perfil = (Perfil) session.getAttribute("perfil-usuario");
			
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro); 
			bean.setProduto("CTe");
			parametroEmitenteEntradaCTeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public RemoteParamEmitente retornarParametroEmitente(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitente param = null;					
			param = parametroEmitenteParser.beanToDWR(parametroEmitenteController.retornarParametroDoEmitente(codigoEmitente));
			
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			if (emitente != null) {
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFeController.retornarParametroDoEmitente(emitente.getCnpj(), "NFe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);		
			throw new RemoteException(e.getMessage());
		}
	}
}
