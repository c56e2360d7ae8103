/*
 * Auxiliary document linked to a fiscal document (IDocumento). It stores a model number, a copy
 * count, a print order, a printed flag and a raw payload, and parses that payload into a DOM on
 * request. Parsing goes through one static, namespace-aware DocumentBuilder that rejects DOCTYPE
 * declarations and is locked during each parse.
 */
package com.evbenix.sped.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class DocumentoAuxiliar  implements IDocumentoAuxiliar {

	private Integer modelo;
	private Integer nroVias;
	private byte[] dadosDocumentoAuxiliar;
	/**
	 * Reference back to the owning document. adicionarDocumentoAuxiliar on the document does not
	 * set it, so callers set both sides.
	 */
	private IDocumento documentoFiscal;
	private final static DocumentBuilder documentBuilder;
	private Boolean impresso;	
	private Integer ordem;
	
	@Override
	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}	
	
	@Override
	public Integer getOrdem() {
		return ordem;
	}
	
	static {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Unlike the builder in Documento, this one is namespace-aware, so element nodes
			// report namespace URIs and local names.
			factory.setNamespaceAware(true);
			// Bloqueia DOCTYPE para impedir entidades externas (XXE)
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			documentBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setDadosDocumentoAuxiliar(byte[] bs) {
		this.dadosDocumentoAuxiliar = bs;
	}

	@Override
	public byte[] getDadosDocumentoAuxiliar() {
		return dadosDocumentoAuxiliar;
	}

	@Override
	public void setImpresso(Boolean impresso) {
		this.impresso = impresso;
	}
	
	@Override
	public void setDocumentoFiscal(IDocumento documentoFiscal) {
		this.documentoFiscal = documentoFiscal;
	}
	
	@Override
	public IDocumento getDocumentoFiscal() {
		return documentoFiscal;
	}
	
	@Override
	public Boolean isImpresso() {
		return impresso;
	}

	@Override
	public Integer getNroVias() {
		return nroVias;
	}

	@Override
	public void setModelo(Integer modelo) {
		this.modelo = modelo;
	}
	
	@Override
	public void setNroVias(Integer nroVias) {
		this.nroVias = nroVias;
	}

	@Override
	public Integer getModelo() {
		return modelo;
	}

	/**
	 * Same rule as Documento's extended document: a null payload or one of at most 38 bytes gives
	 * null. Anything longer is parsed under the builder's lock, and parse errors propagate to the
	 * caller.
	 */
	@Override
	public Document getDocumento() throws SAXException, IOException {
		Document document = null;
		byte[] dados;
		if ((dados = this.getDadosDocumentoAuxiliar()) != null && dados.length > 38) {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(dados);
			synchronized (documentBuilder) {
				document = documentBuilder.parse(inputStream);
			}
		}
		return document;
	}	
	
}
