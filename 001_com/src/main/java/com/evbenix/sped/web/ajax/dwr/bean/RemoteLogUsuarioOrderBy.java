/*
 * Carries the sort of a user action log listing through DWR: the field to sort on and the name of
 * the order. Both are plain strings that the bean neither checks nor limits.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Ordering of the user action log for DWR; sortOrder is the name of the sort order.
 */
@DataTransferObject
public class RemoteLogUsuarioOrderBy implements Serializable {

	private static final long serialVersionUID = 2629596440384541935L;

	/**
	 * Held as the client sends it; no list of allowed field names is enforced here.
	 */
	private @RemoteProperty String fieldName;
	private @RemoteProperty String sortOrder;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
}
