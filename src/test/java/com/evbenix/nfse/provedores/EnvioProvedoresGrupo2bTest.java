package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.nfse.PrefeituraAbrasf202StandIn;

/**
 * Providers of group 2b (fisslex ... governa2): an RPS of each, read through the type factory the
 * registry gives its municipality, built into the provider's request and sent to the municipality
 * stand-in, whose reply the provider's own return code reads.
 */
public class EnvioProvedoresGrupo2bTest {

	private static PrefeituraAbrasf202StandIn prefeitura;

	@BeforeClass
	public static void iniciar() throws Exception {
		prefeitura = new PrefeituraAbrasf202StandIn(18202);
	}

	@AfterClass
	public static void parar() {
		if (prefeitura != null) {
			prefeitura.stop();
		}
	}

	/** Receives the RPS, builds and sends its lot, then polls it: the RPS authorized with the stand-in's NFS-e number. */
	private static NFSe enviarERetornar(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		prestador.receber(rps);
		NFSe recebida = prestador.documento(numero);
		assertNotNull(recebida);
		assertEquals(recebida.getMotivo(), DocumentoStatus.RECEBIDA, recebida.getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(numero);
		assertNotNull(lote);
		assertEquals(prestador.documento(numero).getMotivo(), LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		return prestador.retornar(numero);
	}

	/** An RPS of the Governa layouts (records B, C, D, J, K, L and M of their type factories; K's fields up to A32). */
	private static String rpsGoverna(int ibge, long cnpj, long numero) {
		return "RPS|" + ibge + "\n"
				+ "B|" + numero + "|A1|1\n"
				+ "C|2026-12-14T10:00:00|2026-12-14T00:00:00\n"
				+ "D|1\n"
				+ "J|01.01|101||Desenvolvimento de sistemas||" + ibge + "|1\n"
				+ "K|100.00|0.00|0.00|0.00|0.00|0.00|0.00|||0.00|0.00||0.02||0.00||||||||||||||||||Sem outras retencoes\n"
				+ "L|" + cnpj + "|12345\n"
				+ "M|11222333000181||12345|TOMADOR TESTE LTDA\n";
	}

	/** Receives the RPS and sends its lot to a municipality that answers at once: the RPS authorized with the NFS-e number of the reply. */
	private static NFSe enviarSincrono(ProvedorDeTeste prestador, String rps, long numero) throws Exception {
		prestador.receber(rps);
		NFSe recebida = prestador.documento(numero);
		assertNotNull(recebida);
		assertEquals(recebida.getMotivo(), DocumentoStatus.RECEBIDA, recebida.getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(numero);
		assertNotNull(lote);
		assertEquals(prestador.documento(numero).getMotivo(), LoteStatus.PROCESSADO_COM_SUCESSO, lote.getStatus());
		return prestador.documento(numero);
	}

	/** The Governa prestador's access key (its PARAMETRO's private key), which its lot carries. */
	private static ProvedorDeTeste.Parametros chaveDeAcesso(final String chave) {
		return new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setChavePrivada(chave);
			}
		};
	}

	@Test
	public void governa() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8410, 84000010000117L, 3127701, "governa", chaveDeAcesso("GOVERNA8410"));
		NFSe nfse = enviarSincrono(prestador, rpsGoverna(3127701, 84000010000117L, 1), 1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	@Test
	public void governa2() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8411, 84000011000161L, 3525904, "governa2", chaveDeAcesso("GOVERNA8411"));
		NFSe nfse = enviarSincrono(prestador, rpsGoverna(3525904, 84000011000161L, 1), 1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}
}
