/*
 * Binds the XML type cancelarExportacaoBaseResponse; with no fields, it carries no data when
 * marshalled or unmarshalled.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarExportacaoBaseResponse")
public class CancelarExportacaoBaseResponse {
}
