/*
 * Document type factory that inherits everything except the assinarRpsEnvio hook, which returns
 * false here.
 */
package com.evbenix.nfse.cetil2.typefactory;

import com.evbenix.nfse.abrasf202.typefactory.NFSeAbrasf202TypeFactory;

import org.apache.log4j.Logger;

public class NFSeCetil2TypeFactory extends NFSeAbrasf202TypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeCetil2TypeFactory.class);

	@Override
	protected boolean assinarRpsEnvio(){
		return false;
	}
}
