/*
 * Base for message builders that write XML through a per-thread StAX writer backed by an in-memory
 * buffer. Subclasses write through writeTag or writePlainXML, which all reach the same writer via
 * getWriterInstance. They must finish with closeWriterInstance to get the bytes and reset the
 * thread's state; otherwise the next build on that thread appends to the same writer.
 * writePlainXML copies an element subtree from another UTF-8 message into the output, using either
 * a coalescing or a non-coalescing reader.
 */
package com.evbenix.sped.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.log4j.Logger;

public abstract class AbstractBuildXML {

	private static final Logger logger = Logger.getLogger(XMLUtil.class);

	/**
	 * Non-coalescing, so adjacent text chunks may arrive as separate events and are copied one by
	 * one.
	 */
	protected static final XMLInputFactory XML_INPUT_FACTORY = XMLInputFactory
			.newInstance();
	
	/**
	 * Coalescing, so adjacent character data arrives as a single text event.
	 */
	protected static final XMLInputFactory XML_INPUT_FACTORY_COALESCING = XMLInputFactory
			.newInstance();

	private static final XMLOutputFactory XML_OUTPUT_FACTORY = XMLOutputFactory
			.newInstance();

	/**
	 * The writer and its buffer are held per thread so builds on different threads do not share
	 * output; the two slots are set and cleared together.
	 */
	private static ThreadLocal<XMLStreamWriter> writerLocal = new ThreadLocal<XMLStreamWriter>();

	private static ThreadLocal<ByteArrayOutputStream> outLocal = new ThreadLocal<ByteArrayOutputStream>();

	private static final String ERRORMSG = "Erro na transformação da mensagem.";

