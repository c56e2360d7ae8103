/*
 * Asks the Lexsom service for the processing result of a previously submitted RPS lot and returns
 * the reply as a DOM document. sendData reads the document version, fills the inherited body
 * template with it, the environment type, the protocol, the zero-padded CNPJ and the issuer's
 * registration, and builds the matching header. It then sends the header and body through the
 * inherited call method and parses the returned text. getXmlNsBody supplies the namespace used for
 * the message body.
 */
package com.evbenix.nfse.lexsom.webservices;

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

/**
 * Implementação específica da classe para webService de solicitação de retorno
 * de recepção de lote de Nota Fiscal de Serviço Eletrônica parametrizada,
 * utilizada pela Lexsom.
 * 
 */
public final class WSRetRecepcaoNFSeLexsom extends WSRetRecepcaoNFSe {

    private final Logger logger = Logger
            .getLogger(WSRetRecepcaoNFSeLexsom.class);

    /**
     * Construtor responsável por instanciar o WebService.
     * 
     * @param urlWs
     *            - URL do serviço
     * @param emitente
     *            - Dados do Emitente
     */
    public WSRetRecepcaoNFSeLexsom(final String urlWs, final Emitente emitente) {
        super(urlWs, emitente, "ConsultarSituacaoLoteRPS");
    }

    /** {@inheritDoc} */
    @Override
    public Document sendData(final ParametroEmitente emitente,
            final String protocolo, final Number numeroLote)
            throws ServiceException, SAXException, IOException {
        logger.info(new StringBuilder(
                "Iniciando solicitação de webservice de retorno de recepcao de lote Lote ")
                .append(numeroLote).toString());

        final String versao = XMLParser.getDocumentVersion(
                documentType.getRetornoEnvio(), emitente);

        String cnpj = Long.toString(emitente.getEmitente().getCnpj());
        // Long.toString drops leading zeros, so the CNPJ is left-padded back to 14 digits; for
        // example, 1234567000189 (13 digits) becomes 01234567000189. A number longer than 14
        // digits makes the substring end negative and throws.
        cnpj = new StringBuilder(("00000000000000").substring(0, 14 - cnpj
                .length())).append(cnpj).toString();

        String inscricao = emitente.getEmitente().getInscricaoEstadual();
        // The arguments fill the template's placeholders in order, so the template must expect
        // version, environment, protocol, CNPJ and registration in that sequence.
        final String body = String.format(getBody(), versao,
                emitente.getTipoAmbiente(), protocolo, cnpj, inscricao);
        final String head = getHead(emitente, versao);

        // The body is checked against the schema only when JVM assertions are enabled; otherwise
        // parse is never run.
        assert XMLParser.parse(emitente,
                documentType.getConsultaRetornoEnvio(),
                new ByteArrayInputStream(body.getBytes()), null);

        final String retorno = call(emitente.getEmitente(), head, body,
                operationName, modulo.getModuleName(), false);

        logger.info(new StringBuilder(
                "Retorno do webService de retorno de recepção de lote Lote ")
                .append(numeroLote).append(" : ").append(retorno).toString());
        // The raw XML reply is turned into a Document for the caller to read.
        return StringUtil.StringToXmlDocument(retorno);
    }

    /** {@inheritDoc} */
    @Override
    protected String getXmlNsBody() {
        return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
    }

}
