/*
 * Describes a single-line, fixed-width record with the type "Fiorilli" and the line name
 * "linhaUnica". TYPES holds the field names that are passed to the base class. FIELDS holds the
 * start and end character offsets that getValuesMatrix exposes for slicing the line.
 */
package com.evbenix.nfse.offline.typefactory.fiorilli.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;

import org.w3c.dom.Node;

public class RetFiorilli extends ArrayAbstractTypeImpl implements DocumentRecord, FixedLenghtLineType {

	private final static String[] TYPES = { "cpfCnpjPrestador", "numeroRPS", "serieRPS", "numeroLoteImportacaoNfse", "numeroNfse" };
	/**
	 * Each pair is a start and end offset, and each end equals the next start. For example, { 2,
	 * 16 } covers the 14 characters after the first two.
	 */
	private final static Integer[][] FIELDS = { { 0, 2 }, { 2, 16 }, { 16, 24 }, { 24, 34 }, { 34, 42 }, { 42, 50 } };

	public RetFiorilli() {
		super("Fiorilli", "linhaUnica", TYPES);
	}

	/**
	 * This record accepts every parent node, because it always returns true.
	 */
	@Override
	public boolean isChildOf(Node element) {
		return true;
	}

	@Override
	public Integer[][] getValuesMatrix() {
		return FIELDS;
	}
}
