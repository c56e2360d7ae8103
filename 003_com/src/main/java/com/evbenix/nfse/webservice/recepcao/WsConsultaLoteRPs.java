/*
 * Asks the NFS-e service for the status of a submitted RPS lot. consultaLote(lote) builds a body
 * holding the issuer's CNPJ padded to 14 characters, its getInscricaoEstadual value and the lot's
 * receipt number. It then sends the body through the inherited call with a generated header and
 * logs the request and reply. The SOAP action and namespace append getServiceName to the inherited
 * values, and versao serves both as the action suffix and as the operation name.
 */
package com.evbenix.nfse.webservice.recepcao;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class WsConsultaLoteRPs extends WSUtils implements WsConsultaLote {

	/**
	 * versao ends the SOAP action and is also returned by getOperationName.
	 */
	private final String versao;
	private static final Logger logger = Logger
			.getLogger(WsConsultaLoteRPs.class);

	/**
	 * Namespace text placed inside the body's first element, "" when the constructor gets none.
	 */
	protected String xmlNs;

	public WsConsultaLoteRPs(final String urlWS,
			final Emitente emitente, final String versao,
			final String xmlNs2) {
		super(urlWS, emitente, Produto.NFSe.getModuleName());
		this.versao = versao;
		this.xmlNs = xmlNs2;
	}

	public WsConsultaLoteRPs(final String urlWS,
			final Emitente emitente, final String versao) {
		super(urlWS, emitente, Produto.NFSe.getModuleName());
		this.versao = versao;
		this.xmlNs = "";
	}

	public String getServiceName() {
		return StringDecoder.decode("");
	}

	@Override
	protected String getSoapAction() {
		// Composed as inherited action, service name, decoded separator and versao, in that order.
		return super.getSoapAction() + this.getServiceName()
				+ StringDecoder.decode("") + this.versao;
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + this.getServiceName();
	}

	/**
	 * Namespace of the request body; the one given to the constructor, none by default.
	 */
	protected String getXmlNsBody() {
		return this.xmlNs;
	}

	public String getOperationName() {
		return this.versao;
	}

	@Override
	public String consultaLote(final Lote<?> lote)
			throws ServiceException, IOException {
		// Subclasses can change the request by overriding getConsultaLoteBody while keeping the
		// send and logging below.
		return this.consultaLote(lote, this.getConsultaLoteBody(lote));
	}

	/**
	 * The request body that asks for the lot by its receipt number.
	 */
	protected String getConsultaLoteBody(final Lote<?> lote) {
		final Emitente emitente = lote.getEmitente();
		final StringBuilder inputXml = new StringBuilder();
		inputXml.append(StringDecoder.decode("") + this.getXmlNsBody()
				+ StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		/*
		 * Recupera o CNPJ SEM os zeros a esquerda
		 */
		final String cnpjSemZeros = Long.toString(emitente.getCnpj().longValue());
		inputXml.append(new StringBuilder(
				StringDecoder.decode("").substring(0, 14 - cnpjSemZeros.length()))
				.append(cnpjSemZeros).toString());
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(emitente.getInscricaoEstadual());
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(lote.getNumeroRecibo());
		inputXml.append(StringDecoder.decode(""));
		inputXml.append(StringDecoder.decode(""));
		return inputXml.toString();
	}

	public String consultaLote(final Lote<?> lote,
			final String inputXml) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		// The header uses the active product's module name, while call is given the NFSe module
		// name.
		final String cabecMsg = CabecMsg.getCabecalho(null,
				Produto.getActiveProduct().getModuleName(), null);

		logger.info(StringDecoder.decode("") + lote.getNumber());
		final String respostaString = this.call(emitente, cabecMsg, inputXml,
				this.getOperationName(), Produto.NFSe.getModuleName(), false);
		// The whole response is logged at info level together with the lot number.
		logger.info(StringDecoder.decode("") + lote.getNumber()
				+ StringDecoder.decode("") + respostaString);
		return respostaString;
	}

}
