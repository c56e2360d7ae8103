/*
 * Maps record Z to one text element named Z under InfRps.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.SingleType;

/**
 * Off-line record Z: the other information, as the text of a Z element under InfRps (the print and
 * the line-break handling read it under that name).
 */
public class _TcTagZ extends SingleType {

	public _TcTagZ() {
		// The parent name comes first, then the element name.
		super("InfRps", "Z");
	}
}
