/*
 * Converts base-export parameters between ParametroExportacaoBase and the DWR bean
 * RemoteParametroExportacaoBase, carrying the emitter list and each export flag in both
 * directions. Unlike ParamEmitenteParser, neither method checks for null, so a null argument
 * throws NullPointerException.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParametroExportacaoBase;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;

public class ParametroExportacaoBaseParser implements RemoteParserable<RemoteParametroExportacaoBase, ParametroExportacaoBase> {

    @Override
    public RemoteParametroExportacaoBase beanToDWR(ParametroExportacaoBase bean) throws RemoteException {
        RemoteParametroExportacaoBase dwr = new RemoteParametroExportacaoBase();
        // The emitter list is handed over through the setter, whereas dwrToBean fills the bean's
        // own list with addAll.
        dwr.setEmitentes(bean.getEmitentes());
        dwr.setExportarEmitente(bean.isExportarEmitente());
        dwr.setExportarCancelamento(bean.isExportarCancelamento());
        dwr.setExportarDocEntrada(bean.isExportarDocEntrada());
        dwr.setExportarDocSaida(bean.isExportarDocSaida());
        dwr.setExportarDadoExtendidoDocSaida(bean.isExportarDadoExtendidoDocSaida());
        dwr.setExportarDenegada(bean.isExportarDenegada());
        // This flag changes name: isExportarDenegadaExtendido on the bean feeds
        // setExportarDadoExtendidoDenegada, and dwrToBean reverses the pairing.
        dwr.setExportarDadoExtendidoDenegada(bean.isExportarDenegadaExtendido());
        dwr.setExportarGuardian(bean.isExportarGuardian());
        dwr.setExportarInutilizacao(bean.isExportarInutilizacao());
        dwr.setExportarPortalB2B(bean.isExportarPortalB2B());
        dwr.setExportarUsuario(bean.isExportarUsuario());
        return dwr;
    }

    @Override
    public ParametroExportacaoBase dwrToBean(RemoteParametroExportacaoBase dwr) throws RemoteException {
        ParametroExportacaoBase bean = new ParametroExportacaoBase();
        bean.setExportarEmitente(dwr.isExportarEmitente());
        // The new bean's list comes from its getter and is filled with addAll, so entries are
        // appended in dwr's order and a null list from dwr throws NullPointerException.
        bean.getEmitentes().addAll(dwr.getEmitentes());
        bean.setExportarCancelamento(dwr.isExportarCancelamento());
        bean.setExportarDocEntrada(dwr.isExportarDocEntrada());
        bean.setExportarDocSaida(dwr.isExportarDocSaida());
        bean.setExportarDadoExtendidoDocSaida(dwr.isExportarDadoExtendidoDocSaida());
        bean.setExportarDenegada(dwr.isExportarDenegada());
        bean.setExportarDenegadaExtendido(dwr.isExportarDadoExtendidoDenegada());
        bean.setExportarGuardian(dwr.isExportarGuardian());
        bean.setExportarInutilizacao(dwr.isExportarInutilizacao());
        bean.setExportarPortalB2B(dwr.isExportarPortalB2B());
        bean.setExportarUsuario(dwr.isExportarUsuario());
        return bean;
    }

}
