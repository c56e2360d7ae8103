/*
 * Drives the emitter SOAP service end to end: ws() publishes EmitenteWSImpl through the base class
 * and returns a generated client port, and each test builds client-side Emitente objects with
 * emitente(...) and checks what the service writes, reads, refuses or counts. Most tests register
 * code 9641 again, so they rely on cadastrarEmitente succeeding for a code that already exists.
 * Tests that delete or reshape rows use codes 9642 to 9644 and CNPJs offset by 100 to 300, so they
 * never disturb 9641. Some fixtures go straight to the tables through sql() to reach states the
 * service calls cannot produce.
 */
package com.evbenix.sped.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.xml.ws.WebServiceException;

import org.junit.Test;

import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.EmitenteStatusVO;
import com.evbenix.sped.ws.emitente.EmitenteWS;
import com.evbenix.sped.ws.emitente.EmitenteWSImpl;
import com.evbenix.sped.ws.emitente.EmitenteWSService;
import com.evbenix.sped.ws.emitente.Exception_Exception;
import com.evbenix.sped.ws.emitente.LicencaException_Exception;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.PersistenceException_Exception;
import com.evbenix.sped.ws.emitente.PrevisaoLimpezaBase;
import com.evbenix.sped.ws.emitente.SistemaStatus;

/**
 * The emitters register through SOAP: an emitter written with its logo and read back, listed on
 * the status page, its activation refused without a valid licence, its lot numbering, the forecast of
 * its database purge, a bad A1 certificate refused, a certificate with no stored keystore replicated,
 * and a removal.
 */
public class EmitenteWSTest extends PublishedServicesTestBase {

	/**
	 * Code and CNPJ kept for this class; the other test classes use 9621 and 9631, so the suites
	 * can share one database.
	 */
	private static final int EMITENTE = 9641;
	private static final long CNPJ = 96410000000191L;

	/**
	 * The base class publishes the path emitente only once per class, so later calls reuse that
	 * endpoint and drop the new implementation instance; every test talks to the same server
	 * object.
	 */
	private static EmitenteWS ws() throws Exception {
		return new EmitenteWSService(publicar(new EmitenteWSImpl(), "emitente"),
				servico("http://emitente.ws.sped.evbenix.com/", "EmitenteWSService")).getEmitenteWSPort();
	}

	/**
	 * Client-side form of an emitter, always inactive and with inscrição "IM" plus the code, e.g.
	 * IM9641; the duplicate test depends on that derived value.
	 */
	private static Emitente emitente(int codigo, long cnpj, String razao) {
		Emitente emitente = new Emitente();
		emitente.setCodigo(codigo);
		emitente.setCnpj(cnpj);
		emitente.setRazaoSocial(razao);
		emitente.setFantasia("Fantasia wsa");
		emitente.setInscricaoEstadual("IM" + codigo);
		emitente.setMunicipio("Curitiba");
		emitente.setAtivo(false);
		return emitente;
	}

