/*
 * Asks for the result of a batch that was already received, by its protocol number, and returns
 * the answer as a parsed DOM. sendData fills the getBody template with positional format arguments
 * and builds a header from the same version. It sends both through the inherited call and then
 * parses the reply twice: first to unwrap the root element's text, then to turn that text into the
 * result document.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeBHISS extends WSRetRecepcaoNFSe {
	/**
	 * The logger is registered under WSRetRecepcao, so these messages appear under that category.
	 */
	private static Logger LOGGER = Logger.getLogger(WSRetRecepcao.class);

	public WSRetRecepcaoNFSeBHISS (final String url, final Emitente emitente) {
		super(url, emitente);
	}


	public Document sendData (ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException,
		IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		// The version is read once and serves both as format argument 1 and for the header.
		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);

		String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
		String inscricao = parametro.getEmitente().getInscricaoEstadual();
		// Arguments map by position: %3$s takes numeroRecibo, %4$s the formatted CNPJ and %5$s the
		// inscription. The version and environment type fill positions 1 and 2, which the template
		// does not use.
		final String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);

		String head = this.getHead(parametro, version);
		// The schema check runs only when assertions are enabled; otherwise the parse is not
		// evaluated at all.
		assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(),
			false, MessageType.RET_RECEPCAO, number.toString());

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		ret = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		// The inner XML declaration is dropped and the text is encoded as UTF-8, which the
		// parser assumes when no declaration is present.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "").getBytes("UTF-8"));

		return XMLUtils.parse(bais);
	}

	/**
	 * The namespace comes from getXmlNsBody, so overriding that method changes the request
	 * namespace.
	 */
	protected String getBody () {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\" >");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	protected String getXmlNsBody () {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

}
