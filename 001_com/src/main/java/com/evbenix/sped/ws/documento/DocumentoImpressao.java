/*
 * A JAXB bean for one print record of a document. DocumentoWSImpl.retornarImpressoesDoDocumento
 * fills it from the persistence Impressao and returns the records in the DAO's order.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de documentoImpressao complex type.
 * One printing of a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentoImpressao", propOrder = { "codigo", "documento", "impressora", "usuario", "data" })
public class DocumentoImpressao {

	// Filled from the print record's emitente code (getCodEmi), not from an identifier of the
	// print itself.
	protected Integer codigo;

	protected String documento;

	// retornarImpressoesDoDocumento leaves this field unset.
	protected String impressora;

	protected String usuario;

	// The print time, converted from the model date by WSBeans.xml.
	protected XMLGregorianCalendar data;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String value) {
		this.documento = value;
	}

	public String getImpressora() {
		return impressora;
	}

	public void setImpressora(String value) {
		this.impressora = value;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String value) {
		this.usuario = value;
	}

	public XMLGregorianCalendar getData() {
		return data;
	}

	public void setData(XMLGregorianCalendar value) {
		this.data = value;
	}

}
