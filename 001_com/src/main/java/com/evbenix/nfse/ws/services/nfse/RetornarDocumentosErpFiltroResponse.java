/*
 * Response type with no fields, so it marshals as an empty element and hands no data back.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosErpFiltroResponse")
public class RetornarDocumentosErpFiltroResponse {

}
