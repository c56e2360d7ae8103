/*
 * Converts a named menu, a description paired with a menu permission, between the web-service and
 * remote beans, delegating the inner menu to MenuParser.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteNamedMenu;
import com.evbenix.sped.ws.perfil.NamedMenu;

public class NamedMenuParser implements RemoteParserable<RemoteNamedMenu, NamedMenu>{

    @Override
    public RemoteNamedMenu beanToDWR(NamedMenu bean) throws RemoteException {
        // Neither method checks its argument, so callers must pass a non-null bean; the inner menu
        // may be null, because MenuParser returns null for it.
        RemoteNamedMenu remote = new RemoteNamedMenu();
        remote.setDescricao(bean.getDescricao());
        remote.setMenu(new MenuParser().beanToDWR(bean.getMenu()));
        return remote;
    }

    @Override
    public NamedMenu dwrToBean(RemoteNamedMenu dwr) throws RemoteException {
        NamedMenu bean = new NamedMenu();
        bean.setDescricao(dwr.getDescricao());
        bean.setMenu(new MenuParser().dwrToBean(dwr.getMenu()));
        return bean;
    }

}
