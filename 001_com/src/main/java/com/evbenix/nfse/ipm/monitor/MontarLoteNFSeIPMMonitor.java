/*
 * Assembles the submission batch for the IPM layout. For each received NFSe, createDocument parses
 * the stored payload and inserts the batch number as a leading "identificador". It signs the
 * result when the municipality's configuration requires a certificate, wraps it under a new "lote"
 * root and serializes it. A document that fails to parse is logged to history and marked
 * ERRO_GERACAO. Once one document serializes, the rest are removed from the list, so each batch
 * carries a single NFSe. concluirMontagemLote returns the batch unchanged.
 */
package com.evbenix.nfse.ipm.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.signature.DocumentSignatureG2KA;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.validation.AbstractValidatorFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeIPMMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeIPMMonitor.class);

    /**
     * No final step is applied to the batch; the document is returned exactly as built.
     */
    @Override
    protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
        // nao faz o processamento do lote
        return loteDocument;
    }

    /**
     * Appends the "lote" element as the document's root. DOM allows only one root element, so the
     * target document must not have one yet; createDocument passes a fresh document on each
     * iteration.
     */
    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document,
            Emitente emitente) {
        Element loteElement = document.createElement("lote");
        document.appendChild(loteElement);
        return loteElement;
    }

    /**
     * The validator factory is chosen by the emitter's municipality code, so whether a certificate
     * is used depends on the city's configuration.
     */
    private boolean utilizaCertificadoDigital(Emitente emitente) {
        return AbstractValidatorFactory.getFactory(Collections.singletonMap("codigoMunicipio", emitente
                .getCodigoMunicipio()))
                .getEmitenteValidadorConfiguracaoComunicao().utilizaCertificadoDigital(emitente);
    }

    @Override
    protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) {
        // The unsigned input is returned in three cases: no certificate is needed, none is
        // registered, or signing fails.
        Document retDoc = document;
        if (utilizaCertificadoDigital(emitente)) {
            try {
                // Executa a assinatura eletrônica
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                        .getAnexoEmitenteByCodigo(emitente.getCodigo());
                // A missing attachment or an unregistered certificate skips signing without
                // logging an error.
                if (anexoEmitente != null && anexoEmitente.hasCertificateRegisteredInTheSystem()) {
                    LOGGER.debug("Iniciando assinatura digital de documento para o padrão IPM");
                    // The anonymous provider gives the signer access to the emitter; capturing the
                    // parameter works because it is effectively final.
                    IEmitenteProvider provider = new IEmitenteProvider() {

                        @Override
                        public Emitente getEmitente() {
                            return emitente;
                        }
                    };
                    retDoc = DocumentSignatureG2KA.getInstance().assinarDocumento(provider,
                            retDoc, baos, "nfse");
                    LOGGER.debug("Concluindo assinatura digital de documento para o padrão IPM");
                }
                baos.flush();
                baos.close();
            } catch (SQLException e) {
                LOGGER.error("Não foi possível recuperar o anexo do emitente padrão IPM.", e);
            } catch (SignatureException e) {
                LOGGER.error("Não foi possível assinar o documento do padrão IPM.", e);
            } catch (IOException e) {
                LOGGER.error(e);
            }
        }
        return retDoc;
    }

    @Override
    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos,
            DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException,
            SAXException,
            IOException,
            TransformerFactoryConfigurationError, TransformerException,
            CertificadoNotFoundException {
        // One buffer serves every iteration and is reset before each transform.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] dados = new byte[0];
        for (Iterator<NFSe> itr = documentosRecebidos.iterator(); itr.hasNext();) {
            // A fresh Document is created each time, so createLoteDocument can give it a new root.
            Document document = XMLUtils.newDocument(true);
            NFSe documento = itr.next();
            ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
            Document nfeDoc;
            try {
                nfeDoc = XMLUtils.parseNS(bais);
                nfeDoc = insereIdentificador(nfeDoc, loteNumber, emitente);
            } catch (Exception e) {
                String mensagem = "Documento inválido para montagem de lote: "
                        + documento.getDadosEnvio();
                LOGGER.error(mensagem);
                HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
                try {
                    // A history entry is logged and the status is persisted. If the database call
                    // fails, the error is logged and the loop still moves to the next document.
                    historicoDAO.log(documento.getChave(), documento.getEmitente(),
                            "Documento inválido para montagem de lote",
                            HistoricoStatus.ERRO);
                    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
                    documentoDAO.update(documento);
                    continue;
                } catch (SQLException e1) {
                    LOGGER.error(e1.getMessage(), e1);
                    continue;
                }
            }
            // Executa a assinatura eletrônica
            nfeDoc = assinarDocumentoDeEnvio(emitente, documentosRecebidos, nfeDoc);
            Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
            // The node is deep-copied with importNode because DOM nodes cannot move directly
            // between documents.
            Element documentoNode = (Element) document.importNode(nfeDoc
                    .getDocumentElement(), true);
            node.appendChild(documentoNode);
            try {
                baos.reset();
                // TRANSFORMER_FACTORY is inherited from the superclass.
                Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
                DOMSource source = new DOMSource(document);
                StreamResult result = new StreamResult(baos);
                transformer.transform(source, result);
                // The result is the first document that transformed. An empty list or all failures
                // give a zero-length array.
                dados = baos.toByteArray();
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Lote assinado: " + new String(dados, "ISO-8859-1"));
                }
                // One NFSe per lote: the documents after it leave this lote and stay received for
                // the next one.
                while (itr.hasNext()) {
                    itr.next();
                    itr.remove();
                }
            } catch (TransformerException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
        // The shared buffer is cleared; dados is unaffected because toByteArray returns its own
        // copy.
        baos.reset();
        return dados;
    }

	/**
	 * Inserts the batch number as the root's first child, for example batch 42 becomes an
	 * "identificador" with text 42. If the root has no children, the first-child reference is null
	 * and DOM insertBefore appends instead. The element is created without a namespace, even
	 * though the document was parsed namespace-aware.
	 */
	private Document insereIdentificador(Document document, int loteNumber, Emitente emitente) {
		Element identificador = document.createElement("identificador");
		identificador.setTextContent(String.valueOf(loteNumber));
		document.getDocumentElement().insertBefore(identificador, document.getDocumentElement().getFirstChild());
		return document;
	}
}
