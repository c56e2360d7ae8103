package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.monitor.fila.ScannerProvider;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;


/**
 * Group 1b: for each provider, an RPS (text lines, as the queue's text scanner reads them)
 * through the provider's own type factory into its request and, through the municipality stand-in,
 * to its reply as the provider's return code reads it.
 */
public class EnvioProvedoresGrupo1bTest extends EnvioProvedoresTeste {

	@Test
	public void cetil2() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8201, 82000001000109L, 3301009, "cetil2", null);
		assertEquals(Long.valueOf(1), enviarERetornar(prestador, rpsAbrasf2(3301009, 82000001000109L, 1), 1).getNumeroNFSe());
	}

	/** CPqD with synchronous sending (WS_FACTORY_SINC): its own lot return query, ConsultarLoteRps. */
	@Test
	public void cpqd() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8202, 82000002000145L, 3509502, "abrasf202", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setEnvioSincrono(true);
			}
		});
		assertEquals(Long.valueOf(1), enviarERetornar(prestador, rpsAbrasf2(3509502, 82000002000145L, 1), 1).getNumeroNFSe());
	}

	/**
	 * The off-line provider makes no call: the RPS is kept off-line until the municipality's return
	 * file (Caucaia's, named after the emitente's code) is read through its command.
	 */
	@Test
	public void offline() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8210, 82000010000191L, 2303709, "offline", null);
		prestador.receber("RPS|2303709\nA|1|R1\nB|1|A1|1\nC|2026-12-14T10:00:00\nJ|01.01|||Desenvolvimento de sistemas|2303709\n"
				+ "K|100.00\nL|82000010000191|12345\nM||11222333000181||TOMADOR TESTE LTDA\n");
		assertEquals(DocumentoStatus.RECEBIDA_OFF_LINE, prestador.documento(1).getStatus());
		String nome = "Emitente[8210]_retorno.xml";
		String retorno = "<notas><nota><numero>501</numero><numerorps>1</numerorps><codigoserie>A1</codigoserie>"
				+ "<datahoraemissao>2026-12-14T10:00:00</datahoraemissao></nota></notas>";
		ScannerProvider.getInstance().getScanner(nome, retorno, AbstractDAOFactory.getFactory().getFilaDAO().getFila(8210))
				.read(new StringReader(retorno), TypeFactoryProvider.getInstance().getTypeFactory(nome, retorno), nome);
		NFSe nfse = prestador.documento(1);
		assertEquals(DocumentoStatus.AUTORIZADA_OFF_LINE, nfse.getStatus());
		assertEquals(Long.valueOf(501), nfse.getNumeroNFSe());
	}

	/** CEISS issues the NFS-e in the reply to its one call (gravaNota, the RPS's params). */
	@Test
	public void ceiss() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8204, 82000004000134L, 3547809, "ceiss", null);
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, enviar(prestador, "RPS|3547809\nB|1|A1\nC|2026-12-14T10:00:00\nF|2\nKI|1\nK2|Desenvolvimento de sistemas|1|100.00|100.00|||||01.01|2.00\n"
				+ "L|82000004000134|12345\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n", 1).getStatus());
		NFSe nfse = prestador.documento(1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** CEISS takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void ceissDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8212, 82000012000180L, 3547809, "ceiss", null);
		String rps = "C|2026-12-14T10:00:00\nF|2\nKI|1\nK2|Desenvolvimento de sistemas|1|100.00|100.00|||||01.01|2.00\n"
				+ "L|82000012000180|12345\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
		prestador.receber("RPS|3547809\nB|1|A1\n" + rps);
		prestador.receber("RPS|3547809\nB|2|A1\n" + rps);
		emLotesProprios(prestador);
	}

	/** CONSIST (eISS) issues the NFS-e in the reply to ProcessaRPS, the lot of its aRPSInfo. */
	@Test
	public void consist() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8205, 82000005000189L, 3543402, "consist", null);
		NFSe nfse = emitida(prestador, "RPS|3543402\nB|1|A1|1\nC|2026-12-14T10:00:00|2026-12-14T00:00:00\nF|2\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3543402|RIBEIRAO PRETO\nK|100.00||||||||||||2.00\nL|82000005000189|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n", 1);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** CONSIST takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void consistDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8213, 82000013000125L, 3543402, "consist", null);
		String rps = "C|2026-12-14T10:00:00|2026-12-14T00:00:00\nF|2\nJ|01.01|||Desenvolvimento de sistemas|3543402|RIBEIRAO PRETO\n"
				+ "K|100.00||||||||||||2.00\nL|82000013000125|12345\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
		prestador.receber("RPS|3543402\nB|1|A1|1\n" + rps);
		prestador.receber("RPS|3543402\nB|2|A1|1\n" + rps);
		emLotesProprios(prestador);
	}

	/** CECAM: the lot (EnviarLoteNotaFiscal) is answered at once; its return consults the prestador's NFS-e (ConsultarNotaFiscal). */
	@Test
	public void cecam() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8207, 82000007000178L, 3548708, "cecam", null);
		NFSe nfse = emitida(prestador, "RPS|3548708\nB|1\nC|2026-12-14T10:00:00\nJ|01.01\nKI|1\nK2|Desenvolvimento de sistemas|1|100.00|100.00||0.00|0.00||0101\n"
				+ "L|82000007000178|12345\nM||11222333000181||TOMADOR TESTE LTDA\n", 1);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** CTA CONSULT issues the NFS-e in the reply to executar (one RPS, its nfseLote). */
	@Test
	public void ctaconsult() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8206, 82000006000123L, 3552205, "ctaconsult", null);
		NFSe nfse = emitida(prestador, "RPS|3552205\nB|1|A1|1\nC|2026-12-14T10:00:00\nJ|01.01|6201501||Desenvolvimento de sistemas|3552205|SOROCABA|T\n"
				+ "K|100.00||||||||||||2.00\nL|82000006000123|12345||PRESTADOR TESTE\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n", 1);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
		// the lot carries the RPS number in numeroRPS and keeps notaIntermediada 2 (no intermediary)
		String lote = new String(prestador.lote(nfse).getData(), StandardCharsets.UTF_8);
		assertTrue(lote, lote.contains("notaIntermediada>2</") && lote.contains("numeroRPS>1</"));
	}

	/** CTA CONSULT takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void ctaconsultDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8211, 82000011000136L, 3552205, "ctaconsult", null);
		String rps = "C|2026-12-14T10:00:00\nJ|01.01|6201501||Desenvolvimento de sistemas|3552205|SOROCABA|T\n"
				+ "K|100.00||||||||||||2.00\nL|82000011000136|12345||PRESTADOR TESTE\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
		prestador.receber("RPS|3552205\nB|1|A1|1\n" + rps);
		prestador.receber("RPS|3552205\nB|2|A1|1\n" + rps);
		emLotesProprios(prestador);
	}

	/** COPLAN with synchronous sending (WS_FACTORY_SINC): RecepcionarLoteRpsSincrono in its Tributario wrapper, the NFS-e read from the send's reply. */
	@Test
	public void coplan() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8290, 82900001000157L, 1400100, "abrasf201", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setEnvioSincrono(true);
			}
		});
		NFSe nfse = emitida(prestador, rpsAbrasf2(1400100, 82900001000157L, 1), 1);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}
}
