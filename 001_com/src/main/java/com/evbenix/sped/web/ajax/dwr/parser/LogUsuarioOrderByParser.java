/*
 * Converts the sort settings of the user activity-log query between the web-service form and the
 * DWR object. The field name is copied as it is. The sort direction travels to the browser as the
 * enum constant's name and is parsed back with SortOrder.valueOf.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.LogUsuarioOrderBy;
import com.evbenix.entrada.ws.SortOrder;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLogUsuarioOrderBy;

/**
 * Conversor de ordenação do WS de log de atividades para a interface remota usada
 * para Ajax via DWR.
 *
 */
public class LogUsuarioOrderByParser implements RemoteParserable<RemoteLogUsuarioOrderBy, LogUsuarioOrderBy> {

    @Override
    public RemoteLogUsuarioOrderBy beanToDWR(LogUsuarioOrderBy bean) throws RemoteException {
        RemoteLogUsuarioOrderBy dwr = new RemoteLogUsuarioOrderBy();
        dwr.setFieldName(bean.getFieldName());
        // A null direction stays null instead of failing on name().
        dwr.setSortOrder((bean.getSortOrder() == null) ? null : bean.getSortOrder().name());
        return dwr;
    }

    @Override
    public LogUsuarioOrderBy dwrToBean(RemoteLogUsuarioOrderBy dwr) throws RemoteException {
        LogUsuarioOrderBy bean = new LogUsuarioOrderBy();
        bean.setFieldName(dwr.getFieldName());
        // valueOf needs the exact constant name, including case; any other text throws
        // IllegalArgumentException, which is not wrapped in RemoteException.
        bean.setSortOrder((dwr.getSortOrder() == null) ? null : SortOrder.valueOf(dwr.getSortOrder()));
        return bean;
    }


}
