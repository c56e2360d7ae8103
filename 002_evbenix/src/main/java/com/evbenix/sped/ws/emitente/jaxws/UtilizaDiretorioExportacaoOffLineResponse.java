/*
 * Reply wrapper for the utilizaDiretorioExportacaoOffLine operation. It holds one primitive
 * boolean bound to an unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "utilizaDiretorioExportacaoOffLineResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "utilizaDiretorioExportacaoOffLineResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class UtilizaDiretorioExportacaoOffLineResponse {
	/**
	 * Primitive boolean, so the return element is always written, and a reply lacking it
	 * unmarshals to the default false.
	 */
	@XmlElement(name = "return", namespace = "")
	private boolean retorno;
	
	public boolean isReturn(){
			return this.retorno;
	}
	
	public void setReturn(boolean retorno){
			this.retorno=retorno;
	}
}
