/*
 * Sends an NFS-e cancellation request to FISS-LEX and returns the text of the reply.
 * sendCancelamento embeds the caller's cancellation XML as escaped text inside Cancelarnfseenvio
 * and schema-checks header and body when assertions are enabled. It then calls the inherited SOAP
 * call and flattens the parsed reply to its text content.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeFissLex extends WSCancelamento {

    private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeFissLex.class);

    /**
     * Copies of constructor arguments that are also passed to the superclass; sendCancelamento
     * reads them for the schema checks and the call.
     */
    private final EnDocumentType documentType;
    private final String operationName;
    private final String modulo;
   
	public WsCancelamentoNFSeFissLex(final String url, 
									 final Emitente emitente, 
									 final EnDocumentType documentType,
									 final String servico, 
									 final String operationName, 
									 final String modulo) {

		super(url, emitente,  documentType, servico, operationName, modulo);
		
		this.documentType  = documentType;
		this.operationName = operationName;
		this.modulo        = modulo;

	}
	
    /**
     * The cancellation XML is sent as escaped text content of Cancelarnfseenvio; for example,
     * "<a>" becomes "&lt;a&gt;". Only < and > are replaced.
     */
    public String sendCancelamento(final ParametroEmitente emitente, final String cabecalho, String cancelamento) throws ServiceException, IOException {
    
    	StringBuilder stringBuilder = new StringBuilder();
    	
    	stringBuilder.append("<fiss:Cancelarnfseenvio xmlns:fiss=\"FISS-LEX\">");
    		stringBuilder.append(cancelamento.replace("<","&lt;").replace(">", "&gt;"));
    	stringBuilder.append("</fiss:Cancelarnfseenvio>");    		
        
        this.logger.info("Iniciando solicitação de webservice de cancelamento");
        // Assert dos dados enviados ao cancelamento
        assert XMLParser.parse(emitente, this.documentType.getCabecalho(),     new ByteArrayInputStream(cabecalho.getBytes()),            null);
        assert XMLParser.parse(emitente, this.documentType.getCancelamento(),  new ByteArrayInputStream(stringBuilder.toString().getBytes()), null);
        
        final Document retorno = StringUtil.StringToXmlDocumentISO_8859_1(super.call(emitente.getEmitente(), cabecalho, stringBuilder.toString(), this.operationName, this.modulo, false));       
        
        // Returns all text under the reply's root element joined together, with element markup
        // dropped.
        final String retornoStr = retorno.getDocumentElement().getTextContent();
        logger.info("Retorno do webService de cancelamento: " + retornoStr);

        return retornoStr;
    }

    @Override
    protected String getSoapAction() {
    
        // Fixed SOAP action for the cancel operation, independent of the operationName given to
        // the constructor.
        return "FISS-LEXaction/AWS_CANCELARNFSE.Execute";
    }	
}
