/*
 * Binds retornarParametroByCodigoResponse to one ParametroEmail held in an unqualified return
 * child, which JAXB reads and writes through the field.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import com.evbenix.sped.model.ParametroEmail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigoResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarParametroByCodigoResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class RetornarParametroByCodigoResponse {

    /**
     * The underscore sidesteps the Java keyword while the element name stays return; a null value
     * is left out when marshalling, and the nested layout comes from ParametroEmail's own mapping.
     */
    @XmlElement(namespace = "", name = "return")
    private ParametroEmail _return;

    public ParametroEmail getReturn() {
        return this._return;
    }

    public void setReturn(ParametroEmail newReturn) {
        this._return = newReturn;
    }

}
