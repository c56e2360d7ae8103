/*
 * Serializes an Elotech cancellation request with the writer inherited from AbstractBuildXML. The
 * requester identification block is written first by IdentificacaoRequerenteBuilder on the same
 * writer. A Pedido element follows, holding the note number, the access key and a fixed
 * cancellation code. The writer is closed in a finally block, and stream errors are logged and
 * rethrown.
 */
package com.evbenix.nfse.elotech.builder;

import com.evbenix.sped.util.AbstractBuildXML;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class CancelamentoElotechBuilder extends AbstractBuildXML {

	private static final Logger LOGGER = Logger.getLogger(BuildConsultarUrlVisualizacaoNfse.class);

	/**
	 * Sent unchanged as CodigoCancelamento in every request built by this class.
	 */
	private static final String CODIGO_CANCELAMENTO = "1";

	private IdentificacaoRequerenteData identificacaoRequerente;
	private String numeroNfse;
	private String chave;

	public CancelamentoElotechBuilder(IdentificacaoRequerenteData identificacaoRequerente, String numeroNfse, String chave) {
		this.identificacaoRequerente = identificacaoRequerente;
		this.numeroNfse = numeroNfse;
		this.chave = chave;
	}

	public byte[] buildMessage() throws Exception {
		byte[] msg;
		getWriterInstance();

		try {
			// The helper shares this class's writer and closes only its own elements, so Pedido is
			// written as the next sibling of IdentificacaoRequerente.
			IdentificacaoRequerenteBuilder applicantIdentificationBuilder = new IdentificacaoRequerenteBuilder(getWriterInstance(), identificacaoRequerente);
			applicantIdentificationBuilder.buildMessage();

			getWriterInstance().writeStartElement("Pedido");
			getWriterInstance().writeStartElement("InfPedidoCancelamento");
			getWriterInstance().writeStartElement("Numero");
			getWriterInstance().writeCharacters(numeroNfse);
			getWriterInstance().writeEndElement();
			getWriterInstance().writeStartElement("ChaveAcesso");
			getWriterInstance().writeCharacters(chave);
			getWriterInstance().writeEndElement();
			getWriterInstance().writeStartElement("CodigoCancelamento");
			getWriterInstance().writeCharacters(CODIGO_CANCELAMENTO);
			getWriterInstance().writeEndElement();
			// The two closing calls end InfPedidoCancelamento and then Pedido, in that order.
			getWriterInstance().writeEndElement();
			getWriterInstance().writeEndElement();
		} catch (XMLStreamException e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			// Runs on success and on failure; when an XMLStreamException is rethrown, the assigned
			// bytes are never returned.
			msg = closeWriterInstance();
		}

		return msg;
	}

}
