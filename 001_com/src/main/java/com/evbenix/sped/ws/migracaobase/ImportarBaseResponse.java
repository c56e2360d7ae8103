/*
 * Maps the XML type importarBaseResponse to a class with no fields, so it marshals with no child
 * content.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importarBaseResponse")
public class ImportarBaseResponse {
}
