/*
 * Empty response wrapper for receberManualmente. The reply is a bare root element with no
 * children, so its arrival only shows that the call returned normally.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberManualmenteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "receberManualmenteResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReceberManualmenteResponse {

}
