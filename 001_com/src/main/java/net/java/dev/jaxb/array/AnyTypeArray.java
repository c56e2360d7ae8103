/*
 * Wraps arbitrary values as a list of item elements.
 */
package net.java.dev.jaxb.array;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAXB array type {http://jaxb.dev.java.net/array}anyTypeArray that the services return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anyTypeArray", propOrder = { "item" })
public class AnyTypeArray {

	// nillable keeps null entries as xsi:nil elements.
	@XmlElement(nillable = true)
	protected List<Object> item;

	public List<Object> getItem() {
		// Created on first access, so getItem never returns null. There is no setter, so callers
		// add to the returned live list.
		if (item == null) {
			item = new ArrayList<Object>();
		}
		return this.item;
	}
}
