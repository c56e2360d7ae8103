package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import g2ka.nfe.encode.cripto.Cripto;

import org.junit.Test;


/**
 * Providers of group 3a: for each, an RPS (text lines, as the queue's text scanner reads them)
 * through the provider's own type factory (the one the registry gives its municipality), into its
 * request and, through the municipality stand-in, to its reply as the provider's return code reads it.
 */
public class EnvioProvedoresGrupo3aTest extends EnvioProvedoresTeste {

	private static NFSe recebido(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		prestador.receber(rps);
		NFSe nfse = prestador.documento(numero);
		assertNotNull(nfse);
		assertEquals(nfse.getMotivo(), DocumentoStatus.RECEBIDA, nfse.getStatus());
		return nfse;
	}

	/** RPS {@code numero} once the sender's reply processing has moved it out of the lot (or after 30 s). */
	private static NFSe processado(ProvedorDeTeste prestador, long numero) throws Exception {
		NFSe nfse = prestador.documento(numero);
		for (int i = 0; i < 60 && nfse.getStatus() == DocumentoStatus.EM_LOTE; i++) {
			Thread.sleep(500);
			nfse = prestador.documento(numero);
		}
		return nfse;
	}

	/** An RPS in the single text layout, ABRASF 1.0 records (A-N). */
	private static String rps1(int ibge, String uf, long numero, long cnpj) {
		return "RPS|" + ibge + "\n"
				+ "A|R" + numero + "\n"
				+ "B|" + numero + "|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "D|1\n"
				+ "F|2\n"
				+ "G|2\n"
				+ "H|1\n"
				+ "J|01.01||0101|Desenvolvimento de sistemas|" + ibge + "\n"
				+ "K|100.00|0.00|0.00|0.00|0.00|0.00|0.00|2|2.00||0.00|100.00|0.02|98.00\n"
				+ "L|" + cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n"
				+ "N|Rua das Flores|10||Centro|" + ibge + "|" + uf + "|29000000\n";
	}

