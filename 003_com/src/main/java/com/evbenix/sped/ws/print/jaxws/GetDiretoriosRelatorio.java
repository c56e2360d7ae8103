/*
 * Maps the getDiretoriosRelatorio element, which has no children because the class declares no
 * fields; an instance marshals to an empty element.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDiretoriosRelatorio", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDiretoriosRelatorio", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDiretoriosRelatorio {


}
