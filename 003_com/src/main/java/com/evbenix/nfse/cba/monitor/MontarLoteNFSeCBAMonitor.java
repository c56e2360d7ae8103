/*
 * Builds the Curitiba batch-submission XML for a list of NFSe records, then finishes, signs and
 * validates it. createLoteDocument lays out the EnviarLoteRpsEnvio/LoteRps header and returns the
 * empty ListaRps container. concluirMontagemLote works on the filled document and sets
 * QuantidadeRps, which the first step leaves blank. Because it reparses the XML, the Document it
 * returns is a new object, not the one passed in.
 */
package com.evbenix.nfse.cba.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 
 * Esta é a classe responsável por montar o lote de RPS no padrão de Curitiba.
 * Suas funções se resumem em:
 * <li>Montar o bloco de xml do lote que contenha todos os rpses;</li>
 * <li>Assinar;</li>
 * <li>Validar localmente.</li>
 * 
 */
public class MontarLoteNFSeCBAMonitor extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCBAMonitor.class);

	/**
	 * Root element of the batch. The signing call below passes the same name as a literal, so both
	 * must change together.
	 */
	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> nfses, Document doc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element nfse = doc.createElement(getElementNodeName());
		doc.appendChild(nfse);

		Element loteRps = doc.createElement("LoteRps");
		nfse.appendChild(loteRps);

		Element numeroLoteNode = doc.createElement("NumeroLote");
		numeroLoteNode.setTextContent(String.valueOf(numeroLote));
		loteRps.appendChild(numeroLoteNode);

		// CNPJ digits are left-padded to 14, e.g. 1234567000189 becomes 01234567000189. A value
		// with more than 14 digits makes the substring end negative and throws.
		Element cnpjNode = doc.createElement("Cnpj");
		String padrao = "00000000000000";
		String cnpjString = Long.toString(emitente.getCnpj());
		cnpjString = padrao.substring(0, 14 - cnpjString.length()) + cnpjString;
		cnpjNode.setTextContent(cnpjString);
		loteRps.appendChild(cnpjNode);

		// Municipal registration is taken from the issuer's state registration, cut or padded to
		// exactly 7 characters: 12345678 keeps 2345678, and 123 becomes 0000123.
		String inscricaoMunicipal = null;
		String inscricaoEstadual = emitente.getInscricaoEstadual();
		if (inscricaoEstadual.length() > 7) {
			inscricaoMunicipal = inscricaoEstadual.substring(inscricaoEstadual.length() - 7, inscricaoEstadual.length());
		} else {
			padrao = "0000000";
			inscricaoMunicipal = padrao.substring(0, 7 - emitente.getInscricaoEstadual().length()) + emitente.getInscricaoEstadual();
		}

		if (inscricaoMunicipal != null) {
			Element InscricaoMunicipalNode = doc.createElement("InscricaoMunicipal");
			InscricaoMunicipalNode.setTextContent(inscricaoMunicipal);
			loteRps.appendChild(InscricaoMunicipalNode);
		} else {
			LOGGER.error("Emitente sem inscrição minucipal/estatual cadastrada");
		}

		// Left empty here; concluirMontagemLote fills it with the number of Rps elements.
		Element quantidadeRps = doc.createElement("QuantidadeRps");
		loteRps.appendChild(quantidadeRps);

		Element listaRps = doc.createElement("ListaRps");
		loteRps.appendChild(listaRps);

		return listaRps;
	}

	@Override
	protected Document concluirMontagemLote(Document document, final Emitente emitente) {
		/*
		 * Talvez esta não seja a melhor forma de fazer este processo
		 */
		NodeList nodeMapRps = document.getElementsByTagName("Rps");
		// Rps elements were counted from the incoming document. The text round trip then drops the
		// ABRASF default namespace declaration and produces a new Document.
		String extractDocument = FilaScanner.extractDocument(document);
		extractDocument = extractDocument.replaceAll("xmlns=\"http://www.abrasf.org.br/nfse.xsd\"", "");
		document = FilaScanner.createDocument(extractDocument);
		NodeList nodes = document.getElementsByTagName("InfRps");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			element.removeAttribute("Id");
		}
		int quantRps = nodeMapRps.getLength();
		// Relies on the QuantidadeRps element created in createLoteDocument; without it, item(0)
		// is null.
		Node item = document.getElementsByTagName("QuantidadeRps").item(0);
		item.setTextContent(String.valueOf(quantRps));
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Signs EnviarLoteRpsEnvio with the given issuer. The signed XML goes to output, and the
		// returned Document replaces the local one.
		document = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		}, document, output, "EnviarLoteRpsEnvio");

		String os = new String(output.toByteArray());
		// The signed bytes are validated locally as an RPS submission, and any messages are
		// collected in msgRetorno.
		StringBuffer msgRetorno = new StringBuffer();
		// validando
		XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(os.getBytes()), msgRetorno);

		return document;
	}
};
