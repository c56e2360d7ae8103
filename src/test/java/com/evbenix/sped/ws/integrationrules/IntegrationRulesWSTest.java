/*
 * The first test inserts the emitente through JPAUtil, then takes one rule through its life on the
 * published service, and each check relies on the state the previous call left. The second test
 * links ./integration to the integration directory of the built classes so the service reads
 * layouts from the working directory. It removes the link in a finally block. Both tests build
 * their client port through porta.
 */
package com.evbenix.sped.ws.integrationrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.evbenix.sped.converter.JvmDeTeste;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The integration rules service through a SOAP call: a rule stored, listed, switched off and
 * removed; an unknown emitente refused; the rule editor's lookups read from the installation's
 * layout of abrasf202, an unknown group and a missing layout refused.
 */
public class IntegrationRulesWSTest {

	private static final int EMITENTE = 9541;
	/**
	 * Schema name the rule is stored under, and the one the listings filter on.
	 */
	private static final String SCHEMA = "layout-9541";

	@Test
	public void regraGravadaListadaDesativadaERemovida() throws java.lang.Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM INTEGRATION_RULES WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(EMITENTE);
		emitente.setCnpj(95410000000101L);
		JPAUtil.inserir(emitente, true);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new IntegrationRulesWSImpl(), "/sped/integrationrules")) {
			IntegrationRulesWS ws = porta(p);
			IntegrationRules regra = new IntegrationRules();
			// The owner is the service's own Emitente type carrying only the code; the same object
			// is changed later for the refusal case.
			Emitente dono = new Emitente();
			dono.setCodigo(EMITENTE);
			regra.setEmitente(dono);
			regra.setSchemaXsd(SCHEMA);
			regra.setTagGroup("Prestador");
			regra.setTag("Cnpj");
			regra.setMaskFormat("00.000.000/0000-00");
			regra.setActive(true);
			Long id = ws.cadastrarIntegrationRules(regra);

			// With true, only active rules are listed: after the toggle below the active list is
			// empty, while false still returns the rule.
			List<IntegrationRules> regras = ws.retornarIntegrationRules(EMITENTE, SCHEMA, true);
			assertEquals(1, regras.size());
			assertEquals(id, regras.get(0).getId());
			assertEquals("00.000.000/0000-00", ws.retornarRegraDeIntegracao(id.intValue()).getMaskFormat());

			assertTrue(ws.ativarDesativarIntegrationRules(id.intValue()));
			assertTrue(ws.retornarIntegrationRules(EMITENTE, SCHEMA, true).isEmpty());
			assertEquals(1, ws.retornarIntegrationRules(EMITENTE, SCHEMA, false).size());

			// The first removal returns true and a second on the same id returns false, because
			// the rule is gone.
			assertTrue(ws.excluirIntegrationRules(id.intValue()));
			assertFalse(ws.excluirIntegrationRules(id.intValue()));
			assertTrue(ws.retornarIntegrationRules(EMITENTE, SCHEMA, false).isEmpty());

			// Changing the code on the owner the rule still holds re-submits the rule for EMITENTE
			// + 1, and no emitente is inserted here for that code.
			dono.setCodigo(EMITENTE + 1);
			try {
				ws.cadastrarIntegrationRules(regra);
				fail();
			} catch (PersistenceException_Exception e) {
				assertEquals("Emitente nao encontrado", e.getFaultInfo().getMessage());
			}
		}
	}

	/**
	 * The lookups of abrasf202's layout as the build makes it, in ./integration/ of the working
	 * directory as the installation holds it.
	 */
	@Test
	public void consultasDoEditorLidasDoLayoutDaInstalacao() throws java.lang.Exception {
		Path integration = Paths.get("integration");
		// A link left by an interrupted run is removed first, since createSymbolicLink fails when
		// the path already exists.
		Files.deleteIfExists(integration);
		Files.createSymbolicLink(integration, new File(JvmDeTeste.CLASSES, "integration").toPath());
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new IntegrationRulesWSImpl(), "/sped/integrationrules")) {
			IntegrationRulesWS ws = porta(p);
			// Groups are listed in the order the layout gives them.
			assertEquals(Arrays.asList("InfDeclaracaoPrestacaoServico", "Rps", "IdentificacaoRps", "RpsSubstituido", "Servico", "Valores",
					"Prestador", "CpfCnpj"), ws.getListaGrupos("abrasf202"));
			assertEquals(Arrays.asList("InscricaoMunicipal"), ws.getListaCamposDoGrupo("abrasf202", "Prestador"));
			List<OpcaoDefinidaDoCampo> opcoes = ws.getListaOpcoesDefinidasDoCampo("abrasf202", "Servico", "ExigibilidadeISS");
			// There are seven options; the last, at index 6, has the value "7".
			assertEquals(7, opcoes.size());
			assertEquals("7", opcoes.get(6).getValue());
			assertEquals("Exigibilidade suspensa por processo administrativo", opcoes.get(6).getDescription());
			try {
				ws.getListaCamposDoGrupo("abrasf202", "Inexistente");
				fail();
			} catch (Exception_Exception e) {
				assertEquals("Grupo Inexistente nao encontrado", e.getFaultInfo().getMessage());
			}
			try {
				// The layout name is looked up as a file with ".xml" appended, as the message
				// shows.
				ws.getListaGrupos("sem-layout-9541");
				fail();
			} catch (Exception_Exception e) {
				assertEquals("O layout da regra de integracao nao foi encontrado: sem-layout-9541.xml", e.getFaultInfo().getMessage());
			}
		} finally {
			// Only the link is deleted, not the directory it points to.
			Files.delete(integration);
		}
	}

	/**
	 * Builds the client port from the published WSDL; the QName must match the namespace and name
	 * the service publishes, or the port lookup fails.
	 */
	private static IntegrationRulesWS porta(ServicoPublicado.Publicado p) {
		return new IntegrationRulesWSService(p.wsdl, new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSService"))
				.getIntegrationRulesWSPort();
	}
}
