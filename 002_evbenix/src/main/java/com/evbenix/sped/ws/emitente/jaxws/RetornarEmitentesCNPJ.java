/*
 * Request wrapper for the retornarEmitentesCNPJ operation. JAXB maps its four wrapper fields to
 * unqualified child elements of a namespaced root, written in the fixed propOrder sequence. The
 * accessors only store and read the fields and add no checks, so any of them may be null.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentesCNPJ", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCNPJ", namespace = "http://emitente.ws.sped.empresa.example/", propOrder = {
    "codigoPerfil",
    "cnpj",
    "primeiroRegistro",
    "limite"
})
public class RetornarEmitentesCNPJ {
	@XmlElement(name = "codigoPerfil", namespace = "")
	private Integer codigoPerfil;
	// Held as Long, so values above the int limit of 2147483647 still bind without overflow.
	@XmlElement(name = "cnpj", namespace = "")
	private Long cnpj;
	// Boxed Integers let an absent element unmarshal to null instead of 0, and a null field is
	// omitted when marshalling.
	@XmlElement(name = "primeiroRegistro", namespace = "")
	private Integer primeiroRegistro;
	@XmlElement(name = "limite", namespace = "")
	private Integer limite;
	public Integer getCodigoPerfil(){
			return this.codigoPerfil;
	}
	
	public void setCodigoPerfil(Integer codigoPerfil){
		this.codigoPerfil=codigoPerfil;
	}
	public Long getCnpj(){
			return this.cnpj;
	}
	
	public void setCnpj(Long cnpj){
		this.cnpj=cnpj;
	}
	public Integer getPrimeiroRegistro(){
			return this.primeiroRegistro;
	}
	
	public void setPrimeiroRegistro(Integer primeiroRegistro){
		this.primeiroRegistro=primeiroRegistro;
	}
	public Integer getLimite(){
			return this.limite;
	}
	
	public void setLimite(Integer limite){
		this.limite=limite;
	}
}
