package com.evbenix.nfse.provedores;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.nfse.PrefeituraAbrasf202StandIn;

/**
 * For the provider send tests: the municipality stand-in on the port that the registry's
 * PREFEITURA rows name (http://127.0.0.1:18202/nfse), and the ABRASF 2 RPS text lines.
 */
public abstract class EnvioProvedoresTeste {

	private static PrefeituraAbrasf202StandIn prefeitura;

	@BeforeClass
	public static void iniciarPrefeitura() throws Exception {
		prefeitura = new PrefeituraAbrasf202StandIn(18202);
	}

	@AfterClass
	public static void pararPrefeitura() {
		if (prefeitura != null) {
			prefeitura.stop();
		}
	}

	/** An RPS of prestador {@code cnpj} in municipality {@code ibge}, in the ABRASF 2.0x records (as the ABRASF 2.02 pipeline test writes them). */
	protected static String rpsAbrasf2(int ibge, long cnpj, long numero) {
		return "RPS|" + ibge + "\n"
				+ "A|R" + numero + "\n"
				+ "B|" + numero + "|A1|1\n"
				+ "C|2026-12-14T10:00:00|2026-12-14T00:00:00\n"
				+ "F|2\n"
				+ "G|2\n"
				+ "J|01.01|||Desenvolvimento de sistemas|" + ibge + "||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "L|" + cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
	}
}
