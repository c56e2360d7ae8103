/*
 * Maps importarBaseResponse in the migracaobase namespace to a field-less class, so its XML form
 * is an empty element with no children.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importarBaseResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "importarBaseResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class ImportarBaseResponse {

}
