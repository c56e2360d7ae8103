/*
 * Converts input-note parameters of an issuer between the remote bean used by the web layer and
 * the ParametroEmitenteEntrada object, building a new target on each call. beanToDWR and dwrToBean
 * mirror each other. Most fields are copied straight across, but three are re-encoded: the
 * integration form is cut to its first character, the active flag becomes 'S'/'N', and the HTTP
 * request method becomes 0 or 1. No state is shared, and null input returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.parametroentradaemitente.MetodoRequisicaoEntradaHTTP;
import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;

public class ParamEmitenteEntradaParser implements RemoteParserable<RemoteParamEmitenteEntrada, ParametroEmitenteEntrada> {


    @Override
    public RemoteParamEmitenteEntrada beanToDWR(ParametroEmitenteEntrada bean) throws RemoteException {
        if(bean == null) {
            return null;
        }
        RemoteParamEmitenteEntrada remote = new RemoteParamEmitenteEntrada();
        remote.setCodigoEmitente(bean.getCodigoEmitente());
        remote.setTipoAmbiente(bean.getTipoAmbiente());

        remote.setSchema(bean.getSchemaPackage());
        // Only the first character of the integration form is kept, so "ABC" becomes 'A' and comes
        // back from dwrToBean as "A"; null stays null, and an empty string makes charAt throw
        // StringIndexOutOfBoundsException.
        remote.setFormaRetorno(bean.getFormaIntegracao() != null ? bean.getFormaIntegracao().charAt(0) : null);
        remote.setDiretorioRetorno(bean.getDiretorioRetorno());
        // isAtivo returns a wrapper that may be null; because && short-circuits, null is tested
        // before unboxing and is treated as inactive, giving 'N'.
        remote.setAtivo(bean.isAtivo() != null && bean.isAtivo() ? 'S' : 'N');

        remote.setUrlNotaEntrada(bean.getUrlNotaEntrada());
        remote.setUrlNotaEntradaCancelada(bean.getUrlNotaEntradaCancelada());


        // Only GET maps to 0; POST, null and any other value map to 1, so a null method comes back
        // from dwrToBean as POST.
        if(bean.getMetodoRequisicaoHttp() == MetodoRequisicaoEntradaHTTP.GET) {
            remote.setMetodoRequisicaoHTTP(0);
        } else {
            remote.setMetodoRequisicaoHTTP(1);
        }
        remote.setScriptNotaEntrada(bean.getScriptNotaEntrada());
        remote.setScriptNotaEntradaCancelada(bean.getScriptNotaEntradaCancelada());


        remote.setUrlConexao(bean.getUrlConexao());
        remote.setUsuarioConexao(bean.getUsuarioConexao());
        remote.setSenhaConexao(bean.getSenhaConexao());
        remote.setBancoRetorno(bean.getBancoRetorno());

        remote.setHost(bean.getHostBanco());
        remote.setPorta(bean.getPortaBanco());
        remote.setInstancia(bean.getInstanciaBanco());
        remote.setProduto(bean.getProduto());
        

        return remote;
    }


    @Override
    public ParametroEmitenteEntrada dwrToBean(RemoteParamEmitenteEntrada dwr) throws RemoteException {
        if(dwr == null) {
            return null;
        }
        
        
        
        ParametroEmitenteEntrada parametro = new ParametroEmitenteEntrada();
        parametro.setCodigoEmitente(dwr.getCodigoEmitente());
        parametro.setTipoAmbiente(dwr.getTipoAmbiente());

        parametro.setSchemaPackage(dwr.getSchema());
        // Inverse of the integration-form step: String.valueOf on the char gives a one-character
        // string, 'A' becomes "A".
        parametro.setFormaIntegracao(dwr.getFormaRetorno() != null ? String.valueOf(dwr.getFormaRetorno()) : null);
        parametro.setDiretorioRetorno(dwr.getDiretorioRetorno());

        parametro.setUrlNotaEntrada(dwr.getUrlNotaEntrada());
        parametro.setUrlNotaEntradaCancelada(dwr.getUrlNotaEntradaCancelada());


        // Any code other than 0, including negative or unexpected numbers, is read as POST.
        if(dwr.getMetodoRequisicaoHTTP() == 0) {
            parametro.setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP.GET);
        } else {
            parametro.setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP.POST);
        }
        parametro.setScriptNotaEntrada(dwr.getScriptNotaEntrada());
        parametro.setScriptNotaEntradaCancelada(dwr.getScriptNotaEntradaCancelada());

        parametro.setUrlConexao(dwr.getUrlConexao());
        parametro.setUsuarioConexao(dwr.getUsuarioConexao());
        parametro.setSenhaConexao(dwr.getSenhaConexao());
        parametro.setBancoRetorno(dwr.getBancoRetorno());

        parametro.setHostBanco(dwr.getHost());
        parametro.setPortaBanco(dwr.getPorta());
        parametro.setInstanciaBanco(dwr.getInstancia());
        parametro.setProduto(dwr.getProduto());

        
        // Only an uppercase 'S' activates the parameter; null or any other character leaves it
        // inactive.
        if (dwr.getAtivo() != null && dwr.getAtivo().charValue() == 'S') {
            parametro.setAtivo(true);
        } else {
            parametro.setAtivo(false);
        }
        
       
        
        return parametro;
    }

    
}
