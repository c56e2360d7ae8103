/*
 * Builds the RPS report parameters from the emitter, environment and status, zero-padding CNPJ and
 * CEP. It also reads the print XML from the document's extended data.
 */
package com.evbenix.nfse.intersol.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSIntersolDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// True when the environment value is 2; getAmbiente must not be null because intValue is
		// called on it.
		parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);

		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());

		// Used when the emitter has no CNPJ.
		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = String.valueOf(documento.getEmitente().getCnpj());
			// Left-pads to 14 digits using the nine-zero string; for example, 123456789012 (12
			// digits) gets "00". Only lengths from 5 to 14 keep the substring in range.
			cnpj = "000000000".substring(0, 14 - cnpj.length()) + cnpj;
		}
		parametros.put("cnpjPrestador", cnpj);

		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			// Left-pads to 8 digits; for example, 1234567 gets "0" to make "01234567". Lengths
			// above 8 are out of range for substring.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepPrestador", cep);

		String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", (municipioPrestador != null) ? municipioPrestador: "");

		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The report reads its records from the document's extended data bytes.
		return documento.getDadosExtendidos();
	}
}
