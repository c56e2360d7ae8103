/*
 * Converts integration rules between the web-service bean and the DWR object in both directions.
 * The bean holds the issuer as a nested Emitente, while the remote form holds only its codigo.
 * beanToDWR flattens the issuer, and dwrToBean wraps the code in a new Emitente with nothing else
 * set. Both return null for null input, and dwrToBean rethrows any exception from the copy as
 * RemoteException.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteIntegrationRules;
import com.evbenix.sped.ws.integrationrules.Emitente;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;

public class IntegrationRulesParser implements RemoteParserable<RemoteIntegrationRules, IntegrationRules> {

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#beanToDWR(java.lang.Object)
	 */
	public RemoteIntegrationRules beanToDWR(IntegrationRules bean) throws RemoteException {
		if (bean == null) {
			return null;
		} else {
			RemoteIntegrationRules remote = new RemoteIntegrationRules();
			remote.setId(bean.getId());
			// A non-null rule must carry an Emitente; a missing one throws NullPointerException,
			// which this method does not wrap.
			remote.setEmitente(bean.getEmitente().getCodigo());
			remote.setSchemaXsd(bean.getSchemaXsd());
			remote.setTag(bean.getTag());
			remote.setTagGroup(bean.getTagGroup());
			remote.setTagTo(bean.getTagTo());
			remote.setTagGroupTo(bean.getTagGroupTo());
			remote.setValueFrom(bean.getValueFrom());
			remote.setValueTo(bean.getValueTo());
			remote.setDefaultValue(bean.getDefaultValue());
			remote.setMaskFormat(bean.getMaskFormat());
			// The bean exposes the two flags through is-getters, while the remote side reads them
			// back through getRemoveTag and getActive.
			remote.setRemoveTag(bean.isRemoveTag());
			remote.setActive(bean.isActive());
			return remote;
		}
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#dwrToBean(java.lang.Object)
	 */
	public IntegrationRules dwrToBean(RemoteIntegrationRules dwr) throws RemoteException {
		if (dwr == null) {
			return null;
		}

		// Any exception from the copies below is caught and rethrown as RemoteException built from
		// the original exception, so callers see one exception type.
		try {
			IntegrationRules integrationRules = new IntegrationRules();
			// Both branches of the conditional give the same value, so the id is copied as it is,
			// null included.
			integrationRules.setId((dwr.getId() == null ? null : dwr.getId()));
			
			// The new Emitente carries only the code; every other field of it keeps the value its
			// constructor gives.
			Emitente emitente = new Emitente();
			emitente.setCodigo(dwr.getEmitente());			
			integrationRules.setEmitente(emitente);
			integrationRules.setSchemaXsd(dwr.getSchemaXsd());
			integrationRules.setTag(dwr.getTag());
			integrationRules.setTagGroup(dwr.getTagGroup());
			integrationRules.setTagTo(dwr.getTagTo());
			integrationRules.setTagGroupTo(dwr.getTagGroupTo());
			integrationRules.setValueFrom(dwr.getValueFrom());
			integrationRules.setValueTo(dwr.getValueTo());
			integrationRules.setDefaultValue(dwr.getDefaultValue());
			integrationRules.setMaskFormat(dwr.getMaskFormat());
			integrationRules.setRemoveTag(dwr.getRemoveTag());
			integrationRules.setActive(dwr.getActive());
			return integrationRules;
			
		} catch (Exception e) {
			throw new RemoteException(e);
		}
	}

}
