/*
 * Request wrapper for the retornarPrevisaoLimpezaBase operation. It carries an Emitente plus one
 * value each of the nested types LimpezaBase.Periodo and LimpezaBase.Ambiente. JAXB writes the
 * three fields as unqualified arg0, arg1 and arg2 children, in propOrder sequence, under a root in
 * the operation namespace.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPrevisaoLimpezaBase", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPrevisaoLimpezaBase", namespace = "http://emitente.ws.sped.empresa.example/", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class RetornarPrevisaoLimpezaBase {
	@XmlElement(name = "arg0", namespace = "")
	private Emitente arg0;
	// Nested types from LimpezaBase are bound here, so that class must also be mappable by JAXB.
	@XmlElement(name = "arg1", namespace = "")
	private LimpezaBase.Periodo arg1;
	@XmlElement(name = "arg2", namespace = "")
	private LimpezaBase.Ambiente arg2;
	
	public Emitente getArg0(){
			return this.arg0;
	}
	
	public void setArg0(Emitente arg0){
		this.arg0=arg0;
	}
	public LimpezaBase.Periodo getArg1(){
			return this.arg1;
	}
	
	public void setArg1(LimpezaBase.Periodo arg1){
		this.arg1=arg1;
	}
	public LimpezaBase.Ambiente getArg2(){
			return this.arg2;
	}
	
	public void setArg2(LimpezaBase.Ambiente arg2){
		this.arg2=arg2;
	}
}
