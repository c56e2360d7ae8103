/*
 * Bridges the web layer to the remote service that maintains XSD suppliers and the municipalities
 * tied to them. It covers lookups, paged lists with matching counts, environment and offline
 * checks, schema and map downloads, and saves or deletes. Each method obtains the remote stub
 * through getService, which caches it in a static field shared by every instance, and passes its
 * arguments on unchanged. The write methods first check the caller's profile against a menu
 * routine. Saving a supplier also stamps it with the login and current time, then converts it from
 * its DWR bean with the parser held by each instance.
 */
package com.evbenix.sped.web.controller.prefeitura;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFornecedorXsd;
import com.evbenix.sped.web.ajax.dwr.parser.FornecedorXsdParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdFilter;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWS;
import com.evbenix.sped.ws.prefeitura.Prefeitura;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FornecedorXsdPrefeituraController {

	/**
	 * Filled lazily by getService and kept for the life of the class; it stays null after a failed
	 * lookup, so the next call repeats the lookup.
	 */
	private static FornecedorXsdPrefeituraWS fornecedorXsdPrefeituraService = null;
	/**
	 * Converts the browser-side RemoteFornecedorXsd into the FornecedorXsd that the remote service
	 * accepts; it is used only by salvarFornecedorXsd.
	 */
	private final RemoteParserable<RemoteFornecedorXsd, FornecedorXsd> fornecedorXsdParser;

	public FornecedorXsdPrefeituraController() {
		this.fornecedorXsdParser = new FornecedorXsdParser();
	}

	private static FornecedorXsdPrefeituraWS getService() throws ControllerException {

		if (fornecedorXsdPrefeituraService == null) {
			fornecedorXsdPrefeituraService = ServiceFactory.getService().getFornecedorXsdPrefeituraService();
			// A null from the factory is turned into a ControllerException, so callers never
			// receive a null stub.
			if (fornecedorXsdPrefeituraService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return fornecedorXsdPrefeituraService;
	}
	
	public List<FornecedorXsd> retornarListaFornecedoresXSD() throws ControllerException {
		return getService().returnListFornecedoreXsd();
	} 
	
	
	

	public List<Prefeitura> retornarPrefeituras(Integer idFornecedorXsd, String nomePrefeitura, Integer primeiroRegistro,Integer limite) throws ControllerException{
		return getService().retornaListaPrefeituras(idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
	} 
	
	/**
	 * Receives the same paging arguments as retornarPrefeituras and passes all four through to the
	 * service count.
	 */
	public Integer retornarQuantidadePrefeituras(Integer idFornecedorXsd, String nomePrefeitura, Integer primeiroRegistro,Integer limite) throws ControllerException{
		return getService().retornaQuantidadePrefeituras(idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
	} 
	
	
	

	public Prefeitura retornaDetalhesPrefeitura(Integer idFornecedorXsd, Integer codigoMunicipioIBGE) throws ControllerException{
		return getService().retornaDetalhesPrefeitura(idFornecedorXsd, codigoMunicipioIBGE);
	}
	
	public FornecedorXsd retornarDetalhesFornecedorXsd(Integer idFornecedorXsd) throws ControllerException{
		return getService().retornarDetalhesFornecedorXsd(idFornecedorXsd);
	}
	
	public void excluirPrefeitura(List<Integer> codigoMunicipioIBGE, Perfil perfil) throws ControllerException{
		
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_PREFEITURAS);
		// Short-circuit evaluation lets administrators skip the menu flag; anyone else needs
		// delete permission on the municipality-maintenance routine.
		if(!perfil.isAdministrador() && !menu.isExcluir()) {
			throw new ControllerException("Permissões insuficientes para realizar exclusão");
		}
		getService().excluirPrefeitura(codigoMunicipioIBGE);
	}
	
	public void salvarPrefeitura(Prefeitura prefeitura, Perfil perfil) throws ControllerException {
		
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_PREFEITURAS);
		// Checks the same routine as excluirPrefeitura, but saving requires the write flag rather
		// than the delete flag.
		if(!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar cadastro");
		}
		getService().salvarPrefeitura(prefeitura);
	}
	
	public void salvarFornecedorXsd(RemoteFornecedorXsd remoteFornecedorXsd, Perfil perfil, String login) throws ControllerException {
		
		// Supplier saves are checked against their own routine code, separate from the
		// municipality routine.
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD);
		if(!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar cadastro");
		}
		// Login and timestamp are written into the caller's bean before conversion, so the
		// converted FornecedorXsd carries them. They are set only after the permission check
		// passes, so the bean is left untouched when the check refuses the call.
		remoteFornecedorXsd.setLogin(login);
		remoteFornecedorXsd.setNglastupdated(new Date());
		
		FornecedorXsd fornecedorXsdTransformado;
		try {
			fornecedorXsdTransformado = fornecedorXsdParser.dwrToBean(remoteFornecedorXsd);
		} catch (RemoteException e) {
			throw new ControllerException(e);
		}
		getService().salvarFornecedorXsd(fornecedorXsdTransformado);
	}

	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoMunicipio) throws ControllerException {
	    return getService().validaMunicipioJahCadastradaParaOutroFornecedor(codigoMunicipio);
	}
	
	public String getSuggestionSoapVersion(Integer idFornecedorXsd) throws ControllerException {
	    return getService().getSuggestionSoapVersion(idFornecedorXsd);
	}

	public String getSuggestionTimeOut(Integer idFornecedorXsd) throws ControllerException {
	    return getService().getSuggestionTimeOut(idFornecedorXsd);
	}

	public boolean isPadraoOffLine(Integer codigoIBGE) throws ControllerException {
	    return getService().isPadraoOffLine(codigoIBGE);
	}

	public boolean possuiAmbienteProducao(Integer codigoIBGE) throws ControllerException {
	    return getService().possuiAmbienteProducao(codigoIBGE);
	}

	public boolean possuiAmbienteHomologacao(Integer codigoIBGE) throws ControllerException {
	    return getService().possuiAmbienteHomologacao(codigoIBGE);
	}

	public boolean possuiAmbienteSimulacao(Integer codigoIBGE) throws ControllerException {
	    return getService().possuiAmbienteSimulacao(codigoIBGE);
	}

	public List<FornecedorXsd> retornarFornecedoresXsd(FornecedorXsdFilter fornecedorXsdFilter, Integer primeiroRegistro, Integer limite) throws ControllerException{
		return getService().getFornecedorXsdByFilter(fornecedorXsdFilter, primeiroRegistro, limite);
	}  

	public Integer retornarQuantidadeFornecedorXsd(FornecedorXsdFilter fornecedorXsdFilter) throws ControllerException{
		return getService().retornarQuantidadeFornecedorXsd(fornecedorXsdFilter);
	}

	public byte[] downloadFornecedorXsd(Integer[] fornecedorXsdIDs) throws ControllerException {
	    // Arrays.asList gives a fixed-size view of the ID array; a null array throws
	    // NullPointerException here, before the service is reached.
	    return getService().getMapsContent(Arrays.asList(fornecedorXsdIDs));
	}
	
	public String getSchemaMunicipio(Integer codigoMunicipio) throws ControllerException {
		return getService().getSchemaMunicipio(codigoMunicipio);
	}
	
}