	@Test
	public void emitenteCadastradoComLogoELidoNaPaginaDeStatus() throws Exception {
		EmitenteWS ws = ws();
		AnexoEmitente anexo = new AnexoEmitente();
		anexo.setLogo(new byte[] { 1, 2, 3 });
		// Registration returns the emitter's code, here 9641, while the logo travels in the
		// separate attachment object.
		assertEquals(Integer.valueOf(EMITENTE), ws.cadastrarEmitente(emitente(EMITENTE, CNPJ, "Emitente wsa"), anexo));

		Emitente lido = ws.retornarEmitentePeloCodigo(EMITENTE);
		assertEquals("Emitente wsa", lido.getRazaoSocial());
		assertEquals(Long.valueOf(CNPJ), lido.getCnpj());
		// Still inactive as sent, since nothing here has a licence to activate it.
		assertFalse(lido.isAtivo());
		assertEquals(Integer.valueOf(EMITENTE), ws.retornarEmitentePeloCNPJ(CNPJ).getCodigo());
		assertArrayEquals(new byte[] { 1, 2, 3 }, ws.retornarAnexoEmitente(EMITENTE).getLogo());
		// The null arguments leave those filters unset, so only the razão social narrows the list
		// to one emitter.
		List<Emitente> lista = ws.retornarEmitentes(null, "Emitente wsa", null, null, null);
		assertEquals(1, lista.size());

		// The leading arguments match the count call below, so the page of up to ten rows and the
		// count must agree on one emitter. Nothing reports this emitter as running, hence OFFLINE.
		List<EmitenteStatusVO> status = ws.retornarStatusEmitentes(null, "razaoSocial", "Emitente wsa", "codigo", true, 0, 10);
		assertEquals(1, status.size());
		assertEquals(SistemaStatus.OFFLINE, status.get(0).getSistemaStatus());
		assertEquals(Integer.valueOf(EMITENTE), status.get(0).getEmitente().getCodigo());
		assertEquals(Long.valueOf(1), ws.retornarQuantidadeEmitentesStatus(null, "razaoSocial", "Emitente wsa"));
	}

