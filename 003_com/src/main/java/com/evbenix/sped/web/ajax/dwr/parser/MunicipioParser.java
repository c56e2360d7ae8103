/*
 * Converts a municipality between the web-service bean and the remote bean, copying the IBGE code
 * and name. The nested state goes to a fresh UfParser in each direction. A null argument returns
 * null before any object is created.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteMunicipio;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUf;
import com.evbenix.sped.ws.emitente.Municipio;
import com.evbenix.sped.ws.emitente.Uf;

public class MunicipioParser implements RemoteParserable<RemoteMunicipio, Municipio> {

    @Override
    public RemoteMunicipio beanToDWR(Municipio bean) throws RemoteException {
        if (bean == null) {
            return null;
        }

        RemoteMunicipio remote = new RemoteMunicipio();
        remote.setCodigoIBGE(bean.getCodigoIBGE());
        remote.setNome(bean.getNome());
        // The state is converted by UfParser rather than copied, so the remote municipality holds
        // a RemoteUf, not the service's Uf.
        RemoteUf uf = new UfParser().beanToDWR(bean.getUf());
        remote.setUf(uf);

        return remote;
    }

    @Override
    public Municipio dwrToBean(RemoteMunicipio dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }

        Municipio municipio = new Municipio();
        municipio.setCodigoIBGE(dwr.getCodigoIBGE());
        municipio.setNome(dwr.getNome());
        Uf uf = new UfParser().dwrToBean(dwr.getUf());
        municipio.setUf(uf);

        return municipio;
    }
}
