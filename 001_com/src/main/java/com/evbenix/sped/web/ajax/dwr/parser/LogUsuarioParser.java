/*
 * Converts user activity-log entries between the web-service object and the DWR object in both
 * directions, copying the key, type description, detail and identifiers unchanged. Only the
 * timestamp changes type: XMLGregorianCalendar on the service side and Date in the browser,
 * converted through DateConverter. Neither method checks its argument for null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.LogUsuarioWs;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuario;
import com.evbenix.sped.web.util.DateConverter;

/**
 * Conversor de objetos de log de atividades de usuário do WS para o modelo
 * remoto utilizado para Ajax via DWR.
 *
 */
public class LogUsuarioParser implements RemoteParserable<RemoteLogUsuario, LogUsuarioWs> {

    @Override
    public RemoteLogUsuario beanToDWR(LogUsuarioWs bean) throws RemoteException {
        RemoteLogUsuario dwr = new RemoteLogUsuario();
        dwr.setChave(bean.getChave());
        // dataHora is the only field that is converted rather than copied; dwrToBean reverses the
        // conversion with DateConverter.dateToXmlCalendar.
        dwr.setDataHora(DateConverter.xmlCalendarToDate(bean.getDataHora()));
        dwr.setDescricaoTipo(bean.getDescricaoTipo());
        dwr.setDetalhe(bean.getDetalhe());
        dwr.setIdentificadorTipo(bean.getIdentificadorTipo());
        dwr.setIdentificadorUsuario(bean.getIdentificadorUsuario());
        return dwr;
    }

    @Override
    public LogUsuarioWs dwrToBean(RemoteLogUsuario dwr) throws RemoteException {
        LogUsuarioWs bean = new LogUsuarioWs();
        bean.setChave(dwr.getChave());
        // dwr must not be null; the timestamp goes back through DateConverter, and the other
        // fields are plain copies.
        bean.setDataHora(DateConverter.dateToXmlCalendar(dwr.getDataHora()));
        bean.setDescricaoTipo(dwr.getDescricaoTipo());
        bean.setDetalhe(dwr.getDetalhe());
        bean.setIdentificadorTipo(dwr.getIdentificadorTipo());
        bean.setIdentificadorUsuario(dwr.getIdentificadorUsuario());
        return bean;
    }


}
