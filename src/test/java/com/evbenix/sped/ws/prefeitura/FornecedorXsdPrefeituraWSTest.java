/*
 * Inserts a test UF and one municipality, then walks a supplier and a prefeitura through the
 * published service, each step reading what the previous one stored. The supplier's id is learned
 * from the filter result and used by every later call. The prefeitura object is reused at the end
 * with another municipality code.
 */
package com.evbenix.sped.ws.prefeitura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The municipalities and XSD suppliers service through a SOAP call: a supplier stored and found
 * by filter, its maps' download null until a map is stored and then a zip holding it, a
 * municipality it serves stored, read back with its environments, schema and suggestions, then
 * removed; a municipality not in the table refused.
 */
public class FornecedorXsdPrefeituraWSTest {

	private static final int UF = 95;
	private static final int MUNICIPIO = 9561001;
	private static final String DESCRICAO = "Fornecedor ws 9561";

	@Test
	public void fornecedorEPrefeituraGravadosLidosERemovidos() throws Exception {
		ServicoPublicado.banco();
		// Prefeituras are deleted before suppliers and municipalities, and municipalities before
		// their UF; MUNICIPIO + 1 is deleted so the last case finds no municipality.
		ServicoPublicado.sql("DELETE FROM PREFEITURA WHERE ID_MUNICIPIO IN (?, ?)", MUNICIPIO, MUNICIPIO + 1);
		ServicoPublicado.sql("DELETE FROM FORNECEDOR_XSD WHERE XSD = ?", "abrasf-9561");
		ServicoPublicado.sql("DELETE FROM MUNICIPIO WHERE CODUF = ?", UF);
		ServicoPublicado.sql("DELETE FROM UF WHERE CODUF = ?", UF);
		ServicoPublicado.sql("INSERT INTO UF (CODUF, NOME, SIGLA) VALUES (?, ?, ?)", UF, "Teste", "TT");
		ServicoPublicado.sql("INSERT INTO MUNICIPIO (CODIBGE, DESCRICAO, CODUF) VALUES (?, ?, ?)", MUNICIPIO, "Municipio 9561", UF);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new FornecedorXsdPrefeituraWSImpl(), "/sped/fornecedorXsdPrefeitura")) {
			FornecedorXsdPrefeituraWS ws = new FornecedorXsdPrefeituraWSService(p.wsdl,
					new QName("http://prefeitura.ws.sped.evbenix.com/", "FornecedorXsdPrefeituraWSService")).getFornecedorXsdPrefeituraWSPort();
			FornecedorXsd novo = new FornecedorXsd();
			novo.setDescricao(DESCRICAO);
			novo.setXsd("abrasf-9561");
			// The supplier is saved without an id; the filter below is how the test finds the id
			// it was given.
			ws.salvarFornecedorXsd(novo);
			FornecedorXsdFilter filtro = new FornecedorXsdFilter();
			filtro.setXsd("abrasf-9561");
			List<FornecedorXsd> fornecedores = ws.getFornecedorXsdByFilter(filtro, 0, 10);
			assertEquals(1, fornecedores.size());
			assertEquals(Integer.valueOf(1), ws.retornarQuantidadeFornecedorXsd(filtro));
			Integer fornecedor = fornecedores.get(0).getId();
			assertEquals("abrasf-9561", ws.retornarDetalhesFornecedorXsd(fornecedor).getXsd());
			assertNull(ws.getMapsContent(Collections.singletonList(fornecedor)));
			// Re-saving the same object, which now carries its id, stores the map on the existing
			// supplier.
			fornecedores.get(0).setXslmap("<xsl:stylesheet/>".getBytes("UTF-8"));
			ws.salvarFornecedorXsd(fornecedores.get(0));
			ZipInputStream mapas = new ZipInputStream(new ByteArrayInputStream(ws.getMapsContent(Collections.singletonList(fornecedor))));
			// Entries are named by id, underscore, XSD and .xsl: a supplier with id 12 and XSD
			// abrasf-9561 gives 12_abrasf-9561.xsl.
			assertEquals(fornecedor + "_abrasf-9561.xsl", mapas.getNextEntry().getName());

			Prefeitura prefeitura = new Prefeitura();
			prefeitura.setFornecedorXsd(fornecedores.get(0));
			// Only the IBGE code is set; the name and UF checked below are filled in from the
			// tables on reading.
			Municipio municipio = new Municipio();
			municipio.setCodigoIBGE(MUNICIPIO);
			prefeitura.setMunicipio(municipio);
			// Only the production reception URL is set, which is why production is reported and
			// homologation is not.
			prefeitura.setUrlProducaoRecepcao("http://localhost/recepcao");
			prefeitura.setTempoTimeOut(45);
			prefeitura.setSoapFactory(TipoSoapFactory.SOAP_1_2);
			ws.salvarPrefeitura(prefeitura);

			Prefeitura lida = ws.retornaDetalhesPrefeitura(fornecedor, MUNICIPIO);
			assertEquals("http://localhost/recepcao", lida.getUrlProducaoRecepcao());
			assertEquals("Municipio 9561", lida.getMunicipio().getNome());
			assertEquals("TT", lida.getMunicipio().getUf().getSigla());
			assertEquals(1, ws.retornaListaPrefeituras(fornecedor, "9561", 0, 10).size());
			assertTrue(ws.possuiAmbienteProducao(MUNICIPIO));
			assertFalse(ws.possuiAmbienteHomologacao(MUNICIPIO));
			// True now that this municipality has a prefeitura under this supplier.
			assertTrue(ws.validaMunicipioJahCadastradaParaOutroFornecedor(MUNICIPIO));
			assertEquals("abrasf-9561", ws.getSchemaMunicipio(MUNICIPIO));
			// The suggestions come back as text from the supplier's stored prefeitura: timeout 45
			// as "45", and the SOAP enum by its name.
			assertEquals("45", ws.getSuggestionTimeOut(fornecedor));
			assertEquals("SOAP_1_2", ws.getSuggestionSoapVersion(fornecedor));

			ws.excluirPrefeitura(Collections.singletonList(lida.getId()));
			// A null filter text lists every prefeitura of the supplier, so the empty list shows
			// the removal.
			assertTrue(ws.retornaListaPrefeituras(fornecedor, null, 0, 10).isEmpty());

			// Reuses the prefeitura with municipality code MUNICIPIO + 1, which matches no table
			// row after the cleanup.
			municipio.setCodigoIBGE(MUNICIPIO + 1);
			try {
				ws.salvarPrefeitura(prefeitura);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Municipio " + (MUNICIPIO + 1) + " nao encontrado", e.getFault().getFaultString());
			}
		}
	}
}
