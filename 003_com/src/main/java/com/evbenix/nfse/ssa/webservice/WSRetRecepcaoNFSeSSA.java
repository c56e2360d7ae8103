/*
 * Queries the situation of a submitted RPS batch by protocol. sendData zero-pads the CNPJ, fills
 * the body template positionally, and validates the body only when assertions are enabled. It then
 * sends the body through the inherited call with the ConsultarSituacaoLoteRPS operation and parses
 * the reply as an ISO-8859-1 XML document.
 */
package com.evbenix.nfse.ssa.webservice;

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

public final class WSRetRecepcaoNFSeSSA extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSSA.class);
	public WSRetRecepcaoNFSeSSA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRPS");
	}
	/**
	 * The template uses positional specifiers matching the String.format call below: %3$s
	 * protocol, %4$s CNPJ, %5$s registration. Arguments 1 and 2 (version and environment) are
	 * passed but not printed.
	 */
	public String getBody() {
		
		 StringBuilder sbBody = new StringBuilder();
	     sbBody.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		 sbBody.append("<Prestador>");
		 sbBody.append("<Cnpj>%4$s</Cnpj>");
		 sbBody.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		 sbBody.append("</Prestador>");
		 sbBody.append("<Protocolo>%3$s</Protocolo>");
		 sbBody.append("</ConsultarSituacaoLoteRpsEnvio>");
		
		 return sbBody.toString();
		
	}
	@Override
	public Document sendData(ParametroEmitente parametros, String protocolo, Number numeroSolicitacao) throws ServiceException, SAXException, IOException {
		
	
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + numeroSolicitacao);

        String versao = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametros);
        String cnpj = Long.toString(parametros.getEmitente().getCnpj()) ;
 		// Same 14-digit padding as elsewhere: a 13-digit CNPJ gains one leading zero. More than 14
 		// digits throws.
 		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) +cnpj;
 		
 		// A null registration is formatted as the text "null" inside InscricaoMunicipal.
 		String inscricaoMunicipal = parametros.getEmitente().getInscricaoEstadual();
		
		String head = getHead(parametros, versao);
		String body = String.format(getBody(), versao, parametros.getTipoAmbiente(), protocolo, cnpj, inscricaoMunicipal);
		
		// Because this is an assert, the parse runs only when the JVM has assertions enabled.
		// Otherwise the body is sent unvalidated.
		assert XMLParser.parse(parametros, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		String retorno = call(parametros.getEmitente(), head, body, operationName, modulo.getModuleName(), false);
		
		logger.info("Retorno do webService de retorno de recepção de lote Lote " + numeroSolicitacao + " : " + retorno);


		return StringUtil.StringToXmlDocumentISO_8859_1(retorno);
	}
	@Override
	protected String getSoapAction() {
		// Action prefix that goes before the operation name, giving
		// IConsultaSituacaoLoteRPS/ConsultarSituacaoLoteRPS.
		return "IConsultaSituacaoLoteRPS/";		
	}
	
}
