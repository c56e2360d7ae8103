/*
 * Checks that FiorilliCommand picks the Fiorilli return type factory for a return file that begins
 * with the CNPJ of the provider prepared for the test.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.offline.typefactory.fiorilli.RetornoFiorilliTypeFactory;
import com.evbenix.nfse.provedores.ProvedorDeTeste;

import org.junit.Test;

/**
 * The Fiorilli return file is recognised by the prestador's CNPJ at its start.
 */
public class FiorilliCommandTest {

	@Test
	public void returnFileStartingWithThePunctuatedCnpjIsRecognised() throws Exception {
		// This prepares the test provider with the arguments as they stand, including the CNPJ
		// 89600000000119 that the file must begin with.
		ProvedorDeTeste.preparar(8960, 89600000000119L, 3550308, "fiorilli", null);

		assertTrue(new FiorilliCommand().getTypeFactory("RETORNO.TXT",
				"89.600.000/0001-19;000123;20240102;ABC123\r\n") instanceof RetornoFiorilliTypeFactory);
		// Here the same CNPJ appears unpunctuated after two leading characters. That form is also
		// recognised.
		assertTrue(new FiorilliCommand().getTypeFactory("RETORNO.TXT",
				"0189600000000119000123;20240102;ABC123\r\n") instanceof RetornoFiorilliTypeFactory);
	}
}
