/*
 * Request wrapper for reprocessOutputQueues, holding the ids. The list is created on first access
 * and is filled through getIds, since there is no setter.
 */
package com.evbenix.sped.ws.output;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de reprocessOutputQueues complex type.
 * Request wrapper of the reprocessOutputQueues operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessOutputQueues", propOrder = { "ids" })
public class ReprocessOutputQueues {

	protected List<Integer> ids;

	public List<Integer> getIds() {
		if (ids == null) {
			ids = new ArrayList<Integer>();
		}
		return this.ids;
	}

}
