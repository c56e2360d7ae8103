package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;


/**
 * Group 3b's providers (registered by 053-providers-3.xml and each provider's
 * config_nfse.properties): an RPS text file through the type factory the registry gives the
 * provider's municipality, the provider's lot builder and sender to the municipality stand-in,
 * and the provider's return task reading the stand-in's reply.
 */
public class EnvioProvedoresGrupo3bTest extends EnvioProvedoresTeste {

	/** An RPS in the ABRASF 1.00 records (one date, nature of the operation, status), as Quality's and NotaControl's own types read them. */
	private static String rps1(int ibge, long cnpj, long numero) {
		return "RPS|" + ibge + "\n"
				+ "A|R" + numero + "\n"
				+ "B|" + numero + "|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "D|1\n"
				+ "F|2\n"
				+ "G|2\n"
				+ "H|1\n"
				+ "J|01.01|||Desenvolvimento de sistemas|" + ibge + "\n"
				+ "K|100.00|||||||2|||||0.02\n"
				+ "L|" + cnpj + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n";
	}

	@Test
	public void modernizacaopublica() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8601, 86014477000141L, 3303500, "abrasf201", null);
		assertEquals(1L, enviarERetornar(p, rpsAbrasf2(p.ibge, p.cnpj, 101), 101).getNumeroNFSe().longValue());
	}

	@Test
	public void modernizacaopublica2() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8602, 86024477000122L, 3300456, "abrasf201", null);
		assertEquals(1L, enviarERetornar(p, rpsAbrasf2(p.ibge, p.cnpj, 102), 102).getNumeroNFSe().longValue());
	}

	@Test
	public void na() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8603, 86034477000103L, 4108304, "abrasf201", null);
		assertEquals(1L, enviarERetornar(p, rpsAbrasf2(p.ibge, p.cnpj, 103), 103).getNumeroNFSe().longValue());
	}

	@Test
	public void notafiscalinteligente() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8606, 86064477000156L, 2307304, "abrasf202", null);
		assertEquals(1L, enviarERetornar(p, rpsAbrasf2(p.ibge, p.cnpj, 106), 106).getNumeroNFSe().longValue());
	}

	@Test
	public void prodata() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8609, 86094477000107L, 3530607, "abrasf201", null);
		assertEquals(1L, enviarERetornar(p, rpsAbrasf2(p.ibge, p.cnpj, 109), 109).getNumeroNFSe().longValue());
	}

	/** Quality answers the lot at once: the lot processed, the RPS authorised, the stand-in's protocol in its return. */
	@Test
	public void quality() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8612, 86124477000102L, 4316907, "quality", null);
		p.receber(rps1(p.ibge, p.cnpj, 112));
		assertEquals(p.documento(112).getMotivo(), DocumentoStatus.RECEBIDA, p.documento(112).getStatus());
		Lote<NFSe> lote = p.montarEEnviar(112);
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, lote.getStatus());
		NFSe nfse = p.documento(112);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		String retorno = new String(nfse.getXmlDadosNFSe(), "UTF-8");
		assertTrue(retorno, retorno.contains("<Mensagem>Protocolo de recebimento: " + lote.getNumber() + "-"));
	}

	/** Portal Facil 2 sends synchronously: the NFS-e number straight from the send. */
	@Test
	public void portalfacil2() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8608, 86084477000118L, 3513801, "portalfacil2", null);
		// no G record: its ABRASF 2 type (003's TcIncentivoFiscal) has lost its element name
		p.receber(rpsAbrasf2(p.ibge, p.cnpj, 108).replace("G|2\n", ""));
		assertEquals(p.documento(108).getMotivo(), DocumentoStatus.RECEBIDA, p.documento(108).getStatus());
		p.montarEEnviar(108);
		NFSe nfse = p.documento(108);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(1L, nfse.getNumeroNFSe().longValue());
	}

	/** Portal Facil 2: a lot of RPS 9 and 10, the second with more digits than the first returned: both NFS-e stored. */
	@Test
	public void portalfacil2NumerosDeTamanhosDiferentes() throws Exception {
		ProvedorDeTeste p = ProvedorDeTeste.preparar(8618, 86184477000190L, 3513801, "portalfacil2", null);
		p.receber(rpsAbrasf2(p.ibge, p.cnpj, 9).replace("G|2\n", ""));
		p.receber(rpsAbrasf2(p.ibge, p.cnpj, 10).replace("G|2\n", ""));
		p.montarEEnviar(10);
		assertEquals(p.documento(9).getMotivo(), DocumentoStatus.AUTORIZADA, p.documento(9).getStatus());
		assertEquals(p.documento(10).getMotivo(), DocumentoStatus.AUTORIZADA, p.documento(10).getStatus());
	}

	/**
	 * NotaControl: the signed nfd received by NfdEntrada (the lot RECEBIDO_COM_SUCESSO with the
	 * stand-in's receipt), the NFS-e read by the return task through NfdSaida.
	 */
	@Test
	public void notacontrol() throws Exception {
		ProvedorDeTeste p = notacontrol(8605, 86054477000175L);
		p.receber(rps1(p.ibge, p.cnpj, 105).replace("|12345\n", "|8605\n"));
		assertEquals(p.documento(105).getMotivo(), DocumentoStatus.RECEBIDA, p.documento(105).getStatus());
		Lote<NFSe> lote = p.montarEEnviar(105);
		assertEquals(lote.getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().matches("[0-9]+"));
		NFSe nfse = p.retornar(105);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(1L, nfse.getNumeroNFSe().longValue());
	}

	/**
	 * NotaControl sends one RPS a lot: of RPS 107 and 108 received together, 108 waits for the next
	 * lot and is stored with its own NFS-e from NfdSaida's reply, not the first one's.
	 */
	@Test
	public void notacontrolDoisRpsNoLote() throws Exception {
		ProvedorDeTeste p = notacontrol(8619, 86194477000170L);
		p.receber(rps1(p.ibge, p.cnpj, 107).replace("|12345\n", "|8619\n"));
		p.receber(rps1(p.ibge, p.cnpj, 108).replace("|12345\n", "|8619\n"));
		p.montarEEnviar(107);
		p.montarEEnviar(108);
		NFSe segunda = p.retornar(108);
		assertEquals(segunda.getMotivo(), Long.valueOf(2), segunda.getNumeroNFSe());
	}

	/** A NotaControl prestador in Brasília; the provider finds it by its inscription, its code. */
	private static ProvedorDeTeste notacontrol(int codigo, long cnpj) throws Exception {
		final String senha = Cripto.encode("senha123");
		ProvedorDeTeste p = ProvedorDeTeste.preparar(codigo, cnpj, 5300108, "notacontrol", new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setUsuarioUrl("12345678909");
				parametro.setSenhaUrl(senha);
			}
		});
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/nfse", "nfse", "nfse");
				PreparedStatement st = c.prepareStatement("UPDATE EMITENTE SET IE = ? WHERE CODEMI = ?")) {
			st.setString(1, String.valueOf(codigo));
			st.setInt(2, p.codigo);
			st.executeUpdate();
		}
		return p;
	}
}
