/*
 * Holds the five request values, which JAXB writes in the propOrder sequence; no accessors are
 * declared here, so JAXB reaches the protected fields by reflection and each stays null until
 * something assigns it.
 */
package com.evbenix.portal.ws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Request wrapper of retornarQuantidadeDocumentosPorEmpresas: JAX-WS reads these fields for its
 * parameters when it builds the PortalWS port.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeDocumentosPorEmpresas", propOrder = { "numeroInicial", "numeroFinal", "dataInicial", "dataFinal", "listaCnpj" })
public class RetornarQuantidadeDocumentosPorEmpresas {

	// Boxed Long, so an absent numeroInicial or numeroFinal stays null rather than becoming zero.
	protected Long numeroInicial;

	protected Long numeroFinal;

	protected XMLGregorianCalendar dataInicial;

	protected XMLGregorianCalendar dataFinal;

	protected List<Long> listaCnpj;

}
