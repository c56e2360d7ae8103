/*
 * Builds the Equiplano RPS batch (lote) XML envelope, then completes it by counting the RPS
 * entries, signing it and validating it against the schema. createLoteDocument reads the Simples
 * Nacional flag from the first received NFSe's extended data. It then writes the root element with
 * its namespace attributes, the lote header and the prestador block. It returns the empty listaRps
 * element so that RPS entries can be appended to it. concluirMontagemLote must run afterwards on
 * that same document, because it looks up the qtRps element that createLoteDocument left empty.
 */
package com.evbenix.nfse.equiplano.monitor;

import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The Class MontarLoteNFSeEquiplanoMonitor.
 */
public final class MontarLoteNFSeEquiplanoMonitor extends MontarLoteNFSeMonitor {

    private static final Logger logger = Logger.getLogger(MontarLoteNFSeEquiplanoMonitor.class);

    private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");

    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

        // Defaults to false, so a null or empty list, or missing extended data, produces "2" in
        // the output.
        boolean isOptanteSimplesNacional = false;
        if (documentosRecebidos != null && !documentosRecebidos.isEmpty()) {
            // Only the first document is consulted, so that one NFSe sets the flag for the whole
            // batch.
            NFSe nfse = documentosRecebidos.get(0);

            if (nfse != null && nfse.getDadosExtendidos() != null) {
                Document doc = FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));

                if (doc != null) {
                    try {
                        // The "//" path searches the whole extended document, and only text
                        // exactly equal to "1" sets the flag; any other value, including "1" with
                        // surrounding spaces, leaves it false.
                        Node node = XPathAPI.selectSingleNode(doc, "//isOptanteSimplesNacional");
                        if (node != null && "1".equals(node.getTextContent())) {
                            isOptanteSimplesNacional = true;
                        }
                    } catch (TransformerException e) {
                        logger.error("Erro ao obter a informação de Optante Simples Nacional.", e);
                    }

                }
            }

        }

        //Raiz
        final Element loteEnvio = document.createElement(getElementNodeName());
        loteEnvio.setAttribute("xmlns:es", "http://www.equiplano.com.br/esnfs");
        loteEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        loteEnvio.setAttribute("xsi:schemaLocation", "http://www.equiplano.com.br/enfs esRecepcionarLoteRpsEnvio_v01.xsd");
        loteEnvio.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig");
        document.appendChild(loteEnvio);

        //Lote
        Element lote = document.createElement("lote");
        loteEnvio.appendChild(lote);

        Element nrLote = document.createElement("nrLote");
        nrLote.setTextContent(String.valueOf(loteNumber));
        lote.appendChild(nrLote);

        Element qtRps = document.createElement("qtRps");
        // Left empty here; concluirMontagemLote fills it once the number of appended rps elements
        // is known.
        lote.appendChild(qtRps);

        Element nrVersaoXml = document.createElement("nrVersaoXml");
        nrVersaoXml.setTextContent("1");
        lote.appendChild(nrVersaoXml);

        //Prestador
        Element prestador = document.createElement("prestador");
        lote.appendChild(prestador);

        Element nrCnpj = document.createElement("nrCnpj");
        // The 14-zero pattern left-pads the CNPJ, so 1234567000189 becomes "01234567000189";
        // values with more than 14 digits print in full.
        nrCnpj.setTextContent(NUMBER_FORMAT_CNPJ.format(Long.valueOf(emitente.getCnpj().longValue())));
        prestador.appendChild(nrCnpj);

        Element nrInscricaoMunicipal = document.createElement("nrInscricaoMunicipal");
        // The municipal registration element is filled from the emitter's getInscricaoEstadual
        // value.
        nrInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
        prestador.appendChild(nrInscricaoMunicipal);

        Element optanteSimplesNacional = document.createElement("isOptanteSimplesNacional");
        optanteSimplesNacional.setTextContent(isOptanteSimplesNacional ? "1" : "2");
        prestador.appendChild(optanteSimplesNacional);

        Element idEntidade = document.createElement("idEntidade");
        // The entity id is derived by EquiplanoUtils from the emitter's municipality code,
        // converted to a string.
        idEntidade.setTextContent(EquiplanoUtils.getIdEntidade(String.valueOf(emitente.getCodigoMunicipio())));
        prestador.appendChild(idEntidade);

        //Lista de RPS
        Element lista = document.createElement("listaRps");
        lote.appendChild(lista);

        // Returns listaRps rather than the root, so callers append RPS elements inside the list.
        return lista;
    }

    @Override
    protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {

        // Counts every rps element anywhere in the document, in document order.
        NodeList listaRPS = loteDocument.getElementsByTagName("rps");
        int qtdRPs = listaRPS.getLength();

        // Precondition: the document was built by createLoteDocument, so a qtRps element exists at
        // index 0.
        loteDocument.getElementsByTagName("qtRps").item(0).setTextContent(String.valueOf(qtdRPs));

        // Wraps the emitter in a provider, because the signing call takes a provider rather than
        // an Emitente.
        IEmitenteProvider provider = new IEmitenteProvider() {
            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };

        String xml = "";
        //Assinator-----
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

        try {
            // The root node is signed; if signing throws, the error is logged, xml remains the
            // empty string and is passed to validation as is.
            xml = new String(documentSignature.assinarNohRaiz(provider, loteDocument));
        } catch (Exception e) {
            logger.error("Erro ao assinar lote padrão Equiplano.", e);
        }
        StringBuffer sb = new StringBuffer();
        // Validates the signed XML against the ENVIO_RPS schema selected by the emitter's
        // parameter, and schema messages collected in sb become the exception text.
        if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
        }
        // Returns a fresh document parsed from the signed string, not the loteDocument that was
        // passed in.
        return FilaScanner.createDocument(xml);
    }

    @Override
    protected String getElementNodeName() {
        // The es prefix matches the namespace declared on the root in createLoteDocument.
        return "es:enviarLoteRpsEnvio";
    }

    /**
     * Removes the Id attribute from the first child of rpsDoc; precondition: that child is an
     * Element, otherwise the cast throws ClassCastException.
     */
    @Override
    protected void removerAssinatura(Element rpsDoc) {
        (((Element) (rpsDoc.getFirstChild()))).removeAttribute("Id");
    }

}
