/*
 * Builds the extra report parameters for printing an RPS. The document's extended-data XML is
 * parsed into a DOM. Most parameters come from the issuer (emitente) held on the document. The
 * municipal registration and the first UF value are read from the parsed XML. The report itself is
 * fed the document's sent data, not the extended data.
 */
package com.evbenix.nfse.assessor.publico.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RPSAssessorPublicoDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(RPSAssessorPublicoDocumentPrinter.class);

	public RPSAssessorPublicoDocumentPrinter() {
	}

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no DOCTYPE, so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Parsing comes first, so a SAX, IO or parser-configuration failure skips every put
			// below. The map is then returned holding only the superclass parameters.
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getDadosExtendidos()));

			parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
			parametros.put("AMBIENTE", documento.getAmbiente());
			// An ambiente of 2 sets SemValorFiscal to true. Any other value sets it to false.
			parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
			parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
			parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
			parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
			parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
			parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
			parametros.put("inscEstPrestador", documento.getEmitente().getInscricaoEstadual());

			String mask = "000000000";
			String cep = mask;

			// left-pads the CEP with zeros
			if (documento.getEmitente().getCep() != null) {
				cep = String.valueOf(documento.getEmitente().getCep());
				// Left-pads to nine characters. For example, a CEP of 1310100 (seven digits) takes
				// mask.substring(7, 9) = "00" and gives "001310100". A value longer than nine
				// digits makes substring throw, and that exception is not one of the three caught
				// below.
				cep = mask.substring(cep.length(), 9) + cep;
			}
			parametros.put("cepEnderecoPrestador", cep);

			// A null issuer CNPJ prints as fourteen zeros, unformatted. Otherwise the formatter's
			// output is used.
			String cnpj = "00000000000000";
			if (documento.getEmitente().getCnpj() != null)
				cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
			parametros.put("cnpjPrestador", cnpj);

			String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
			parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

			// item(0) is the first element with this name anywhere in the document, or null when
			// there is none. A missing element becomes an empty string.
			Node nodePrestInscMun = docNFSe.getElementsByTagName("InscricaoMunicipalPrestador").item(0);
			parametros.put("prestInscMun", nodePrestInscMun != null ? nodePrestInscMun.getTextContent() : "");

			String municipioTomador = ((NFSe) documento).getMunicipioTomador();
			parametros.put("municipioTomador", municipioTomador != null ? municipioTomador : "");

			// Also takes the first "UF" element in the whole document, wherever it sits.
			Node nodePrestUf = docNFSe.getElementsByTagName("UF").item(0);
			parametros.put("ufEnderecoTomador", nodePrestUf != null ? nodePrestUf.getTextContent() : "");

			parametros.put("qtdeServicos", "1");

		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// Printing uses the sent data, while the parameters above come from getDadosExtendidos.
		return documento.getDadosEnvio();
	}

}
