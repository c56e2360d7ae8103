/*
 * Passes requests about Prefeitura records and FornecedorXsd suppliers to a remote service that is
 * fetched from ServiceFactory once and kept in a static field. The methods list suppliers and page
 * and count Prefeitura entries filtered by supplier ID and name. They also read one entry by
 * supplier and IBGE municipality code, save and delete entries, and run per-municipality or
 * per-supplier queries for defaults and available environments. No state is held beyond the cached
 * service reference, and each public method forwards to a single service method.
 */
package com.evbenix.sped.web.controller.prefeitura;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.prefeitura.FornecedorXsd;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWS;
import com.evbenix.sped.ws.prefeitura.Prefeitura;

import java.util.List;

public class FornecedorXsdPrefeituraController{

    private static FornecedorXsdPrefeituraWS fornecedorXsdPrefeituraService = null;

    /**
     * Returns the cached reference when present. Otherwise it asks the factory and throws
     * ControllerException if there is still none, leaving the field null for a later retry.
     */
    private static FornecedorXsdPrefeituraWS getService() throws ControllerException {
        if (fornecedorXsdPrefeituraService == null) {
        	fornecedorXsdPrefeituraService = ServiceFactory.getService().getFornecedorXsdPrefeituraService();
            if (fornecedorXsdPrefeituraService == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return fornecedorXsdPrefeituraService;
    }

    public List<FornecedorXsd> retornarListaFornecedoresXSD() throws ControllerException{
    	return getService().returnListFornecedoreXsd();
    }

    public List<Prefeitura> retornarPrefeituras(Integer idFornecedorXsd, String nomePrefeitura, Integer primeiroRegistro, Integer limite) throws ControllerException{
    	return getService().retornaListaPrefeituras(idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
    }

    /**
     * Takes the same paging arguments as retornarPrefeituras and hands them on unchanged to the
     * remote count.
     */
    public Integer retornarQuantidadePrefeituras(Integer idFornecedorXsd, String nomePrefeitura, Integer primeiroRegistro, Integer limite) throws ControllerException{
    	return getService().retornaQuantidadePrefeituras(idFornecedorXsd, nomePrefeitura, primeiroRegistro, limite);
    }

    public Prefeitura retornaDetalhesPrefeitura(Integer idFornecedorXsd, Integer codigoMunicipioIBGE) throws ControllerException{
    	return getService().retornaDetalhesPrefeitura(idFornecedorXsd, codigoMunicipioIBGE);
    }

    public void excluirPrefeitura(List<Integer> idsPrefeitura) throws ControllerException{
    	getService().excluirPrefeitura(idsPrefeitura);
    }

    public void salvarPrefeitura(Prefeitura prefeitura) throws ControllerException{
    	getService().salvarPrefeitura(prefeitura);
    }

    /**
     * The boolean comes straight from the remote check on the given IBGE code, and no local rule
     * is applied.
     */
    public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoIBGE) throws ControllerException{
    	return getService().validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
    }

    /**
     * Both suggestion getters return the remote value as a String keyed by supplier ID, without
     * parsing it.
     */
    public String getSuggestionSoapVersion(Integer idFornecedorXsd) throws ControllerException{
    	return getService().getSuggestionSoapVersion(idFornecedorXsd);
    }

    public String getSuggestionTimeOut(Integer idFornecedorXsd) throws ControllerException{
    	return getService().getSuggestionTimeOut(idFornecedorXsd);
    }

    public boolean isPadraoOffLine(Integer codigoIBGE) throws ControllerException{
    	return getService().isPadraoOffLine(codigoIBGE);
    }

    public boolean possuiAmbienteProducao(Integer codigoIBGE) throws ControllerException{
    	return getService().possuiAmbienteProducao(codigoIBGE);
    }

    public boolean possuiAmbienteHomologacao(Integer codigoIBGE) throws ControllerException{
    	return getService().possuiAmbienteHomologacao(codigoIBGE);
    }

    public boolean possuiAmbienteSimulacao(Integer codigoIBGE) throws ControllerException{
    	return getService().possuiAmbienteSimulacao(codigoIBGE);
    }
}
