/*
 * Converts a print-queue record between the web-service bean and the remote bean used by the
 * browser. Each boolean option on the bean travels to the remote side as the character 'S' or 'N',
 * and comes back as true only when the character is 'S'. Printer types go through PrinterTypeUtil
 * in both directions. Some fields change name on the way: the bean's directory becomes
 * diretorioLeitura, and its auxiliary-document printer becomes impressoraDocAuxiliar.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.ws.fila.Fila;

public class FilaParser implements RemoteParserable<RemoteFila, Fila>{

    @Override
    public RemoteFila beanToDWR(Fila bean) throws RemoteException {
        // Stays null when the bean is null, so callers get null back rather than an empty remote
        // object.
        RemoteFila remote = null;

        if (bean != null) {
            remote = new RemoteFila();
            remote.setCodigo(bean.getCodigo());
            remote.setNome(bean.getNome());
            remote.setImpressoraNormal(bean.getImpressoraNormal());
            remote.setImpressoraContingencia(bean.getImpressoraContingencia());
            remote.setImpressoraDocAuxiliar(bean.getImpressoraDocumentoAuxiliar());
            // True becomes 'S' and false becomes 'N'; dwrToBean reads these flags back by
            // comparing with 'S'.
            remote.setContingenciaAutomatica(bean.isContingenciaAutomatica()?'S':'N');
            remote.setPreImpressao(bean.isPreImpressao()?'S':'N');
            remote.setImpressaoDocumentoEmLote(bean.isImpressaoDocumentoEmLote()?'S':'N');
            remote.setImpressaoAutomatica(bean.isImpressaoAutomatica()?'S':'N');
            remote.setDiretorioLeitura(bean.getDiretorio());
            remote.setImpressaoRemota(bean.isImpressaoRemota()?'S':'N');
            remote.setCapturaRemota(bean.isCapturaRemota()?'S':'N');
            remote.setRetornoRemoto(bean.isRetornoRemoto()?'S':'N');
            remote.setAtiva(bean.isAtiva()?'S':'N');
            remote.setViasDocumentoAuxiliar(bean.getViasDocumentoAuxiliar());
            remote.setViasContingencia(bean.getViasContingencia());
            remote.setViasNormal(bean.getViasNormal());
            remote.setModeloContingencia(bean.getModeloContingencia());
            remote.setModeloNormal(bean.getModeloNormal());
            // Printer types are sent as strings; PrinterTypeUtil.printerTypeValue does the reverse
            // in dwrToBean.
            remote.setTpImpressoraContingencia(PrinterTypeUtil.stringValue(bean.getTpImpressoraContingencia()));
            remote.setTpImpressoraNormal(PrinterTypeUtil.stringValue(bean.getTpImpressoraNormal()));
        }

        return remote;
    }

    @Override
    public Fila dwrToBean(RemoteFila dwr) throws RemoteException {
        // A null remote bean yields null, matching beanToDWR.
        if(dwr== null)
            return null;
        
        Fila fila =  null;
        fila = new Fila();
        fila.setCodigo(dwr.getCodigo());
        fila.setNome(dwr.getNome());
        fila.setDiretorio(dwr.getDiretorioLeitura());
        fila.setImpressoraNormal(dwr.getImpressoraNormal());
        fila.setImpressoraContingencia(dwr.getImpressoraContingencia());
        fila.setImpressoraDocumentoAuxiliar(dwr.getImpressoraDocAuxiliar());
        // Anything other than uppercase 'S', such as 'N' or 's', sets the flag to false.
        fila.setContingenciaAutomatica(dwr.getContingenciaAutomatica() == 'S');
        fila.setImpressaoAutomatica(dwr.getImpressaoAutomatica() == 'S');
        fila.setPreImpressao(dwr.getPreImpressao() == 'S');
        fila.setImpressaoDocumentoEmLote(dwr.getImpressaoDocumentoEmLote() == 'S');
        fila.setImpressaoRemota(dwr.getImpressaoRemota() == 'S');
        fila.setCapturaRemota(dwr.getCapturaRemota() == 'S');
        fila.setRetornoRemoto(dwr.getRetornoRemoto() == 'S');
        // Ativa is the only flag checked for null first, so a missing value counts as inactive
        // instead of being unboxed.
        fila.setAtiva(dwr.getAtiva() != null &&
                    dwr.getAtiva() == 'S');
        fila.setModeloContingencia(dwr.getModeloContingencia());
        fila.setModeloNormal(dwr.getModeloNormal());
        fila.setViasNormal(dwr.getViasNormal());
        fila.setViasContingencia(dwr.getViasContingencia());
        fila.setViasDocumentoAuxiliar(dwr.getViasDocumentoAuxiliar());
        fila.setTpImpressoraNormal(PrinterTypeUtil.printerTypeValue(dwr.getTpImpressoraNormal()));
        fila.setTpImpressoraContingencia(PrinterTypeUtil.printerTypeValue(dwr.getTpImpressoraContingencia()));

        return fila;
    }
}
