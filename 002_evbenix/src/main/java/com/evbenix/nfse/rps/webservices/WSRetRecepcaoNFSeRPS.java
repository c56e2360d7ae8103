/*
 * Queries the status of a sent RPS lot by protocol and returns the reply as a DOM. sendData fills
 * the positional placeholders of the getBody template with the protocol, a 14-digit zero-padded
 * CNPJ and the registration number, then sends it through the inherited call. The reply string is
 * parsed with the shared BUILDER.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Classe responsável pela consulta do lote
 * 
 */

public final class WSRetRecepcaoNFSeRPS extends WSRetRecepcaoNFSe {
	
	public WSRetRecepcaoNFSeRPS(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * The format indexes follow sendData's argument order: %3$s is the protocol, %4$s the CNPJ and
	 * %5$s the registration. Arguments 1 (version) and 2 (environment) are passed in but not
	 * placed by this template.
	 */
	public String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}
	
	/**
	 * Consulta o retorno de um lote
	 * 
	 * @param parametro
	 * @param numeroRecibo
	 * @param number
	 * @return Document retorno
	 * @throws ServiceException
	 * @throws SAXException
	 * @throws IOException
	 */	
	public Document sendData(final ParametroEmitente parametro, final String numeroRecibo, final Number number)
			throws ServiceException, SAXException, IOException {
		
		final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
		
		String cnpj = Long.toString( parametro.getEmitente().getCnpj());
		
		// For example, a 13-digit CNPJ gets one leading zero. A value longer than 14 digits makes
		// substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			
		String inscricao= parametro.getEmitente().getInscricaoEstadual();

		final String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
		final String head = this.getHead(parametro, version);

		// Schema validation of the body runs only when JVM assertions are enabled.
		assert XMLParser.parse(
									  parametro
									, documentType.getConsultaRetornoEnvio()
									, new ByteArrayInputStream(body.getBytes())
									, null);

		final String ret = this.call(
										  parametro.getEmitente()
										, head
										, body
										, operationName
										, modulo.getModuleName()
										, false
										, MessageType.RET_RECEPCAO
										, number.toString());

		final ByteArrayInputStream is = new ByteArrayInputStream(ret.getBytes());
		// The lock is needed because BUILDER is shared and a DocumentBuilder is not safe for
		// concurrent parsing.
		synchronized (BUILDER) {
			return BUILDER.parse(is);
		}
	}

	protected String getSoapAction() {
		return "ConsultarLoteRpsEnvio";
	}
}
