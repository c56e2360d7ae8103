/*
 * Builds the extra report parameters for printing an NFS-e in this layout. Apart from the
 * environment, every value comes from the document's issuer.
 */
package com.evbenix.nfse.fintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

/**
 * Classe utilizada para imprimir documentos de acordo com a padronizacao do
 * Fintel, como por exemplo para a prefeitura de Ponta Grossa que utiliza o
 * fintel.
 */
public class NFSeFintelDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());

		parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Zero-pads the CNPJ to 14 digits, the same way the cancellation request does.
		cnpj = new StringBuilder("00000000000000".substring(0, 14 - cnpj.length())).append(cnpj).toString();
		parametros.put("cnpjPrestador", cnpj);

		// The municipal registration shown on the report is the issuer's state registration.
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());

		// endereco
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// A missing CEP prints as nine zeros. Otherwise it is padded to eight digits: for example,
		// 1234567 takes "0" from substring(7, 8) and becomes 01234567.
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			cep = new StringBuilder("000000000".substring(cep.length(), 8)).append(cep).toString();
		}
		parametros.put("cepEnderecoPrestador", cep);

		// documento must be an NFSe for this cast. A null municipality is sent as an empty string.
		parametros.put("municipioPrestador", (((NFSe) documento).getEmitente().getMunicipio() != null) ? ((NFSe) documento)
				.getEmitente().getMunicipio() : "");

		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		return parametros;
	}

}
