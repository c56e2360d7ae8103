/*
 * Builds SOAP envelopes for this provider on top of the ABRASF 2.02 call factory. The body first
 * gets an authentication footer built from the emitter, the operation named in the body and the
 * ABRASF version. It then goes to the inherited envelope builder inside a nfseDadosMsg element,
 * with no SOAP header and ISO-8859-1 encoding.
 */
package com.evbenix.nfse.tecnosis.webservice;

import com.evbenix.nfse.abrasf202.webservice.NFSeAbrasf202CallFactory;
import com.evbenix.nfse.tecnosis.input.text.autenticacao.NFSeTecnosisAutenticacaoUtil;
import com.evbenix.sped.model.Emitente;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.soap.SOAPEnvelope;

public class NFSeTecnosisCallFactory extends NFSeAbrasf202CallFactory {
	private static final String BODY_MESSAGE_TAG_NAME = "nfseDadosMsg";
	/**
	 * Captures the name of a closing tag ending in Envio at the end of the body, e.g.
	 * "...</EnviarLoteRpsEnvio>" gives EnviarLoteRpsEnvio.
	 */
	private static final String REGEX_METHOD_NAME = "<\\/(\\w*Envio)>$";
	private static final int FIRST_GROUP = 1;

	@Override
	protected SOAPEnvelope montarEnvelope(Emitente emitente, String body) throws XMLStreamException {
		// The footer is appended before calling super, so the inherited builder wraps the body and
		// the footer together.
		String msgWithAuth = NFSeTecnosisAutenticacaoUtil.incluirRodapeAutenticacao(emitente, body, this.getMethod(body),
				getAbrasfVersion());
		return super.montarEnvelope(emitente, msgWithAuth);
	}

	@Override
	protected String getBodyMessageTagName() {
		return NFSeTecnosisCallFactory.BODY_MESSAGE_TAG_NAME;
	}

	@Override
	protected boolean utilizaCabecalhoSoap() {
		return false;
	}

	@Override
	protected Charset getCharset() {
		return Charset.forName("ISO-8859-1");
	}

	private String getMethod(String body) {
		Pattern pattern = Pattern.compile(REGEX_METHOD_NAME);
		Matcher matcher = pattern.matcher(body);
		String method;
		if (matcher.find()) {
			method = matcher.group(FIRST_GROUP);
		} else {
			method = this.getOperation();
		}
		return method;
	}
}
