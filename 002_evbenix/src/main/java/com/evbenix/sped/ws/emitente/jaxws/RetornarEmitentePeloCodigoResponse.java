/*
 * Wraps the Emitente returned by the retornarEmitentePeloCodigo operation for JAXB. It uses the
 * same namespaced root and unqualified return child as the other single-value replies in this
 * package.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentePeloCodigoResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCodigoResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarEmitentePeloCodigoResponse {
	/**
	 * Bound by field access, so renaming the accessors changes nothing on the wire. The element
	 * name is fixed here as return, independent of the Java field name retorno.
	 */
	@XmlElement(name = "return", namespace = "")
	private Emitente retorno;
	
	public Emitente getReturn(){
			return this.retorno;
	}
	
	public void setReturn(Emitente retorno){
			this.retorno=retorno;
	}
}
