/*
 * Converts an HTML reply page into a small XML retorno document: the current local time as the
 * receipt date, then one nested retorno with Codigo and Mensagem for each li item found.
 */
package com.evbenix.nfse.ipm.webservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class RetornoIPMUtil
{

	public static String tratar(final String textoHTML)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<retorno>\r\n");

		// Lines are split on carriage return and only the third one is parsed, so the input needs
		// at least three such lines or the indexing throws.
		final String[] linhas = textoHTML.split("\r"); 
		
		//Data recebimento
		sb.append("<DataRecebimento>");
		sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
		sb.append("</DataRecebimento>\r\n");
		
		//Mensagem
		final List<String> mensagens = extrairItens(linhas[2]);
		for(String string : mensagens)
		{
			sb.append("<retorno>\r\n<Codigo>");
			final int index = string.indexOf('-'); 
			// Each item is split at its first hyphen; an item without one makes substring throw.
			String codigo = string.substring(0, index).trim();
			sb.append(codigo);
			
			sb.append("</Codigo>\r\n<Mensagem>");
			sb.append(string.substring(index + 1).trim());
			sb.append("</Mensagem>\r\n");
			sb.append("</retorno>\r\n");
		}		
		
		sb.append("</retorno>\r\n");
		return sb.toString();
	}

	private static List<String> extrairItens(final String texto)
	{
		final ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
		final List<String> ret = new ArrayList<String>();
		Source source;
		try
		{
			source = new Source(bais); 
		} 
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		final List<Element> elementList = source.getAllElements();
		for(Element element : elementList)
		{
			// Jericho lists all elements, so nested li items are collected too, each as its raw
			// inner markup.
			if("li".equalsIgnoreCase(element.getName()))
				ret.add(element.getContent().toString());
		}
		return ret;
	}
	
}
