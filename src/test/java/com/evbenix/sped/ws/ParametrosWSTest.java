/*
 * Checks the settings services over SOAP. Each test publishes its implementation through the base
 * class and uses emitter 9631, which the base class's emitente makes if it is absent. Rows left by
 * earlier runs are deleted with SQL before each write, so reads return exactly what the test
 * stored. Passwords come back encoded and are compared after Cripto.decode. Unknown codes fail
 * either with the service's own PersistenceException_Exception or with a plain
 * WebServiceException, and the tests match on the message text.
 */
package com.evbenix.sped.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import javax.xml.ws.WebServiceException;

import org.junit.Test;

import com.evbenix.sped.ws.licenca.LicencaWS;
import com.evbenix.sped.ws.licenca.LicencaWSImpl;
import com.evbenix.sped.ws.licenca.LicencaWSService;
import com.evbenix.sped.ws.notificacoessistema.DiasSemana;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistema;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWS;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSImpl;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSService;
import com.evbenix.sped.ws.notificacoessistema.TipoAgendamento;
import com.evbenix.sped.ws.notificacoessistema.TipoNotificacao;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSImpl;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSService;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSImpl;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSService;
import com.evbenix.sped.ws.parametroemitente.TipoAmbiente;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * The settings the console keeps per emitter and for the system through SOAP: integration
 * parameters, SMTP settings, scheduled notifications, and the licences as the licence manager
 * sees them.
 */
public class ParametrosWSTest extends PublishedServicesTestBase {

	private static final int EMITENTE = 9631;
	private static final long CNPJ = 96310000000191L;

