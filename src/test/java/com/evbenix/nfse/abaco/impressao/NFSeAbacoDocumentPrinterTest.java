/*
 * Builds an authorised NFS-e whose emitente and tomador are in different places, then reads one
 * entry of the printer's parameter map.
 */
package com.evbenix.nfse.abaco.impressao;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The Abaco printer's parameters: the tomador's municipality printed with the tomador's own UF.
 */
public class NFSeAbacoDocumentPrinterTest {

	@Test
	public void municipioDoTomadorComAUfDoTomador() {
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigoMunicipio(3550308);
		// The emitente's UF is numeric, so a result ending in "RJ" cannot come from the emitente.
		emitente.setUf((byte) 35);
		NFSeTO nfse = new NFSeTO("CH-ABACO", emitente, "<Rps/>".getBytes(StandardCharsets.UTF_8), DocumentoStatus.AUTORIZADA);
		nfse.setAmbiente(2);
		nfse.setDadosExtendidos(("<Rps><InfRps><Tomador><Endereco><Endereco>Rua A</Endereco><CodigoMunicipio>3304557</CodigoMunicipio>"
				+ "<Uf>RJ</Uf></Endereco></Tomador></InfRps></Rps>").getBytes(StandardCharsets.UTF_8));
		nfse.setMunicipioTomador("Rio de Janeiro");

		// Expected value: the tomador name set above, then " - ", then the Uf text from the
		// extended XML.
		assertEquals("Rio de Janeiro - RJ", new NFSeAbacoDocumentPrinter().criaParametrosAdicionais(nfse).get("municipioTomador"));
	}
}
