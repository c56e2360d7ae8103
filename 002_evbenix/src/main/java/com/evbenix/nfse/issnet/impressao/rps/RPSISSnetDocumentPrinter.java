/*
 * Builds the report parameters for printing an ISSnet RPS from the data as submitted. To the
 * parent's map, criaParametrosAdicionais adds the municipality code, the tomador city from the RPS
 * XML, the provider's name, address, state and zero-padded CEP, and the homologation,
 * cancellation, number and series values. Emitente strings default to empty when null.
 * getXmlImpressao supplies the XML parsed here and always returns the submitted bytes.
 */
package com.evbenix.nfse.issnet.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RPSISSnetDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(RPSISSnetDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

		// Unlike the NFS-e printer, no <br> removal happens here, so the submitted bytes are
		// parsed as they are.
		Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));

		try {
			Node elMunTomador = XPathAPI.selectSingleNode(docRps, "*//tc:Tomador/tc:Endereco/tc:Cidade");

			if (elMunTomador != null) {

				// A non-numeric Cidade makes parseInt throw NumberFormatException, which escapes
				// the catch. An IBGE code with no known name stores an empty string.
				String municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.parseInt(elMunTomador.getTextContent()));
				parametros.put("municipioTomador", municipioTomador != null ? municipioTomador : "");
			}
		} catch (TransformerException e) {
			
			LOGGER.error("Não foi possível obter o município do tomador do documento.", e);
		}

		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

		String razaoSocialPrestador = ((NFSe) documento).getEmitente().getRazaoSocial();
		parametros.put("RazaoSocialPrestador", razaoSocialPrestador != null ? razaoSocialPrestador : "");

		String nomeFantasiaPrestador = ((NFSe) documento).getEmitente().getFantasia();
		parametros.put("NomeFantasiaPrestador", nomeFantasiaPrestador != null ? nomeFantasiaPrestador : "");

		String enderecoPrestador = ((NFSe) documento).getEmitente().getLogradouro();
		parametros.put("EnderecoPrestador", enderecoPrestador != null ? enderecoPrestador : "");

		String bairroEnderecoPrestador = ((NFSe) documento).getEmitente().getBairro();
		parametros.put("BairroEnderecoPrestador", bairroEnderecoPrestador != null ? bairroEnderecoPrestador : "");
		
		String ufPrestador = Util.getDescricaoUF(((NFSe) documento).getEmitente().getUf());
		parametros.put("ufPrestador", ufPrestador != null ? ufPrestador : "");
		
		// CEP com zeros à esquerda (8 dígitos)
		String cepEnderecoPrestador = String.valueOf(((NFSe) documento).getEmitente().getCep());
		// Example: CEP 1310100 has seven digits, so one zero is taken from the mask, giving
		// 01310100. An eight-digit value takes no zeros.
		cepEnderecoPrestador = "00000000".substring(0, 8 - cepEnderecoPrestador.length()) + cepEnderecoPrestador; 
		
		parametros.put("CepEnderecoPrestador", cepEnderecoPrestador);

		// ambiente 2 = homologação
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parametros.put("numeroRPS", String.valueOf(((NFSe) documento).getNumeroDocumento()));
		
		// RPS
		String serieRPS = ((NFSe) documento).getSerie();

		// Same mapping as the NFS-e printer: 8 and 14 become labels, and other values pass
		// through.
		if ("8".equals(serieRPS)) {
			
			parametros.put("serieRPS", "RPS");
		} else if ("14".equals(serieRPS)) {
			
			parametros.put("serieRPS", "RPS - Recibo Provisório de Serviço");
		} else {
			
			parametros.put("serieRPS", serieRPS);
		}

		return parametros;
	}

	/**
	 * Regardless of status or contingency, the submitted data is what gets printed and parsed for
	 * the tomador city.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		
		return documento.getDadosEnvio();
	}
}