	@Test
	public void parametroDoEmitenteGravadoComSenhaCifrada() throws Exception {
		emitente(EMITENTE, CNPJ);
		sql("DELETE FROM PARAMETRO WHERE CODEMI = ?", EMITENTE);
		ParametroEmitenteWS ws = new ParametroEmitenteWSService(publicar(new ParametroEmitenteWSImpl(), "parametroEmitente"),
				servico("http://parametroemitente.ws.sped.evbenix.com/", "ParametroEmitenteWSService")).getParametroEmitenteWSPort();
		ParametroEmitente parametro = new ParametroEmitente();
		parametro.setCodigoEmitente(EMITENTE);
		parametro.setTipoAmbiente(TipoAmbiente.HOMOLOGACAO);
		parametro.setUsuarioUrl("wsa");
		parametro.setSenhaUrl("segredo");
		// The password is sent as plain text.
		ws.cadastrarParametro(parametro);

		// Read here by CNPJ and below by code; both reach the same row.
		ParametroEmitente lido = ws.retornarParametrosDoEmitente(CNPJ);
		assertEquals(TipoAmbiente.HOMOLOGACAO, lido.getTipoAmbiente());
		assertEquals("wsa", lido.getUsuarioUrl());
		// The password comes back encoded, and decoding gives the value that was sent.
		assertEquals("segredo", Cripto.decode(lido.getSenhaUrl()));
		lido.setUsuarioUrl("wsa2");
		// Saving the record read back, whose password is already encoded, must not encode it
		// again: it still decodes to the original value.
		ws.cadastrarParametro(lido);
		ParametroEmitente relido = ws.retornarParametroEmitente(EMITENTE);
		assertEquals("wsa2", relido.getUsuarioUrl());
		assertEquals("segredo", Cripto.decode(relido.getSenhaUrl()));

		// Removal is keyed by CNPJ, and afterwards the lookup by code returns null.
		ws.removerParametro(CNPJ);
		assertNull(ws.retornarParametroEmitente(EMITENTE));
		// The same record with code -1 is refused with a message naming Emitente -1.
		parametro.setCodigoEmitente(-1);
		try {
			ws.cadastrarParametro(parametro);
			fail("emitente inexistente");
		} catch (com.evbenix.sped.ws.parametroemitente.PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("Emitente -1"));
		}
	}

	@Test
	public void parametroDeEmailGravadoAtivadoEDesativado() throws Exception {
		emitente(EMITENTE, CNPJ);
		sql("DELETE FROM PARAMEMAIL WHERE CODEMI = ?", EMITENTE);
		ParametroEmailWS ws = new ParametroEmailWSService(publicar(new ParametroEmailWSImpl(), "parametroEmail"),
				servico("http://parametroemail.ws.sped.evbenix.com/", "ParametroEmailWSService")).getParametroEmailWSPort();
		ParametroEmail parametro = new ParametroEmail();
		parametro.setCodigoEmitente(EMITENTE);
		parametro.setServidor("localhost");
		parametro.setPorta(2525);
		parametro.setSenha("smtp");
		parametro.setProtocolo('S');
		// The protocol travels as a char and the send type as a char's int code, e.g. 'X' as 88.
		parametro.setTipoEnvio((int) 'X');
		ws.cadastrarParametro(parametro);

		ParametroEmail lido = ws.retornarParametroByCodigo(EMITENTE);
		assertEquals("localhost", lido.getServidor());
		assertEquals(2525, lido.getPorta());
		assertEquals("smtp", Cripto.decode(lido.getSenha()));
		assertEquals('S', lido.getProtocolo());
		// Saved without setting ativo, so it starts inactive; activation and deactivation then
		// switch it by emitter code.
		assertFalse(lido.isAtivo());
		ws.ativarParametro(EMITENTE);
		assertTrue(ws.retornarParametroByCodigo(EMITENTE).isAtivo());
		ws.desativarParametro(EMITENTE);
		assertFalse(ws.retornarParametroByCodigo(EMITENTE).isAtivo());
		try {
			// An unknown code fails with a not-found message.
			ws.ativarParametro(-1);
			fail("parâmetro inexistente");
		} catch (com.evbenix.sped.ws.parametroemail.PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("não encontrado"));
		}
	}

	@Test
	public void notificacaoAgendadaGravadaAlternadaEExcluida() throws Exception {
		// Cleared by description, because the service assigns the notification codes.
		sql("DELETE FROM NOTIFICACOES_SISTEMA WHERE DESCRICAO = ?", "Notificacao wsa");
		NotificacoesSistemaWS ws = new NotificacoesSistemaWSService(publicar(new NotificacoesSistemaWSImpl(), "notificacaoSistema"),
				servico("http://notificacoessistema.ws.sped.evbenix.com/", "NotificacoesSistemaWSService")).getNotificacoesSistemaWSPort();
		NotificacoesSistema notificacao = new NotificacoesSistema();
		notificacao.setDescricao("Notificacao wsa");
		notificacao.setAtivo(true);
		notificacao.setEmails("wsa@localhost");
		notificacao.setTipoNotificacao(TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA);
		notificacao.setTipoAgendamento(TipoAgendamento.SEMANAL);
		notificacao.getDiasSemanaExecucao().add(DiasSemana.SEGUNDA_FEIRA);
		notificacao.getEmitentes().add(EMITENTE);
		ws.gravarNotificacaoSistema(notificacao);

		List<NotificacoesSistema> lidas = ws.retornarNotificacoes(null, "Notificacao wsa", null, null);
		assertEquals(1, lidas.size());
		// The code assigned on save comes from the list, and the full record is then read by it.
		NotificacoesSistema lida = ws.retornaNotificacoesSistema(lidas.get(0).getCodigo());
		assertEquals(TipoAgendamento.SEMANAL, lida.getTipoAgendamento());
		assertEquals(TipoNotificacao.NOTIFICACOES_ERRO_SISTEMA, lida.getTipoNotificacao());
		assertEquals(DiasSemana.SEGUNDA_FEIRA, lida.getDiasSemanaExecucao().get(0));
		assertEquals(Integer.valueOf(EMITENTE), lida.getEmitentes().get(0));
		assertEquals(Long.valueOf(1), ws.retornarQuantidadeNotificacoes(null, "Notificacao wsa"));
		// Each toggle returns the new state: saved active, so the first call gives false and the
		// second true.
		assertFalse(ws.ativarDesativarNotificacaoSistema(lida.getCodigo()));
		assertTrue(ws.ativarDesativarNotificacaoSistema(lida.getCodigo()));
		ws.excluirNotificacaoSistema(lida.getCodigo());
		assertNull(ws.retornaNotificacoesSistema(lida.getCodigo()));
		try {
			// A notification with nothing set is refused with a message naming the description.
			ws.gravarNotificacaoSistema(new NotificacoesSistema());
			fail("notificação sem descrição");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("descrição"));
		}
	}

	@Test
	public void licencaInvalidaRecusadaELicencaDoProprioEmitente() throws Exception {
		emitente(EMITENTE, CNPJ);
		// a licence of the emitter's own, unsigned: picked before the shared ones, and not valid
		sql("DELETE FROM LICENCA WHERE CNPJ = ?", CNPJ);
		// Inserted straight into the table, so no licence check runs on it.
		sql("INSERT INTO LICENCA (VERSAO, CNPJ, MODULO, TPOAMB) VALUES ('ALL', ?, 3, 1)", CNPJ);
		LicencaWS ws = new LicencaWSService(publicar(new LicencaWSImpl(), "licenca"),
				servico("http://licenca.ws.sped.evbenix.com/", "LicencaWSService")).getLicencaWSPort();
		// Counted before the refused key, so the assertion below proves nothing was added.
		Long licencas = ws.retornarQuantidadeLicencas();
		try {
			// An arbitrary string that is not a licence key.
			ws.atualizaLicencaPorChave("chave-que-nao-e-licenca");
			fail("chave inválida aceita");
		} catch (WebServiceException e) {
			// refused by the licence manager
		}
		assertEquals(licencas, ws.retornarQuantidadeLicencas());
		// The licence reported for the emitter is the row with its own CNPJ, inserted above.
		assertEquals(Long.valueOf(CNPJ), ws.retornarLicencaServer(EMITENTE).getCnpj());
		// No documents were issued for this emitter, so the month's count is 0.
		assertEquals(Long.valueOf(0), ws.retornarDocumentosEmitidosNoMes(EMITENTE));
		try {
			ws.retornarLicencaServer(-1);
			fail("emitente inexistente");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("não encontrado"));
		}
	}

}
