/*
 * Binds the single boolean answer of isPublish to an element named return.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isPublishResponse complex type.
 * Response wrapper of the isPublish operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", propOrder = { "_return" })
public class IsPublishResponse {

	// Named _return because return is a Java keyword. It is a primitive, so a reply without the
	// element reads as false.
	@XmlElement(name = "return")
	protected boolean _return;

	public boolean isReturn() {
		return _return;
	}

	public void setReturn(boolean value) {
		this._return = value;
	}

}
