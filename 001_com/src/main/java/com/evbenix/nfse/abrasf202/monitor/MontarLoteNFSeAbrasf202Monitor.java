/*
 * Builds the XML for an RPS submission batch at version 2.02 and finishes it before it is sent.
 * createLoteDocument writes the root element and the LoteRps header with batch number, issuer CNPJ
 * and registration, then returns the empty ListaRps element. concluirMontagemLote later fills
 * QuantidadeRps from the Rps entries under ListaRps, then signs LoteRps and checks the result
 * against the XSD. Three overridable hooks turn the namespace, the signing and the XSD check on or
 * off.
 */
package com.evbenix.nfse.abrasf202.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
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

/**
 * Classe com a implementação de montagem de lotes de NFSe seguindo o padrão Abrasf 2
 *
 */
public class MontarLoteNFSeAbrasf202Monitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAbrasf202Monitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// The root element name comes from the parent class and is appended as the document's root
		// before LoteRps is attached.
		Element loteEnvio = document.createElement(getElementNodeName());
		if(usaNamespaceNoLote()) loteEnvio.setAttribute("xmlns", getXmlNs(emitente));
		document.appendChild(loteEnvio);
		Element loteRps = document.createElement("LoteRps");
		// The same batch number goes both into the Id attribute, which the signing step refers to
		// by the "LoteRps" tag, and into NumeroLote.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.02");
		loteEnvio.appendChild(loteRps);
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		// The municipal registration is read from the issuer's state-registration field; if it is
		// null the element is left out and only an error is logged.
		String inscricao = emitente.getInscricaoEstadual();
		if(inscricao != null){
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// QuantidadeRps is left empty here because the count is only known after all RPS entries
		// are added; concluirMontagemLote fills it in.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		// The caller gets ListaRps so it can append the Rps entries there, since only Rps children
		// of ListaRps are counted later.
		return lista;
	}

    @Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		Document retLoteDoc = loteDocument;
		NodeList rpss = retLoteDoc.getElementsByTagName("Rps");
		int qtdRPs = 0;
		// Only Rps elements whose direct parent is ListaRps are counted, so other Rps tags in the
		// tree do not change the total; for example, three entries under ListaRps give "3".
		for(int i = 0; i < rpss.getLength(); i++){
			Node rps = rpss.item(i);
			if("ListaRps".equals(rps.getParentNode().getNodeName())){
				qtdRPs++;
			}
		}
		// This assumes QuantidadeRps exists, as createLoteDocument creates it; item(0) would be
		// null on a document built some other way.
		retLoteDoc.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		// The signer writes its output into this stream, so an empty stream later shows that no
		// signed bytes were produced.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if(assinarLote()){
			IEmitenteProvider provider = new IEmitenteProvider() {
				public Emitente getEmitente() {
					return emitente;
				}
			};
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
            try {
                retLoteDoc = documentSignature.assinarDocumento(provider, retLoteDoc, baos, "LoteRps");
            } catch (SignatureException e) {
                // Signing failures are rethrown as ParseException, which stops the batch from
                // being finished.
                throw new ParseException(e);
            }
		}
		if(validarLoteXsd()){
			String xml;
			// The signed bytes are validated when present; otherwise the DOM is serialized, so the
			// XSD check sees what would be sent.
			if(baos.size() > 0){
				xml = new String(baos.toByteArray());
			} else {
				xml = FilaScanner.extractDocument(retLoteDoc);
			}
			StringBuffer sb = new StringBuffer();
			if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
	        	throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
	        }
		}
		return retLoteDoc;
	}
    
    protected boolean usaNamespaceNoLote(){
    	return true;
    }

    protected boolean validarLoteXsd(){
    	return true;
    }

    protected boolean assinarLote(){
    	return true;
    }
}