	static {
		XML_INPUT_FACTORY_COALESCING.setProperty(
				XMLInputFactory.IS_COALESCING, Boolean.TRUE);

		XML_INPUT_FACTORY.setProperty(XMLInputFactory.IS_COALESCING,
				Boolean.FALSE);

		// Não resolver entidades externas nas mensagens lidas
		XML_INPUT_FACTORY_COALESCING.setProperty(
				XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XML_INPUT_FACTORY.setProperty(
				XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	}

	public abstract byte[] buildMessage() throws Exception;

	/**
	 * Creates the writer and buffer on the first call in a thread and returns that same writer
	 * until closeWriterInstance clears it. Closing a ByteArrayOutputStream has no effect, so the
	 * buffer stays usable after the finally block.
	 */
	public XMLStreamWriter getWriterInstance() throws Exception {
		if (writerLocal.get() == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			outLocal.set(out);
			try {
				writerLocal.set(XML_OUTPUT_FACTORY.createXMLStreamWriter(out,
						"UTF-8"));
			} catch (XMLStreamException e) {
				logger.error("Error XMLStramWriter ", e);
				throw new Exception(e);
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					logger.error("Error closing stream ", e);
				}
			}
		}
		return writerLocal.get();
	}

	/**
	 * Writes <tagName>data</tagName>, with the text escaped by the writer.
	 */
	protected void writeTag(String tagName, String data) throws XMLStreamException,
			Exception {
		getWriterInstance().writeStartElement(tagName);
		getWriterInstance().writeCharacters(data);
		getWriterInstance().writeEndElement();
	}

	/**
	 * Closes the writer, returns the buffered bytes and clears both thread-local slots, so the
	 * next getWriterInstance on this thread starts a fresh document. It must follow a
	 * getWriterInstance call on the same thread.
	 */
	public byte[] closeWriterInstance() throws Exception {
		try {
			writerLocal.get().close();
		} catch (XMLStreamException e) {
			logger.error(e.getMessage());
			throw new Exception("erro no close writterinstance", e);
		}

		writerLocal.set(null);

		byte[] result = outLocal.get().toByteArray();
		try {
			outLocal.get().close();
		} catch (IOException e) {
			logger.error(e.getMessage());
			throw new Exception("erro no close writterinstance", e);
		}
		outLocal.set(null);
		return result;
	}
	
	/**
	 * Copies the first element of the message and its content. Any exception is logged and
	 * rethrown as IllegalStateException.
	 */
	protected void writePlainXML(byte[] message) {
		
		try {
			
			// copia a mensagem a partir da primeira tag até o fechamento dela
			
			XMLStreamReader reader = XML_INPUT_FACTORY_COALESCING
					.createXMLStreamReader(new ByteArrayInputStream(message),
							Charset.forName("UTF-8").displayName());
			
			//Loop para buscar a primeira tag
			while (reader.hasNext() && !reader.isStartElement())
				reader.next();
			
			// A message with no element at all ends the loop on END_DOCUMENT, where getLocalName
			// throws.
			String rootTag = reader.getLocalName();
			
			writeXML(reader, rootTag);
			
		} catch (Exception e) { 
			logger.error(ERRORMSG, e);
			throw new IllegalStateException(ERRORMSG, e);
		}
	}
	
	protected void writePlainXML(final String rootTag, final byte[] message) {
		this.writePlainXML(rootTag, message, true);
	}

	/**
	 * Copies the subtree rooted at the first element named rootTag, with withCoalescing choosing
	 * the reader factory.
	 */
	protected void writePlainXML(final String rootTag, final byte[] message, boolean withCoalescing) {

		try {
			if (withCoalescing) {
				XMLStreamReader reader = XML_INPUT_FACTORY_COALESCING
						.createXMLStreamReader(new ByteArrayInputStream(message),
								Charset.forName("UTF-8").displayName());
				writeXML(reader, rootTag);
			} else {
				XMLStreamReader reader = XML_INPUT_FACTORY
						.createXMLStreamReader(new ByteArrayInputStream(message),
								Charset.forName("UTF-8").displayName());
				writeXML(reader, rootTag);
			}
		} catch (Exception e) {
			logger.error(ERRORMSG, e);
			throw new IllegalStateException(ERRORMSG, e);
		}
	}
	
	/**
	 * Passes every event from the current position to innerWriter; isRootTag turns true at the
	 * first start tag named rootTag and stays true. Copying stops at the first end tag with that
	 * local name, so a nested element of the same name ends the copy there. Without such a tag the
	 * loop runs to the end of the input.
	 */
	private void writeXML(XMLStreamReader reader, String rootTag)
			throws Exception, XMLStreamException {
		boolean isRootTag = false;
		while (reader.hasNext()) {

			//tag inicial
			if (reader.isStartElement() && 
					reader.getLocalName().equals(rootTag))
				isRootTag = true;
			
			innerWriter(reader, isRootTag);
			
			//tag fim
			if (reader.isEndElement() && 
					reader.getLocalName().equals(rootTag)) {
				break;
			}
			reader.next();
	
		}
	}
	
	/**
	 * Start elements are written only once isRootTag is true, with attributes under their local
	 * names and then namespace declarations. Text and end events are written regardless of
	 * isRootTag. CDATA stays CDATA, plain character events become escaped text, and other text
	 * events such as comments are dropped.
	 */
	public void innerWriter(XMLStreamReader reader,
			boolean isRootTag) throws Exception, XMLStreamException {
		
		if (isRootTag && reader.isStartElement()) {
			getWriterInstance().writeStartElement(reader.getLocalName());
			for (int i = 0; i < reader.getAttributeCount(); i++) {
				getWriterInstance().writeAttribute(
						reader.getAttributeLocalName(i),
						reader.getAttributeValue(i));
			}
			for (int i = 0; i < reader.getNamespaceCount(); i++) {
				getWriterInstance().writeNamespace(
						reader.getNamespacePrefix(i),
						reader.getNamespaceURI(i));
			}
		} else if(reader.hasText()) {
			if (reader.getEventType() == XMLStreamConstants.CDATA) {
				getWriterInstance().writeCData(reader.getText()); 
			} else if (reader.isCharacters()) {
				getWriterInstance().writeCharacters(reader.getText());
			}
		} else if (reader.isEndElement()) {
			getWriterInstance().writeEndElement();
		}
	}

}
