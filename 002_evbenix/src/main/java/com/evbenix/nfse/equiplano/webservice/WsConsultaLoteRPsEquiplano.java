/*
 * Builds, signs and sends an Equiplano lot query for a protocol number, and returns the service's
 * reply text. The one-argument consultaLote assembles the request XML from the lot's emitter and
 * signs its root element. It then passes the serialized document to the two-argument overload,
 * which makes the call and unwraps the response.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsConsultaLoteRPsEquiplano extends WsConsultaLoteRPs {

	private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsEquiplano.class);

	/**
	 * Kept here because the overload passes it to call. The same value also goes to the superclass
	 * constructor.
	 */
	private final String operationName;

	public WsConsultaLoteRPsEquiplano(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		// Every request field and the signer come from the lot's emitter, not from the one given
		// to the constructor.
		final Emitente emitente = lote.getEmitente();

		String codigoCidade = String.valueOf(emitente.getCodigoMunicipio());

		StringBuilder sb = new StringBuilder();
		sb.append(
				"<es:esConsultarLoteRpsEnvio xmlns:es=\"http://www.equiplano.com.br/esnfs\">");
		sb.append("<prestador>");
		sb.append("<nrInscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</nrInscricaoMunicipal>");
		sb.append("<cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</cnpj>");
		sb.append("<idEntidade>").append(EquiplanoUtils.getIdEntidade(codigoCidade)).append("</idEntidade>");
		sb.append("</prestador>");
		sb.append("<nrProtocolo>");
		// The lot's receipt number is the protocol the service looks up.
		sb.append(lote.getNumeroRecibo());
		sb.append("</nrProtocolo>");
		sb.append("</es:esConsultarLoteRpsEnvio>");

		// Adapter that hands the signer the emitter through the interface it expects.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		// The signer works on a Document and returns bytes, so the string is parsed first and the
		// signed result is parsed again before extractDocument serializes it.
		Document doc = FilaScanner.createDocument(sb.toString());
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			String xml = new String(documentSignature.assinarNohRaiz(provider, doc));
			doc = FilaScanner.createDocument(xml);
		} catch (Exception e) {
			LOGGER.error("Erro ao assinar xml de consulta do lote padrão Equiplano.", e);
		}

		return consultaLote(lote, FilaScanner.extractDocument(doc));
	}

	/**
	 * Sends a body that is already built. It parses the reply as ISO-8859-1 and returns
	 * getTextContent of the root, which joins all descendant text.
	 */
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

		final String ret = call(lote.getEmitente(), null, body, operationName,
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		String retorno = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + retorno);
		return retorno;
	}
}
