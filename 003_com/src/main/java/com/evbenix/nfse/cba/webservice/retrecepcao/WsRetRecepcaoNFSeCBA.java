/*
 * Queries the situation of a submitted RPS lot. sendData fills the inherited getBody template,
 * pairs it with the head from getHead, sends both through the inherited call, and turns the reply
 * string into a DOM Document. The CNPJ and municipal registration are normalized to 14 and 7
 * digits, the same way as in the lot-query request.
 */
package com.evbenix.nfse.cba.webservice.retrecepcao;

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

public class WsRetRecepcaoNFSeCBA extends WSRetRecepcaoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeCBA.class);
	
	public WsRetRecepcaoNFSeCBA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps", "WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1");
	}

	@Override
	protected String getXmlNsBody() {
		return "http://www.e-governeapps2.com.br/";
	}

	@Override
	public Document sendData(ParametroEmitente emitente, String body, Number numero) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote "+numero);
		String versao = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), emitente);
		
		String numInsc = Long.toString(emitente.getEmitente().getCnpj());
		// The CNPJ is held as a long, which loses leading zeros, so they are restored here; e.g.
		// 1234567000190 (13 digits) gains one zero.
		String zeros = "00000000000000".substring(0,14-numInsc.length());
		numInsc = zeros + numInsc;
		
		// a inscricao municipal tem sempre 7 digitos: corta a esquerda ou completa com zeros
		String inscMunicial = emitente.getEmitente().getInscricaoEstadual();
		if(inscMunicial.length() > 7)
			inscMunicial =  inscMunicial.substring(inscMunicial.length()-7,inscMunicial.length());
			else
				inscMunicial =  ("0000000".substring(0,7-inscMunicial.length()))+emitente.getEmitente().getInscricaoEstadual();
		
		// The arguments are positional, so their order must match the placeholders in the template
		// that getBody returns.
		String dados = String.format(getBody(), versao,
				emitente.getTipoAmbiente(), 
				body,
				numInsc,
				inscMunicial);
			String cabec = getHead(emitente, versao);

			// This check runs only when the JVM has assertions enabled; otherwise the request is
			// sent unchecked.
			assert XMLParser.parse(emitente, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(dados.getBytes()), null);

			String retorno = call(emitente.getEmitente(), cabec, dados, operationName,modulo.getModuleName(), false);
			LOGGER.info("Retorno do webService de retorno de recepção de lote Lote "+numero+" : "+retorno);
			return StringUtil.StringToXmlDocument(retorno);
	}
	
	
}
