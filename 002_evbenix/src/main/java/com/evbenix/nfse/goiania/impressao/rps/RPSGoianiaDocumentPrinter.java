/*
 * Builds the RPS report parameters with the same provider, environment and cancellation values as
 * the Goiânia NFS-e printer. It hands the report the document's extended data in place of the
 * inherited getXmlImpressao result.
 */
package com.evbenix.nfse.goiania.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSGoianiaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// Both casts assume an NFSe; SemValorFiscal is true only for environment value 2, and
		// cancelado only for DocumentoStatus.CANCELADO.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);

		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());

		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = String.valueOf(documento.getEmitente().getCnpj());
			// Zero-pads the CNPJ on the left to 14 characters, so 11 digits gain three zeros; a
			// value longer than 14 digits makes substring throw.
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		}
		parametros.put("cnpjPrestador", cnpj);
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());

		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			// Pads the CEP to 8 characters: a 7-digit 1234567 becomes "01234567", 8 digits pass
			// unchanged, and longer values throw.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepPrestador", cep);

		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		// A missing municipality is sent as an empty string rather than null.
		parametros.put("municipioPrestador", (municipioPrestador!=null?municipioPrestador:""));

		return parametros;
	}
	
	@Override
	protected byte[] getXmlImpressao(final IDocumento documento) {
		//A impressão do rps usa os dados estendidos do documento
		return documento.getDadosExtendidos();
	}

}
