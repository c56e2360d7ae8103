/*
 * Writes every authorized cancellation of one emitter into a zip stream, one wrapper XML entry per
 * cancellation. exportar loads the cancellations, renders each one through the cancellation type
 * factory, wraps the result with criaInformacoesDocumento and records each cancellation's queue
 * for getFila. Progress is published into the shared status map under progressoEmitente as the
 * loop runs, so getFila only has content after exportar has run.
 */
package com.evbenix.nfse.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ExportadorCancelamento implements IExportador {

    private static final Logger LOGGER = Logger.getLogger(ExportadorCancelamento.class);
    private final Emitente emitente;
    private final Map<String, String> status;
    /**
     * Queues of the exported cancellations; as a HashSet, repeated queues collapse under Fila's
     * equals.
     */
    private final Set<Fila> filas = new HashSet<>();

    public ExportadorCancelamento(final Emitente emitente, final Map<String, String> status) {
        this.emitente = emitente;
        this.status = status;

    }

    @Override
    public void exportar(ZipOutputStream zos) {
        try {
            // Only cancellations in CANCELAMENTO_AUTORIZADO status for this emitter are loaded; an
            // empty result writes no entries and leaves progress untouched.
            Collection<Cancelamento<IDocumento>> cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamentoPorStatus(emitente, null, CancelamentoStatus.CANCELAMENTO_AUTORIZADO, null);
            // The type factory is selected from a map holding just the emitter under the key
            // emitente.
            CancelamentoTypeFactory cancFac = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente)).getCancelamentoFactory();
            int i = 0;
            for (Cancelamento<IDocumento> cancelamento : cancelamentos) {
                // The queue is recorded before the XML is built, so a cancellation whose rendering
                // fails still appears in getFila.
                filas.add(cancelamento.getFila());
                org.w3c.dom.Document document = criaInformacoesDocumento(cancFac.geraDocumentoDistribuicao(cancelamento), cancelamento);
                byte[] cancData = FilaScanner.extractDocument(document).getBytes();
                // Entries are named Cancelamento/<chave>.xml; two cancellations with the same key
                // would make putNextEntry throw a ZipException, which as an IOException ends the
                // loop.
                zos.putNextEntry(new ZipEntry("Cancelamento/" + cancelamento.getChave() + ".xml"));
                zos.write(cancData);
                zos.flush();
                i++;
                // The float cast avoids integer division: with 3 of 4 done, 3/4f*100 = 75.0
                // truncates to 75%, whereas int division would show 0% until the last item. The
                // loop only runs for a non-empty collection, so size is never zero here.
                status.put("progressoEmitente", (int) ((float) i / cancelamentos.size() * 100) + "%");
            }
        } catch (SQLException e1) {
            LOGGER.error(e1.getMessage(), e1);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    @Override
    public Set<Fila> getFila() {
        return filas;
    }

    /**
     * Builds root holding an infoDoc block of flat metadata fields followed by an optional doc
     * block with the document content.
     */
    private Document criaInformacoesDocumento(Document document, Cancelamento<IDocumento> cancelamento) throws ParserConfigurationException, SAXException, IOException {
        Document docXML = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = docXML.createElement("root");
        docXML.appendChild(root);
        Element doc = docXML.createElement("doc");
        root.appendChild(doc);

        // Without a linked document, the distribution XML tree is deep-imported under doc; with
        // one, the linked document's dadosRetorno bytes are stored as escaped text instead and the
        // distribution XML is ignored.
        if (cancelamento.getDocumento() == null) {
            if (document != null) {
                org.w3c.dom.Node firstC = document.getDocumentElement();
                Node result = docXML.importNode(firstC, true);
                doc.appendChild(result);
            }
        } else {
            byte[] dadosRetorno = cancelamento.getDocumento().getDadosRetorno();
            if (dadosRetorno != null) {
                // Bytes are decoded with the encoding XMLUtil detects from the data itself rather
                // than with a fixed charset.
                doc.setTextContent(new String(dadosRetorno, XMLUtil.getXMLEncoding(dadosRetorno)));
            }
        }

        Element infoDoc = docXML.createElement("infoDoc");
        // insertBefore puts infoDoc ahead of doc even though doc was appended first.
        root.insertBefore(infoDoc, doc);

        Element chave = docXML.createElement("chave");
        chave.setTextContent(cancelamento.getChave());
        infoDoc.appendChild(chave);

        // chaveDoc and documento both carry the linked document's key. Like every optional field
        // here, each element is always present and is left empty when its value is null.
        Element chaveDoc = docXML.createElement("chaveDoc");
        if (cancelamento.getDocumento() != null) {
            chaveDoc.setTextContent(cancelamento.getDocumento().getChave());
        }
        infoDoc.appendChild(chaveDoc);

        Element dataRecebimento = docXML.createElement("dataRecebimento");
        if (cancelamento.getDataRecebimento() != null) {
            dataRecebimento.setTextContent(String.valueOf(cancelamento.getDataRecebimento().getTime()));
        }
        infoDoc.appendChild(dataRecebimento);

        Element documento = docXML.createElement("documento");
        if (cancelamento.getDocumento() != null) {
            documento.setTextContent(cancelamento.getDocumento().getChave());
        }
        infoDoc.appendChild(documento);

        Element ambiente = docXML.createElement("ambiente");
        ambiente.setTextContent(String.valueOf(cancelamento.getTipoAmbiente()));
        infoDoc.appendChild(ambiente);

        // This local Element shadows the emitente field; its text is the cancellation's own
        // emitter CNPJ.
        Element emitente = docXML.createElement("emitente");
        if (cancelamento.getEmitente() != null) {
            emitente.setTextContent(String.valueOf(cancelamento.getEmitente().getCnpj()));
        }
        infoDoc.appendChild(emitente);

        Element motivo = docXML.createElement("motivo");
        if (cancelamento.getMotivo() != null) {
            motivo.setTextContent(cancelamento.getMotivo());
        }
        infoDoc.appendChild(motivo);
        Element protocolo = docXML.createElement("protocolo");
        if (cancelamento.getProtocolo() != null) {
            protocolo.setTextContent(cancelamento.getProtocolo());
        }
        infoDoc.appendChild(protocolo);

        Element serie = docXML.createElement("serie");
        if (cancelamento.getSerie() != null) {
            serie.setTextContent(cancelamento.getSerie());
        }
        infoDoc.appendChild(serie);

        Element signature = docXML.createElement("signature");
        if (cancelamento.getSignature() != null) {
            signature.setTextContent(cancelamento.getSignature());
        }
        infoDoc.appendChild(signature);

        // Shadows the status map field for the rest of this method.
        Element status = docXML.createElement("status");
        if (cancelamento.getStatus() != null) {
            status.setTextContent(String.valueOf(cancelamento.getStatus()));
        }
        infoDoc.appendChild(status);

        Element statusSefaz = docXML.createElement("statusSefaz");
        if (cancelamento.getStatusSefaz() != null) {
            statusSefaz.setTextContent(cancelamento.getStatusSefaz());
        }
        infoDoc.appendChild(statusSefaz);

        Element tentativasEmail = docXML.createElement("tentativasEmail");
        if (cancelamento.getTentativasEmail() != null) {
            tentativasEmail.setTextContent(String.valueOf(cancelamento.getTentativasEmail()));
        }
        infoDoc.appendChild(tentativasEmail);

        Element uf = docXML.createElement("uf");
        if (cancelamento.getUf() != null) {
            uf.setTextContent(String.valueOf(cancelamento.getUf()));
        }
        infoDoc.appendChild(uf);

        Element versao = docXML.createElement("versao");
        if (cancelamento.getVersao() != null) {
            versao.setTextContent(cancelamento.getVersao());
        }
        infoDoc.appendChild(versao);

        Element versaoAplicativo = docXML.createElement("versaoAplicativo");
        if (cancelamento.getVersaoAplicativo() != null) {
            versaoAplicativo.setTextContent(cancelamento.getVersaoAplicativo());
        }
        infoDoc.appendChild(versaoAplicativo);

        // The three XML byte payloads are each decoded with the encoding detected from their own
        // bytes and stored as escaped text, not as nested elements.
        Element xmlEnvio = docXML.createElement("xmlEnvio");
        if (cancelamento.getXmlEnvio() != null) {
            xmlEnvio.setTextContent(new String(cancelamento.getXmlEnvio(), XMLUtil.getXMLEncoding(cancelamento.getXmlEnvio())));
        }
        infoDoc.appendChild(xmlEnvio);

        Element xmlEnvioExtendido = docXML.createElement("xmlEnvioExtendido");
        if (cancelamento.getXmlEnvioExtendido() != null) {
            xmlEnvioExtendido.setTextContent(new String(cancelamento.getXmlEnvioExtendido(), XMLUtil.getXMLEncoding(cancelamento.getXmlEnvioExtendido())));
        }
        infoDoc.appendChild(xmlEnvioExtendido);

        Element xmlRetorno = docXML.createElement("xmlRetorno");
        if (cancelamento.getXmlRetorno() != null) {
            xmlRetorno.setTextContent(new String(cancelamento.getXmlRetorno(), XMLUtil.getXMLEncoding(cancelamento.getXmlRetorno())));
        }
        infoDoc.appendChild(xmlRetorno);

        // doc is dropped when it has no child. That happens with no linked document and a null
        // distribution document, with a null dadosRetorno, or with an empty decoded string, since
        // setting empty text adds no text node.
        if (!doc.hasChildNodes()) {
            doc.getParentNode().removeChild(doc);
        }

        return docXML;
    }
}
