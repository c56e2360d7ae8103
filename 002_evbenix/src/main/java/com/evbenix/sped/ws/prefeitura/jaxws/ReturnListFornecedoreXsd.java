/*
 * Names the returnListFornecedoreXsd element in its namespace and declares no fields, so it
 * marshals to an empty element and unmarshalling reads nothing but its name.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "returnListFornecedoreXsd", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnListFornecedoreXsd", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ReturnListFornecedoreXsd {

}
