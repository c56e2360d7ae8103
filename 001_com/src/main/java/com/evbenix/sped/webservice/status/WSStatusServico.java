/*
 * Queries a webservice's service status for an emitter and returns the reply fields as a map.
 * consultar takes the schema version from the document type and emitter parameters. It builds the
 * header and gets the body from the subclass's getBody. It validates the body before calling the
 * service, then parses the UTF-8 reply. The namespace and SOAP action are the base values extended
 * with the service and operation names given to the constructor.
 */
package com.evbenix.sped.webservice.status;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class WSStatusServico<T extends IDocumento> extends WSUtils {
    
    private static Logger logger = Logger.getLogger(WSStatusServico.class);
    
    private final String moduleName;
    private final EnDocumentType documentType;
    private final String serviceName;
    private final String operationName;

    public WSStatusServico(String url, Emitente emitente, EnDocumentType documentType, String moduleName, String serviceName, String operationName) {
        super(url, emitente, moduleName);
        
        this.documentType = documentType;
        this.moduleName = moduleName;
        this.serviceName = serviceName;
        this.operationName = operationName;
    }

    public Map<String, Object> consultar(Emitente emitente) throws Exception {
        ParametroEmitente parametro = emitente.getParametro();
        // The same version string drives the header, the body and the validation schema, so all
        // three stay consistent.
        String versao = XMLParser.getDocumentVersion(documentType.getStatusServico(), parametro);
        String head = CabecMsg.getCabecalho(versao, moduleName, emitente.getUf());

        logger.info("Iniciando solicitação de webservice de status de servico");

        String body = getBody(versao, parametro.getTipoAmbiente().getCode(), emitente.getUf());

        // Valida o xml antes de enviar ao webservice
        if (!XMLParser.parse(parametro, documentType.getStatusServico(), new ByteArrayInputStream(body.getBytes()), null)) {
            throw new RuntimeException("Documento invalido");
        }

        // Passes the stored operation and module names with MessageType.STATUS_SERVICO. The
        // boolean and empty string are forwarded to WSUtils.call as they are.
        String ret = call(emitente, head, body, operationName, moduleName, false, MessageType.STATUS_SERVICO, "");

        logger.debug("Retorno do webService " + serviceName + ": " + ret);

        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
        Document loteDoc = XMLUtils.parse(bais);

        // Each lookup takes the first element with that tag anywhere in the reply; item(0) yields
        // null when it is absent.
        Node cStatNode = loteDoc.getElementsByTagName("cStat").item(0);
        Node xMotivoNode = loteDoc.getElementsByTagName("xMotivo").item(0);
        Node dhRecbto = loteDoc.getElementsByTagName("dhRecbto").item(0);
        Node tMed = loteDoc.getElementsByTagName("tMed").item(0);
        Node dhRetorno = loteDoc.getElementsByTagName("dhRetorno").item(0);
        Node xObs = loteDoc.getElementsByTagName("xObs").item(0);

        Map<String, Object> result = new HashMap<String, Object>();
        // cStat and xMotivo are required. A reply missing either throws NullPointerException here.
        // The remaining keys are added only when their tag exists, so callers must expect them to
        // be absent.
        result.put("cStat", cStatNode.getTextContent());
        result.put("xMotivo", xMotivoNode.getTextContent());

        if (dhRecbto != null) {
            result.put("dhRecbto", dhRecbto.getTextContent());
        }

        if (tMed != null) {
            result.put("tMed", tMed.getTextContent());
        }

        if (dhRetorno != null) {
            result.put("dhRetorno", dhRetorno.getTextContent());
        }

        if (xObs != null) {
            result.put("xObs", xObs.getTextContent());
        }
        return result;
    }

    protected abstract String getBody(String versao, int tipoAmbiente, byte uf);

    @Override
    protected String getXmlNs() {
        return super.getXmlNs() + serviceName;
    }

    @Override
    protected String getSoapAction() {
        // The base action is followed by the service name, a slash and the operation. For example,
        // service "S" and operation "Op" append "S/Op".
        return super.getSoapAction() + serviceName + "/" + operationName;
    }

    protected String getOperationName(){
        return operationName;
    }
}
