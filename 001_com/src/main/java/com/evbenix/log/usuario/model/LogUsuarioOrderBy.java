/*
 * Ordering of the user log query as a field name plus a javax.swing.SortOrder, whose values are
 * ASCENDING, DESCENDING and UNSORTED.
 */
package com.evbenix.log.usuario.model;

import javax.swing.SortOrder;

/**
 * Ordenacao da consulta de logs de usuario: o campo e o sentido.
 */
public class LogUsuarioOrderBy {

	private String fieldName;

	private SortOrder sortOrder;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}
}
