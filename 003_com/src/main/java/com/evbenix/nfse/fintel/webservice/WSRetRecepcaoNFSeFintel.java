/*
 * Queries the processing result of a submitted lot by its protocol and returns the reply as a DOM
 * Document. getBody provides a String.format template with positional placeholders, and sendData
 * fills it with the padded CNPJ, inscription and protocol. sendData then checks the filled body
 * against a schema when assertions are on and calls the service. It takes the reply's text content
 * as the inner XML and parses it with the shared BUILDER.
 */
package com.evbenix.nfse.fintel.webservice;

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
 * <code>WSRetRecepcaoNFSeFintel</code>
 *
 */
public final class WSRetRecepcaoNFSeFintel extends WSRetRecepcaoNFSe {

        private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeFintel.class);


    /**
     * Cria uma nova instância de <code>WSRetRecepcaoNFSeFintel</code>.
     *
     */
    public WSRetRecepcaoNFSeFintel(String url, Emitente emitente) {
        // Binds this query to the "ConsultarLoteRps" operation.
        super(url, emitente, "ConsultarLoteRps");

    }

    @Override
    public String getBody() {

          // Only %3$s (protocol), %4$s (CNPJ) and %5$s (inscription) appear in the template. The
          // version and environment passed as arguments 1 and 2 are accepted by String.format but
          // not placed.
          final StringBuilder body = new StringBuilder();

          body.append("<ConsultarLoteRpsEnvio xmlns=\"http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd\">");
          body.append("<Prestador>");
          body.append("<CpfCnpj>");
          body.append( "<Cnpj>%4$s</Cnpj>");
          body.append("</CpfCnpj>");
          body.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
          body.append("</Prestador>");
          body.append("<Protocolo>%3$s</Protocolo>");
          body.append("</ConsultarLoteRpsEnvio>");

          return body.toString();
    }


    @Override
    public Document sendData(final ParametroEmitente parametro, final String protocol, final Number numeroLote) throws ServiceException, SAXException, IOException {

        logger.info(new StringBuilder("Iniciando solicitação de webservice de retorno de recepcao de lote Lote ").append(numeroLote).toString());

        final  String version = XMLParser.getDocumentVersion(super.documentType.getRetornoEnvio(), parametro);

          final String cnpj = Long.toString(parametro.getEmitente().getCnpj());
          // Left-pads to 14 digits; for example 1234567000189 (13 digits) becomes
          // "01234567000189". A value longer than 14 digits gives a negative end index, and
          // substring throws.
          final String cnpjCompleto = "00000000000000".substring(0,14-cnpj.length()) + cnpj;

          // The emitente's inscricaoEstadual is what fills the InscricaoMunicipal element.
          final String im = parametro.getEmitente().getInscricaoEstadual();
          String body = String.format(getBody(),version, parametro.getTipoAmbiente(),protocol, cnpjCompleto, im );

        final String cabecalho = getHead(parametro, version);

        // The schema check runs only when assertions are enabled; otherwise XMLParser.parse is not
        // called at all.
        assert XMLParser.parse(parametro, super.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

        final String xmlRetorno = super.call(parametro.getEmitente(), cabecalho, body , operationName, modulo.getModuleName(), false);
        // The reply carries the result XML as text, so the root's text content is the document to
        // parse.
        final String xml = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno).getDocumentElement().getTextContent();

        logger.info(new StringBuilder("Retorno do webService de retorno de recepção de lote Lote ").append(numeroLote).append(" : ").append(xml).toString());

        final ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes());
        // BUILDER is a shared field and DocumentBuilder is not thread-safe, so parsing is
        // serialized on it.
        synchronized(BUILDER) {

            return BUILDER.parse(in);
        }
    }


}
