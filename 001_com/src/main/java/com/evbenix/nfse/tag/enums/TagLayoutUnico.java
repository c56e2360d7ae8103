/*
 * Lets code handle the field constants of any record through one type, reading the index and the
 * element name.
 */
package com.evbenix.nfse.tag.enums;

/**
 * A field of the single RPS text layout: its position in the record and its element name.
 */
public interface TagLayoutUnico {

	int getIndice();

	String getDescricao();
}
