/*
 * Converts advanced incoming-mail settings between the web-service bean and the remote bean. It
 * copies the cancellation lookup days and interval, the mail read and processing times, and the
 * NFSE replace and lookup flags. Unlike ParamDocumentoEntradaEmailParser, the flags stay booleans
 * on both sides rather than becoming 'S' or 'N' characters. A null argument returns null in either
 * direction.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.ParametroEmailAvancado;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailAvancado;

public class ParamEmailAvancadoParser implements RemoteParserable<RemoteParamEmailAvancado, ParametroEmailAvancado> {

    @Override
    public RemoteParamEmailAvancado beanToDWR(ParametroEmailAvancado bean) throws RemoteException {
        if (bean == null) {
            return null;
        }

        // Every field is copied unchanged, with no unit conversion of the time and interval
        // values, so both beans use the same units.
        RemoteParamEmailAvancado remoteParamAvancado = new RemoteParamEmailAvancado();
        remoteParamAvancado.setDiasConsultaCancelamento(bean.getDiasConsultaCancelamento());
        remoteParamAvancado.setTempoLeituraEmailEntrada(bean.getTempoLeituraEmailEntrada());
        remoteParamAvancado.setTempoProcEmailEntrada(bean.getTempoProcEmailEntrada());
        remoteParamAvancado.setIntervaloConsultaCancelamento(bean.getIntervaloConsultaCancelamento());
        remoteParamAvancado.setSubstituirNFSE(bean.isSubstituirNFSE());
        remoteParamAvancado.setConsultaNFSE(bean.isConsultaNFSE());
        return remoteParamAvancado;
    }

    @Override
    public ParametroEmailAvancado dwrToBean(RemoteParamEmailAvancado dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }
        ParametroEmailAvancado parametro = new ParametroEmailAvancado();
        parametro.setDiasConsultaCancelamento(dwr.getDiasConsultaCancelamento());
        parametro.setTempoLeituraEmailEntrada(dwr.getTempoLeituraEmailEntrada());
        parametro.setTempoProcEmailEntrada(dwr.getTempoProcEmailEntrada());
        parametro.setIntervaloConsultaCancelamento(dwr.getIntervaloConsultaCancelamento());
        parametro.setSubstituirNFSE(dwr.getSubstituirNFSE());
        parametro.setConsultaNFSE(dwr.getConsultaNFSE());

        return parametro;
    }
}
