/*
 * Converts a profile menu permission between the web-service bean and the remote bean. The routine
 * code travels as its enum name string, and the delete, save and view flags are copied, with view
 * named ver on the bean and visualizar remotely.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.ws.perfil.CodigoRotina;
import com.evbenix.sped.ws.perfil.Menu;

/**
 * Menu Parser
 *
 */
public class MenuParser implements RemoteParserable<RemoteMenu, Menu> {

    @Override
    public RemoteMenu beanToDWR(Menu bean) throws RemoteException {
        RemoteMenu menu = null;

        if (bean != null) {
            menu = new RemoteMenu();
            menu.setCodigoRotina(bean.getCodigoRotina().name());
            menu.setExcluir(bean.isExcluir());
            menu.setGravar(bean.isGravar());
            menu.setVisualizar(bean.isVer());
        }

        return menu;
    }

    @Override
    public Menu dwrToBean(RemoteMenu dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }

        Menu menu = new Menu();
        // valueOf needs the exact constant name; an unknown name throws IllegalArgumentException
        // and a null one throws NullPointerException.
        menu.setCodigoRotina(CodigoRotina.valueOf(dwr.getCodigoRotina()));
        menu.setExcluir(dwr.getExcluir());
        menu.setGravar(dwr.getGravar());
        menu.setVer(dwr.getVisualizar());

        return menu;
    }
}
