/*
 * Adapts the generic batch builder to the Giap layout. The batch root is a bare Nfse element and
 * nothing is signed. Before it is returned, the finished batch is validated against the ENVIO_RPS
 * schema chosen by the emitente's parameters.
 */
package com.evbenix.nfse.giap.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeGiapMonitor extends MontarLoteNFSeMonitor 
{
	/**
	 * Only the document is used: a new Nfse element becomes its root, so the document must not
	 * already have a root element.
	 */
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException
	{
		Element node = document.createElement("Nfse");
		document.appendChild(node);
		return node;
	}
	
	/**
	 * Returns the document as given, so Giap batches go out unsigned.
	 */
	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception 
	{
		return document;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente)
	{
		String xml = new String(FilaScanner.extractDocument(loteDocument));
		StringBuffer sb = new StringBuffer();
		// The batch is serialized and parsed again. XMLParser writes any schema messages into sb,
		// which becomes the exception text when validation fails.
		if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb))
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		
		return loteDocument;
	}
	
	/**
	 * Drops every Signature element under rpsDoc, then removes the Id attribute of rpsDoc's first
	 * child, which must be an element or the cast fails.
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) 
	{
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// A NodeList e viva: remove de tras para frente para nao pular elementos
		for (int j = signatures.getLength() - 1; j >= 0; j--) 
		{
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
		((Element)rpsDoc.getFirstChild()).removeAttribute("Id");
	}
}
