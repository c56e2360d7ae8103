/*
 * Checks that the eGoverne cancellation factory builds a two-line text record from a stored NFS-e
 * whose XML has a verification code but no Numero element.
 */
package com.evbenix.nfse.egoverne.cancelamento;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.model.to.EmitenteTO;

public class CancelamentoNFSeEGoverneTypeFactoryTest {

	/** A stored NFS-e without Numero still gives a cancellation record, with number 0. */
	@Test
	public void nfseSemNumeroCanceladaComNumeroZero() {
		EmitenteTO emitente = new EmitenteTO();
		// This CNPJ has only 13 digits. The record writes it zero-padded to 14 digits, as
		// 01234567000190.
		emitente.setCnpj(1234567000190L);
		emitente.setCodigoMunicipio(3550308);
		NFSeTO nfse = new NFSeTO();
		nfse.setEmitente(emitente);
		nfse.setChave("RPS1");
		nfse.setXmlDadosNFSe("<Nfse><CodigoVerificacao>AB12</CodigoVerificacao></Nfse>".getBytes(StandardCharsets.UTF_8));

		String registro = new CancelamentoNFSeEGoverneTypeFactory().geraDocumentoCancelamento(nfse, 1, "1", "P1", "NFSe",
				"2024-01-10", "10:00", 1);

		// The lines are joined by CRLF with no line break at the end. The chave RPS1 stands in the
		// key column, and the absent Numero is written as 0.
		assertEquals("CODIGOMUNICIPIO|3550308\r\nCANCELAMENTO|01234567000190|RPS1|0|NFSe|2024-01-10", registro);
	}
}
