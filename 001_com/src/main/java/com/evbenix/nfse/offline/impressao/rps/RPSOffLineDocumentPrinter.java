/*
 * Prints offline RPS documents using the parent NFSe printer, with three changes. Preview first
 * looks for a PDF already exported for the emitter's CNPJ in a configured directory and returns
 * its bytes, returning the parent's preview only when no directory is configured or reading fails.
 * Report parameters gain the provider's address, UF description, zero-padded CEP and company name.
 * The XML printed is the document's extended data.
 */
package com.evbenix.nfse.offline.impressao.rps;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class RPSOffLineDocumentPrinter extends NFSeDocumentPrinter {

	private final Logger logger = Logger.getLogger(RPSOffLineDocumentPrinter.class);

	@Override
	public byte[] preview(IDocumento documento, PrintMode printMode, Fila filaImpressao, Boolean contingencia){
		Emitente emitente = documento.getEmitente();
		// The config key is built from a fixed prefix plus the formatted CNPJ; a missing or empty
		// value sends the call straight to the parent preview.
		String caminhoPDFNFSe = ConfigCache.INSTANCE.getString("DIR_EXP_PDF_INDAIATUBA_"+CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		if(caminhoPDFNFSe != null && !caminhoPDFNFSe.isEmpty())
		{
			// The file name follows "<numeroNFSe>_<ddMMyyyy>_<HHmm>.pdf", using the emission date
			// and time.
			caminhoPDFNFSe = caminhoPDFNFSe + "/" + ((NFSe)documento).getNumeroNFSe() + "_" + new SimpleDateFormat("ddMMyyyy'_'HHmm").format(documento.getDataEmissao()) + ".pdf";
			try {
				File arquivo = new File(caminhoPDFNFSe);
				if(arquivo.exists())
				{
					return FileUtils.readFileToByteArray(arquivo);
				}
				else
				{
					// When the directory is configured but the file is not there, an empty array
					// is returned and the parent preview is not tried.
					return new byte[0];
				}
			} catch (IOException e) {
				// A read error is only logged; control falls through to the parent preview.
				logger.error("Erro ao ler arquivo: " + caminhoPDFNFSe, e);
			}
		}
		return super.preview(documento, printMode, filaImpressao, contingencia);
	}
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		Emitente emitente = documento.getEmitente();
		
		// Endereco prestador
		parametros.put("enderecoPrestador", emitente.getLogradouro());
		parametros.put("bairroEnderecoPrestador", emitente.getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));
		// Completa o cep com zeros a esquerda ate o tamanho 8
		String cep = "000000000";
		if (emitente.getCep() != null) {
			cep = String.valueOf(emitente.getCep());
			// Pads to eight digits: a seven-digit CEP 1310100 takes substring(7, 8), one "0",
			// giving "01310100"; a CEP longer than eight digits makes substring throw.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepEnderecoPrestador", cep);
		// String.valueOf turns a null company name into the text "null" instead of leaving the
		// parameter null.
		parametros.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The printed XML comes from the stored extended data, not from the main document XML.
		return documento.getDadosExtendidos();
	}
}
