/*
 * Converts queue configuration between the web-service Fila and the browser bean RemoteFila, in
 * both directions. Boolean options travel to the browser as the characters 'S' and 'N', and 'S' is
 * the only character read back as true. Printer types and the event print mode go through
 * PrinterTypeUtil and PrintModeUtil, which supply a string form and the matching parse. The two
 * methods share no state; each returns a newly built object, or null when given null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFila;
import com.evbenix.sped.ws.fila.Fila;

public class FilaParser implements RemoteParserable<RemoteFila, Fila> {

    @Override
    public RemoteFila beanToDWR(Fila bean) throws RemoteException {
        if (bean == null) {
            return null;
        }
        RemoteFila remote = new RemoteFila();
        remote.setCodigo(bean.getCodigo());
        remote.setNome(bean.getNome());
        remote.setImpressoraNormal(bean.getImpressoraNormal());
        remote.setImpressoraContingencia(bean.getImpressoraContingencia());
        remote.setImpressoraDocAuxiliar(bean.getImpressoraDocumentoAuxiliar());
        remote.setContingenciaAutomatica(bean.isContingenciaAutomatica() ? 'S' : 'N');
        remote.setPreImpressao(bean.isPreImpressao() ? 'S' : 'N');
        remote.setImpressaoDocumentoEmLote(bean.isImpressaoDocumentoEmLote() ? 'S' : 'N');
        remote.setImpressaoAutomatica(bean.isImpressaoAutomatica() ? 'S' : 'N');
        remote.setDiretorioLeitura(bean.getDiretorio());
        remote.setImpressaoRemota(bean.isImpressaoRemota() ? 'S' : 'N');
        remote.setCapturaRemota(bean.isCapturaRemota() ? 'S' : 'N');
        remote.setRetornoRemoto(bean.isRetornoRemoto() ? 'S' : 'N');
        remote.setAtiva(bean.isAtiva() ? 'S' : 'N');
        remote.setViasDocumentoAuxiliar(bean.getViasDocumentoAuxiliar());
        remote.setViasContingencia(bean.getViasContingencia());
        remote.setViasNormal(bean.getViasNormal());
        remote.setModeloContingencia(bean.getModeloContingencia());
        remote.setModeloNormal(bean.getModeloNormal());
        // Printer types and the event print mode become strings here, and dwrToBean uses the
        // matching helper methods to parse them back. A new printer type or print mode must be
        // handled on both sides, or the value will not survive the round trip.
        remote.setTpImpressoraContingencia(PrinterTypeUtil.stringValue(bean.getTpImpressoraContingencia()));
        remote.setTpImpressoraNormal(PrinterTypeUtil.stringValue(bean.getTpImpressoraNormal()));
        remote.setModoImpressaoEventos(PrintModeUtil.getString(bean.getModoImpressaoAutoEventos()));
        remote.setImpressaoAutoEventos(bean.isImpressaoAutomaticaEventos() ? 'S' : 'N');
        return remote;
    }

    @Override
    public Fila dwrToBean(RemoteFila dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }
        Fila fila = null;
        fila = new Fila();
        fila.setCodigo(dwr.getCodigo());
        fila.setNome(dwr.getNome());
        fila.setDiretorio(dwr.getDiretorioLeitura());
        fila.setImpressoraNormal(dwr.getImpressoraNormal());
        fila.setImpressoraContingencia(dwr.getImpressoraContingencia());
        fila.setImpressoraDocumentoAuxiliar(dwr.getImpressoraDocAuxiliar());
        // These flags are unboxed with charValue and no null check, so the remote bean must supply
        // contingency, automatic printing, pre-printing, remote printing, remote capture and
        // remote return; a null in any of them throws NullPointerException.
        fila.setContingenciaAutomatica(dwr.getContingenciaAutomatica().charValue() == 'S');
        fila.setImpressaoAutomatica(dwr.getImpressaoAutomatica().charValue() == 'S');
        fila.setPreImpressao(dwr.getPreImpressao().charValue() == 'S');
        // Batch printing, the active flag and automatic event printing do check for null first. A
        // missing value for any of these three becomes false instead of causing an error.
        fila.setImpressaoDocumentoEmLote(dwr.getImpressaoDocumentoEmLote() != null && dwr.getImpressaoDocumentoEmLote().charValue() == 'S');
        fila.setImpressaoRemota(dwr.getImpressaoRemota().charValue() == 'S');
        fila.setCapturaRemota(dwr.getCapturaRemota().charValue() == 'S');
        fila.setRetornoRemoto(dwr.getRetornoRemoto().charValue() == 'S');
        fila.setAtiva(dwr.getAtiva() != null && dwr.getAtiva().charValue() == 'S');
        fila.setModeloContingencia(dwr.getModeloContingencia());
        fila.setModeloNormal(dwr.getModeloNormal());
        fila.setViasNormal(dwr.getViasNormal());
        fila.setViasContingencia(dwr.getViasContingencia());
        fila.setViasDocumentoAuxiliar(dwr.getViasDocumentoAuxiliar());
        fila.setTpImpressoraNormal(PrinterTypeUtil.printerTypeValue(dwr.getTpImpressoraNormal()));
        fila.setTpImpressoraContingencia(PrinterTypeUtil.printerTypeValue(dwr.getTpImpressoraContingencia()));
        fila.setImpressaoAutomaticaEventos(dwr.getImpressaoAutoEventos() != null && dwr.getImpressaoAutoEventos().charValue() == 'S');
        fila.setModoImpressaoAutoEventos(PrintModeUtil.getPrintMode(dwr.getModoImpressaoEventos()));
        return fila;
    }

}
