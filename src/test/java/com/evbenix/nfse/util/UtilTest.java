/*
 * Checks two calls to tratamentoEspecialQuebraLinha with the same numeric arguments. In the
 * expected results a "#" follows every ten characters of text. Where the input already holds a
 * "#", the count starts again after it, and no character is dropped or doubled.
 */
package com.evbenix.nfse.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The line breaks that tratamentoEspecialQuebraLinha puts in a long service description (as SIL
 * Tecnologia's type factory calls it), with the default marker "#" and no municipality, so the
 * markers stay in the result.
 */
public class UtilTest {

	/** A break is added after each full line; no character is lost. */
	@Test
	public void textWithoutMarkerKeepsEveryCharacter() {
		assertEquals("abcdefghij#klmnopqrst#uvwxy",
				Util.tratamentoEspecialQuebraLinha(null, "abcdefghijklmnopqrstuvwxy", "QUEBRA_LINHA", 100, 0, 10, 19));
	}

	/** A line that holds a marker goes on after it; no character is repeated. */
	@Test
	public void textWithMarkerRepeatsNoCharacter() {
		assertEquals("abcdefgh#ijklmnopqr#stuvwxyz",
				Util.tratamentoEspecialQuebraLinha(null, "abcdefgh#ijklmnopqrstuvwxyz", "QUEBRA_LINHA", 100, 0, 10, 19));
	}
}
