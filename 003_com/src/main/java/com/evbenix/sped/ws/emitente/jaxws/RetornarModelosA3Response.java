/*
 * JAXB binding for retornarModelosA3Response, carrying a list of strings as repeated unqualified
 * return elements.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "retornarModelosA3Response",
        namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "retornarModelosA3Response",
        namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarModelosA3Response {

    /**
     * Fully qualified types stand in for imports here. Each String becomes the text of one return
     * element, so a list of two strings yields two return siblings in order.
     */
    @XmlElement(
            name = "return",
            namespace = ""
    )
    private java.util.List<java.lang.String> _return;

    /**
     * @return the _return
     */
    public java.util.List<java.lang.String> getReturn() {
        return _return;
    }

    /**
     * @param _return the _return to set
     */
    public void setReturn(java.util.List<java.lang.String> _return) {
        this._return = _return;
    }
}
