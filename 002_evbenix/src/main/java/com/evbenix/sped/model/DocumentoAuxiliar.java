/*
 * Auxiliary document tied to a fiscal document. It holds the model, copy count, order, printed
 * flag and a raw XML payload that getDocumento parses on request through a shared namespace-aware
 * builder.
 */
package com.evbenix.sped.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class DocumentoAuxiliar implements IDocumentoAuxiliar {

	private Integer modelo;
	private Integer nroVias;
	private Integer ordem;
	private IDocumento documentoFiscal;

	/**
	 * The flag is a Boolean that may be null, and isImpresso returns it unconverted, so a caller
	 * that unboxes a never-set flag gets NullPointerException.
	 */
	private Boolean impresso;
	private byte[] dadosDocumentoAuxiliar;

	private static final DocumentBuilder DOCUMENT_BUILDER;
	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Unlike the builder in Documento, this one keeps element namespaces, so
			// namespace-aware lookups work on the parsed result.
			dbf.setNamespaceAware(true);
			// entidades e DTDs externos nao sao resolvidos
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	public Integer getModelo() {
		return this.modelo;
	}

	public void setModelo(Integer modelo) {
		this.modelo = modelo;
	}

	public void setNroVias(Integer nroVias) {
		this.nroVias = nroVias;
	}

	public Integer getNroVias() {
		return nroVias;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setDocumentoFiscal(IDocumento chave) {
		this.documentoFiscal = chave;
	}

	public IDocumento getDocumentoFiscal() {
		return documentoFiscal;
	}

	public void setImpresso(Boolean impresso) {
		this.impresso = impresso;
	}

	public Boolean isImpresso() {
		return impresso;
	}

	public byte[] getDadosDocumentoAuxiliar() {
		return dadosDocumentoAuxiliar;
	}

	public void setDadosDocumentoAuxiliar(byte[] dadosDocumentoAuxiliar) {
		this.dadosDocumentoAuxiliar = dadosDocumentoAuxiliar;
	}

	public Document getDocumento() throws SAXException, IOException {
		Document documento = null;
		byte[] dadosExtendidos = getDadosDocumentoAuxiliar();
		// The cut-off matches Documento: a null payload or one of 38 bytes or fewer returns null
		// without parsing, while 39 bytes or more are parsed.
		if (dadosExtendidos != null && dadosExtendidos.length > 38) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			// Locks the builder shared by all instances, since a DocumentBuilder is not guaranteed
			// to be thread-safe.
			synchronized (DOCUMENT_BUILDER) {
				documento = DOCUMENT_BUILDER.parse(bais);
			}
		}
		return documento;
	}

}
