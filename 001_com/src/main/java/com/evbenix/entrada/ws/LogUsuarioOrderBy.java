/*
 * JAXB form of the ordering of a user log query: a field name and then a direction.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de logUsuarioOrderBy complex type.
 * Ordering of the user log query.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logUsuarioOrderBy", propOrder = { "fieldName", "sortOrder" })
public class LogUsuarioOrderBy {

	protected String fieldName;

	// SortOrder here is this package's own type, not javax.swing.SortOrder as in the model class
	// of the same name, so values cannot be assigned between the two without conversion.
	protected SortOrder sortOrder;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String value) {
		this.fieldName = value;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(SortOrder value) {
		this.sortOrder = value;
	}

}
