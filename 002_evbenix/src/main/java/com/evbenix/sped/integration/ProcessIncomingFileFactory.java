package com.evbenix.sped.integration;

import org.w3c.dom.Document;

/**
 * Classe abstrata criada para seguir o padrão do Abstract Factory. Cria o
 * ProcessIncomingFile para um arquivo texto ou para um documento XML.
 */
public abstract class ProcessIncomingFileFactory {

	/**
	 * Builds the processor for plain text content held in a StringBuffer.
	 */
	public abstract ProcessIncomingFile getProcessIncomingTextFile(
			StringBuffer textFile);

	/**
	 * Builds the processor for an XML content that is already parsed.
	 */
	public abstract ProcessIncomingFile getProcessIncomingXmlFile(
			Document xmlFile);

}
