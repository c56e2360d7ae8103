/*
 * Builds and finishes an NFS-e RPS batch XML for the Fiorilli layout on top of the ABRASF 2 batch
 * monitor. createLoteDocument creates the root, the LoteRps header and an empty QuantidadeRps,
 * then returns ListaRps. concluirMontagemLote must run after the RPS entries are in place: it
 * fills QuantidadeRps from them, signs LoteRps and checks the signed XML against the RPS
 * submission schema.
 */
package com.evbenix.nfse.fiorilli.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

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

public class MontarLoteNFSeFiorilliMonitor extends MontarLoteNFSeAbrasf2Monitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeFiorilliMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// The root name comes from getElementNodeName(), which this class does not override. The
		// document must still have no root, because DOM allows only one document element.
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The same batch number fills both the Id attribute and NumeroLote below.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = document.createElement("CpfCnpj");
		final Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		
		// The value read from getInscricaoEstadual is written as InscricaoMunicipal. When it is
		// null, the element is left out and only an error is logged, so the missing element first
		// meets the XSD check in concluirMontagemLote.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else { 
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// This element is left empty here, and concluirMontagemLote later fills the first
		// QuantidadeRps it finds.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		// ListaRps is returned instead of the root, so the caller gets the list element itself.
		return lista;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		// Only Rps elements whose parent is ListaRps are counted. For example, two entries that
		// each hold an inner Rps give four matches but a count of 2.
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		
		// ASSINA LOTE
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// The signed document replaces loteDocument, and its XML is written into baos for the
			// check below. A SignatureException is rethrown as ParseException.
			loteDocument = documentSignature.assinarDocumento(
					provider,
					loteDocument,
					baos,
					"LoteRps",
					loteDocument.getDocumentElement().getNodeName(),
					0,
					true);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		// The bytes go to a String and back using the platform default charset. On failure, the
		// parser messages gathered in sb become the exception text.
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		return loteDocument;
	}
}
