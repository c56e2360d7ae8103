/*
 * Builds and signs the XML batch of RPS entries for the Genfe layout. createLoteDocument writes
 * the root element, the LoteRps header and an empty ListaRps, and returns ListaRps as the
 * container for the RPS entries. concluirMontagemLote must run after the entries are appended: it
 * counts them, fills QuantidadeRps and signs the result into a new Document.
 * assinarDocumentoDeEnvio passes the document through unchanged, because signing happens in
 * concluirMontagemLote. removerAssinatura strips Signature elements from a single RPS element.
 */
package com.evbenix.nfse.genfe.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeGenfeMonitor extends MontarLoteNFSeMonitor{
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGenfeMonitor.class);

	public MontarLoteNFSeGenfeMonitor() {
		super();
	}

	/**
	 * The document must still be empty, because DOM rejects a second root element with a
	 * DOMException on appendChild. The returned ListaRps element is where callers append the RPS
	 * entries.
	 */
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {

			Element loteEnvio = document.createElement(getElementNodeName());
			loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
			document.appendChild(loteEnvio);

			Element loteRps = document.createElement("LoteRps");
			loteEnvio.appendChild(loteRps);

			Element numeroLote = document.createElement("NumeroLote");
			numeroLote.setTextContent(String.valueOf(loteNumber));
			loteRps.appendChild(numeroLote);
			
			Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
			loteRps.appendChild(cnpj);

			// When the registration is null, InscricaoMunicipal is left out and only an error is
			// logged, so the batch is still built without it.
			String inscricao = emitente.getInscricaoEstadual();
			
			if(inscricao != null){
				Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
				inscricaoMunicipal.setTextContent(inscricao);
				loteRps.appendChild(inscricaoMunicipal);
			} else LOGGER.error("Emitente sem inscrição municipal cadastrada");

			// QuantidadeRps starts empty and is filled by concluirMontagemLote once the entries
			// can be counted.
			Element quantidade = document.createElement("QuantidadeRps");
			loteRps.appendChild(quantidade);

			Element lista = document.createElement("ListaRps");
			loteRps.appendChild(lista);

			return lista;
	}

	protected Document concluirMontagemLote(Document document,
			final Emitente emitente) {
		
		DocumentSignature documentSignature = null;
		// getElementsByTagName returns every descendant named Rps at any depth, so only those
		// whose direct parent is ListaRps are counted. For example, three entries under ListaRps
		// give 3.
		NodeList rpss = document.getElementsByTagName("Rps");
		
		int qtdRPs = 0;
		for(int i = 0; i < rpss.getLength(); i++){
			Node rps = rpss.item(i);
			if("ListaRps".equals(rps.getParentNode().getNodeName())){
				qtdRPs++;
			}
		}
		
		// item(0) relies on the QuantidadeRps element that createLoteDocument always adds. If that
		// element is absent, this line throws a NullPointerException.
		document.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		
		// Wraps the final emitente in a provider, because the signing call takes an
		// IEmitenteProvider rather than the emitter itself.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		
		try {
			// The signer returns text that is parsed back into a fresh Document, which replaces
			// the local reference. A SignatureException leaves as ParseException, which propagates
			// without a throws clause.
			document = FilaScanner.createDocument(documentSignature.assinarDocumentoSemQuebras(document, provider, "LoteRps", "Rps", "InfRps"));
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		return document;
	}

	protected void removerAssinatura(Element rpsDoc) {
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// remove as assinaturas das rps (de trás para frente, pois a lista é atualizada a cada remoção)
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}

	/**
	 * Returns the document untouched, so no second signature is applied on top of the one from
	 * concluirMontagemLote.
	 */
	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente,
			List<NFSe> documentosRecebidos, Document document)
			throws Exception {
		return document;
	}
	
}
