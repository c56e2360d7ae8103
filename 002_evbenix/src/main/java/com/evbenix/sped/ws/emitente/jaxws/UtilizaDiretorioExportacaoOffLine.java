/*
 * Request wrapper for the utilizaDiretorioExportacaoOffLine operation. It carries one Emitente,
 * bound by field access to a child element named emitente under the namespaced root.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "utilizaDiretorioExportacaoOffLine", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "utilizaDiretorioExportacaoOffLine", namespace = "http://emitente.ws.sped.empresa.example/")
public class UtilizaDiretorioExportacaoOffLine {
	/**
	 * Unlike the arg0-style requests, this child uses the explicit name emitente. A null value
	 * leaves the element out of the request.
	 */
	@XmlElement(name = "emitente", namespace = "")
	private Emitente emitente;
	
	public Emitente getEmitente(){
			return this.emitente;
	}
	
	public void setEmitente(Emitente emitente){
			this.emitente=emitente;
	}
}
