/*
 * Queries the situation of a submitted lot with the operation "ConsultarSituacaoLoteRps". sendData
 * fills the inherited body template, optionally checks it against the schema, sends it through the
 * inherited call, and parses the reply into a DOM. getXmlNsBody reports the same fixed namespace
 * that NFSeInfinityCallFactory forces on every request.
 */
package com.evbenix.nfse.infinity.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeInfinity extends WSRetRecepcaoNFSe
{
    /** Logger */
    private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeInfinity.class);

    /**
     * 
     * @param url
     * @param emitente
     */
    public WSRetRecepcaoNFSeInfinity(String url, Emitente emitente)
    {
        super(url, emitente, "ConsultarSituacaoLoteRps");
    }

    /**
     * @throws ServiceException 
     * @throws IOException 
     * @throws SAXException 
     */
    public Document sendData(ParametroEmitente parametro, final String numeroRecibo, Number number)
            throws ServiceException, SAXException, IOException
    {
        logger.info("Iniciando solicita\u00e7\u00e3o de webservice de retorno de recepcao de lote Lote " + number);
        String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);
        String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
        String inscricao = parametro.getEmitente().getInscricaoEstadual();
        // The template's format specifiers must take these five values in this order: version,
        // environment type, receipt number, formatted CNPJ and the emitente's inscricao.
        String body = String.format(this.getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao );
        String head = getHead(parametro, version);

        // The body is checked against the schema only when assertions are enabled with -ea;
        // otherwise XMLParser.parse is not called at all.
        assert XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

        // No SOAP header is requested, and the lot number's string form is used as the message id
        // under which the exchange is recorded.
        String ret = call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
        logger.info("Retorno do webService de retorno de recep\u00e7\u00e3o de lote Lote " + number + " : " + ret);
        // The response string is turned into a Document by
        // StringUtil.StringToXmlDocumentISO_8859_1.
        return StringUtil.StringToXmlDocumentISO_8859_1(ret);
    }

    @Override
    protected String getXmlNsBody()
    {
        return "http://www.ws-nfsd.altamira.pa.gov.br/";
    }

}
