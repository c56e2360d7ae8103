/*
 * Reads one event from an XML stream and saves it as an Evento, either inserting it or updating
 * the stored one. importar parses the input and picks out the emitente, the document key and the
 * event id with XPath. It looks up the related Emitente, Documento and any existing Evento through
 * the DAO factory. It then fills the event from two parsed sections, an event copy and its return,
 * and calls persist or atualizar. Any failure is logged, and nothing is saved.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

/**
 * Implementação de {@link IImportador} para eventos.
 */
public class ImportadorEvento implements IImportador {

    /**
     * Objeto de log da classe.
     */
    private static final Logger LOG = Logger.getLogger(ImportadorEvento.class);

    /**
     * Flags determinando se eventos existentes serão substituídos.
     */
    private final boolean replaceExisting;

    /**
     * Construtor padrão.
     */
    public ImportadorEvento(final boolean replace) {

        // When true, an event already stored under the same id and emitente is overwritten. When
        // false, importar returns early and leaves it untouched.
        replaceExisting = replace;

    }

    /**
     * @see com.evbenix.sped.util.migracaobase.importadores.IImportador#importar(
     *      java.io.InputStream)
     */
    @Override
    public void importar(final InputStream input) {

        // Every exception inside this block is caught below, so the caller gets no signal of
        // failure. The save call is the last step, so a failure before it stores nothing.
        try {

            String                 xPath;
            Element                element;
            Node                   cnpj;
            Node                   chave;
            Node                   id;
            Document               document;
            Emitente               emitente;
            Evento                 evento;
            String                 chaveDocumento;
            String                 idEvento;
            IDocumento             documento;
            EventoDAO              eventoDAO;
            DAOFactory             daoFactory;
            Long                   cnpjEmitente;
            Map                    input_;
            EventoTypeFactory      eventoFactory;
            Element                retorno;
            byte[]                 normal;
            boolean                isnew;
            Document               auxDoc;
            String                 descricao;
            Integer                sequencia;
            Integer                tipo;
            String                 correcao;
            Date                   dataRecebimento;
            ByteArrayInputStream   bais;
            DocumentBuilderFactory dbf;
            DocumentBuilder        builder;

            dbf       = DocumentBuilderFactory.newInstance();
            // Impede a resolução de entidades externas.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder   = dbf.newDocumentBuilder();
            document  = builder.parse(input);
            // Each XPath expression comes from StringDecoder. The first three select the nodes
            // whose text supplies the CNPJ, the document key and the event id.
            xPath     = StringDecoder.decode("");
            element   = ((Element) XPathAPI.selectSingleNode(document, xPath));
            cnpj      = element;
            xPath     = StringDecoder.decode("");
            element   = ((Element) XPathAPI.selectSingleNode(document, xPath));
            chave     = element;
            xPath     = StringDecoder.decode("");
            id        = XPathAPI.selectSingleNode(document, xPath);
            // A node that is missing or holds non-numeric text throws here, and the exception ends
            // the import in the catch block.
            cnpjEmitente = (Long.parseLong((cnpj.getTextContent())));
            // The key given to getDocumento is the active product's module name followed by the
            // text of chave; for example, module M and text 123 give M123.
            chaveDocumento = Produto.getActiveProduct().getModuleName()
                             + (chave.getTextContent());
            idEvento = id.getTextContent();
            daoFactory = (AbstractDAOFactory.getFactory());
            eventoDAO  = daoFactory.getEventoDAO();
            // If no emitente matches, emitente is null and the getCodigo call on the next line
            // throws, which aborts the import.
            emitente    = (daoFactory.getEmitenteDAO()
                   .getEmitenteByCNPJ(cnpjEmitente));
            // Whether this lookup returns an event decides between the insert path and the update
            // path below.
            evento     = (eventoDAO.getEvento(idEvento, emitente.getCodigo()));
            documento  = (daoFactory.getDocumentoDAO()
                .getDocumento(chaveDocumento, emitente));
            // The map holds the emitente and selects both the type factory used to read event
            // fields and the web-service factory used to map status codes.
            input_     = new HashMap();
            input_.put(StringDecoder.decode(""), emitente);
            eventoFactory = (AbstractTypeFactory.getFactory(input_)
                    .getEventoTypeFactory());
            isnew = true;
            if (evento != null)  {
                if (!replaceExisting) {
                    // The event exists and replacement is off, so it returns without any change.
                    return;
                } else {
                    isnew = false;
                }
            } else {
                // A new event is tied to the document's queue. If getDocumento returned null,
                // getFila throws and nothing is saved.
                evento  = eventoDAO.newInstance();
                evento.setEmitente(emitente);
                evento.setId(idEvento);
                evento.setDocumento(documento);
                evento.setFila(documento.getFila());
                evento.setTentativasRetorno(null);
            }
            xPath     = StringDecoder.decode("");
            element   = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath     = StringDecoder.decode("");
            retorno   = ((Element) XPathAPI.selectSingleNode(document, xPath));
            normal    = (FilaScanner.extractElement(element).getBytes());
            // The extracted element is parsed again as a standalone document so the event factory
            // can read its fields. The same auxDoc is passed as both arguments.
            dbf           = DocumentBuilderFactory.newInstance();
            builder       = dbf.newDocumentBuilder();
            bais          = new ByteArrayInputStream(normal);
            auxDoc        = builder.parse(bais);
            descricao     = eventoFactory.getDescricaoEvento(auxDoc, auxDoc);
            sequencia     = eventoFactory.getSequenciaEvento(auxDoc, auxDoc);
            tipo          = eventoFactory.getTipoEvento(auxDoc, auxDoc);
            correcao      = eventoFactory.getCorrecaoEvento(auxDoc, auxDoc);
            dataRecebimento = eventoFactory.getDataRecebimento(auxDoc, auxDoc);
            // The same bytes are stored as both the normal and the extended data.
            evento.setDadosNormal(normal);
            evento.setDadosExtendidos(normal);
            evento.setDadosRetorno(FilaScanner.extractElement(retorno).getBytes());
            evento.setDescricaoEvento(descricao);
            evento.setSequenciaEvento(sequencia);
            evento.setTipoEvento(tipo);
            evento.setCorrecao(correcao);
            evento.setDataHoraRecebimento(dataRecebimento);
            final DateFormat format = new SimpleDateFormat(
                    StringDecoder.decode(""));
            // From here on, XPath runs relative to retorno, and each field is optional. An absent
            // element leaves the field as it was, so an updated event keeps its earlier value.
            xPath = StringDecoder.decode("");
            element = ((Element) XPathAPI.selectSingleNode(retorno, xPath));
            if (element != null) {
                // The numeric code is stored as-is, and the RetornoEventoProcessor maps it to the
                // internal status.
                final Integer statusSefaz = Integer
                             .parseInt((element.getTextContent()));
                evento.setStatusSefaz(statusSefaz);
                evento.setStatus(AbstractWsFactory.getFactory(input_)
                                .getRetornoEventoProcessor().getStatus(statusSefaz));
            }
            xPath = StringDecoder.decode("");
            element = ((Element) XPathAPI.selectSingleNode(retorno, xPath));
            if (element != null) {
                evento.setMotivo((element.getTextContent()));
            }
            xPath = StringDecoder.decode("");
            element = ((Element) XPathAPI.selectSingleNode(retorno, xPath));
            if (element != null) {
                evento.setProtocolo(Long.parseLong(element.getTextContent()));
            }
            xPath = StringDecoder.decode("");
            element = ((Element) XPathAPI.selectSingleNode(retorno, xPath));
            if (element != null) {
                // Before parsing, the last occurrence of one decoded substring in the text is
                // replaced by another decoded string. A ParseException here aborts the import.
                evento.setDataHoraRetorno(format.parse(
                                StringUtil.replaceLast((element.getTextContent()),
                                StringDecoder.decode(""), StringDecoder.decode(""))));
            }
            // The isnew flag was set above: true only when no stored event was found.
            if (isnew) {
                eventoDAO.persist(evento);
            } else {
                eventoDAO.atualizar(evento);
            }
        } catch (final Exception e) {
            // Logs the message together with the stack trace. The exception is not rethrown.
            LOG.error(e.getMessage(), e);
        }
    }
}
