/*
 * Supplies a two-dimensional Integer array through getValuesMatrix.
 */
package com.evbenix.sped.input.text.types.intf;

public interface FixedLenghtLineType {
	Integer[][] getValuesMatrix();
}