	@Test
	public void cadastroSemCnpjOuDuplicadoRecusado() throws Exception {
		EmitenteWS ws = ws();
		// Registered first so the later duplicate has something to collide with.
		ws.cadastrarEmitente(emitente(EMITENTE, CNPJ, "Emitente wsa"), null);
		try {
			// Validation alone, without saving, rejects a zero CNPJ with a message that names the
			// field.
			ws.validateCadastroEmitente(emitente(EMITENTE, 0, "Sem CNPJ"));
			fail("emitente sem CNPJ");
		} catch (PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("CNPJ"));
		}
		try {
			// Code 9646 is new, but CNPJ and inscrição IM9641 both belong to 9641, so the refusal
			// must name 9641 and nothing is saved under 9646.
			Emitente duplicado = emitente(EMITENTE + 5, CNPJ, "Duplicado");
			duplicado.setInscricaoEstadual("IM" + EMITENTE);
			ws.cadastrarEmitente(duplicado, null);
			fail("CNPJ e inscrição de outro emitente");
		} catch (PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains(String.valueOf(EMITENTE)));
		}
		assertNull(ws.retornarEmitentePeloCodigo(EMITENTE + 5));
	}

	@Test
	public void ativacaoSemLicencaValidaRecusada() throws Exception {
		EmitenteWS ws = ws();
		ws.cadastrarEmitente(emitente(EMITENTE, CNPJ, "Emitente wsa"), null);
		try {
			// Neither explicit activation nor registering with ativo true may get past the licence
			// check; in both cases the stored emitter is still inactive afterwards.
			ws.ativaEmitenteByCodigo(EMITENTE);
			fail("ativado sem licença");
		} catch (LicencaException_Exception e) {
			assertTrue(e.getMessage().contains("Licença"));
		}
		assertFalse(ws.retornarEmitentePeloCodigo(EMITENTE).isAtivo());
		Emitente ativo = emitente(EMITENTE, CNPJ, "Emitente wsa");
		ativo.setAtivo(true);
		try {
			ws.cadastrarEmitente(ativo, null);
			fail("ativado pelo cadastro sem licença");
		} catch (LicencaException_Exception e) {
			assertTrue(e.getMessage().contains("Licença"));
		}
		assertFalse(ws.retornarEmitentePeloCodigo(EMITENTE).isAtivo());
		try {
			// An unknown code fails with the persistence fault, not the licence one.
			ws.ativaEmitenteByCodigo(-1);
			fail("emitente inexistente");
		} catch (PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("não encontrado"));
		}
	}

	@Test
	public void numeroDeLoteGravadoELido() throws Exception {
		EmitenteWS ws = ws();
		ws.cadastrarEmitente(emitente(EMITENTE, CNPJ, "Emitente wsa"), null);
		// The lot number round-trips as stored, while zero is refused with a generic fault whose
		// message mentions lote.
		ws.gravarNumeroLote(EMITENTE, 7L);
		assertEquals(Long.valueOf(7), ws.retornaNumeroLote(EMITENTE));
		try {
			ws.gravarNumeroLote(EMITENTE, 0L);
			fail("lote zero");
		} catch (Exception_Exception e) {
			assertTrue(e.getMessage().contains("lote"));
		}
	}

	@Test
	public void certificadoA1InvalidoRecusadoEEmitenteExcluido() throws Exception {
		EmitenteWS ws = ws();
		// Separate code and CNPJ (9642, CNPJ plus 100) because this test deletes its emitter.
		int codigo = EMITENTE + 1;
		ws.cadastrarEmitente(emitente(codigo, CNPJ + 100, "Emitente wsa excluido"), null);
		try {
			// Two bytes cannot be an A1 keystore. The refusal arrives as a plain
			// WebServiceException rather than a declared fault, and afterwards the emitter is
			// still reported as having no certificate.
			ws.definirCertificadoA1ByCodigo(codigo, "senha", Arrays.asList((byte) 1, (byte) 2));
			fail("certificado inválido");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("Certificado A1"));
		}
		assertFalse(ws.verificaCertificadoDigitalByCodigo(codigo));
		ws.excluirEmitente(codigo);
		assertNull(ws.retornarEmitentePeloCodigo(codigo));
	}

	@Test
	public void certificadoSemKeystoreReplicado() throws Exception {
		EmitenteWS ws = ws();
		int destino = EMITENTE + 3;
		ws.cadastrarEmitente(emitente(EMITENTE, CNPJ, "Emitente wsa"), null);
		ws.cadastrarEmitente(emitente(destino, CNPJ + 300, "Destino wsa"), null);
		// The source is forced by SQL into type A3 with no keystore data. Replication must still
		// copy the type to the destination, which is then read back straight from the table.
		sql("UPDATE EMITENTE SET TPCERDIG = ?, KSTDAT = NULL WHERE CODEMI = ?", "A3", EMITENTE);
		ws.replicarCertificado(EMITENTE, Arrays.asList(destino));
		assertEquals("A3", ServicoPublicado.valor("SELECT TPCERDIG FROM EMITENTE WHERE CODEMI = ?", destino));
	}

	@Test
	public void previsaoDaLimpezaDeBaseContaAsLinhasDoPeriodo() throws Exception {
		EmitenteWS ws = ws();
		int codigo = EMITENTE + 2;
		ws.cadastrarEmitente(emitente(codigo, CNPJ + 200, "Limpeza wsa"), null);
		// Clearing this emitter's history and lots first keeps the counts exact on every rerun.
		sql("DELETE FROM HISTORICO WHERE CODEMI = ?", codigo);
		sql("DELETE FROM LOTENFSE WHERE CODEMI = ?", codigo);
		// One day old, so inside the last month; antiga is 100 days old, outside it.
		Timestamp recente = new Timestamp(System.currentTimeMillis() - 24L * 3600 * 1000);
		Timestamp antiga = new Timestamp(System.currentTimeMillis() - 100L * 24 * 3600 * 1000);
		for (int i = 0; i < 3; i++) {
			// Keys are negative and derived from the code, e.g. -96430 to -96432 for 9643, so each
			// run inserts the same rows again after the delete above; only the first row is
			// recent.
			sql("INSERT INTO HISTORICO (CODHIS, CODEMI, MSGHIS, DATGER) VALUES (?, ?, ?, ?)", -(codigo * 10L + i), codigo, "limpeza",
					i == 0 ? recente : antiga);
		}
		// the purge removes lots in a final status only: the one still to send is not counted
		sql("INSERT INTO LOTENFSE (IDLOTE, CODEMI, CODSTAT, DT_ALT) VALUES (?, ?, ?, ?)", 1, codigo, LoteStatus.PROCESSADO_COM_SUCESSO.ordinal(), recente);
		// Status is stored as the enum's ordinal, so these rows depend on the order of
		// LoteStatus's constants.
		sql("INSERT INTO LOTENFSE (IDLOTE, CODEMI, CODSTAT, DT_ALT) VALUES (?, ?, ?, ?)", 2, codigo, LoteStatus.DESISTIDO.ordinal(), antiga);
		sql("INSERT INTO LOTENFSE (IDLOTE, CODEMI, CODSTAT, DT_ALT) VALUES (?, ?, ?, ?)", 3, codigo, LoteStatus.A_ENVIAR.ordinal(), recente);

		PrevisaoLimpezaBase mes = ws.retornarPrevisaoLimpezaBase(ws.retornarEmitentePeloCodigo(codigo), Periodo.ULTIMO_MES, Ambiente.TODOS);
		assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(mes.getAgoraHistorico(), mes.getDepoisHistorico(), mes.getExcluirHistorico()));
		assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(mes.getAgoraLotes(), mes.getDepoisLotes(), mes.getExcluirLotes()));
		PrevisaoLimpezaBase todos = ws.retornarPrevisaoLimpezaBase(ws.retornarEmitentePeloCodigo(codigo), Periodo.TODOS, Ambiente.TODOS);
		assertEquals(Arrays.asList(3, 0, 3), Arrays.asList(todos.getAgoraHistorico(), todos.getDepoisHistorico(), todos.getExcluirHistorico()));
		assertEquals(Arrays.asList(2, 0, 2), Arrays.asList(todos.getAgoraLotes(), todos.getDepoisLotes(), todos.getExcluirLotes()));
		try {
			// An emitter object that was never registered (code -1) makes the forecast fail with a
			// not-found message.
			ws.retornarPrevisaoLimpezaBase(emitente(-1, 0, "Inexistente"), Periodo.ULTIMO_MES, Ambiente.TODOS);
			fail("emitente inexistente");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("não encontrado"));
		}
	}

	@Test
	public void estadosEMunicipiosDoEmitente() throws Exception {
		// The município row goes before the UF it points at through CODUF; code 97 and IBGE
		// 9799901 are kept for this test.
		sql("DELETE FROM MUNICIPIO WHERE CODIBGE = ?", 9799901);
		sql("DELETE FROM UF WHERE CODUF = ?", 97);
		sql("INSERT INTO UF (CODUF, NOME, SIGLA) VALUES (?, ?, ?)", 97, "Estado wsa", "WS");
		sql("INSERT INTO MUNICIPIO (CODIBGE, DESCRICAO, CODUF) VALUES (?, ?, ?)", 9799901, "Municipio wsa", 97);
		EmitenteWS ws = ws();
		boolean estado = false;
		// Other UFs may exist, so the loop only asks whether one of them has code 97 and sigla WS.
		for (com.evbenix.sped.ws.emitente.Uf uf : ws.retornaUfs()) {
			estado |= uf.getCodigoUF() == 97 && "WS".equals(uf.getSigla());
		}
		assertTrue(estado);
		List<com.evbenix.sped.ws.emitente.Municipio> municipios = ws.retornarMunicipios(97);
		assertEquals(1, municipios.size());
		assertEquals("Municipio wsa", municipios.get(0).getNome());
		assertEquals(Integer.valueOf(97), municipios.get(0).getUf().getCodigoUF());

		Emitente emitente = emitente(EMITENTE, CNPJ, "Emitente wsa");
		emitente.setUf((byte) 97);
		ws.cadastrarEmitente(emitente, null);
		// The text pairs the emitter's own município field with its UF's sigla: Curitiba from
		// emitente(...) plus WS from UF 97, not the Municipio wsa row.
		assertEquals("Curitiba - WS", ws.retornaMunicipioEstadoEmitente(EMITENTE));
	}

}
