/*
 * Pairs a stored value with the text shown for it, as one allowed option of a field sent to the
 * browser through DWR.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One allowed value of an integration-rule field for DWR.
 */
@DataTransferObject
public class RemoteOpcaoDefinidaDoCampo implements Serializable {

	private static final long serialVersionUID = 2819684277549895486L;

	/**
	 * Both are free strings; the bean does not tie one to the other or check either for null.
	 */
	private @RemoteProperty String value;
	private @RemoteProperty String description;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
