/*
 * Builds a batch XML of RPS documents and finishes it for sending. createLoteDocument writes the
 * batch header and returns the empty ListaRps element, which the inherited batch monitor fills.
 * concluirMontagemLote runs next on the same Document: it counts the RPS, signs or serializes the
 * batch, validates it against the XSD and removes the signatures from the DOM it returns.
 */
package com.evbenix.nfse.supernova.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.AnexoEmitente;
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

public final class MontarLoteNFSeSuperNovaMonitor extends MontarLoteNFSeAbrasf2Monitor {
	
	private final static Logger LOGGER = Logger.getLogger(MontarLoteNFSeSuperNovaMonitor.class);
	
	/**
	 * Builds root > LoteRps > (NumeroLote, CpfCnpj/Cnpj, optional InscricaoMunicipal,
	 * QuantidadeRps, ListaRps) and returns ListaRps so the caller can append RPS elements.
	 * QuantidadeRps stays empty until concluirMontagemLote fills it.
	 */
	protected Element createLoteDocument(final int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
		loteEnvio.appendChild(loteRps);
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		String cnpjString = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits, because the long value drops leading zeros. For
		// example, 191 becomes "191" (3 chars), so 11 zeros are prepended, giving 14 characters.
		cnpjString = "00000000000000".substring(0, 14-cnpjString.length()) + cnpjString;
		cnpj.setTextContent(cnpjString);
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		// The state registration value is written as InscricaoMunicipal. When it is null the
		// element is left out and only an error is logged, so the batch is still built.
		final String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		return lista;
	}
	
	/**
	 * Must run after the RPS elements are in ListaRps. It returns either the signed Document or
	 * the original one, in both cases with no Signature elements left.
	 */
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// adiciona quantidade de rps
		NodeList rpsNodes = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpsNodes.getLength(); i++) {
			Node rps = rpsNodes.item(i);
			// getElementsByTagName also finds the Rps nested inside each declaration. Counting
			// only children of ListaRps gives, for example, 2 rather than 4 for two RPS.
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) { 
				// somente contar RPs contidos em uma lista de RPs
				qtdRPs++;
			}
		}
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		String xml = null;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		final IEmitenteProvider provider = new IEmitenteProvider(){
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
			
			
		};
		
		try{
			AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
			
			// With a registered certificate the batch is signed over LoteRps and may be replaced
			// by the Document the signer returns. Otherwise it is serialized unsigned.
			if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
				DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
				try {
					loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
					
					xml = new String(baos.toByteArray());
				} catch (SignatureException e) {
					throw new ParseException(e);
				}
			} else{
				try {
					baos.write(FilaScanner.extractDocument(loteDocument).getBytes());
					baos.flush();
					baos.close();
					xml = new String(baos.toByteArray());
				} catch (IOException e) {
					LOGGER.error("Erro ao não assinar o documento padrão SuperNova!", e);
					throw new IllegalStateException("Erro ao serializar o documento padrão SuperNova!", e);
				}
			}
		}catch(Exception e){
			LOGGER.error("Erro ao recuperar o Anexo do Emitente ou ao gerar o XML do lote.", e);
			throw new IllegalStateException("Erro ao recuperar o Anexo do Emitente ou ao gerar o XML do lote.", e);
		}
		
		StringBuffer erros = new StringBuffer();
		// Validates the serialized (possibly signed) XML as an ENVIO_RPS document using the
		// issuer's parameters. Validation errors are collected into erros and reported in the
		// exception.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), erros)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + erros.toString());
		}
		
		// Signatures are stripped only after validation, so the returned DOM holds the content
		// without them.
		removerAssinatura(loteDocument.getDocumentElement());
		
		return loteDocument;
	}
	
	
	protected void removerAssinatura(Element rpsDoc) {
		//Removes all Signature elements below the given element;
		//the list is live, so it is walked from the end
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		for(int j = signatures.getLength() - 1; j >= 0; j--) {
			final Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}
}
