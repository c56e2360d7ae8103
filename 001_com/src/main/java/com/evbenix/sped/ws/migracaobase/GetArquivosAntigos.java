/*
 * Maps the XML type getArquivosAntigos to a class with no fields, so it carries no data.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getArquivosAntigos")
public class GetArquivosAntigos {
}
