/*
 * Adds provider details from the document's emitter to the report parameters built by the parent
 * printer, replacing missing text values with empty strings where handled.
 */
package com.evbenix.nfse.intersol.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class NFSeIntersolDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		// A null CNPJ becomes an empty string; otherwise it is the plain Long text, without zero
		// padding.
		parametros.put("cpfPrestador", (documento.getEmitente().getCnpj() != null) ? documento.getEmitente().getCnpj().toString() : "");
		// The municipal registration parameter is filled from the emitter's getInscricaoEstadual
		// value.
		parametros.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// The cast requires documento to be an NFSe; a null municipality becomes an empty string.
		String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", (municipioPrestador != null) ? municipioPrestador: "");

		return parametros;
	}
}
