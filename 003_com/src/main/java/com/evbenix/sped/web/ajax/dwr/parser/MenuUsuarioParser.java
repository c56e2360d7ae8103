/*
 * Performs the same menu permission conversion as MenuParser, but against the login service's Menu
 * and CodigoRotina types, and shares the RemoteMenu bean with it.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMenu;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;

public class MenuUsuarioParser implements RemoteParserable<RemoteMenu, Menu> {
    
    @Override
    public RemoteMenu beanToDWR(Menu bean) throws RemoteException {
        RemoteMenu menu = null;

        if (bean != null) {
            menu = new RemoteMenu();
            // A null routine code on the bean throws NullPointerException here, since name() is
            // called without a check.
            menu.setCodigoRotina(bean.getCodigoRotina().name());
            menu.setExcluir(bean.isExcluir());
            menu.setGravar(bean.isGravar());
            menu.setVisualizar(bean.isVer());
        }

        return menu;
    }

    @Override
    public Menu dwrToBean(RemoteMenu dwr) throws RemoteException {
        if(dwr == null)
            return null;
        
        Menu menu = new Menu();
        // The remote code string must match a login CodigoRotina constant name exactly, or valueOf
        // throws.
        menu.setCodigoRotina(CodigoRotina.valueOf(dwr.getCodigoRotina()));
        menu.setExcluir(dwr.getExcluir());
        menu.setGravar(dwr.getGravar());
        menu.setVer(dwr.getVisualizar());
        return menu;
    }

}
