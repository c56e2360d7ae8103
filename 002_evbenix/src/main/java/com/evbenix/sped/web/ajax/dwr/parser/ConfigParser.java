/*
 * Converts configuration records between the web-service bean Config and the RemoteConfig object
 * used by the DWR layer, copying each field one to one. beanToDWR turns the bean's
 * XMLGregorianCalendar last-update time into a java.util.Date, and dwrToBean turns it back through
 * getCalendar. dwrToBean skips the date when the remote value is null. Each call builds a new
 * object and the class keeps no state.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.ws.config.Config;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

public class ConfigParser implements RemoteParserable<RemoteConfig, Config> {

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#beanToDWR(java.lang.Object)
	 */
	public RemoteConfig beanToDWR(Config bean) throws RemoteException {
		RemoteConfig remote = new RemoteConfig();
		remote.setCode(bean.getCode());
		remote.setConverter(bean.getConverter());
		remote.setId(bean.getId());
		// lastUpdated is dereferenced with no null check, so a Config without a date raises
		// NullPointerException here, unlike the guarded path in dwrToBean.
		remote.setLastUpdated(bean.getLastUpdated().toGregorianCalendar().getTime());
		remote.setName(bean.getName());
		remote.setValue(bean.getValue());
		remote.setDescription(bean.getDescription());
		return remote;
	}

	/**
	 * (non-Javadoc)
	 * @see com.evbenix.sped.web.ajax.dwr.RemoteParserable#dwrToBean(java.lang.Object)
	 */
	public Config dwrToBean(RemoteConfig dwr) throws RemoteException {
		Config config = new Config();
		config.setCode(dwr.getCode());
		config.setConverter(dwr.getConverter());
		config.setId(dwr.getId());
		// Skipping a null date leaves lastUpdated as new Config() set it and keeps null out of
		// getCalendar, where setTime would fail on it.
		if (dwr.getLastUpdated() != null) {
			config.setLastUpdated(getCalendar(dwr.getLastUpdated()));
		}
		config.setName(dwr.getName());
		config.setValue(dwr.getValue());
		config.setDescription(dwr.getDescription());
		return config;
	}

	/**
	 * Recupera as informações de Calendar.
	 * @param date
	 * @return
	 */
	private XMLGregorianCalendar getCalendar(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return new XMLGregorianCalendarImpl(calendar);
	}

}
