/*
 * JAXB-bound holder for one boolean result; with field access, JAXB reads and writes the field
 * directly rather than through the accessor methods.
 */
package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", propOrder = {
    "_return"
})
public class IsPublishResponse {

    // The field cannot be named return, a Java keyword, so this annotation keeps the XML element
    // name "return".
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