	/**
	 * IMAP (Cariacica): an ABRASF 2 lot in IMAP's namespace goes to its synchronous service
	 * (EnviarLoteRpsSincronoEnvio, the lot as CDATA, the reply in xmlString); the lot is received
	 * with the municipality's protocol (its return step, like Intersol's, stops at 003's
	 * WSRetRecepcaoNFSe, whose operation name is a stripped string).
	 */
	@Test
	public void imap() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8500, 85500001000158L, 3201308, "imap", null);
		recebido(prestador, rpsAbrasf2(3201308, 85500001000158L, 501), 501);
		Lote<NFSe> lote = prestador.montarEEnviar(501);
		assertEquals(lote.getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().matches(lote.getNumber() + "-[0-9a-f]{16}"));
	}

	/**
	 * Intersol (Camacari): a lot of ABRASF 1.0 form in Intersol's namespaces goes to
	 * RecepcionarLoteRps; the lot is RECEBIDO_COM_SUCESSO with the municipality's protocol (its
	 * return step stops at 003's WSRetRecepcaoNFSe, whose operation name is a stripped string).
	 */
	@Test
	public void intersol() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8502, 85500003000147L, 2905701, "intersol", null);
		recebido(prestador, rps1(2905701, "BA", 521, 85500003000147L), 521);
		Lote<NFSe> lote = prestador.montarEEnviar(521);
		assertEquals(lote.getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		// the protocol the stand-in computed: the lot's number and a digest of the lot
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().matches(lote.getNumber() + "-[0-9a-f]{16}"));
	}

	/**
	 * IPM (Rio do Sul): the note goes as the file of a multipart form with the prestador's login;
	 * the municipality issues at once and the return task stores the NFS-e.
	 */
	@Test
	public void ipm() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8506, 85500007000125L, 4214805, "ipm", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("85500007000125");
				parametro.setSenhaUrl(Cripto.encode("senha123"));
			}
		});
		recebido(prestador, rps1(4214805, "SC", 561, 85500007000125L), 561);
		prestador.montarEEnviar(561);
		NFSe nfse = processado(prestador, 561);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** IPM takes one note a request: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void ipmDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8507, 85500008000170L, 4214805, "ipm", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("85500008000170");
				parametro.setSenhaUrl(Cripto.encode("senha123"));
			}
		});
		recebido(prestador, rps1(4214805, "SC", 571, 85500008000170L), 571);
		recebido(prestador, rps1(4214805, "SC", 572, 85500008000170L), 572);
		prestador.montarEEnviar(571);
		prestador.montarEEnviar(572);
		NFSe primeira = processado(prestador, 571);
		NFSe segunda = processado(prestador, 572);
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(segunda.getMotivo(), DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(3L, primeira.getNumeroNFSe() + segunda.getNumeroNFSe());
	}

	/**
	 * Lencois Paulista: the RPS (Nota) goes with the prestador's registration and validation key to
	 * GerarNotaFiscal, which issues synchronously; its reply goes straight to the return task.
	 */
	@Test
	public void lencoispaulista() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8503, 85500004000191L, 3526803, "lencoispaulista", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setChavePrivada("VALIDACAO8503");
			}
		});
		recebido(prestador, rps1(3526803, "SP", 531, 85500004000191L), 531);
		prestador.montarEEnviar(531);
		NFSe nfse = processado(prestador, 531);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** Lencois Paulista takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void lencoispaulistaDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8508, 85500009000114L, 3526803, "lencoispaulista", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setChavePrivada("VALIDACAO8508");
			}
		});
		recebido(prestador, rps1(3526803, "SP", 581, 85500009000114L), 581);
		recebido(prestador, rps1(3526803, "SP", 582, 85500009000114L), 582);
		prestador.montarEEnviar(581);
		prestador.montarEEnviar(582);
		NFSe primeira = processado(prestador, 581);
		NFSe segunda = processado(prestador, 582);
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(segunda.getMotivo(), DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(Long.valueOf(primeira.getNumeroNFSe() + 1), segunda.getNumeroNFSe());
	}

	/**
	 * MGM (Joao Pessoa): the RPS itself (EnvNfe) is sent; on the municipality's OK the lot is
	 * processed and each RPS's NFS-e is asked for (ConsultaNfe) and stored.
	 */
	@Test
	public void mgm() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8504, 85500005000136L, 2507507, "mgm", null);
		recebido(prestador, rps1(2507507, "PB", 541, 85500005000136L), 541);
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, prestador.montarEEnviar(541).getStatus());
		NFSe nfse = processado(prestador, 541);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** MGM takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void mgmDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8509, 85500010000149L, 2507507, "mgm", null);
		recebido(prestador, rps1(2507507, "PB", 591, 85500010000149L), 591);
		recebido(prestador, rps1(2507507, "PB", 592, 85500010000149L), 592);
		prestador.montarEEnviar(591);
		prestador.montarEEnviar(592);
		NFSe primeira = processado(prestador, 591);
		NFSe segunda = processado(prestador, 592);
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(segunda.getMotivo(), DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(3L, primeira.getNumeroNFSe() + segunda.getNumeroNFSe());
	}

	/**
	 * MicroMap (Taubate): the lot's RPS goes as a plain XML POST, its fields encrypted with the
	 * prestador's key; the municipality's code is read from the reply, and in homologation the
	 * provider's return code takes every lot as received with error (its RPS REJEITADA).
	 */
	@Test
	public void micromap() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8505, 85500006000180L, 3554102, "micromap", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("USUARIO8505");
				parametro.setSenhaUrl(Cripto.encode("senha123"));
				parametro.setChavePrivada("CHAVE8505");
			}
		});
		recebido(prestador, rps1(3554102, "SP", 551, 85500006000180L), 551);
		assertEquals(LoteStatus.RECEBIDO_COM_ERRO, prestador.montarEEnviar(551).getStatus());
		NFSe nfse = processado(prestador, 551);
		assertEquals(DocumentoStatus.REJEITADA, nfse.getStatus());
		assertEquals("100", nfse.getStatusSefaz());
		assertEquals("RPS recebido com sucesso", nfse.getMotivo());
	}
}
