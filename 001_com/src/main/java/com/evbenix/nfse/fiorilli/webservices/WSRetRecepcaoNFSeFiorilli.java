/*
 * Queries the result of a submitted RPS batch by its protocol number. getBody returns a format
 * template, and sendData fills it with String.format. sendData checks the body against the schema
 * only when Java assertions are enabled. It then sends the body through the inherited call with
 * the consultarLoteRps operation and parses the reply text into a DOM Document.
 */
package com.evbenix.nfse.fiorilli.webservices;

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

public final class WSRetRecepcaoNFSeFiorilli extends WSRetRecepcaoNFSe {

    private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeFiorilli.class);

    public WSRetRecepcaoNFSeFiorilli(String url, Emitente emitente) {
        super(url, emitente, "consultarLoteRps");
    }

    @Override
    public String getBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        // The positional indices match sendData's String.format arguments: %3$s is the receipt
        // number, %4$s the formatted CNPJ and %5$s the registration value.
        sb.append("<Cnpj>%4$s</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>%3$s</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
        return sb.toString();
    }

    @Override
    public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {

        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

        String version = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);

        String inscricao = parametro.getEmitente().getInscricaoEstadual();
        String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
        // The argument order must stay aligned with the template's %n$s indices. For example,
        // receipt "123" lands in <Protocolo>123</Protocolo>.
        String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
        String head = this.getHead(parametro, version);

        // Because this is an assert, the parse and its validation run only when assertions are
        // enabled. With them disabled, the body is sent unchecked.
        assert (XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null));

        // The batch number's text serves as the message id for the recorded envelopes.
        String ret = this.call(parametro.getEmitente(), head, body, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

        logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

        // The reply string, as returned by call, is parsed straight into a Document.
        return StringUtil.StringToXmlDocument(ret);
    }
}
