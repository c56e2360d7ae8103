package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarLogsUsuarioPDF complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogsUsuarioPDF", propOrder = { "filterBy", "orderBy",
		"identificadorUsuario", "first", "limit" })
public class RetornarLogsUsuarioPDF {

	// Fields are bound directly under XmlAccessType.FIELD, in propOrder sequence. The fields and
	// their order match RetornarLogsUsuario, and only the XML type name differs, so values copy
	// across field by field.
	protected LogUsuarioFilterBy filterBy;
	protected LogUsuarioOrderBy orderBy;
	// An empty identificadorUsuario still writes an empty element; only null leaves it out.
	protected String identificadorUsuario;
	// first and limit are Integers; null omits the element, and nothing here checks range or sign.
	protected Integer first;
	protected Integer limit;

	/**
	 * Obt√©m o valor da propriedade filterBy.
	 * 
	 * @return possible object is {@link LogUsuarioFilterBy }
	 * 
	 */
	public LogUsuarioFilterBy getFilterBy() {
		return filterBy;
	}

	/**
	 * Define o valor da propriedade filterBy.
	 * 
	 * @param value
	 *            allowed object is {@link LogUsuarioFilterBy }
	 * 
	 */
	public void setFilterBy(LogUsuarioFilterBy value) {
		this.filterBy = value;
	}

	/**
	 * Obt√©m o valor da propriedade orderBy.
	 * 
	 * @return possible object is {@link LogUsuarioOrderBy }
	 * 
	 */
	public LogUsuarioOrderBy getOrderBy() {
		return orderBy;
	}

	/**
	 * Define o valor da propriedade orderBy.
	 * 
	 * @param value
	 *            allowed object is {@link LogUsuarioOrderBy }
	 * 
	 */
	public void setOrderBy(LogUsuarioOrderBy value) {
		this.orderBy = value;
	}

	/**
	 * Obt√©m o valor da propriedade identificadorUsuario.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	/**
	 * Define o valor da propriedade identificadorUsuario.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentificadorUsuario(String value) {
		this.identificadorUsuario = value;
	}

	/**
	 * Obt√©m o valor da propriedade first.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getFirst() {
		// May be null, and unboxing it into an int throws NullPointerException.
		return first;
	}

	/**
	 * Define o valor da propriedade first.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setFirst(Integer value) {
		this.first = value;
	}

	/**
	 * Obt√©m o valor da propriedade limit.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * Define o valor da propriedade limit.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setLimit(Integer value) {
		this.limit = value;
	}

}
