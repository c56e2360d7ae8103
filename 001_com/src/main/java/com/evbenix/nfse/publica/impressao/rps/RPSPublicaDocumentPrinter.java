/*
 * Builds the print parameters for this layout's RPS template. It extends the superclass map with
 * issuer data and two flags, one for the test environment and one for cancellation. It also
 * returns the document's stored send payload as the XML to print.
 */
package com.evbenix.nfse.publica.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class RPSPublicaDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {

		final Emitente emitente = documento.getEmitente();
		final Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", emitente.getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// ambiente 2: homologação
		parametros.put("SemValorFiscal", documento.getAmbiente().intValue() == 2);
		// True only when the status is the CANCELADO constant, compared by reference.
		parametros.put("cancelado", documento.getStatus() == DocumentoStatus.CANCELADO);
		parametros.put("nomeFantasiaPrestador", emitente.getFantasia());
		parametros.put("cnpjPrestador", CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		parametros.put("inscricaoMunicipalPrestador", emitente.getInscricaoEstadual());
		// Set directly from the UF description; unlike the NFS-e printer, this class adds no
		// ufEnderecoPrestador key.
		parametros.put("ufPrestador", Util.getDescricaoUF(emitente.getUf()));
		parametros.put("razaoSocialPrestador", emitente.getRazaoSocial());
		parametros.put("enderecoPrestador", emitente.getLogradouro());
		parametros.put("bairroEnderecoPrestador", emitente.getBairro());
		parametros.put("cepEnderecoPrestador", CEPFormatter.formatCEP(emitente.getCep()));
		final String municipioPrestador = emitente.getMunicipio();
		// A missing municipality is sent as an empty string instead of null.
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(final IDocumento documento) {
		// Returns the stored send bytes as they are, so a null payload passes through unchanged.
		return documento.getDadosEnvio();
	}

}
