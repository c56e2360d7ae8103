/*
 * Fills e-mail template text: processContent replaces brace tokens with values selected from a DOM
 * document by XPath, and processVariable replaces the {MES} and {ANO} placeholders with the
 * current month and year.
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

public class EmailProcessImpl implements EmailProcess {

	public EmailProcessImpl() {
	}

	@Override
	public String processContent(String content, Document doc, Emitente emitente) throws TransformerException {
		try {
			// A token is braces around letters, digits and . : _ / @. For {/a/b@x}, the text
			// before @ is the XPath and x is the attribute read from the selected element.
			Pattern pattern = Pattern.compile("\\{[.:a-zA-Z_0-9/@]*\\}");
			Matcher matcher = pattern.matcher(content);
			while(matcher.find()) {
				String[] path = matcher.group().split("@");
				Node node = XPathAPI.selectSingleNode(doc, path[0].replaceAll("\\{|\\}", ""));
				if (node != null) {
					if (path.length > 1)
						content = content.replace(matcher.group(), ((Element)node).getAttribute(path[1].replaceAll("\\{|\\}", "")));
					else
						content = content.replace(matcher.group(), node.getTextContent());
				} else {
					// When no node matches, the token is deleted rather than left in the text.
					content = content.replace(matcher.group(), "");
				}
			}
			return content;
		} catch (TransformerException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	@Override
	public String processVariable(String content, Emitente emitente) {
		// Null content is returned unchanged. MMMMM prints the full month name in the JVM default
		// locale.
		if(content != null && content.contains("{MES}"))
			content = content.replace("{MES}", new SimpleDateFormat("MMMMM").format(new Date()));
		
		if(content != null && content.contains("{ANO}"))
			content = content.replace("{ANO}", new SimpleDateFormat("yyyy").format(new Date()));
		
		return content;

	}

}
