/*
 * Copies e-mail settings between the remote bean used by the web layer and the service-side
 * ParametroEmail object, one new object per call in each direction. beanToDWR and dwrToBean are
 * mirror images: plain fields are copied unchanged, boolean flags become 'S'/'N' characters on the
 * remote side, and two numeric codes travel as chars. Neither method keeps state, and a null
 * argument yields null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmail;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;

public class ParamEmailParser implements RemoteParserable<RemoteParamEmail, ParametroEmail> {

    @Override
    public RemoteParamEmail beanToDWR(ParametroEmail bean) throws RemoteException {
        // A null source maps to null rather than to an empty remote bean, so callers must handle a
        // null result.
        if(bean == null) {
            return null;
        }
        RemoteParamEmail remote = new RemoteParamEmail();

        remote.setCodigoEmitente(bean.getCodigoEmitente());
        
        remote.setPorta(bean.getPorta());
        // The cast keeps the numeric code and only changes its type, so a protocol value of 65
        // arrives as 'A'; dwrToBean reverses it with charValue.
        remote.setProtocolo((char) bean.getProtocolo());
        remote.setRemetente(bean.getRemetente());
        remote.setRemetenteCancelamento(bean.getRemetenteCancelamento());
        remote.setApelidoRemetenteEnvio(bean.getApelidoRemetenteEnvio());
        remote.setApelidoRemetenteCancelamento(bean.getApelidoRemetenteCancelamento());
        remote.setCcoEnvio(bean.getCcoEnvio());
        remote.setCcoCanc(bean.getCcoCanc());
        remote.setSenha(bean.getSenha());
        remote.setServidor(bean.getServidor());
        remote.setTexto(bean.getTexto());
        remote.setTextoCancelamento(bean.getTextoCancelamento());
        // getTipoEnvio must not be null here, since intValue on a null reference throws
        // NullPointerException; the char carries the same code as the int.
        remote.setTipoEnvioDocumento((char) bean.getTipoEnvio().intValue());
        remote.setTitulo(bean.getTitulo());
        remote.setTituloCancelamento(bean.getTituloCancelamento());
        remote.setUsuario(bean.getUsuario());
        // Each boolean flag becomes 'S' for true and 'N' for false; dwrToBean reads them back by
        // comparing with 'S' only.
        remote.setAtivo(bean.isAtivo() ? 'S' : 'N');
        remote.setAtivoCancelamento(bean.isAtivoCancelamento() ? 'S' : 'N');
        remote.setSsl(bean.isSSL() ? 'S' : 'N');
        remote.setTls(bean.isTLS() ? 'S' : 'N');
        remote.setConfirmaLeitura(bean.isConfirmaLeitura() ? 'S' : 'N');
        remote.setConfirmaRecebimento(bean.isConfirmaRecebimento() ? 'S' : 'N');

        return remote;
    }


    @Override
    public ParametroEmail dwrToBean(RemoteParamEmail dwr) throws RemoteException {
        if(dwr == null) {
            return null;
        }
        
        ParametroEmail parametro = new ParametroEmail();

        
        parametro.setCodigoEmitente(dwr.getCodigoEmitente());
        // getProtocolo must be non-null or charValue throws NullPointerException, unlike the flags
        // below, which tolerate null.
        parametro.setProtocolo(dwr.getProtocolo().charValue());
        parametro.setRemetente(dwr.getRemetente());
        parametro.setRemetenteCancelamento(dwr.getRemetenteCancelamento());
        parametro.setApelidoRemetenteEnvio(dwr.getApelidoRemetenteEnvio());
        parametro.setApelidoRemetenteCancelamento(dwr.getApelidoRemetenteCancelamento());
        parametro.setCcoEnvio(dwr.getCcoEnvio());
        parametro.setCcoCanc(dwr.getCcoCanc());
        parametro.setSenha(dwr.getSenha());
        parametro.setServidor(dwr.getServidor());
        parametro.setTexto(dwr.getTexto());
        parametro.setTextoCancelamento(dwr.getTextoCancelamento());
        // Inverse of the cast in beanToDWR: the char's numeric code becomes the int, so 'A' turns
        // back into 65; a null value throws NullPointerException.
        parametro.setTipoEnvio((int) dwr.getTipoEnvioDocumento().charValue());
        parametro.setTitulo(dwr.getTitulo());
        parametro.setTituloCancelamento(dwr.getTituloCancelamento());
        // Only an uppercase 'S' gives true; null, 'N' or a lowercase 's' all give false, and the
        // null test runs first so charValue is never called on null.
        parametro.setAtivo(dwr.getAtivo() != null && dwr.getAtivo().charValue() == 'S');
        parametro.setAtivoCancelamento(dwr.getAtivoCancelamento() != null && dwr.getAtivoCancelamento().charValue() == 'S');
        parametro.setUsuario(dwr.getUsuario());
        parametro.setSSL(dwr.getSsl() != null && dwr.getSsl().charValue() == 'S');
        parametro.setTLS(dwr.getTls() != null && dwr.getTls().charValue() == 'S');
        parametro.setConfirmaLeitura(dwr.getConfirmaLeitura() != null && dwr.getConfirmaLeitura().charValue() == 'S');
        parametro.setConfirmaRecebimento(dwr.getConfirmaRecebimento() != null && dwr.getConfirmaRecebimento().charValue() == 'S');
        parametro.setPorta(dwr.getPorta());
        
        return parametro;
    }


}
