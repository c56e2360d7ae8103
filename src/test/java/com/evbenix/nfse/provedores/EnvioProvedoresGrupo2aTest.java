/*
 * Checks providers that answer a sent lot with a protocol, and for some of them the NFS-e
 * afterwards. Each test prepares an emitente, sometimes with its login at the municipality's
 * service. It receives one RPS from text lines and asserts that it is RECEBIDA. It then sends it
 * with montarEEnviar and checks the lot's status and receipt. Where the return step runs, retornar
 * then yields the authorized NFS-e, numbered 1. Every receipt must start with the lot's number and
 * a hyphen, which ties the protocol to its own lot.
 */
package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.webservice.util.CertificatePathUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;


/**
 * One RPS per provider of group 2a, from its text lines through the provider's own type factory
 * (the one the registry gives its municipality) into its request and, through the municipality
 * stand-in, to its reply as the provider's own return code reads it.
 */
public class EnvioProvedoresGrupo2aTest extends EnvioProvedoresTeste {

	/** An item line (K2) of the service (description, quantity, unit value, taxable, list item, CNAE, net value). */
	private static final String ITEM = "K2|Desenvolvimento de sistemas|1|100.00||S||||01.01||||||||6201501||||||||||||||||||||||100.00|";

	/** The Elotech RPS lines (prestador 83060000000104 in Maringa), # its number: an item line (K2) besides the values (K). */
	private static final String RPS_ELOTECH = "RPS|4115200\n"
			+ "A|\n"
			+ "B|#|A1|1\n"
			+ "C|2026-12-14T10:00:00|2026-12-14T00:00:00\n"
			+ "G||2\n"
			+ "H|1\n"
			+ "J|01.01|||Desenvolvimento de sistemas|4115200||||||||1\n"
			+ "K|100.00|||||||2|||||2.00\n"
			+ ITEM + "\n"
			+ "L|83060000000104|12345||PRESTADOR TESTE 8306\n"
			+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n"
			+ "N|RUA DAS FLORES|100||CENTRO|4115200|PR|87010000|||MARINGA\n";

	/** E-Receita (ABRASF 2.02 in nfseDadosMsg): RecepcionarLoteRps gives the protocol. */
	@Test
	public void ereceita() throws Exception {
		// The municipality code and CNPJ given here are the ones passed to rpsAbrasf2 on the next
		// line.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8308, 83080000000176L, 3301702, "ereceita", null);
		// rpsAbrasf2 takes the municipality, the CNPJ and the RPS number, in that order. 308 is
		// also the number looked up afterwards.
		prestador.receber(rpsAbrasf2(3301702, 83080000000176L, 308));
		assertEquals(prestador.documento(308).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(308).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(308);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		// The receipt must begin with the lot number and a hyphen, so lot 12 would need a receipt
		// of the form 12-..., showing that the protocol belongs to this lot.
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
	}

	/** Elotech (nfse_v1_2, SOAP-signed): EnviarLoteRpsEnvio gives the protocol, ConsultarLoteRpsEnvio by lot number the NFS-e. */
	@Test
	public void elotech() throws Exception {
		// The login is the CNPJ itself, and the password is stored through Cripto.encode.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8306, 83060000000104L, 4115200, "elotech", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("83060000000104");
				parametro.setSenhaUrl(Cripto.encode("senha"));
			}
		});
		// the emitente's certificate file, which the SOAP envelope's signature reads
		CertificatePathUtil.recordCertificateInFile("83060000000104", Files.readAllBytes(new File(prestador.pasta, "emitente.p12").toPath()),
				"emitente", "senha123");
		// The # placeholder in the template becomes 306, the RPS number in the B line, and that is
		// the number looked up next.
		prestador.receber(RPS_ELOTECH.replace("#", "306"));
		assertEquals(prestador.documento(306).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(306).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(306);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
		// retornar runs the return query for this RPS, which authorizes it with NFS-e number 1.
		NFSe nfse = prestador.retornar(306);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/** EL (el-issonline): autenticarContribuinte gives the session, EnviarLoteRpsEnvio with it the protocol. */
	@Test
	public void el() throws Exception {
		// Both login and password are set, because the session is opened with them before any lot
		// goes out.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8305, 83050000000123L, 3205200, "el", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("83050000000123");
				parametro.setSenhaUrl(Cripto.encode("senha"));
			}
		});
		// Besides the values and the ITEM line, this RPS carries the prestador's address (L1) and
		// the tomador's address (N).
		prestador.receber("RPS|3205200\nA|\nB|305|A1|1\nC|2026-12-14T10:00:00\nD|1\nF|2\nG|2\nH|1\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3205200\nK|100.00|||||||2|||||2.00\n" + ITEM + "\n"
				+ "L|83050000000123|12345||PRESTADOR TESTE 8305|||||TESTE\nL1|RUA A|10||CENTRO|3205200|ES|29100000|||VILA VELHA\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\nN|RUA B|20||CENTRO|3205200|ES|29100000|||VILA VELHA\n");
		assertEquals(prestador.documento(305).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(305).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(305);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		// Only the protocol is checked here. This test stops before any return step.
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
	}

	/** Fiorilli (ISSWeb): recepcionarLoteRps with the prestador's login gives the protocol, consultarLoteRps by it the NFS-e. */
	@Test
	public void fiorilli() throws Exception {
		// The abrasf201 key again, this time with a login instead of synchronous sending.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8950, 89500000000164L, 3502804, "abrasf201", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("89500000000164");
				parametro.setSenhaUrl(Cripto.encode("senha"));
			}
		});
		// RPS number 950 goes into the lines and is also used for the lookups below.
		prestador.receber(rpsAbrasf2(3502804, 89500000000164L, 950));
		assertEquals(prestador.documento(950).getMotivo(), DocumentoStatus.RECEBIDA, prestador.documento(950).getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(950);
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));
		// retornar queries by the protocol received above and stores the NFS-e it gets back.
		NFSe nfse = prestador.retornar(950);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}
}
