/*
 * Builds the report parameters and the source XML for printing a Publica RPS. It extends the
 * inherited parameter map with issuer data, the environment and the cancelled status, and prints
 * from the document's sent data.
 */
package com.evbenix.nfse.publica.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

/**
 * Reponsavel pela impressao de RPSs no padrao Publica.
 */
public class RPSPublicaDocumentPrinter extends NFSeDocumentPrinter {

    /**
     * Cria o conjunto de parametros adicionais para relatorios.
     * 
     * @param documento
     *            Documento corrente.
     * @return Conjunto de parametros adicionais.
     */
    @Override
    protected Map<String, Object> criaParametrosAdicionais(final IDocumento documento) {
	// The base class map is extended in place, and any key it already holds under the same name is
	// overwritten.
	Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
	parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
	parametros.put("AMBIENTE", documento.getAmbiente());
	// Environment 2 flags the print as having no fiscal value; the cast requires the document to
	// be an NFSe.
	parametros.put("SemValorFiscal", (((NFSe) documento).getAmbiente().intValue() == 2));
	parametros.put("cancelado", (((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO));
	parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());

	String cnpj = String.valueOf(documento.getEmitente().getCnpj());
	// Left-pads the CNPJ to 14 digits, e.g. 123456 becomes "00000000123456"; more than 14 digits
	// makes substring throw.
	cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
	parametros.put("cnpjPrestador", cnpj);

	parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());

	String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
	// A missing municipality is sent as an empty string.
	parametros.put("municipioPrestador", (municipioPrestador == null) ? "" : municipioPrestador);

	parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
	parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
	parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
	parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());

	String cep = "000000000";
	if (documento.getEmitente().getCep() != null) {
	    cep = String.valueOf(documento.getEmitente().getCep());
	    // Pads to 8 digits, e.g. 1234567 gives "01234567"; a missing CEP keeps the nine-zero
	    // default.
	    cep = "000000000".substring(cep.length(), 8) + cep;
	}
	parametros.put("cepEnderecoPrestador", cep);

	return parametros;
    }

    /**
     * Retorna o XML de impressao.
     * 
     * @param documento
     *            Documento corrente.
     * @return XML de impressao.
     */
    @Override
    protected byte[] getXmlImpressao(final IDocumento documento) {
	// Returns the data as sent, so the print reflects the submitted RPS.
	return documento.getDadosEnvio();
    }

}
