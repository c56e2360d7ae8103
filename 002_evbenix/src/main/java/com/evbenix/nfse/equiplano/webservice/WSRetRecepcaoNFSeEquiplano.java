/*
 * Asks an Equiplano prefeitura for the situation of a lot by its protocol number. sendData fills
 * the getBody template, signs its root element and sends it through the inherited call method. The
 * response arrives wrapped: the text of its root element is itself XML. That text is therefore
 * parsed a second time into the Document that sendData returns.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Responsável pela comunicação via WEBService para consultar a situação de lotes transmitidos às prefeituras
 * baseadas no layout EILM (Equiplano).
 */
public final class WSRetRecepcaoNFSeEquiplano extends WSRetRecepcaoNFSe {

    /** Logger da classe. */
    private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeEquiplano.class);

    /**
     * Construtor padrão.
     *
     * @param url
     *            - URL.
     * @param emitente
     *            - Emitente.
     */
    public WSRetRecepcaoNFSeEquiplano(final String url, final Emitente emitente) {
        // Passes the fixed operation name esConsultarSituacaoLoteRps to the superclass.
        super(url, emitente, "esConsultarSituacaoLoteRps");
    }

    /**
     * Returns a String.format template with positional placeholders: %3$s protocol, %4$s formatted
     * CNPJ, %5$s the nrInscricaoMunicipal value and %6$s idEntidade. Arguments 1 and 2 are
     * supplied by the caller but never referenced.
     */
    public String getBody() {
        final StringBuilder sb = new StringBuilder();
        sb.append("<es:esConsultarSituacaoLoteRpsEnvio xmlns:es=\"http://www.equiplano.com.br/esnfs\">");
        sb.append("<prestador>");
        sb.append("<nrInscricaoMunicipal>%5$s</nrInscricaoMunicipal>");
        sb.append("<cnpj>%4$s</cnpj>");
        sb.append("<idEntidade>%6$s</idEntidade>");
        sb.append("</prestador>");
        sb.append("<nrProtocolo>%3$s</nrProtocolo>");
        sb.append("</es:esConsultarSituacaoLoteRpsEnvio>");

        return sb.toString();
    }

    public Document sendData(final ParametroEmitente parametro, final String numeroRecibo, final Number number)
            throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

        final Emitente emitente = parametro.getEmitente();
        final String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
        // The municipality code, as text, selects the idEntidade through EquiplanoUtils. The
        // emitente's getInscricaoEstadual value fills the nrInscricaoMunicipal placeholder.
        final String codigoCidade = String.valueOf(parametro.getEmitente().getCodigoMunicipio());
        // gerar body
        final String body = String.format(getBody(), null, parametro.getTipoAmbiente(), numeroRecibo, cnpj,
                emitente.getInscricaoEstadual(), EquiplanoUtils.getIdEntidade(codigoCidade));

        final IEmitenteProvider provider = new IEmitenteProvider() {

            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };

        Document doc = FilaScanner.createDocument(body);
        final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider
                .getEmitente());
        try {

            // If signing fails the error is only logged, and doc still holds the unsigned body,
            // which is then sent as it is.
            final String xml = new String(documentSignature.assinarNohRaiz(provider, doc));
            // Conversão do documento

            doc = FilaScanner.createDocument(xml);
        } catch (final Exception e) {
            logger.error("Erro ao assinar lote padrão Equiplano.", e);
        }
        String ret = call(parametro.getEmitente(), null, FilaScanner.extractDocument(doc), operationName,
                modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

        doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The response root's text content is the actual XML payload; taking it drops the wrapper.
        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

        final InputSource bais = new InputSource(new StringReader(ret));

        // Converte os dados em um XML e os retornam para o método
        synchronized (BUILDER) {
            // BUILDER is shared, and a DocumentBuilder is not safe for concurrent use, so parsing
            // is serialized on it.
            doc = BUILDER.parse(bais);
        }

        return doc;
    }
}
