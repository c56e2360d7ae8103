package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.cpqd.typefactory.NFSeCPqDTypeFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Providers whose RPS layout differs from ABRASF 2.02: an RPS text file taken by the type factory
 * the registry gives the municipality, through the program's text transformer and the factory's
 * own preparation of the document to send.
 */
public class ProviderLayoutTest {

	@BeforeClass
	public static void preparar() throws Exception {
		ProviderRegistryTest.preparar();
	}

	private static Document[] converter(int municipio, String rps, Class<?> esperada) throws Exception {
		TypeFactory typeFactory = AbstractTypeFactory
				.getFactory(Collections.singletonMap("linhaIdentificador", "RPS|" + municipio)).getDocumentoFactory();
		assertEquals(esperada, typeFactory.getClass());
		Document[] documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), typeFactory).get(0);
		return typeFactory.init(documentos[0], documentos[1]);
	}

	/**
	 * CPqD (Campinas), ABRASF 2.01: the declaration's Id gets the prefix inf_; in Servico the
	 * ResponsavelRetencao comes before ItemListaServico, and ExigibilidadeISS is written as a number.
	 */
	@Test
	public void cpqdDeclaracaoEServico() throws Exception {
		String rps = "RPS|3509502\n"
				+ "A|R9\n"
				+ "B|9|A1|1\n"
				+ "J|01.01||0101|Desenvolvimento de sistemas|3509502||||||2|1058|01|3509502\n";
		Document documento = converter(3509502, rps, NFSeCPqDTypeFactory.class)[0];
		assertEquals("inf_R9", TypeUtils.xpathValue(documento, "//InfDeclaracaoPrestacaoServico/@Id"));
		Node servico = TypeUtils.xpathNode(documento, "//InfDeclaracaoPrestacaoServico/Servico");
		assertEquals("ResponsavelRetencao", servico.getFirstChild().getNodeName());
		assertEquals("2", servico.getFirstChild().getTextContent());
		assertEquals("ItemListaServico", servico.getFirstChild().getNextSibling().getNodeName());
		assertEquals("1", TypeUtils.xpathValue(documento, "//Servico/ExigibilidadeISS"));
		assertEquals("3509502", TypeUtils.xpathValue(documento, "//Servico/MunicipioIncidencia"));
	}
}
