/*
 * Imports one queue (Fila) definition from an XML stream and either creates it or updates an
 * existing one. importar parses the input and reads the queue code and active flag first. It uses
 * them to fetch or create the Fila, then reads all remaining fields with XPath, fills the Fila and
 * calls persistir or atualizar. Every failure, such as a missing node or a malformed number, is
 * logged and stops the import before anything is saved.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

/**
 * Implementação de {@link IImportador} para filas.
 */
public class ImportadorFila implements IImportador {

    /**
     * Objeto de log da classe.
     */
    private static final Logger LOG =
            Logger.getLogger(ImportadorFila.class);

    /**
     * Flags definindo se dados existentes sobrescreverão dados atuais.
     */
    private boolean replaceExisting;

    /**
     * Construtor padrão.
     */
    public ImportadorFila(final boolean replaceFlag) {

        // Controls whether an existing queue with the same code is looked up and updated. When
        // false, no lookup is done and a new queue is always created.
        replaceExisting = replaceFlag;

    }

    /**
     * @see com.evbenix.sped.util.migracaobase.importadores.IImportador#
     *      importar(java.io.InputStream)
     */
    @Override
    public void importar(final InputStream input) {

        // Any exception in the block is caught and logged, so the caller cannot tell whether the
        // queue was saved.
        try {

            Document               document;
            DocumentBuilderFactory dbf;
            DocumentBuilder        builder;
            FilaDAO                filaDAO;
            String                 xPath;
            Node                   codigo;
            Node                   ativa;
            Fila                   fila;
            boolean                isnew;
            Element                nome;
            Element                diretorio;
            Element                contingenciaAutomatica;
            Element                impressaoAutomatica;
            Element                impressaoRemota;
            Element                capturaRemota;
            Element                retornoRemoto;
            Element                impressoraNormal;
            Element                tipoImpressoraNormal;
            Element                viasNormal;
            Element                modeloImpressoraNormal;
            Element                impressoraContingencia;
            Element                tipoImpressoraContingencia;
            Element                viasContingencia;
            Element                modeloImpressoraContingencia;
            Element                impressoraDocumentoAuxiliar;
            Element                viasDocumentoAuxiliar;

            dbf = DocumentBuilderFactory.newInstance();
            // Impede a resolução de entidades externas.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder = dbf.newDocumentBuilder();
            document = builder.parse(input);
            filaDAO    = (AbstractDAOFactory.getFactory())
                                        .getFilaDAO();
            // The code and active flag are read first because the code is needed for the lookup
            // and both are needed when creating a queue.
            xPath    = StringDecoder.decode("");
            codigo   = (XPathAPI.selectSingleNode(document, xPath));
            xPath    = StringDecoder.decode("");
            ativa    = (XPathAPI.selectSingleNode(document, xPath));
            fila     = null;
            isnew   = false;
            // Only on replace is the stored queue fetched by its numeric code. A non-numeric code
            // throws NumberFormatException here.
            if (replaceExisting) {
                fila = filaDAO.retornar(Integer.parseInt(
                                codigo.getTextContent()));
            }
            // Code and active flag are set only on new queues, so an updated queue keeps its
            // stored ativa value regardless of the XML.
            if (fila == null) {
                fila = filaDAO.criar();
                fila.setCodigo(Integer.parseInt(
                        (codigo.getTextContent())));
                // Active is true only when the text equals one decoded constant; any other text,
                // including an empty one, gives false.
                fila.setAtiva(ativa.getTextContent()
                    .equals(StringDecoder.decode("")));
                isnew = true;
            }
            // All remaining elements are looked up before any setter runs, so a failure in a later
            // getTextContent call leaves the queue unsaved.
            xPath = StringDecoder.decode("");
            nome = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            diretorio = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            contingenciaAutomatica = ((Element) XPathAPI.selectSingleNode(
                    document, xPath));
            xPath = StringDecoder.decode("");
            impressaoAutomatica = ((Element) XPathAPI.selectSingleNode(document,
                                                                      xPath));
            xPath = StringDecoder.decode("");
            impressaoRemota = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            capturaRemota = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            retornoRemoto = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            impressoraNormal = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            tipoImpressoraNormal = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            viasNormal = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            modeloImpressoraNormal = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            impressoraContingencia = ((Element) XPathAPI.selectSingleNode(
                    document, xPath));
            xPath = StringDecoder.decode("");
            tipoImpressoraContingencia = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            viasContingencia = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            modeloImpressoraContingencia = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            impressoraDocumentoAuxiliar = ((Element) XPathAPI.selectSingleNode(document, xPath));
            xPath = StringDecoder.decode("");
            viasDocumentoAuxiliar = ((Element) XPathAPI.selectSingleNode(document, xPath));
            // Name is required, since a missing node throws on getTextContent. Directory is the
            // one optional field, and when it is absent the existing value is kept.
            fila.setNome(nome.getTextContent());
            if (diretorio != null) {
                fila.setDiretorio(diretorio.getTextContent());
            }
            // Each boolean flag follows the same rule: true only when its text equals the decoded
            // constant.
            fila.setContingenciaAutomatica(contingenciaAutomatica
                    .getTextContent().equals(StringDecoder.decode("")));
            fila.setImpressaoAutomatica(impressaoAutomatica
                    .getTextContent().equals(StringDecoder.decode("")));
            fila.setImpressaoRemota(impressaoRemota
                    .getTextContent().equals(StringDecoder.decode("")));
            fila.setCapturaRemota(capturaRemota
                    .getTextContent().equals(StringDecoder.decode("")));
            fila.setRetornoRemoto(retornoRemoto
                    .getTextContent().equals(StringDecoder.decode("")));
            fila.setImpressoraNormal(impressoraNormal.getTextContent());
            // The text is used as an ordinal index into PrinterType.values(): "0" picks the first
            // constant. An index out of range throws ArrayIndexOutOfBoundsException and aborts the
            // import.
            fila.setTpImpressoraNormal(PrinterType.values()[Integer
                    .parseInt(tipoImpressoraNormal.getTextContent())]);
            // The copy counts are parsed as int, and non-numeric text aborts the import.
            fila.setViasNormal(Integer.parseInt(viasNormal.getTextContent()));
            fila.setModeloNormal(modeloImpressoraNormal.getTextContent());
            fila.setImpressoraContingencia(impressoraContingencia.getTextContent());
            // The contingency printer type uses the same ordinal rule as the normal printer type.
            fila.setTpImpressoraContingencia(PrinterType.values()[Integer
                    .parseInt(tipoImpressoraContingencia.getTextContent())]);
            fila.setViasContingencia(Integer.parseInt(viasContingencia.getTextContent()));
            fila.setModeloContingencia(modeloImpressoraContingencia.getTextContent());
            fila.setImpressoraDocumentoAuxiliar(impressoraDocumentoAuxiliar.getTextContent());
            fila.setViasDocumentoAuxiliar(Integer.parseInt(viasDocumentoAuxiliar.getTextContent()));
            // The isnew flag is true only when the queue was just created by criar.
            if (isnew) {
                filaDAO.persistir(fila);
            } else {
                filaDAO.atualizar(fila);
            }
        } catch (final Exception e) {
            // Logs the message with its stack trace; the error is not propagated.
            LOG.error(e.getMessage(), e);
        }
    }
}
