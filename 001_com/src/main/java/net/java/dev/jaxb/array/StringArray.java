/*
 * Wraps strings as a list of item elements; a null string is written as an xsi:nil element.
 */
package net.java.dev.jaxb.array;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAXB array type {http://jaxb.dev.java.net/array}stringArray that the services return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringArray", propOrder = { "item" })
public class StringArray {

	@XmlElement(nillable = true)
	protected List<String> item;

	public List<String> getItem() {
		// Created lazily, so getItem never returns null. There is no setter, so callers fill the
		// returned live list.
		if (item == null) {
			item = new ArrayList<String>();
		}
		return this.item;
	}
}
