/*
 * Fetches the result of a submitted lote using its stored receipt. sendData loads the lote, puts
 * the escaped receipt and the emitente's registration into the body, and calls the service. It
 * then parses the root element's text again as the actual reply document.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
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

public final class WSRetRecepcaoNFSeSilTecnologia extends WSRetRecepcaoNFSe {

    private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSilTecnologia.class);

    public WSRetRecepcaoNFSeSilTecnologia(final String url, final Emitente emitente) {
        super(url, emitente, "nfdSaida");
    }

    @Override
    public String getBody() {

        final StringBuilder sb = new StringBuilder();

        // Only arguments 5 (the inscricao) and 3 (the escaped receipt) of the String.format call
        // in sendData are used; this template ignores the version, environment and CNPJ.
        sb.append("<inscricaoMunicipal>%5$s</inscricaoMunicipal>");

        sb.append("<recibo>%3$s</recibo>");

        return sb.toString();
    }

    @Override
    public Document sendData(final ParametroEmitente parametro, final String numeroRecibo, final Number number) throws ServiceException, SAXException, IOException {

        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

        final String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
        String cnpj = Long.toString(parametro.getEmitente().getCnpj());
        // Left-pads the CNPJ to 14 digits; for example, 1234567 gets seven leading zeros.
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

        // The state registration value is what fills the inscricaoMunicipal element.
        final String inscricao = parametro.getEmitente().getInscricaoEstadual();

        final Lote<IDocumento> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametro.getEmitente(), number.intValue());

        String recibo = new String(lote.getXmlRecibo());
        // The receipt is decoded with the platform default charset and escaped, so it travels as
        // text inside recibo rather than as nested elements.
        recibo = recibo.replace("<", "&lt;").replace(">", "&gt;");

        final String body = String.format(getBody(), version, parametro.getTipoAmbiente(), recibo, cnpj, inscricao);

        final String head = getHead(parametro, version);

        // XMLParser.parse checks the body only when assertions are enabled.
        assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

        String ret = this.call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

        if (ret != null && ret.toUpperCase().startsWith("ERRO")) {
            // An error answer is plain text, so "ERRO: ..." is wrapped as "<ERRO>ERRO: ...</ERRO>"
            // for the parse below; any other answer must already be well-formed XML.
            ret = "<ERRO>" + ret + "</ERRO>";
        }

        doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        return doc;
    }

    @Override
    protected String getSoapAction() {
        return "http://webservices.sil.com/WSSaida/nfdSaidaRequest";
    }
}
