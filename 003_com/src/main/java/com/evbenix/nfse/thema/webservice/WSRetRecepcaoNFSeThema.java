/*
 * Asks the city web service for the situation of a submitted lote by its protocol and returns the
 * reply as a DOM document. getBody supplies a format template, and sendData fills it with the
 * emitente's CNPJ, its inscription and the protocol, sends it, and unwraps the XML that the reply
 * carries as text.
 */
package com.evbenix.nfse.thema.webservice;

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

public final class WSRetRecepcaoNFSeThema extends WSRetRecepcaoNFSe {

    private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeThema.class);

    public WSRetRecepcaoNFSeThema(String wsdlURL, Emitente emitente) {
        super(wsdlURL, emitente, "ConsultarSituacaoLoteRps");
    }

    /**
     * Placeholders are positional: %3$s is the protocol, %4$s the CNPJ and %5$s the inscription.
     * Arguments 1 and 2 are passed by sendData but unused here, which String.format allows.
     */
    public String getBody() {
        StringBuilder body = new StringBuilder();
        body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        body.append("<Prestador>");
        body.append("<Cnpj>%4$s</Cnpj>");
        body.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("<Protocolo>%3$s</Protocolo>");
        body.append("</ConsultarSituacaoLoteRpsEnvio>");
        return body.toString();
    }


    public Document sendData(ParametroEmitente parametro, String xmlDados, Number numeroLote) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + numeroLote);

        String versao = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
        String cnpjEmitente = Long.toString(parametro.getEmitente().getCnpj());
        // Left-pads the CNPJ to 14 digits, so a 13-digit value gains one leading zero; a value
        // with more than 14 digits makes substring throw.
        String cnpjFormatado = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;
        String inscricaoMunicipalEmitente = parametro.getEmitente().getInscricaoEstadual();

        String xmlCorpo = String.format(getBody(),
                versao,                     //1
                parametro.getTipoAmbiente(),//2
                xmlDados,                   //3
                cnpjFormatado,              //4
                inscricaoMunicipalEmitente); //5

        String xmlCabecalho = getHead(parametro, versao);
        // The schema check runs only when assertions are enabled.
        assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(xmlCorpo.getBytes()), null);
        String xmlRetorno = call(parametro.getEmitente(), xmlCabecalho, xmlCorpo, operationName, modulo.getModuleName(), false);
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno);
        // The actual reply XML is the text content of the response root, so it has to be parsed a
        // second time.
        String xml = document.getDocumentElement().getTextContent();
        logger.info("Retorno do webService de retorno de recepção de lote Lote " + numeroLote + " : " + xml);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
        Document docFinal;
        // BUILDER is shared, and a DocumentBuilder is not thread-safe, hence the lock.
        synchronized (BUILDER) {
            docFinal = BUILDER.parse(inputStream);
        }
        return docFinal;
    }
}
