/*
 * Extends the base NFS-e print parameters for this layout's template. It takes the map built by
 * the superclass and adds the municipality, the environment and the provider's identification and
 * address fields. Keys with the same name as the parent's are overwritten.
 */
package com.evbenix.nfse.publica.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;

public class NFSePublicaDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {

		final Emitente emitente = documento.getEmitente();
		// The superclass map is reused and modified, so keys added by the parent remain unless
		// they are replaced below.
		final Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", emitente.getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		parametros.put("nomeFantasiaPrestador", emitente.getFantasia());
		parametros.put("cnpjPrestador", CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		// The template's municipal registration is filled from getInscricaoEstadual.
		parametros.put("inscricaoMunicipalPrestador", emitente.getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", emitente.getRazaoSocial());
		parametros.put("enderecoPrestador", emitente.getLogradouro());
		parametros.put("bairroEnderecoPrestador", emitente.getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
		parametros.put("cepEnderecoPrestador", CEPFormatter.formatCEP(emitente.getCep()));
		final String municipioPrestador = emitente.getMunicipio();
		// A null municipality becomes an empty string, so the template receives no null for this
		// key.
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		// Read after the put above, so ufPrestador holds the same UF description as
		// ufEnderecoPrestador.
		parametros.put("ufPrestador", parametros.get("ufEnderecoPrestador"));
		return parametros;
	}
}
