package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import g2ka.nfe.encode.cripto.Cripto;

import org.junit.Test;


/**
 * Providers of group 1a: for each, an RPS (text lines, as the queue's text scanner reads them)
 * through the provider's own type factory (the one the registry gives its municipality) into its
 * request and, through the municipality stand-in, to its reply as the provider's return code reads it.
 */
public class EnvioProvedoresGrupo1aTest extends EnvioProvedoresTeste {

	/** 4R Sistemas (ABRASF 2.01 layout, the ABRASF 2.02 services): protocol, then the NFS-e number. */
	@Test
	public void quatroRSistemas201() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8101, 81000001000138L, 5201405, "4rsistemas201", null);
		assertEquals(Long.valueOf(1), enviarERetornar(prestador, rpsAbrasf2(prestador.ibge, prestador.cnpj, 101), 101).getNumeroNFSe());
	}

	/** ABASE (ABRASF 2.01 records, its own namespace and SOAP operations): protocol, then the NFS-e number. */
	@Test
	public void abase() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8102, 81000002000182L, 1100205, "abase", null);
		assertEquals(Long.valueOf(1), enviarERetornar(prestador, rpsAbrasf2(prestador.ibge, prestador.cnpj, 102), 102).getNumeroNFSe());
	}

	/** ARISS (its NOTA layout, issued at once by EnviarNota): the NFS-e straight from the send, numbered as the RPS, with the stand-in's protocol. */
	@Test
	public void ariss() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8103, 81000003000127L, 1200401, "ariss", null);
		prestador.receber("RPS|1200401\n"
				+ "B|103|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "J|0101||0101|Desenvolvimento de sistemas|1200401||1\n"
				+ "K|100.00|||||||||||2.00\n"
				+ "L|" + prestador.cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N\n");
		NFSe rps = prestador.documento(103);
		assertEquals(rps.getMotivo(), DocumentoStatus.RECEBIDA, rps.getStatus());
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, prestador.montarEEnviar(103).getStatus());
		NFSe nfse = prestador.documento(103);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(103), nfse.getNumeroNFSe());
		assertEquals(16, nfse.getProtocoloEnvio().length());
	}

	/** ARISS takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void arissDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8108, 81000008000150L, 1200401, "ariss", null);
		String rps = "C|2026-12-14T10:00:00\nJ|0101||0101|Desenvolvimento de sistemas|1200401||1\nK|100.00|||||||||||2.00\n"
				+ "L|" + prestador.cnpj + "|12345\nM||11222333000181||TOMADOR TESTE LTDA|||||N\n";
		prestador.receber("RPS|1200401\nB|104|A1|1\n" + rps);
		prestador.receber("RPS|1200401\nB|105|A1|1\n" + rps);
		prestador.montarEEnviar(104);
		prestador.montarEEnviar(105);
		NFSe primeira = prestador.documento(104);
		NFSe segunda = prestador.documento(105);
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(segunda.getMotivo(), DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(prestador.lote(primeira).getNumber() + 1, prestador.lote(segunda).getNumber());
	}

	/** BSIT-BR, sending synchronously (gerarNfse, its own RPS records): the NFS-e number and the return's message code straight from the send. */
	@Test
	public void bsitBr() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8105, 81000005000116L, 2211001, "bsitbr", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setEnvioSincrono(true);
			}
		});
		NFSe nfse = emitida(prestador, "RPS|2211001\n"
				+ "A|R105\n"
				+ "B|105||1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "J|01.01|||Desenvolvimento de sistemas|2211001||||||||1\n"
				+ "K|100.00|||||||||||2.00\n"
				+ "L|" + prestador.cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n", 105);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
		assertEquals("100", nfse.getCodigoMensagemSefaz());
	}

	/** Agili, sending synchronously (GerarNfse, plain XML over HTTP, its own RPS records): the NFS-e number straight from the send. */
	@Test
	public void agili() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8106, 81000006000160L, 1100122, "agili", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setEnvioSincrono(true);
			}
		});
		NFSe nfse = emitida(prestador, "RPS|1100122\n"
				+ "A|R106\n"
				+ "B|106|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "F|2\n"
				+ "J|01.01|6201501|0101||||||||||1|1100122\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "KI|\n"
				+ "K2|Desenvolvimento de sistemas|1||100.00\n"
				+ "L|" + prestador.cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n", 106);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** Assessor Publico (its NOTA layout, an NFSE lot through Nfse.Execute): the stand-in's protocol, then the NFS-e, numbered as the note. */
	@Test
	public void assessorPublico() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8107, 81000007000105L, 5002704, "assessor", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				// the prestador's user and password at the municipality's service
				parametro.setUsuarioUrl("prestador8107");
				parametro.setSenhaUrl(Cripto.encode("senha8107"));
			}
		});
		Lote<NFSe> lote = enviar(prestador, "RPS|5002704\n"
				+ "A|0\n"
				+ "B|107\n"
				+ "C|2026-12-14T10:00:00|2026-12-14\n"
				+ "F|2\n"
				+ "J|01.01||0101|Desenvolvimento de sistemas|5002704||1\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "L|" + prestador.cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N\n", 107);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertEquals(16, lote.getNumeroRecibo().length());
		NFSe nfse = prestador.retornar(107);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(107), nfse.getNumeroNFSe());
	}
}
