/*
 * Carries one ParametroEmail as the body of a retornarParametroByCodigoResponse XML element, which
 * JAXB builds from this object and parses back into it. Field access means JAXB reads and writes
 * _return directly and skips getReturn and setReturn, so logic added to them never runs during
 * binding.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import com.evbenix.sped.model.ParametroEmail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroByCodigoResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigoResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class RetornarParametroByCodigoResponse {

    /**
     * The field is named _return because return is a Java keyword, while the XML child stays
     * "return" and has no namespace. When the field is null, the child is left out.
     */
    @XmlElement(name = "return", namespace = "")
    private ParametroEmail _return;

    /**
     *
     * @return
     *     returns ParametroEmail
     */
    public ParametroEmail getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(ParametroEmail _return) {
        this._return = _return;
    }

}
