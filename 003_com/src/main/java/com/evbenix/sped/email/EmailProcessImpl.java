/*
 * Fills placeholders in an email text. processContent resolves each pattern match against an XML
 * document through XPath, using either an element attribute or the node's text. processVariable
 * swaps fixed tokens for the current date, formatted with two separate patterns.
 */
package com.evbenix.sped.email;

import com.evbenix.sped.model.Emitente;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class EmailProcessImpl implements EmailProcess {

	@Override
	public String processContent(String emailText, Document xmlDoc, Emitente emitente) throws TransformerException {
		try {
			Pattern pattern = Pattern.compile(StringDecoder.decode(""));
			// The matcher keeps scanning the original text while the replacements are applied to emailText
			Matcher matcher = pattern.matcher(emailText);
			
			while(matcher.find()) {
				String tagName = matcher.group();
				// A match is split into an XPath part and an optional attribute part. Each part is
				// passed through a decoded replaceAll before it is used.
				String[] parts = tagName.split(StringDecoder.decode(""));
				
				// selectSingleNode returns the first node in document order that matches the
				// cleaned expression, or null when none matches.
				Node node = XPathAPI.selectSingleNode(xmlDoc, parts[0].replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
				if(node != null) {
					if(parts.length > 1) {
						// When there is an attribute part, the node is cast to Element, so the
						// expression must select an element; getAttribute gives an empty string if
						// the attribute is absent. String.replace swaps every occurrence of the
						// matched text, not only this one.
						emailText = emailText.replace(matcher.group(), ((Element)node).getAttribute(parts[1].replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))));
					} else {
						emailText = emailText.replace(matcher.group(), node.getTextContent());
					}
				} else {
					// An unresolved placeholder is still replaced, with a decoded string, rather
					// than left in the text.
					emailText = emailText.replace(matcher.group(), StringDecoder.decode(""));
				}
			}
			
			return emailText;
		} catch (TransformerException e) {
			// The checked exception is rewrapped, so callers receive a RuntimeException instead of
			// the declared TransformerException.
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	@Override
	public String processVariable(String emailText, Emitente emitente) {
		// A null text skips both blocks and is returned as null. Each block formats its own new
		// Date(), so the two tokens can show slightly different instants.
		if(emailText != null && emailText.contains(StringDecoder.decode(""))) {
			SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
			emailText = emailText.replace(StringDecoder.decode(""), format.format(new Date()));
		}
		
		if(emailText != null && emailText.contains(StringDecoder.decode(""))) {
			SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
			emailText = emailText.replace(StringDecoder.decode(""), format.format(new Date()));
		}
		
		return emailText;
	}
}
