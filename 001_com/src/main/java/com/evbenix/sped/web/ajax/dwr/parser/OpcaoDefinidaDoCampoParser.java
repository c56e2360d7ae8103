/*
 * Copies the value and description of a field option between the integration-rules bean and its
 * DWR counterpart, in both directions, returning null for null input.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOpcaoDefinidaDoCampo;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;

public class OpcaoDefinidaDoCampoParser implements RemoteParserable<RemoteOpcaoDefinidaDoCampo, OpcaoDefinidaDoCampo> {

	@Override
	public RemoteOpcaoDefinidaDoCampo beanToDWR(OpcaoDefinidaDoCampo bean) throws RemoteException {

		if (bean == null) {
			return null;
		} else {

			RemoteOpcaoDefinidaDoCampo remote = new RemoteOpcaoDefinidaDoCampo();

			remote.setValue(bean.getValue());
			remote.setDescription(bean.getDescription());

			return remote;
		}
	}

	@Override
	public OpcaoDefinidaDoCampo dwrToBean(RemoteOpcaoDefinidaDoCampo dwr) throws RemoteException {

		if (dwr == null) {
			return null;
		}

		// Any exception raised while building the bean is rethrown wrapped in RemoteException, the
		// exception type dwrToBean declares.
		try {

			OpcaoDefinidaDoCampo opcaoDefinidaDoCampo = new OpcaoDefinidaDoCampo();
			opcaoDefinidaDoCampo.setValue(dwr.getValue());
			opcaoDefinidaDoCampo.setDescription(dwr.getDescription());
			return opcaoDefinidaDoCampo;

		} catch (Exception e) {
			throw new RemoteException(e);
		}
	}
}
