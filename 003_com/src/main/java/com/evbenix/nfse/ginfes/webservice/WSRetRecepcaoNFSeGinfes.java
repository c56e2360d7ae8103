/*
 * Queries the situation of a submitted RPS lot. sendData fills the getBody template with the
 * provider's CNPJ, formatted municipal registration and the protocol, then parses the result to
 * DOM and signs its root. It sends the signed XML with a fixed version-3 header through the
 * inherited call and parses the reply text back into a Document. getHead returns the same header
 * string that sendData uses.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeGinfes extends WSRetRecepcaoNFSe {

    private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeGinfes.class);

    public WSRetRecepcaoNFSeGinfes(final String urlTemp,
            final Emitente emitenteTemp, final String operationName,
            final String serviceName) {
        super(urlTemp, emitenteTemp, operationName, serviceName);
    }

    @Override
    protected String getHead(final ParametroEmitente parametro, final String urlWebservice) {
        return "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
    }

    @Override
    public Document sendData(final ParametroEmitente parametro, final String protocolo, final Number loteDTNumber) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + loteDTNumber);
        String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
        final ByteArrayOutputStream xmlDocumentOut = new ByteArrayOutputStream();
        Document document = null;
        // The CNPJ is left-padded to 14 digits, e.g. 1234567000189 becomes "01234567000189".
        final DecimalFormat df = new DecimalFormat("00000000000000");

        // The three values fill the positional %1$s, %2$s and %3$s markers of getBody; the
        // protocol is inserted as given.
        String xml = String.format(getBody(), df.format(parametro.getEmitente().getCnpj()), Util.retornarInscricaoMunicipalFormatada(parametro.getEmitente().getCodigoMunicipio(), parametro.getEmitente().getInscricaoEstadual()), protocolo);
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder builder = factory.newDocumentBuilder();
            // The request is parsed to DOM so its root element can be signed; a SAXException from
            // malformed content propagates to the caller.
            document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
        } catch (final ParserConfigurationException e) {
            logger.error(e.getMessage());
        }

        // Signs the root of document with the emitente the anonymous provider returns and writes
        // the signed XML into xmlDocumentOut.
        DocumentSignature.assinarRaiz(new IEmitenteProvider() {

            @Override
            public Emitente getEmitente() {
                return parametro.getEmitente();
            }
        }, document, xmlDocumentOut);

        final String documento = new String(xmlDocumentOut.toByteArray());
        // Uses the operationName given at construction, e.g. ConsultarSituacaoLoteRpsV3 from the
        // factory.
        String xmlRetorno = this.call(parametro.getEmitente(), head, documento,
                operationName, Produto.NFSe.getModuleName(), false);
        logger.info("Retorno do webService de retorno de recepção de lote Lote " + loteDTNumber + " " + ": " + xmlRetorno);

        final ByteArrayInputStream byteInputStream = new ByteArrayInputStream(xmlRetorno.getBytes());
        //Efetuando o parse para um xml
        synchronized (BUILDER) {
            return BUILDER.parse(byteInputStream);
        }
    }

    @Override
    public String getBody() {
        // A template with positional placeholders: the request elements use prefix p and the Cnpj
        // and InscricaoMunicipal types use prefix p1.
        final StringBuffer automontagem = new StringBuffer();
        automontagem.append("<p:ConsultarSituacaoLoteRpsEnvio xmlns:p=\"http://www.ginfes.com.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
        automontagem.append("<p:Prestador>");
        automontagem.append("<p1:Cnpj>%1$s</p1:Cnpj>");
        automontagem.append("<p1:InscricaoMunicipal>%2$s</p1:InscricaoMunicipal>");
        automontagem.append("</p:Prestador>");
        automontagem.append("<p:Protocolo>%3$s</p:Protocolo>");
        automontagem.append("</p:ConsultarSituacaoLoteRpsEnvio>");
        return automontagem.toString();
    }

}
