/*
 * Assembles and signs the batch of RPS sent to the service. createLoteDocument appends to the
 * given document a root with two namespace declarations and a LoteRps element. LoteRps holds the
 * batch number, the issuer's CNPJ, the optional municipal registration, an empty tc:QuantidadeRps
 * and the tc:ListaRps element, which the method returns. concluirMontagemLote then parses the
 * serialized batch again, sets tc:QuantidadeRps to the number of tc:Rps elements, signs LoteRps
 * and throws if the signed XML fails the schema check.
 */
package com.evbenix.nfse.issnet.monitor;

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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Monta e assina o lote de RPS no padrão ISSnet
 */
public final class MontarLoteNFSeISSnetMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeISSnetMonitor.class);
	
	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> listaDocumento, Document doc, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		
		Element elementRoot = doc.createElement(getElementNodeName());
		elementRoot.setAttribute("xmlns","http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_enviar_lote_rps_envio.xsd");
		elementRoot.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
		
		// The root is appended to doc itself, so doc must not already have a document element, or
		// the DOM call throws.
		doc.appendChild(elementRoot);
		
		Element loteRps = doc.createElement("LoteRps");
		elementRoot.appendChild(loteRps);
		
		Element numeroLoteElement = doc.createElement("tc:NumeroLote");
		numeroLoteElement.setTextContent(String.valueOf(numeroLote));
		loteRps.appendChild(numeroLoteElement);
		
		Element cpfCnpj = doc.createElement("tc:CpfCnpj");
		loteRps.appendChild(cpfCnpj);

		Element cnpjElement = doc.createElement("tc:Cnpj");
		String cnpj = Long.toString(emitente.getCnpj());
		// Pads the CNPJ to 14 digits, since the long drops leading zeros: 1234567000189 has 13
		// digits and becomes "01234567000189"; more than 14 digits makes substring throw.
		cnpjElement.setTextContent(new StringBuilder("00000000000000".substring(0, 14 - cnpj.length())).append(cnpj).toString());
		cpfCnpj.appendChild(cnpjElement);
		
		String inscricaoFederal = emitente.getInscricaoEstadual();
		// The state registration value is written as tc:InscricaoMunicipal. When it is null, the
		// element is left out, an error is logged and the batch is still built.
		if (inscricaoFederal != null) {
			Element inscrEstadual = doc.createElement("tc:InscricaoMunicipal");
			inscrEstadual.setTextContent(inscricaoFederal);
			loteRps.appendChild(inscrEstadual);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		// Left empty here and filled in concluirMontagemLote once the RPS are counted.
		loteRps.appendChild(doc.createElement("tc:QuantidadeRps"));
		Element lista = doc.createElement("tc:ListaRps");
		loteRps.appendChild(lista);
		return lista;
	}
	
	@Override
	protected Document concluirMontagemLote(Document doc, final Emitente emitente) {
		// assina novamente
		String lote = FilaScanner.extractDocument(doc);
		// The batch is serialized and parsed again with a default factory; if parsing fails, the
		// stack trace is printed and the previous doc is used instead.
		try {
			ByteArrayInputStream stream = new ByteArrayInputStream(lote.getBytes());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(stream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getElementsByTagName matches the prefixed name, so three tc:Rps elements give a
		// QuantidadeRps of "3". The document must hold a tc:QuantidadeRps element, or item(0) is
		// null.
		NodeList list = doc.getElementsByTagName("tc:Rps");
		int quantidadeRps = list.getLength();
		doc.getElementsByTagName("tc:QuantidadeRps").item(0).setTextContent(String.valueOf(quantidadeRps));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Signs the LoteRps element for the captured issuer. The signed XML goes into stream,
		// which the schema check below reads, and the returned Document is what the method gives
		// back.
		Document result = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		}, doc, stream, "LoteRps");
		
		/* primeiro teste de XSD */
		String xml = new String(stream.toByteArray());
		StringBuffer buffer = new StringBuffer();
		// Validation errors collected in buffer become the message of the IllegalStateException.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), buffer)) {
			throw new IllegalStateException(new StringBuilder("Lote em nao conformidade com o padrao XSD: ").append(buffer.toString()).toString());
		}
		return result;
	}

	@Override
	protected void removerAssinatura(Element node) {
		// Only the first child loses its Id attribute; that child must be an element, so a leading
		// text node makes the cast throw ClassCastException.
		node = (Element) node.getFirstChild();
		// Removendo propriedade ID que está localizada fora da estrutura de assinatura
		node.removeAttribute("Id");
	}

}
