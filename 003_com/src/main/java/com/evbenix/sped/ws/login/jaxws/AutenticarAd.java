package com.evbenix.sped.ws.login.jaxws;

import com.evbenix.sped.model.Usuario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The parameter elements keep the generic names arg0 and arg1. Clients must send exactly those
 * element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarAd", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "arg0", "arg1" })
@XmlRootElement(name = "autenticarAd", namespace = "http://login.ws.sped.evbenix.com/")
public class AutenticarAd {

	// The whole Usuario is carried here, mapped by that class's own JAXB binding.
	@XmlElement(name = "arg0", namespace = "")
    private Usuario arg0;
    
	@XmlElement(name = "arg1", namespace = "")
    private String arg1;
    
    /**
     * recupera o valor da propriedade arg0
     */
    public Usuario getArg0() {
        return arg0;
    }

    /**
     * define o valor da propriedade arg0
     */
    public void setArg0(Usuario arg0) {
        this.arg0 = arg0;
    }

    /**
     * recupera o valor da propriedade arg1
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * define o valor da propriedade arg1
     */
    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

}
