/*
 * Covers providers that mostly answer a sent lot at once, through enviarSincrono. That helper
 * receives the RPS and checks it is RECEBIDA, sends its lot and requires PROCESSADO_COM_SUCESSO,
 * then returns the document as stored afterwards. The Governa tests share one RPS builder and pass
 * the access key through the emitente's private key parameter. Without that key the municipality
 * refuses the RPS. The off-line case skips sending altogether: it reads a municipality return file
 * through the scanner and type factory picked for its name and content.
 */
package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.monitor.fila.ScannerProvider;

import java.io.StringReader;

import org.junit.Test;


/**
 * Providers of group 2b (fisslex ... governa2): an RPS of each, read through the type factory the
 * registry gives its municipality, built into the provider's request and sent to the municipality
 * stand-in, whose reply the provider's own return code reads. GENFE, GINFES and FISS-LEX are left
 * out: their RPS's prestador line (L, which the queue's intake requires) goes through a record of
 * 003 whose element names 003 lost; Generativa's, Freire's and GovDigital's call factories build
 * the certificate's socket factory, whose key store type 003 lost, on every call.
 */
public class EnvioProvedoresGrupo2bTest extends EnvioProvedoresTeste {

	/** An RPS of the Governa layouts (records B, C, D, J, K, L and M of their type factories; K's fields up to A32). */
	private static String rpsGoverna(int ibge, long cnpj, long numero) {
		// The same CNPJ and municipality code must go to preparar. The RPS number lands in the B
		// line with series A1, so numero 1 gives B|1|A1|1.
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
		// Reception runs first, and the document exists only after it.
		prestador.receber(rps);
		NFSe recebida = prestador.documento(numero);
		// A null here means nothing was stored under this RPS number.
		assertNotNull(recebida);
		assertEquals(recebida.getMotivo(), DocumentoStatus.RECEBIDA, recebida.getStatus());
		Lote<NFSe> lote = prestador.montarEEnviar(numero);
		assertNotNull(lote);
		// The message is the RPS's reason, so a lot that fails shows the municipality's answer. A
		// refused RPS still passes this check when its lot is PROCESSADO_COM_SUCESSO, which the
		// test without an access key relies on.
		assertEquals(prestador.documento(numero).getMotivo(), LoteStatus.PROCESSADO_COM_SUCESSO, lote.getStatus());
		// The document is read again, because sending has changed its status and NFS-e number
		// since it was received.
		return prestador.documento(numero);
	}

	/** The Governa prestador's access key (its PARAMETRO's private key), which its lot carries. */
	private static ProvedorDeTeste.Parametros chaveDeAcesso(final String chave) {
		// Each call returns a new adjuster that stores the given key as the emitente's private
		// key.
		return new ProvedorDeTeste.Parametros() {
			@Override
			public void ajustar(ParametroEmitenteTO parametro) {
				parametro.setChavePrivada(chave);
			}
		};
	}

	@Test
	public void governa() throws Exception {
		// Each emitente gets its own access key through chaveDeAcesso.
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

	/** A Governa 2 prestador without its access key: the municipality refuses the lot, and the RPS is rejected with its reason. */
	@Test
	public void governa2SemChaveDeAcessoRejeitado() throws Exception {
		// Null parameters leave the private key unset, so the lot goes out without an access key.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8412, 84000012000106L, 3525904, "governa2", null);
		// The lot still comes back PROCESSADO_COM_SUCESSO, as enviarSincrono asserts. Only the RPS
		// is refused.
		NFSe nfse = enviarSincrono(prestador, rpsGoverna(3525904, 84000012000106L, 1), 1);
		assertEquals(DocumentoStatus.REJEITADA, nfse.getStatus());
		// Only the start of the reason is compared, and the reason is also the failure message.
		assertTrue(nfse.getMotivo(), nfse.getMotivo().startsWith("Chave de acesso (tsChvAcs) n"));
	}

	@Test
	public void giap() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8408, 84000008000148L, 4209102, "giap", null);
		// A minimal RPS, with only the value in the K line.
		NFSe nfse = enviarSincrono(prestador, "RPS|4209102\n"
				+ "B|1|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "J|01.01||6201501|Desenvolvimento de sistemas|4209102\n"
				+ "K|100.00\n"
				+ "L|84000008000148|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n", 1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}

	/**
	 * Florianopolis takes no web-service request (its type factory is the off-line one): the RPS is
	 * kept off line until the municipality's return file, read from the queue folder by the XML
	 * scanner and type factory its command chooses, authorizes it with the NFS-e number.
	 */
	@Test
	public void floripa() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8402, 84000002000170L, 4205407, "floripa", null);
		// The off-line type factory keeps this RPS off line. Its C line carries a date only.
		prestador.receber("RPS|4205407\n"
				+ "A|1\n"
				+ "B|1\n"
				+ "C|2026-12-14\n"
				+ "J|01.01|||Desenvolvimento de sistemas|4205407||1|9203\n"
				+ "K|100.00|0|0|0|0|0|0|2|2.00|0|0|100.00\n"
				+ "L|84000002000170|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n");
		assertEquals(prestador.documento(1).getMotivo(), DocumentoStatus.RECEBIDA_OFF_LINE, prestador.documento(1).getStatus());

		// The name of the return file selects the XML scanner and type factory.
		String nome = "RET_NFSE_1.XML";
		// Identificacao 1 and the prestador's CNPJ and registration match the RPS received above.
		// NumeroSerie 37 becomes the NFS-e number.
		String retorno = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xmlNfpse xmlns=\"http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd-2_0\">"
				+ "<NumeroSerie>37</NumeroSerie><CodigoVerificacao>A1B2C3</CodigoVerificacao><DataEmissao>2026-12-14Z</DataEmissao>"
				+ "<Identificacao>1</Identificacao><IdentificacaoPrestador><CNPJ>84000002000170</CNPJ><InscricaoMunicipal>12345</InscricaoMunicipal>"
				+ "</IdentificacaoPrestador></xmlNfpse>";
		// The queue is the emitente's own, found by its code.
		Fila fila = AbstractDAOFactory.getFactory().getFilaDAO().getFila(prestador.codigo);
		TypeFactory typeFactory = TypeFactoryProvider.getInstance().getTypeFactory(nome, retorno);
		// read parses the return with the chosen type factory and updates the matching RPS in that
		// queue.
		ScannerProvider.getInstance().getScanner(nome, retorno, fila).read(new StringReader(retorno), typeFactory, "teste");
		NFSe nfse = prestador.documento(1);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA_OFF_LINE, nfse.getStatus());
		// The expected number is 37 from NumeroSerie, not 1, because the number comes from the
		// file.
		assertEquals(Long.valueOf(37), nfse.getNumeroNFSe());
	}

	/** Goiania (nfse_gyn_v02): the signed GerarNfseEnvio, answered at once with the NFS-e. */
	@Test
	public void goiania() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8952, 89520000000126L, 5208707, "goiania", null);
		// RPS number 952 appears in the B line and is also passed as the lookup number.
		NFSe nfse = enviarSincrono(prestador, "RPS|5208707\n"
				+ "A|\n"
				+ "B|952|A1|1\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "H|1\n"
				+ "J|01.01|6201501|2526|Desenvolvimento de sistemas|5208707\n"
				+ "K|100.00||||||||||||0.02\n"
				+ "L|89520000000126|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n", 952);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
		// The municipality numbers the NFS-e 1, whatever the RPS number.
		assertEquals(Long.valueOf(1), nfse.getNumeroNFSe());
	}
}
