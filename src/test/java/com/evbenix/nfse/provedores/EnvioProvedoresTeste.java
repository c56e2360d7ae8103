package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;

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

	/** The RPS text read (RPS {@code numero} RECEBIDA), then its lot built and sent by the provider: the lot as the provider's code left it. */
	protected static Lote<NFSe> enviar(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		prestador.receber(rps);
		assertEquals(prestador.documento(numero).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(numero).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(numero);
		assertNotNull(lote);
		return lote;
	}

	/**
	 * {@link #enviar}, the lot RECEBIDO_COM_SUCESSO under the stand-in's protocol (the lot number,
	 * "-", a digest), then the provider's return task: the RPS AUTORIZADA.
	 */
	protected static NFSe enviarERetornar(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		Lote<NFSe> lote = enviar(prestador, rps, numero);
		assertEquals(prestador.documento(numero).getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
		NFSe nfse = prestador.retornar(numero);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		return nfse;
	}

	/** {@link #enviar}, for a provider whose reply to the send issues the NFS-e: the RPS AUTORIZADA, once the sender stored it. */
	protected static NFSe emitida(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		enviar(prestador, rps, numero);
		NFSe nfse = prestador.documento(numero);
		for (int i = 0; i < 60 && nfse.getStatus() == DocumentoStatus.RECEBIDA; i++) {
			Thread.sleep(500);
			nfse = prestador.documento(numero);
		}
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		return nfse;
	}

	/** RPS 1 and 2, received together, each sent in a lot of its own: both AUTORIZADA, with the NFS-e 1 and 2. */
	protected static void emLotesProprios(ProvedorDeTeste prestador) throws Exception {
		prestador.montarEEnviar(1);
		prestador.montarEEnviar(2);
		NFSe primeira = prestador.documento(1);
		NFSe segunda = prestador.documento(2);
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(segunda.getMotivo(), DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(3L, primeira.getNumeroNFSe() + segunda.getNumeroNFSe());
	}
}
