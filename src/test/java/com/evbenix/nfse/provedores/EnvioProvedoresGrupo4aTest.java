package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.webservice.AbstractWsFactory;

import g2ka.nfe.encode.cripto.Cripto;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

/**
 * Group 4a's providers: an RPS text file through the provider's own type factory (the one the
 * registry gives its municipality) into the provider's request, through the municipality stand-in,
 * to its reply as the provider's own return code reads it. Left out: São José dos Pinhais and
 * SimplISS (their RPS records are 003's ABRASF 1.00 ones, whose element names were stripped; São
 * José's call factory also opens 003's SSLProtocolSocketFactory, whose key store type was
 * stripped), Siappa (its call factory always opens that socket factory: only its lot builder
 * runs here), SIM (its web-service factory gives no lot reception), SimplesTec (no type factory
 * maps its records), SH3 (a document type factory only: no module, web-service or call factory to
 * register), Sobral (off-line, with no return-file command of its own).
 */
public class EnvioProvedoresGrupo4aTest extends EnvioProvedoresTeste {

	@Test
	public void saatri() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8701, 87000001000114L, 1506807, "abrasf201", null);
		NFSe nfse = enviarERetornar(prestador, rpsAbrasf2(1506807, 87000001000114L, 1), 1);
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/**
	 * SEMFAZ sends the lot synchronously (RecepcionarLoteRpsSincrono) and takes its protocol; its
	 * return task asks through the generic lot consultation, whose request 003 holds without its text.
	 */
	@Test
	public void semfaz() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8702, 87000002000169L, 4314407, "semfaz", null);
		Lote<NFSe> lote = enviar(prestador, rpsAbrasf2(4314407, 87000002000169L, 1), 1);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
	}

	/**
	 * SigISS (Bauru; its other municipalities share the provider's classes): GerarNota sends the RPS
	 * alone, with the prestador's user, and its reply authorizes it at once with the NFS-e number.
	 */
	@Test
	public void sigiss() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8703, 87000003000103L, 3506003, "sigiss", null);
		prestador.receber("RPS|3506003\n"
				+ "B|1|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "F|2\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3506003||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "L|87000003000103|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n");
		assertEquals(prestador.documento(1).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(1).getStatus());
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, prestador.montarEEnviar(1).getStatus());
		NFSe nfse = prestador.documento(1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** SIGISS takes one RPS a call: of two RPS received together, each goes out in a lot of its own and gets its own NFS-e. */
	@Test
	public void sigissDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8706, 87000006000147L, 3506003, "sigiss", null);
		String rps = "C|2026-12-14T10:00:00\nF|2\nJ|01.01|||Desenvolvimento de sistemas|3506003||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\nL|87000006000147|12345\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
		prestador.receber("RPS|3506003\nB|1|A1|1\n" + rps);
		prestador.receber("RPS|3506003\nB|2|A1|1\n" + rps);
		emLotesProprios(prestador);
	}

	/**
	 * SIL Tecnologia (Birigui): nfdEntrada takes the RPS with the prestador's user and password hash
	 * and answers its receipt; its return task's consultation body is a fragment whose schema check
	 * (an assertion) cannot pass, so the test ends at the receipt.
	 */
	@Test
	public void silTecnologia() throws Exception {
		ProvedorDeTeste prestador = silTecnologia(8705, 87000005000100L, "870500");
		prestador.receber("RPS|3506508\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3506508||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "L|87000005000100|870500\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n");
		assertEquals(prestador.documento(1).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(1).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(1);
		assertEquals(lote.getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().matches("1-[0-9a-f]{16}"));
	}

	/** SIL Tecnologia sends one RPS a lot: of two RPS received together, the second stays received for a lot of its own. */
	@Test
	public void silTecnologiaDuasNotas() throws Exception {
		ProvedorDeTeste prestador = silTecnologia(8707, 87000007000191L, "870700");
		String rps = "C|2026-12-14T10:00:00\nJ|01.01|||Desenvolvimento de sistemas|3506508||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\nL|87000007000191|870700\nM||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
		prestador.receber("RPS|3506508\nA|R1\nB|1|A1|1\n" + rps);
		prestador.receber("RPS|3506508\nA|R2\nB|2|A1|1\n" + rps);
		prestador.montarEEnviar(1);
		assertEquals(prestador.documento(2).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(2).getStatus());
	}

	/** Siappa sends one RPS a lot: of two RPS received together, its lot builder leaves the second received for a lot of its own. */
	@Test
	public void siappaDuasNotas() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8708, 87000008000136L, 1500800, "siappa", null);
		String rps = "C|2026-12-14T10:00:00\nJ|01.01|||Desenvolvimento de sistemas\nK|100.00||||||||||||0.02\n"
				+ "L|87000008000136|12345\nM||11222333000181||TOMADOR TESTE LTDA\n";
		prestador.receber("RPS|1500800\nB|1|1\n" + rps);
		prestador.receber("RPS|1500800\nB|2|1\n" + rps);
		AbstractWsFactory.getFactory(prestador.contexto()).getMontarLoteTask().run(prestador.emitente());
		NFSe segunda = prestador.documento(2);
		assertEquals(segunda.getMotivo(), DocumentoStatus.RECEBIDA, segunda.getStatus());
	}

	/**
	 * São Luís (its own DSF-style protocol): enviar takes the ReqEnvioLoteRPS (RPS records of its own
	 * type factory, signed with their SHA-1 digest) as mensagemXml text and receives the lot; its
	 * return task asks consultarLote for the lot's NFS-e, then consultarNFSeRps for each one.
	 */
	@Test
	public void saoluis() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8790, 87900001000170L, 2111300, "saoluis", null);
		prestador.receber("RPS|\n"
				+ "B|1|NF|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "D|107\n"
				+ "H|1\n"
				+ "J|0101|620150100||Desenvolvimento de sistemas|2111300|SAO LUIS|T\n"
				+ "K|100.00||||||2|||||0.02\n"
				+ "KI|\n"
				+ "K2|Desenvolvimento de sistemas|1|100.00|100.00|S\n"
				+ "L|87900001000170|12345\n"
				+ "M|11222333000181|||TOMADOR TESTE LTDA\n"
				+ "N|Rua A|10||Centro|2111300||65000000|Rua|Bairro|SAO LUIS\n");
		assertEquals(prestador.documento(1).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(1).getStatus());
		// the prestador's name comes from its emitente; the signature covers the amounts (100.00, no deduction)
		String enviado = new String(prestador.documento(1).getDadosEnvio(), StandardCharsets.UTF_8);
		assertTrue(enviado, enviado.contains("<RazaoSocialPrestador>PRESTADOR TESTE 8790</RazaoSocialPrestador>"));
		assertTrue(enviado, enviado.contains("<Assinatura>" + DigestUtils.sha1Hex("00000012345NF   00000000000120261214T NS"
				+ "000000000010000000000000000000062015010011222333000181") + "</Assinatura>"));
		// the extended document keeps the tomador's address
		assertTrue(new String(prestador.documento(1).getDadosExtendidos(), StandardCharsets.UTF_8).contains("<LogradouroTomador>Rua A</LogradouroTomador>"));
		Lote<NFSe> lote = prestador.montarEEnviar(1);
		assertEquals(lote.getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertEquals(lote.getNumber() + "-", lote.getNumeroRecibo().substring(0, String.valueOf(lote.getNumber()).length() + 1));
		NFSe nfse = prestador.retornar(1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** A SIL Tecnologia prestador in Birigui; its type factory finds it by its municipal registration. */
	private static ProvedorDeTeste silTecnologia(int codigo, long cnpj, String inscricao) throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(codigo, cnpj, 3506508, "siltecnologia", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("12345678909");
				parametro.setSenhaUrl(Cripto.encode("senha123"));
			}
		});
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/nfse", "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("UPDATE EMITENTE SET IE = ? WHERE CODEMI = ?")) {
			st.setString(1, inscricao);
			st.setInt(2, codigo);
			st.executeUpdate();
		}
		return prestador;
	}
}
