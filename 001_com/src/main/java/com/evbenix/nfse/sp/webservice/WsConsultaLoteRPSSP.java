/*
 * Queries the status of a previously submitted RPS batch. consultaLote(lote) builds a
 * PedidoConsultaLote request carrying the sender CNPJ and the batch receipt number as NumeroLote.
 * consultaLote(lote, body) then parses it, signs the root node with the signer chosen for the
 * batch's emitter and sends it through the inherited call. It returns the raw reply text, or null
 * on any failure. The operation name, request namespace and SOAP action namespace are supplied by
 * the constructor rather than fixed.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaLoteRPSSP extends WsConsultaLoteRPs {
    
    /**
     * Uses the same 14-digit zero padding as the document query, so 191 becomes 00000000000191.
     */
    private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
    private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPSSP.class);
    
    /**
     * Passed to call as the operation to invoke; getOperationName does not read it.
     */
    private final String operationName;
    
    private final String namespace;
    
    /**
     * Prefix for the SOAP action that getSoapAction builds.
     */
    private final String namespaceSoapAction;
    
    public WsConsultaLoteRPSSP(String url, Emitente emitente, String operationName, String namespace, String namespaceSoapAction) {
        super(url, emitente, Produto.NFSe.getModuleName());
        this.operationName = operationName;
        this.namespace = namespace;
        this.namespaceSoapAction = namespaceSoapAction;
    }
    
    @Override
    public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
        Emitente emitente = lote.getEmitente();
        
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version='1.0' encoding='UTF-8'?>");
        sb.append("<p1:PedidoConsultaLote xmlns:p1=\"")
            .append(namespace)
            .append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        sb.append("<Cabecalho Versao=\"1\">");
        sb.append("<CPFCNPJRemetente>");
        sb.append("<CNPJ>");
        sb.append(getCnpjRemetente(emitente));
        sb.append("</CNPJ>");
        sb.append("</CPFCNPJRemetente>");
        sb.append("<NumeroLote>");
        // The service identifies the batch by its receipt number; getNumber is used only in
        // logging and as the value passed with the call.
        sb.append(lote.getNumeroRecibo());
        sb.append("</NumeroLote>");
        sb.append("</Cabecalho>");
        sb.append("</p1:PedidoConsultaLote>");
        return consultaLote(lote, sb.toString());
    }
    
    /**
     * Replaces the CNPJ with the result of Util.retornaCnpjMatriz when the
     * UTILIZA_CERTIFICADO_MATRIZ setting contains it; otherwise the padded CNPJ is sent.
     */
    private String getCnpjRemetente(Emitente emitente) {
        String cnpj = NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
        String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
        
        if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
            return Util.retornaCnpjMatriz(cnpj);
        }
        return cnpj;
    }
    
    /**
     * The body is used as given, so a request built by any caller is parsed, signed and sent the
     * same way.
     */
    public String consultaLote(final Lote<?> lote, final String body) throws ServiceException, IOException {
        try {
            final Emitente emitente = lote.getEmitente();
            LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
            
            Document document = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            
            DocumentBuilder builder = dbf.newDocumentBuilder();
            document = builder.parse(new ByteArrayInputStream(body.getBytes()));
            
            IEmitenteProvider provider = new IEmitenteProvider() {
                
                @Override
                public Emitente getEmitente() {
                    return emitente;
                }
            };
            
            String bytesBodyAssinado = null;
            
            DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
            try {
                // If signing fails, the error is logged and call receives a null body.
                bytesBodyAssinado = new String(documentSignature.assinarNohRaiz(provider, document));
            } catch (SignatureException e) {
                LOGGER.error(e);
            }
            
            // The batch number is passed as a string together with message type CONSULTA_LOTE.
            String ret = call(emitente, null, bytesBodyAssinado, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
            LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
            // Returns the raw reply text; parsing it is left to the caller.
            return ret;
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (Exception e) {
            // Every failure is logged and turns into a null return, so the declared
            // ServiceException and IOException are not thrown from this body.
            LOGGER.error(e.getMessage(), e);
        }
        return null;
    }
    
    @Override
    protected String getSoapAction() {
        // Appends /consultaLote to the configured namespace, so a namespace of ns yields
        // ns/consultaLote.
        return namespaceSoapAction + "/consultaLote";
    }
    
    @Override
    public String getOperationName() {
        // Returns a fixed name, whatever operationName was given to the constructor.
        return "ConsultaLote";
    }
}
