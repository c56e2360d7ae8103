/*
 * Queries a municipality for the processing result of a submitted batch. The body template fills
 * in the municipal inscription and the batch number. sendData formats the body, sends it with the
 * inherited call, and logs the reply. The root text of the SOAP reply is itself XML, so it is
 * parsed a second time into the returned Document.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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

public final class WSRetRecepcaoNFSeAssessorPublico extends WSRetRecepcaoNFSe{

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeAssessorPublico.class);
	
	public WSRetRecepcaoNFSeAssessorPublico(String url, Emitente emitente) {
		super(url, emitente, "3");
	}

    /**
     * Retorna o corpo da mensagem SOAP (string em xml)
     */
    @Override
    public String getBody() {
        StringBuilder sb = new StringBuilder();
        // The positional specifiers %5$s and %6$s pick only the fifth and sixth String.format
        // arguments, the inscription and the batch number, from the call in sendData.
        sb.append("<NFSE>");
        sb.append("<IDENTIFICACAO>");
        sb.append("<INSCRICAO>%5$s</INSCRICAO>");
        sb.append("<LOTE>%6$s</LOTE>");
        sb.append("</IDENTIFICACAO>");
        sb.append("</NFSE>");
        return sb.toString();
    }
    
    @Override
    public Document sendData(ParametroEmitente parametroEmitente, String login,
    		Number numeroLote) throws ServiceException, SAXException,
    		IOException {
    	logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " +numeroLote);
    	String header = "";
    	String body = "";

    	String versao = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametroEmitente);
    	
    	String strCnpj = Long.toString(parametroEmitente.getEmitente().getCnpj());
    	// Left-pads the CNPJ with zeros to 14 digits, so 123 becomes eleven zeros followed by
    	// "123".
    	String cnpJ = "00000000000000".substring(0, 14 - strCnpj.length())+strCnpj;
    	
    	String inscr = parametroEmitente.getEmitente().getInscricaoEstadual();
    	
    	body = String.format(getBody(), versao,parametroEmitente.getTipoAmbiente(), login, cnpJ,inscr,numeroLote);

    	header = getHead(parametroEmitente, versao);

    	// The schema check runs only when JVM assertions are enabled, and it never runs in
    	// production mode without -ea.
    	assert XMLParser.parse(parametroEmitente,documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);
    	// The reply's root element wraps the real reply as text, and getTextContent unwraps it.
    	String strRetEnviNFe = StringUtil.StringToXmlDocumentISO_8859_1(
    			call(
    					parametroEmitente.getEmitente(),
    					header,
    					body,
    					operationName,
    					modulo.getModuleName(),
    					false
    					)
    			)
    			.getDocumentElement().getTextContent();
    	logger.info("Retorno do webService de retorno de recepção de lote Lote " +numeroLote +" : "+strRetEnviNFe);

    	ByteArrayInputStream istr = new ByteArrayInputStream(strRetEnviNFe.getBytes());
    	Document  retEnviNFe;
    	// BUILDER is shared, and DocumentBuilder is not thread-safe, so parsing is serialized on
    	// it.
    	synchronized (BUILDER) {
    		retEnviNFe = BUILDER.parse(istr);	
		}
    	
    	return retEnviNFe;
    }

}
