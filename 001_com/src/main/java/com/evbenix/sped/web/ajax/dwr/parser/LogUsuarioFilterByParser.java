/*
 * Converts the user activity-log filter between the web-service form and the DWR object, in both
 * directions. The date range is the only part that needs conversion: it is XMLGregorianCalendar on
 * the service side and java.util.Date in the browser, and DateConverter handles it. The type and
 * user identifiers are copied as they are.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.LogUsuarioFilterBy;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuarioFilterBy;
import com.evbenix.sped.web.util.DateConverter;

/**
 * Conversor de objeto WS de filtros de logs de eventos de usuários para a interface
 * remota usada via Ajax.
 *
 */
public class LogUsuarioFilterByParser implements RemoteParserable<RemoteLogUsuarioFilterBy, LogUsuarioFilterBy> {

    @Override
    public RemoteLogUsuarioFilterBy beanToDWR(LogUsuarioFilterBy bean) throws RemoteException {
        // bean must not be null, because there is no guard before the first getter call.
        RemoteLogUsuarioFilterBy dwr = new RemoteLogUsuarioFilterBy();
        dwr.setDataFinal(DateConverter.xmlCalendarToDate(bean.getDataFinal()));
        dwr.setDataInicial(DateConverter.xmlCalendarToDate(bean.getDataInicial()));
        dwr.setIdentificadorTipo(bean.getIdentificadorTipo());
        dwr.setIdentificadorUsuario(bean.getIdentificadorUsuario());
        return dwr;
    }

    @Override
    public LogUsuarioFilterBy dwrToBean(RemoteLogUsuarioFilterBy dwr) throws RemoteException {
        LogUsuarioFilterBy bean = new LogUsuarioFilterBy();
        // dwr must not be null either; the two date bounds are converted independently of each
        // other, and the order in which they are set has no effect.
        bean.setDataFinal(DateConverter.dateToXmlCalendar(dwr.getDataFinal()));
        bean.setDataInicial(DateConverter.dateToXmlCalendar(dwr.getDataInicial()));
        bean.setIdentificadorTipo(dwr.getIdentificadorTipo());
        bean.setIdentificadorUsuario(dwr.getIdentificadorUsuario());
        return bean;
    }


}
