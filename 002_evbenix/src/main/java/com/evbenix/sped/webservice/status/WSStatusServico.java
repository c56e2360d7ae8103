package com.evbenix.sped.webservice.status;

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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe abstrata que representa os webservices de status de servico de todos os produtos
 * 
 *
 * @param <T> O documento do servico de consulta de status
 */
public abstract class WSStatusServico<T extends IDocumento> extends WSUtils
{
    private static Logger logger = Logger.getLogger(WSStatusServico.class);
    /**
     * One builder is shared by every instance and thread. It is configured once, when the class
     * loads.
     */
    private static final DocumentBuilder DOCUMENT_BUILDER;
    static
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // O retorno vem da rede: nao aceitar DOCTYPE (entidades externas)
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DOCUMENT_BUILDER = factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            // A configuration failure stops the class from initializing, so every later use of it
            // fails as well.
            throw new RuntimeException(e);
        }
    }
    
    private final String moduleName;
    private final EnDocumentType documentType;
    private final String serviceName;
    private final String operationName;
    
    /**
     * 
     * @param url A URL para acesso ao WebService
     * @param emitente O emitente para o qual sera efetuada a chamada
     * @param documentType O tipo de documento a ser tratado. Ele eh utilizado para obter a versao 
     * e validar o XML de solicitacao de status do servico de cada produto
     * @param moduleName O moduleName do produto
     * @param serviceName O servico do produto
     * @param operationName A operacao do servico
     */
    public WSStatusServico(String url, Emitente emitente, EnDocumentType documentType,
            String moduleName, String serviceName, String operationName)
    {
        // moduleName goes to the superclass and is also kept here, because the header and the call
        // both use it.
        super(url, emitente, moduleName);
        this.documentType = documentType;
        this.moduleName = moduleName;
        this.serviceName = serviceName;
        this.operationName = operationName;
    }

    /**
     * Returns cStat and xMotivo every time. dhRecbto, tMed, dhRetorno and xObs appear as keys only
     * when the response carries them.
     */
    public Map<String, Object> consultar(Emitente emitente) throws Exception
    {
        ParametroEmitente parametro = emitente.getParametro();
        
        /* 1) Obter a versao </versao> para realizar a validacao posterior do XML */
        String versao = XMLParser.getDocumentVersion(documentType.getStatusServico(), parametro);      
        
        /* 2) Obter o cabecMsg */ 
        String head = CabecMsg.getCabecalho(versao, moduleName, emitente.getUf());

        logger.info("Iniciando solicitação de webservice de status de servico");

        /* 3) Obter o body de consulta */ 
        String _body = getBody(versao, parametro.getTipoAmbiente().getCode(), emitente.getUf());
        // The body is validated against the same status schema whose version went into the header.
        // An invalid body is rejected before any network call is made.
        if (!XMLParser.parse(parametro, documentType.getStatusServico(), new ByteArrayInputStream(_body.getBytes()), null))
        {
            throw new RuntimeException("Documento invalido");
        }
        /* 4) Solicitar a consulta */
        String ret = call(emitente, head, _body, this.operationName, this.moduleName, false,
                MessageType.STATUS_SERVICO, "");

        logger.debug("Retorno do webService " + this.serviceName + ": " + ret);

        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

        Document loteDoc;
        // O DocumentBuilder compartilhado nao eh thread-safe
        synchronized (DOCUMENT_BUILDER)
        {
            loteDoc = DOCUMENT_BUILDER.parse(bais);
        }
        // item(0) takes the first element with that tag name anywhere in the response, and gives
        // null when the tag is absent. The response must contain cStat and xMotivo. The other four
        // tags are optional.
        Node cStatNode = loteDoc.getElementsByTagName("cStat").item(0);
        Node xMotivoNode = loteDoc.getElementsByTagName("xMotivo").item(0);
        Node dhRecbto = loteDoc.getElementsByTagName("dhRecbto").item(0);
        Node tMed = loteDoc.getElementsByTagName("tMed").item(0);
        Node dhRetorno = loteDoc.getElementsByTagName("dhRetorno").item(0);
        Node xObs = loteDoc.getElementsByTagName("xObs").item(0);
        
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("cStat", cStatNode.getTextContent());
        result.put("xMotivo", xMotivoNode.getTextContent());
        if (dhRecbto != null)
        {
            result.put("dhRecbto", dhRecbto.getTextContent());
        }
        if (tMed != null)
        {
            result.put("tMed", tMed.getTextContent());
        }
        if (dhRetorno != null)
        {
            result.put("dhRetorno", dhRetorno.getTextContent());
        }
        if (xObs != null)
        {
            result.put("xObs", xObs.getTextContent());
        }
        return result;
    }
    
    @Override
    protected String getXmlNs()
    {
        // The namespace is the base namespace with serviceName appended directly, with no
        // separator.
        return super.getXmlNs() + this.serviceName;
    }
    
    @Override
    protected String getSoapAction()
    {
        // With serviceName "S" and operationName "O", the action is the base action followed by
        // "S/O".
        return super.getSoapAction() + this.serviceName + "/" + this.operationName;
    }
    
    protected String getOperationName()
    {
        return this.operationName;
    }
    
    /**
     * Metodo abstrato para obter o body. Implementacoes devem montar o body e
     * retornar
     * 
     * @param versao
     * @param tipoAmbiente
     * @param codigoUf
     */
    protected abstract String getBody(String versao, int tipoAmbiente, byte codigoUf);
}
