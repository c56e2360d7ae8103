/*
 * Base for the line-oriented converters: it holds the output document, its G2KA root and the
 * scanner over the current line. The trata helpers each consume the next field from that scanner
 * and wrap it in an element, or return null when the field is empty, and the append helpers skip
 * null children. Because fields are consumed in call order, the order of helper calls must match
 * the field order of the input line.
 */
package com.evbenix.nfse.ndd;

import com.evbenix.commons.xml.XMLUtils;

import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class NDDConverter {

	/**
	 * Scanner over the current input line, delimited by ';'. Subclasses replace it for each line;
	 * consecutive delimiters yield empty tokens.
	 */
	protected Scanner s = null;

	protected Document doc = null;

	protected Element g2ka = null;

	public abstract String[] convert(Reader stream) throws ParserConfigurationException, ParseException;

	/**
	 * Creates the output document with its G2KA root tag.
	 * @return a scanner over the input, delimited by ';'
	 * @throws ParserConfigurationException
	 */
	public Scanner getScanner(Reader reader) throws ParserConfigurationException {
		// The ';' delimiter on the returned scanner only affects next(); callers read whole lines
		// with nextLine().
		this.doc = XMLUtils.newDocument();
		this.g2ka = this.doc.createElementNS("http://www.evbenix.com.br", "g:G2KA");
		this.doc.appendChild(this.g2ka);
		this.g2ka.setAttribute("versao", "1");

		Scanner fs = new Scanner(reader);
		fs.useDelimiter(";");

		return fs;
	}


	/**
	 * Changes only the decimal comma, so "10,50" becomes "10.50". Calls next() unguarded, so the
	 * field must be present in the line.
	 */
	protected Element trataDouble(String nomeElement) {
		String valor = s.next();
		valor = valor.replace(',', '.');
		return trata(nomeElement, valor);
	}

	/**
	 * hasNext guards a field missing at the end of the line; a missing field and an empty field
	 * both give null.
	 */
	protected Element trataTexto(String nomeCampo) {
		String texto = null;
		if(s.hasNext()){
			texto = s.next();
		}
		if(texto == null || texto.isEmpty()) return null;
		return trata(nomeCampo, texto);
	}

	protected Element trata(String nomeCampo, String valor) {
		if(valor == null || valor.isEmpty()) return null;
		Element elemento = doc.createElement(nomeCampo);
		elemento.setTextContent(valor);
		return elemento;
	}
	
	/**
	 * Converts "dd-MM-yyyy HH:mm:ss" into "yyyy-MM-dd'T'HH:mm:ss". An empty field passes through
	 * and trata turns it into null; text that does not match the pattern throws ParseException.
	 */
	protected Element trataData(String nomeCampo) throws ParseException {
		String data = s.next();
		if(data != null && !data.isEmpty()){ 
			Date dt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(data);
			data = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(dt);
		}
		return trata(nomeCampo, data);
	}

	
	protected void appendTexto(Element parent, String fieldName){
		Element child = trataTexto(fieldName);
		append(parent, child);
	}
	
	protected void append(Element parent, Element child){
		if(child != null){
			parent.appendChild(child);
		}
	}
	
	/**
	 * Per DOM insertBefore, a null reference node appends the child at the end.
	 */
	protected void appendBefore(Element parent, Element child, Element before){
		if(child != null){
			parent.insertBefore(child, before);
		}
	}
}
