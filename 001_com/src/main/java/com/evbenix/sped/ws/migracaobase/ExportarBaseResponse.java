/*
 * Binds the XML type exportarBaseResponse to an empty class, so its XML form holds no child
 * elements.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportarBaseResponse")
public class ExportarBaseResponse {
}
