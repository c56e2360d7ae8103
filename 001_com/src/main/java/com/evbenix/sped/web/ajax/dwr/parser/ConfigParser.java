/*
 * Copies configuration entries field by field between the DWR bean and the web-service Config.
 * Dates and the configuration type change representation on the way. The type becomes an Integer
 * code for the browser and is mapped back by the reverse switch.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

public class ConfigParser implements RemoteParserable<RemoteConfig, Config> 
{
	@Override
	public RemoteConfig beanToDWR(Config bean) throws RemoteException 
	{
		if(bean == null)
			return null;
		
		RemoteConfig remote = new RemoteConfig();
		remote.setCode			(bean.getCode			());
		remote.setConverter		(bean.getConverter		());
		remote.setId			(bean.getId				());
		
		// A null timestamp stays null. Otherwise the XML calendar goes through GregorianCalendar
		// to a plain Date.
		if(bean.getLastUpdated() != null)
			remote.setLastUpdated	(bean.getLastUpdated	().toGregorianCalendar().getTime());
		
		remote.setName			(bean.getName			());
		remote.setValue			(bean.getValue			());
		remote.setDescription	(bean.getDescription	());
		remote.setTypeConfig	(getCodeFromTypeConfig	(bean.getTypeConfig	()));
		remote.setCodigo		(bean.getCodigo		());
		
		return remote;
	}

	@Override
	public Config dwrToBean(RemoteConfig dwr) throws RemoteException 
	{
		if(dwr == null)
			return null;
		
		Config config = new Config();
		config.setCode			(dwr.getCode			());
		config.setConverter		(dwr.getConverter		());
		config.setId			(dwr.getId				());
		
		if(dwr.getLastUpdated() != null)
			config.setLastUpdated	(getCalendar(dwr.getLastUpdated	()));
		
		config.setName			(dwr.getName			());
		config.setValue			(dwr.getValue			());
		config.setDescription	(dwr.getDescription	());
		config.setTypeConfig	(getTypeConfigFromCode	(dwr.getTypeConfig	()));
		config.setCodigo		(dwr.getCodigo		());
		
		return config;
	}
	
	/**
	 * The calendar takes the JVM default time zone, so the XML value carries that zone's offset.
	 */
	private XMLGregorianCalendar getCalendar(Date date)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return new XMLGregorianCalendarImpl(calendar);
	}
	
	/**
	 * Codes run EMITENTE 0, MUNICIPIO 1, PADRAO 2, SISTEMA 3. A null type also gives 0, so a
	 * Config with no type comes back from a round trip as EMITENTE.
	 */
	private Integer getCodeFromTypeConfig(ConfiguracaoType configuracaoType)
	{
		if(configuracaoType==null)
			return 0; // EMITENTE de padrao
		
		Integer type;
		switch(configuracaoType)
		{
			case EMITENTE:  { type = 0; } break;
			case MUNICIPIO: { type = 1; } break;
			case PADRAO:    { type = 2; } break;
			case SISTEMA:
			default:		{ type = 3; } break;
		}
		
		return type;
	}
	
	/**
	 * Null and any unknown code, such as 7, map to SISTEMA. This differs from the forward
	 * direction, where null maps to 0.
	 */
	private ConfiguracaoType getTypeConfigFromCode(Integer code) 
	{
		if(code == null)
			return ConfiguracaoType.SISTEMA;
		
		ConfiguracaoType type;
		switch(code)
		{
			case 0: { type = ConfiguracaoType.EMITENTE;  } break;
			case 1: { type = ConfiguracaoType.MUNICIPIO; } break;
			case 2: { type = ConfiguracaoType.PADRAO;    } break;
			case 3:
			default:{ type = ConfiguracaoType.SISTEMA;   } break;
		}
		
		return type;
	}
	
}
