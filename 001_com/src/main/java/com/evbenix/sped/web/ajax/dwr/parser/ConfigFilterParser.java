/*
 * Turns a DWR config filter into the web-service ConfigFilter. The reverse direction always
 * returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigFilter;
import com.evbenix.sped.ws.config.ConfigFilter;

public class ConfigFilterParser implements RemoteParserable<RemoteConfigFilter, ConfigFilter> 
{

	@Override
	public RemoteConfigFilter beanToDWR(ConfigFilter bean) throws RemoteException 
	{
		return null;
	}

	@Override
	public ConfigFilter dwrToBean(RemoteConfigFilter dwr) throws RemoteException 
	{
		ConfigFilter configFilter = null;

		// A config that is blank after trimming gives null rather than an empty filter. When kept,
		// the value is copied untrimmed.
		if(dwr != null && !dwr.getConfig().trim().isEmpty())
		{
			configFilter = new ConfigFilter();
			configFilter.setConfig(dwr.getConfig());
		}
		
		return configFilter;
	}
}
