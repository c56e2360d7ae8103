/*
 * Imports one number-range voiding (Inutilizacao) from an XML stream and saves it. When the stored
 * status code signals success, it also marks the documents in that range as voided. importar
 * parses the input, reads the start, end and series, and resolves the emitente through the
 * inutilizacao type factory. It then fetches or creates the record, requires at least one queue,
 * copies the remaining fields and derives the status. Documents are updated before the record
 * itself is inserted or updated, and all failures are logged without being rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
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
 * Implementação de {@link IImportador} para inutilizações.
 */
public class ImportadorInutilizacao implements IImportador {

    /**
     * Flags indicando se deve substituir inutilizações existentes.
     */
    private final boolean replaceExisting;

    /**
     * Objeto de log da classe.
     */
    private static final Logger LOG =
            Logger.getLogger(ImportadorInutilizacao.class);

    /**
     * Construtor padrão.
     */
    public ImportadorInutilizacao(final boolean replace) {

        // When true, an existing record with the same emitente, range and series is looked up and
        // updated. Otherwise a new record is always created.
        replaceExisting = replace;

    }

    /**
     * Reads the voiding from the stream and stores it. It returns quietly when no queue exists or
     * when an exception occurs.
     */
    @Override
    public void importar(final InputStream input) {

        String xPath;

        try {

            Document               document;
            DocumentBuilderFactory dbf;
            DocumentBuilder        builder;
            InutilizacaoDAO        inutilizacaoDAO;
            FilaDAO                filaDAO;
            boolean                isnew;
            Inutilizacao           inut;
            Element                inicial;
            Element                fim;
            long                   numeroInicial;
            long                   numeroFinal;
            Element                elemSerie;
            Node                   elementoid;
            Map                    input_;
            Emitente               emitente;
            List                   filas;
            Element                elementoano;
            Element justificativa;
            Element elementomodelo;
            Element motivo;
            Element protocolo;
            Element status;
            Element tpamb;
            Element uf;
            Node versao;
            Element versaoPlataforma;
            Element xmlEnvio;
            Element xmlRetorno;
            DocumentoDAO documentoDAO;
            List       lDocumentos;
            Iterator   it;
            IDocumento documento;

            dbf = DocumentBuilderFactory.newInstance();
            // Impede a resolução de entidades externas.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder = dbf.newDocumentBuilder();
            document = builder.parse(input);
            // The DAO factory is fetched again for each DAO used in this method.
            inutilizacaoDAO = AbstractDAOFactory.getFactory()
                                .getInutilizacaoDAO();
            filaDAO = (AbstractDAOFactory.getFactory()).getFilaDAO();
            // These defaults mean "no stored record found yet"; the branches below decide the real
            // values.
            inut = null;
            isnew = false;
            xPath = StringDecoder.decode("");
            inicial = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            fim     = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            elemSerie = ((Element) XPathAPI.selectSingleNode(document, xPath));
            // The range bounds are parsed as long; for example, texts 10 and 20 give a range
            // covering numbers 10 through 20.
            numeroInicial = Long.parseLong((inicial.getTextContent()));
            numeroFinal = Long.parseLong((fim.getTextContent()));
            // The map is immutable, holding one decoded key mapped to null. It only selects the
            // type factory, which reads the emitente from the document itself.
            input_ = Collections.singletonMap(StringDecoder.decode(""), null);
            emitente = (AbstractTypeFactory.getFactory(input_)
                    .getInutilizacaoFactory().getEmitente(document, null));
            // A lookup by emitente, start, end and series happens only when replacing.
            if (replaceExisting) {
                inut = inutilizacaoDAO.getInutilizacao(emitente,
                        numeroInicial, numeroFinal, elemSerie.getTextContent());
            }
            // Identity fields and the receipt time are set only on new records. An updated record
            // keeps its stored dataRecebimento.
            if (inut == null) {
                inut = inutilizacaoDAO.newInstance();
                inut.setEmitente(emitente);
                inut.setNumeroInicial(numeroInicial);
                inut.setNumeroFinal(numeroFinal);
                inut.setSerie(elemSerie.getTextContent());
                inut.setCnpj(String.valueOf(emitente.getCnpj()));
                inut.setDataRecebimento(new Date());
                isnew = true;
            }
            // At least one queue must exist. Otherwise a debug message is logged and the method
            // returns before saving the record or touching any document.
            filas = filaDAO.retornarFilas();
            if (filas.size() == 0) {
                LOG.debug(StringDecoder.decode(""));
                return;
            }
            // The remaining fields are all looked up before any is applied. Only protocolo may be
            // absent; the others throw if missing.
            xPath = StringDecoder.decode("");
            elementoano = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            elementoid = (XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            justificativa = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            elementomodelo = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            motivo = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            protocolo = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            status    = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            tpamb     = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            uf        = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            versao    = (XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            versaoPlataforma = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            xmlEnvio = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            xmlRetorno = ((Element) XPathAPI.selectSingleNode(document, xPath));
            inut.setAno(Integer.parseInt(elementoano.getTextContent()));
            inut.setId((elementoid.getTextContent()));
            inut.setJustificativa(justificativa.getTextContent());
            inut.setModelo(Integer.parseInt(elementomodelo.getTextContent()));
            inut.setMotivo(motivo.getTextContent());
            // When protocolo is absent, an updated record keeps its stored protocol.
            if (protocolo != null) {
                inut.setProtocolo(Long.parseLong(protocolo.getTextContent()));
            }
            inut.setStatusSefaz(Integer.parseInt(status.getTextContent()));
            inut.setTipoAmbiente(Integer.parseInt(tpamb.getTextContent()));
            inut.setUf(Integer.parseInt(uf.getTextContent()));
            inut.setVersao((versao.getTextContent()));
            inut.setVersaoAplicativo((versaoPlataforma.getTextContent()));
            // The send and return XML sections are stored as the bytes of their extracted text.
            inut.setXmlEnvio((FilaScanner.extractElement(xmlEnvio).getBytes()));
            inut.setXmlRetorno((FilaScanner.extractElement(xmlRetorno).getBytes()));
            // The record is attached to the first queue in the list, in whatever order
            // retornarFilas returns them.
            inut.setFila((Fila) (filas.get(0)));
            documentoDAO = (AbstractDAOFactory.getFactory()).getDocumentoDAO();
            // For one decoded status code the voiding counts as successful. Every document of that
            // emitente in the range and series is set to INUTILIZADA and updated, one by one.
            if (status.getTextContent().equals(StringDecoder.decode(""))) {
                inut.setStatus(InutilizacaoStatus.INUTILIZADO_COM_SUCESSO);
                lDocumentos = documentoDAO.getDocumentos(inut.getEmitente(),
                    inut.getNumeroInicial(), inut.getNumeroFinal(), inut.getSerie());
                it = lDocumentos.iterator();
                while (it.hasNext()) {
                    documento = ((IDocumento) it.next());
                    documento.setStatus(DocumentoStatus.INUTILIZADA);
                    documentoDAO.update(documento);
                }
            } else if ((status.getTextContent().equals(StringDecoder.decode(""))
                    || status.getTextContent().equals(StringDecoder.decode("")))
                        && inut.getNumeroInicial() == inut.getNumeroFinal()) {
                inut.setStatus(InutilizacaoStatus.INUTILIZADO_COM_SUCESSO);
                inut.setMotivo(StringDecoder.decode(""));
                lDocumentos = documentoDAO.getDocumentos(inut.getEmitente(),
                        inut.getNumeroInicial(), inut.getNumeroFinal(),
                        inut.getSerie());
                it = lDocumentos.iterator();
                while (it.hasNext()) {
                    documento = ((IDocumento) it.next());
                    documento.setStatus(DocumentoStatus.INUTILIZADA);
                    documentoDAO.update(documento);
                }
            }
            // Document updates above run before this save, so an exception here is logged after
            // those updates were already issued.
            if (isnew) {
                inutilizacaoDAO.insertInutilizacao(inut);
            } else {
                inutilizacaoDAO.updateInutilizacao(inut);
            }
        } catch (final Exception e) {
            // Logs the message and stack trace; the exception is not propagated.
            LOG.error(e.getMessage(), e);
        }
    }
}
