/*
 * Binds desativarParametroResponse in the parametroemail namespace to a class with no fields, so
 * JAXB emits just an empty element.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativarParametroResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "desativarParametroResponse", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class DesativarParametroResponse {

}
