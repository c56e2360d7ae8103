/*
 * Queries the situation of a submitted RPS lot through the ConsultarSituacaoLoteRps operation.
 * getBody supplies a String.format template with positional slots. sendData fills it with the
 * protocol, a 14-digit CNPJ and the emitente's registration, sends it through the inherited call,
 * and parses the XML carried as text inside the response's root element.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeCetil extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeCetil.class);

	public WSRetRecepcaoNFSeCetil(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	@Override
	public String getBody() {
		StringBuilder builder = new StringBuilder();
		builder
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		builder
				.append("<ConsultarSituacaoLoteRpsEnvio xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		
		builder.append("<Prestador>");
		// Slots follow sendData's format arguments: 3 is the protocol (strDocumento), 4 the CNPJ
		// and 5 strIE. Arguments 1 and 2, the version and environment, do not appear in the
		// template.
		builder.append("<Cnpj>%4$s</Cnpj>");
		builder.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		builder.append("</Prestador>");

		builder.append("<Protocolo>%3$s</Protocolo>");
		
		builder.append("</ConsultarSituacaoLoteRpsEnvio>");
		
		return builder.toString();
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String strDocumento, Number lote)
			throws ServiceException, SAXException, IOException {
		logger.info(new StringBuilder().append("Iniciando solicitação de webservice de retorno de ")
				.append("recepcao de lote ").append("Lote ").append(lote).toString());
		String version = XMLParser.getDocumentVersion(super.documentType.getRetornoEnvio(), parametro);
		String strCNPJ = Long.toString(parametro.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits. For example, 1234567000189 has 13 digits and gets one
		// leading zero.
		strCNPJ = "00000000000000".substring(0, (14 - strCNPJ.length())) + strCNPJ;
		String strIE = parametro.getEmitente().getInscricaoEstadual();
		String body = String.format(getBody(), version, parametro.getTipoAmbiente(), strDocumento,
				strCNPJ, strIE);
		String head = getHead(parametro, version);
		// The schema check runs only when assertions are enabled.
		assert XMLParser.parse(parametro, super.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);
		String strRetorno = call(parametro.getEmitente(), head, body, super.operationName, super.modulo
				.getModuleName(), false);
		// The service returns the real answer as text inside its root element, so that text is
		// parsed again as a separate document.
		String strRetornoAux = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno)
									.getDocumentElement().getTextContent();
		logger.info(new StringBuilder().append( "Retorno do webService de retorno de ")
				.append( "recepção de lote " ).append( "Lote " ).append( lote )
				.append( " : " ).append( strRetornoAux )
				.toString());
		
		Document retorno;
		// The shared BUILDER is locked because a DocumentBuilder must not be used by two threads
		// at once.
		synchronized (BUILDER) {
			retorno = BUILDER.parse(new ByteArrayInputStream(strRetornoAux.getBytes()));
		}
		return retorno;
	}
}
