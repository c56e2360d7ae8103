/*
 * Round-trips bytes through GZIP.compress and uncompress, and checks that null maps to null and
 * that bytes never compressed are rejected with IllegalArgumentException.
 */
package com.evbenix.sped.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GZIPTest {

	@Test
	public void storedContentComesBackAsItWas() {
		byte[] xml = "<Rps><Numero>1</Numero></Rps>".getBytes(StandardCharsets.UTF_8);
		assertArrayEquals(xml, GZIP.uncompress(GZIP.compress(xml)));
		// compress(null) followed by uncompress gives null, not an empty array.
		assertNull(GZIP.uncompress(GZIP.compress(null)));
	}

	/** The version converters tell content not yet compressed by this failure. */
	@Test(expected = IllegalArgumentException.class)
	public void contentNotCompressedIsRejected() {
		GZIP.uncompress("<Rps/>".getBytes(StandardCharsets.UTF_8));
	}
}
