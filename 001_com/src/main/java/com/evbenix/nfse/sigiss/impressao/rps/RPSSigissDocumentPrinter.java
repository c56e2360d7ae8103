/*
 * Builds the extra report parameters for a Sigiss RPS and chooses which XML is printed.
 * criaParametrosAdicionais extends the inherited map with issuer (prestador) data from the
 * document's emitente, a no-fiscal-value flag and the OutrasInformacoes text parsed from the
 * extended data. getXmlImpressao returns that same extended data, which the Tc generators in this
 * package fill.
 */
package com.evbenix.nfse.sigiss.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RPSSigissDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		// RPSSigissDocumentPrint.generate reads this entry back and casts it to Integer to look up
		// the municipality's line-break marker.
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("cepPrestador", String.valueOf(documento.getEmitente().getCep()));
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));		
		// The cast requires the document to be an NFSe, otherwise a ClassCastException propagates;
		// a null municipality is stored as an empty string.
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		// True only when the environment code equals 2; any other value gives false.
		parametros.put("SemValorFiscal", (((NFSe)documento).getAmbiente().intValue() == 2));
		try {
			// The extended data is decoded with the platform default charset before parsing.
			Document docRPSExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
			
			Node nodeExtendido = XPathAPI.selectSingleNode(docRPSExtendido, "*//OutrasInformacoes");
			// If parsing fails or no OutrasInformacoes node exists, the exception is swallowed and
			// the outrasInformacoes key is simply left out of the map.
			parametros.put("outrasInformacoes", nodeExtendido.getTextContent());
		} catch (Exception e) {
		}
		
		return parametros;
	}

	/**
	 * Prints the extended document rather than the base one.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
}
