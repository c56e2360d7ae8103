/*
 * Fills the report parameters for printing an ISSnet NFS-e and chooses which XML to print.
 * criaParametrosAdicionais adds to the parent's map the municipality code, the tomador city name
 * read from the submitted RPS XML, provider data from the Emitente, and the homologation,
 * cancellation, RPS number and series label values. getXmlImpressao picks between the NFS-e XML
 * and the submitted data, based on status and contingency mode.
 */
package com.evbenix.nfse.issnet.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeISSnetDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(NFSeISSnetDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

		Emitente emitente = documento.getEmitente();

		String municipioTomador;
		String municipioPrestador;

		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());

		// The submitted bytes are decoded with the platform charset, and every literal <br> is
		// stripped before parsing.
		Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()).replaceAll("<br>", ""));

		try {
			// The tc prefix is resolved against the namespace declarations of the parsed document
			// itself. The first Cidade found under a Tomador/Endereco is used.
			Node elMunTomador = XPathAPI.selectSingleNode(docRps, "*//tc:Tomador/tc:Endereco/tc:Cidade");

			if (elMunTomador != null) {
				// Cidade must hold a numeric IBGE code, otherwise parseInt throws
				// NumberFormatException, which escapes the catch below. An unknown code stores an
				// empty name, and with no Cidade node the parameter is not set at all.
				municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.parseInt(elMunTomador.getTextContent()));
				parametros.put("municipioTomador", municipioTomador != null ? municipioTomador : "");
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível obter o município do tomador do documento.", e);
		}
		// Casting to NFSe means any other IDocumento type fails here with ClassCastException.
		municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

		// ambiente 2 = homologação
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parametros.put("numeroRPS", String.valueOf(((NFSe) documento).getNumeroDocumento()));

		String serieRPS = ((NFSe) documento).getSerie();
		
		parametros.put("RazaoSocialPrestador", emitente.getRazaoSocial());
		parametros.put("NomeFantasiaPrestador", emitente.getFantasia());
		parametros.put("EnderecoPrestador", emitente.getLogradouro());
		parametros.put("BairroEnderecoPrestador", emitente.getBairro());
		parametros.put("CepEnderecoPrestador", emitente.getCep());
		
		// Series 8 prints as RPS and 14 as the full Recibo Provisório de Serviço label. Any other
		// value, null included, is passed through unchanged.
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
	 * Usa o XML da NFS-e para notas autorizadas ou canceladas fora de contingência;
	 * caso contrário, os dados de envio.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {

		// Example: an AUTORIZADA note outside automatic contingency prints from its NFS-e XML,
		// with <br> removed and re-encoded in the platform charset. A contingency note, or one in
		// any other status, prints its submitted data untouched.
		if ((documento.getStatus() == DocumentoStatus.AUTORIZADA || documento.getStatus() == DocumentoStatus.CANCELADO)
				&& !documento.getFila().isContingenciaAutomatica()) {

			String novoXml = new String(((NFSe) documento).getXmlDadosNFSe());
			novoXml = novoXml.replaceAll("<br>", "");

			return novoXml.getBytes();
		} else {

			return documento.getDadosEnvio();
		}
	}
}
