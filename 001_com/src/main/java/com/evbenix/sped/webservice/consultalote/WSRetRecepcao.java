/*
 * Base for services that fetch the processing result of a previously sent batch by its receipt
 * number and return the reply as a DOM document. A subclass supplies the body template. sendData
 * fills it with version, environment, receipt, zero-padded CNPJ and state registration, builds a
 * header from the emitter's state code, sends it through the inherited call and parses the reply.
 */
package com.evbenix.sped.webservice.consultalote;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class WSRetRecepcao extends WSUtils {

    protected final EnDocumentType documentType;
	protected final Produto modulo;
	private final String serviceName;
	protected final String operationName;
	private static Logger LOGGER = Logger.getLogger(WSRetRecepcao.class);

	/**
	 * Returns a String.format template taking, in order, the layout version, environment type,
	 * receipt number, 14-digit CNPJ and state registration.
	 */
	protected abstract String getBody();

	public WSRetRecepcao(final String url, final Emitente emitente,
	                     final EnDocumentType documentType, final Produto modulo, final String serviceName,
	                     final String operationName, final String moduleName) {
		super(url, emitente, moduleName);
		this.documentType = documentType;
		this.modulo = modulo;
		this.serviceName = serviceName;
		this.operationName = operationName;
	}

	/**
	 * number only labels log lines and is passed to call as the message identifier; its toString
	 * is taken, so it must not be null.
	 */
	public Document sendData(final ParametroEmitente parametro, final String numeroRecibo, final Number number)
			                throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);

		String cnpj = Long.toString(parametro.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits: 123 becomes eleven zeros followed by 123. A value
		// longer than 14 digits makes the substring end negative and throws.
		cnpj = "00000000000000".substring(0, "00000000000000".length() - cnpj.length()) + cnpj;
		String inscricao = parametro.getEmitente().getInscricaoEstadual();

		final String body = String.format(getBody(), version,
				parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		final String head = getHead(parametro, version);

		// The schema check runs only when assertions are enabled; a failure then raises
		// AssertionError before the request is sent.
		assert XMLParser.parse(parametro,documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		final String ret = call(parametro.getEmitente(), head, body, operationName,
				modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

		// Parsing first uses default-charset bytes. A failure whose message mentions utf-8 is
		// retried with UTF-8 bytes; any other failure becomes the module's ParseException.
		try {
			return XMLUtils.parse(bais);
		} catch (Exception e) {
			if (e.getMessage().toLowerCase().contains("utf-8")) {
				bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
				return XMLUtils.parse(bais);
			}

			throw new ParseException(e);
		}

	}

	/**
	 * The header uses the emitter's own state code; subclasses can override this method to supply
	 * another.
	 */
	protected String getHead(final ParametroEmitente parametro, final String version){
	    final String head;
		head = CabecMsg.getCabecalho(version, modulo.getModuleName(), parametro.getEmitente().getUf());

		return head;
	}

    @Override
    protected String getXmlNs() {
        return super.getXmlNs() + "" + serviceName;
    }

    @Override
    protected String getSoapAction() {
        return super.getSoapAction() + "" + serviceName + "/" + operationName;
    }

    public String getOperationName() {
        return this.operationName;
    }

    /**
     * Namespace of the request body that a subclass's getBody builds; none by default.
     */
    protected String getXmlNsBody() {
        return "";
    }
}
