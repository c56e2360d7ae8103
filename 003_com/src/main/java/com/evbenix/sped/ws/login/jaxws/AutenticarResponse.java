/*
 * Root element autenticarResponse in the login namespace, carrying the boolean outcome of
 * autenticar. The field is called retorno in Java but appears in XML as the unqualified element
 * return, which Java cannot use as a name.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "autenticarResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class AutenticarResponse {

	/**
	 * A primitive boolean, so if return is absent from the XML the value reads as false.
	 */
	@XmlElement(name = "return", namespace = "")
    private boolean retorno;
    
    /**
     * recupera o valor da propriedade return
     */
    public boolean isReturn() {
        return retorno;
    }

    /**
     * define o valor da propriedade return
     */
    public void setReturn(boolean retorno) {
        this.retorno = retorno;
    }

}
