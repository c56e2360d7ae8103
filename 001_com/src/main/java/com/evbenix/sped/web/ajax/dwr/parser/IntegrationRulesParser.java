/*
 * Copies integration-rule records field by field between the web-service bean and the DWR object,
 * in both directions. The only change of structure is the emitter: the bean holds an Emitente
 * object, while the remote side holds just its code. Both directions return null for null input,
 * and the inbound direction wraps any exception raised while the bean is built in RemoteException.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteIntegrationRules;
import com.evbenix.sped.ws.integrationrules.Emitente;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;

public class IntegrationRulesParser implements RemoteParserable<RemoteIntegrationRules, IntegrationRules>{

	@Override
	public RemoteIntegrationRules beanToDWR(IntegrationRules bean) throws RemoteException {
		if (bean == null){
			return null;
		}
		RemoteIntegrationRules remote = new RemoteIntegrationRules();
		
		remote.setId(bean.getId());
		// getEmitente must not be null here; only its code is kept, and the other Emitente fields
		// do not reach the browser.
		remote.setEmitente(bean.getEmitente().getCodigo());
		remote.setSchemaXsd(bean.getSchemaXsd());
		remote.setTag(bean.getTag() );
		remote.setTagGroup(bean.getTagGroup() );
		remote.setTagTo(bean.getTagTo() );
		remote.setTagGroupTo(bean.getTagGroupTo() );
		remote.setValueFrom(bean.getValueFrom() );
		remote.setValueTo(bean.getValueTo() );
		remote.setDefaultValue(bean.getDefaultValue() );
		remote.setMaskFormat(bean.getMaskFormat() );
		remote.setRemoveTag(bean.isRemoveTag() );
		remote.setActive(bean.isActive() );
		remote.setTrunkSize(bean.getTrunkSize() );
		
		
		return remote;
	}

	@Override
	public IntegrationRules dwrToBean(RemoteIntegrationRules dwr) throws RemoteException {
		
		if (dwr == null) {
			return null;
		}
		
		try {
			IntegrationRules integrationRules = new IntegrationRules();
			// A null id stays null, so the service receives a rule without an id.
			integrationRules.setId(dwr.getId() == null?null:dwr.getId() );
			
			// A new Emitente carrying only the code is built, so the bean sent to the service has
			// no other emitter data.
			Emitente emitente = new Emitente();
			emitente.setCodigo(dwr.getEmitente());
			integrationRules.setEmitente(emitente);
			
			integrationRules.setSchemaXsd(dwr.getSchemaXsd());
			integrationRules.setTag(dwr.getTag() );
			integrationRules.setTagGroup(dwr.getTagGroup() );
			integrationRules.setTagTo(dwr.getTagTo() );
			integrationRules.setTagGroupTo(dwr.getTagGroupTo() );
			integrationRules.setValueFrom(dwr.getValueFrom() );
			integrationRules.setValueTo(dwr.getValueTo() );
			integrationRules.setDefaultValue(dwr.getDefaultValue() );
			integrationRules.setMaskFormat(dwr.getMaskFormat() );
			integrationRules.setRemoveTag(dwr.getRemoveTag() );
			integrationRules.setActive(dwr.getActive() );
			integrationRules.setTrunkSize(dwr.getTrunkSize() );
			 
			return integrationRules;

		}
		catch(Exception e){

			// Any runtime failure while copying, such as a setter rejecting a value, reaches the
			// browser as RemoteException with the cause attached.
			throw new RemoteException( e );

		}
	}

}
