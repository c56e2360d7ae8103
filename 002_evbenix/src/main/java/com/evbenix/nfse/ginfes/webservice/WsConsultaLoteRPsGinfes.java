/*
 * Queries the processing result of a batch of RPS already sent to Ginfes, using the batch's
 * receipt number as the protocol. consultaLote(lote) builds the ConsultarLoteRpsEnvio body.
 * consultaLote(lote, body) parses that body, signs its root, sends it under the version-3
 * cabecalho and returns the raw reply string without interpreting it. While the reply carries E4
 * or A02, it waits five seconds and calls itself again with the same unsigned body, so each retry
 * is signed and sent afresh.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaLoteRPsGinfes extends WsConsultaLoteRPs
{
    
    
    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGinfes.class);
    /**
     * Operation name passed to call; it is set per instance, not fixed in this class.
     */
    private final String operationName;
    protected String xmlNs;
    
    public WsConsultaLoteRPsGinfes (String url, Emitente emitente, String operationName, String xmlNs)
    {
        super(url, emitente, Produto.NFSe.getModuleName());
        this.operationName = operationName;
        this.xmlNs = xmlNs;
    }
    
    @Override
    public String consultaLote (Lote<?> lote) throws ServiceException, IOException
    {
        Emitente emitente = lote.getEmitente();
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version='1.0' encoding='UTF-8'?>");
        
        sb.append("<p:ConsultarLoteRpsEnvio xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"http://www.ginfes.com.br/servico_consultar_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
        sb.append("<p:Prestador>");
        sb.append("<p1:Cnpj>");
        String cnpj = Long.toString(emitente.getCnpj());
        // Left-pads the CNPJ with zeros to 14 digits. For example, 1234567890123 has 13 digits, so
        // one zero is prepended. A value longer than 14 digits makes the substring end negative
        // and throws StringIndexOutOfBoundsException.
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        sb.append(cnpj);
        sb.append("</p1:Cnpj>");
        sb.append("<p1:InscricaoMunicipal>");
        // Unlike the single-RPS query, the municipal registration here always comes from the
        // emitter.
        sb.append(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), emitente.getInscricaoEstadual()));
        sb.append("</p1:InscricaoMunicipal>");
        sb.append("</p:Prestador>");
        sb.append("<p:Protocolo>");
        sb.append(lote.getNumeroRecibo());
        sb.append("</p:Protocolo>");
        sb.append("</p:ConsultarLoteRpsEnvio>");
        return consultaLote(lote, sb.toString());
    }
    
    /**
     * Accepts any prepared body, and parses and signs it on every call, including each retry.
     */
    public String consultaLote (Lote<?> lote, String body) throws ServiceException, IOException
    {
        Emitente emitente = lote.getEmitente();
        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        Document document = null;
        try
        {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        IEmitenteProvider provider = new IEmitenteProvider()
        {
            
            @Override
            public Emitente getEmitente ()
            {
                
                return emitente;
            }
        };
        
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try
        {
            documentSignature.assinarRaiz(provider, document, baos);
        }
        catch (SignatureException e)
        {
            throw new ParseException(e);
        }
        String bytesBodyAssinado = new String(baos.toByteArray());

        // The batch number is passed as the identifier for this CONSULTA_LOTE message.
        String ret = call(emitente, "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>", bytesBodyAssinado, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
        // Reconsulta o lote enquanto o RPS ainda não consta na base ou o lote ainda não foi processado
        if (ret.contains("<ns4:Codigo>E4</ns4:Codigo><ns4:Mensagem>Esse RPS não foi enviado para a nossa base de dados</ns4:Mensagem><ns4:Correcao>Envie o RPS para emissão da NFS-e.</ns4:Correcao>"))
        {
            // The test matches the exact E4 code, message and correction text as one string, so
            // any change in the reply's wording or prefix stops this retry.
            LOGGER.info("Lote Ginfes numero " + lote.getNumber() + " sendo reconsultado pelo sistema!");
            try
            {
                Thread.sleep(5000L);
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and returns the last reply without retrying.
                Thread.currentThread().interrupt();
                return ret;
            }
            // Retries by recursion. The chain ends when a reply no longer carries E4 or A02, or
            // when the thread is interrupted during the E4 wait.
            ret = consultaLote(lote, body);
        }
        // Checked on the reply left after any E4 retries. Because the recursive call runs the same
        // checks, a reply that keeps returning A02 keeps triggering another wait and query.
        if (ret.contains("Codigo>A02<"))
        {
            LOGGER.info("Lote Ginfes numero " + lote.getNumber() + " sendo reconsultado pelo sistema!");
            try
            {
                Thread.sleep(5000L);
            }
            catch (InterruptedException e)
            {
            }
            // An interrupt during this wait is ignored, and the query is still repeated.
            ret = consultaLote(lote, body);
        }
        return ret;
    }
}
