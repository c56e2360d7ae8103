/*
 * Wraps Axiom's string-to-OMElement parsing in a class-level lock, so only one parse runs at a
 * time across all threads.
 */
package com.evbenix.sped.util;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.llom.util.AXIOMUtil;

public class AxiomUtil {

	private AxiomUtil() {
		
	}

	public static synchronized OMElement stringToOM(String xml) throws XMLStreamException {
		return AXIOMUtil.stringToOM(xml);
	}
}
