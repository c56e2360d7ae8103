package com.evbenix.sped.ws.integrationrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The integration rules service through a SOAP call: a rule stored, listed, switched off and
 * removed; an unknown emitente refused; the rule editor's lookups read from a layout template and
 * a missing template refused.
 */
public class IntegrationRulesWSTest {

	private static final int EMITENTE = 9541;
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
			Emitente dono = new Emitente();
			dono.setCodigo(EMITENTE);
			regra.setEmitente(dono);
			regra.setSchemaXsd(SCHEMA);
			regra.setTagGroup("Prestador");
			regra.setTag("Cnpj");
			regra.setMaskFormat("00.000.000/0000-00");
			regra.setActive(true);
			Long id = ws.cadastrarIntegrationRules(regra);

			List<IntegrationRules> regras = ws.retornarIntegrationRules(EMITENTE, SCHEMA, true);
			assertEquals(1, regras.size());
			assertEquals(id, regras.get(0).getId());
			assertEquals("00.000.000/0000-00", ws.retornarRegraDeIntegracao(id.intValue()).getMaskFormat());

			assertTrue(ws.ativarDesativarIntegrationRules(id.intValue()));
			assertTrue(ws.retornarIntegrationRules(EMITENTE, SCHEMA, true).isEmpty());
			assertEquals(1, ws.retornarIntegrationRules(EMITENTE, SCHEMA, false).size());

			assertTrue(ws.excluirIntegrationRules(id.intValue()));
			assertFalse(ws.excluirIntegrationRules(id.intValue()));
			assertTrue(ws.retornarIntegrationRules(EMITENTE, SCHEMA, false).isEmpty());

			dono.setCodigo(EMITENTE + 1);
			try {
				ws.cadastrarIntegrationRules(regra);
				fail();
			} catch (PersistenceException_Exception e) {
				assertEquals("Emitente nao encontrado", e.getFaultInfo().getMessage());
			}
		}
	}

	@Test
	public void consultasDoEditorLidasDoLayout() throws java.lang.Exception {
		File layout = new File("integration", SCHEMA + ".xml");
		layout.getParentFile().mkdirs();
		Files.write(layout.toPath(), ("<Layout><Prestador><Cnpj><Regra><DefaultMask>00</DefaultMask></Regra></Cnpj>"
				+ "<RegimeEspecial><Opcoes><Opcao value=\"1\">Microempresa municipal</Opcao><Opcao value=\"2\">Estimativa</Opcao></Opcoes>"
				+ "</RegimeEspecial></Prestador><Servico><Valor/></Servico></Layout>").getBytes(StandardCharsets.UTF_8));
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new IntegrationRulesWSImpl(), "/sped/integrationrules")) {
			IntegrationRulesWS ws = porta(p);
			assertEquals(Arrays.asList("Prestador", "Servico"), ws.getListaGrupos(SCHEMA));
			assertEquals(Arrays.asList("Cnpj", "RegimeEspecial"), ws.getListaCamposDoGrupo(SCHEMA, "Prestador"));
			List<OpcaoDefinidaDoCampo> opcoes = ws.getListaOpcoesDefinidasDoCampo(SCHEMA, "Prestador", "RegimeEspecial");
			assertEquals(2, opcoes.size());
			assertEquals("2", opcoes.get(1).getValue());
			assertEquals("Estimativa", opcoes.get(1).getDescription());
			try {
				ws.getListaGrupos("sem-layout-9541");
				fail();
			} catch (Exception_Exception e) {
				assertEquals("O layout da regra de integracao nao foi encontrado: sem-layout-9541.xml", e.getFaultInfo().getMessage());
			}
		} finally {
			layout.delete();
		}
	}

	private static IntegrationRulesWS porta(ServicoPublicado.Publicado p) {
		return new IntegrationRulesWSService(p.wsdl, new QName("http://integrationrules.ws.sped.evbenix.com/", "IntegrationRulesWSService"))
				.getIntegrationRulesWSPort();
	}
}
