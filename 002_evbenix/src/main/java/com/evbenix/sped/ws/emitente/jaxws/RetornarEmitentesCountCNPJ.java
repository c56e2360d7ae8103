/*
 * Request wrapper for the retornarEmitentesCountCNPJ operation. It carries codigoPerfil and cnpj
 * as unqualified child elements under a root in the operation namespace, written in the propOrder
 * sequence.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentesCountCNPJ", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCountCNPJ", namespace = "http://emitente.ws.sped.empresa.example/", propOrder = {
    "codigoPerfil",
    "cnpj"
})
public class RetornarEmitentesCountCNPJ {
	@XmlElement(name = "codigoPerfil", namespace = "")
	private Integer codigoPerfil;
	// Boxed types, so a value left unset is omitted from the XML rather than sent as zero.
	@XmlElement(name = "cnpj", namespace = "")
	private Long cnpj;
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
}
