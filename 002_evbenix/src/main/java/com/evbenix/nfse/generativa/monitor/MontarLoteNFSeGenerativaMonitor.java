/*
 * Builds a single Generativa lote XML from the stored envio XML of several NFSe and returns it as
 * bytes. createDocument parses each document's dadosEnvio. It imports the first parsed root whole
 * and merges the Reg20Item entries of the rest into that root's Reg20. It then appends CPFCNPJ,
 * DTIni, DTFin, Versao and a Reg90 totals block under SDTRPS. orderDocument reorders the SDTRPS
 * children by ORDEM, and the result is checked against the ENVIO_RPS schema before serialization,
 * while documents that fail to parse are marked ERRO_GERACAO and left out.
 */
package com.evbenix.nfse.generativa.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeGenerativaMonitor extends MontarLoteNFSeMonitor {

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGenerativaMonitor.class);
    /**
     * Element names under SDTRPS in the sequence given to XMLUtils.orderChildsNode. The add*
     * methods each append at the end of SDTRPS, so the final order comes from this list, not from
     * the call order in createDocument.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    static {
        ORDEM.add("Ano");
        ORDEM.add("Mes");
        ORDEM.add("CPFCNPJ");
        ORDEM.add("DTIni");
        ORDEM.add("DTFin");
        ORDEM.add("TipoTrib");
        ORDEM.add("DtAdeSN");
        ORDEM.add("AlqIssSN_IP");
        ORDEM.add("Versao");
        ORDEM.add("Reg20");
        ORDEM.add("Reg90");
    }

    @Override
    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos,
            DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException,
            SAXException, IOException, TransformerFactoryConfigurationError,
            TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
        Document document = null;
        // DOCUMENT_BUILDER is a shared inherited instance and DocumentBuilder is not thread-safe,
        // so creating the empty target document is synchronized on it.
        synchronized (DOCUMENT_BUILDER) {
            document = DOCUMENT_BUILDER.newDocument();
        }
        for (NFSe documento : documentosRecebidos) {
            ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
            Document nfeDoc = null;
            try {
                // Each received document gets its own parser. It is namespace-aware and has the
                // apache disallow-doctype-decl feature set, so input carrying a DOCTYPE fails to
                // parse and takes the error path below.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = dbf.newDocumentBuilder();
                nfeDoc = builder.parse(bais);
            } catch (Exception e) {
                //erro ao montar o lote... documento está fora do padrao
                
                String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
                LOGGER.error(mensagem);
                // A document that does not parse is logged to the history as ERRO and saved with
                // status ERRO_GERACAO, then skipped. A SQLException here is only logged, so the
                // lote is still built from the remaining documents.
                HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
                try {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(),
                            "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
                    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
                    documentoDAO.update(documento);
                } catch (SQLException e1) {
                    LOGGER.error(e1.getMessage(), e1);
                }
                continue;
            }

            // A DOM document holds a single root, so the first document that parses is imported
            // whole. The Reg20Item elements of later documents are added to its Reg20.
            if (document.getDocumentElement() == null) {
                document.appendChild(document.importNode(nfeDoc.getDocumentElement(), true));
            } else {
                Node reg20 = document.getElementsByTagName("Reg20").item(0);
                NodeList itens = nfeDoc.getElementsByTagName("Reg20Item");
                for (int i = 0; i < itens.getLength(); i++) {
                    reg20.appendChild(document.importNode(itens.item(i), true));
                }
            }
        }
        // These steps look up SDTRPS in the merged document, and if no document parsed there is no
        // root, so item(0) returns null. They run after merging so that Reg90 counts and totals
        // cover every Reg20Item of every accepted document.
        addCnpjPrestadorLote(document, emitente);
        addDataInicioFimLote(document);
        addVersaoLayout(document);
        addGrupoReg90(document);
        orderDocument(document);
        // Validation runs before serialization and throws IllegalStateException, which is not
        // caught here, when the lote fails the schema. Only a failure in the transform step below
        // returns null.
        validateLoteDocument(document, emitente);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(baos);
            transformer.transform(source, result);
            byte[] dados = baos.toByteArray();
            LOGGER.debug("Lote criado: " + new String(dados));
            return dados;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Serializes the DOM through FilaScanner.extractDocument and checks it with XMLParser against
     * the ENVIO_RPS schema for the emitente's parametro. XMLParser fills sb with the error text
     * used in the exception message.
     */
    private void validateLoteDocument(Document document, Emitente emitente) {
        String xml = FilaScanner.extractDocument(document);
        StringBuffer sb = new StringBuffer();
        if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
        }
    }

    /**
     * Finds the first SDTRPS anywhere in the document by XPath and reorders its children using
     * ORDEM. An XPath failure is only logged, which leaves the append order in place.
     */
    private void orderDocument(Document document) {
        try {
            Node elRPS = XPathAPI.selectSingleNode(document, "//SDTRPS");
            XMLUtils.orderChildsNode(elRPS, ORDEM);
        } catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar elemento SDTRPS padrão Generativa!", e);
        }

    }

    /**
     * Builds Reg90 from counts and sums over all Reg20Item and Reg30Item elements in the merged
     * document. For example, two Reg20Item with VlNFS 100,00 and 50,50 give QtdRegNormal 2 and
     * ValorNFS 150,50, and with no Reg30Item QtdReg30 is 0 and ValorTributos is 0,00.
     */
    private void addGrupoReg90(Document document) {
        Element reg90 = document.createElement("Reg90");

        NodeList listReg20Item = document.getElementsByTagName("Reg20Item");
        Element qtdRegNormal = document.createElement("QtdRegNormal");
        qtdRegNormal.setTextContent(String.valueOf(listReg20Item.getLength()));
        reg90.appendChild(qtdRegNormal);
        Element valorNFS = document.createElement("ValorNFS");
        valorNFS.setTextContent(this.somaValores(listReg20Item, "VlNFS"));
        reg90.appendChild(valorNFS);
        Element valorISS = document.createElement("ValorISS");
        valorISS.setTextContent(this.somaValores(listReg20Item, "VlIss"));
        reg90.appendChild(valorISS);
        Element valorDed = document.createElement("ValorDed");
        valorDed.setTextContent(this.somaValores(listReg20Item, "VlDed"));
        reg90.appendChild(valorDed);
        Element valorIssRetTom = document.createElement("ValorIssRetTom");
        valorIssRetTom.setTextContent(this.somaValores(listReg20Item, "VlIssRet"));
        reg90.appendChild(valorIssRetTom);

        NodeList listReg30Item = document.getElementsByTagName("Reg30Item");
        Element qtdReg30 = document.createElement("QtdReg30");
        qtdReg30.setTextContent(String.valueOf(listReg30Item.getLength()));
        reg90.appendChild(qtdReg30);
        Element valorTributos = document.createElement("ValorTributos");
        valorTributos.setTextContent(this.somaValores(listReg30Item, "TributoValor"));
        reg90.appendChild(valorTributos);
        document.getElementsByTagName("SDTRPS").item(0).appendChild(reg90);
    }

    /**
     * For each node in lista, adds the text of each child named in tagNames, found by a relative
     * XPath. A missing child adds nothing, and an XPath error is logged and skipped. Commas become
     * dots before parsing, so "10,50" and "2.25" sum to 12.75, which is returned as "12,75", and
     * an empty list gives "0,00".
     */
    private String somaValores(NodeList lista, String... tagNames) {
        BigDecimal soma = new BigDecimal(0);
        for (int i = 0; i < lista.getLength(); i++) {
            Node item = lista.item(i);
            for (String tagName : tagNames) {
                try {
                    Node itemNode = XPathAPI.selectSingleNode(item, tagName);
                    if (itemNode != null) {
                        soma = soma.add(new BigDecimal(itemNode.getTextContent().replaceAll(",", ".")));
                    }
                } catch (TransformerException e) {
                    LOGGER.error("Erro ao recuperar a tag "+tagName+" para efetuar a soma do Reg90 padrão Generativa!", e);
                }
            }
        }
        // Uses the pt-BR locale. There '.' groups and ',' separates decimals, so 1234.5 formats as
        // "1.234,50" and becomes "1234,50" once the dots are removed.
        NumberFormat format = NumberFormat.getInstance(new Locale("pt", "BR"));
        // The sum goes through double, and the fixed two fraction digits give output like 150,50
        // rather than 150,5.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(soma.doubleValue()).replace(".", "");
    }

    /**
     * Appends a fixed Versao of 2.00 to SDTRPS.
     */
    private void addVersaoLayout(Document document) {
        Element versao = document.createElement("Versao");
        versao.setTextContent("2.00");
        document.getElementsByTagName("SDTRPS").item(0).appendChild(versao);
    }

    /**
     * Fills DTIni and DTFin from the DtEmi texts in the merged document. The condition holds only
     * while both are still null, so both take the text of the first DtEmi found.
     */
    private void addDataInicioFimLote(Document document) {
        NodeList listDtEmi = document.getElementsByTagName("DtEmi");
        String dtInicio = null;
        String dtFim = null;
        for (int i = 0; i < listDtEmi.getLength(); i++) {
            String dataEmissao = listDtEmi.item(i).getTextContent();
            if (dtInicio == null && dtFim == null) {
                dtInicio = dataEmissao;
                dtFim = dataEmissao;
            }
        }
        Element elDTIni = document.createElement("DTIni");
        elDTIni.setTextContent(dtInicio);
        document.getElementsByTagName("SDTRPS").item(0).appendChild(elDTIni);

        Element elDTFin = document.createElement("DTFin");
        elDTFin.setTextContent(dtFim);
        document.getElementsByTagName("SDTRPS").item(0).appendChild(elDTFin);
    }

    /**
     * Adds CPFCNPJ to SDTRPS, holding the emitente's CNPJ as returned by CNPJFormatter.formatCNPJ.
     */
    private void addCnpjPrestadorLote(Document document, Emitente emitente) {
        Element cpfCnpjPrestador = document.createElement("CPFCNPJ");
        cpfCnpjPrestador.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
        document.getElementsByTagName("SDTRPS").item(0).appendChild(cpfCnpjPrestador);
    }
}
