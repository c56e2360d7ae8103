/*
 * Builds the XML used to print a CPqD-standard NFS-e. getXmlImpressao picks the source document.
 * For an authorized or cancelled note that is not in automatic contingency, it takes the returned
 * NFS-e XML and replaces its Discriminacao with the text from the submitted RPS; otherwise it
 * returns the submitted RPS as is. incluirDadosExtendidos parses that result and builds an
 * InfoPrint element holding municipality, service-list item and CNAE descriptions. It attaches
 * InfoPrint under the node returned by getDocumentRootNode, then adds print line breaks and
 * serializes the document back to bytes. Subclasses can override getDocumentRootNode to anchor
 * InfoPrint elsewhere.
 */
package com.evbenix.nfse.cpqd.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Realiza a impressao de NF-s para o padrao CPQD.
 */
public class NFSeCPqDDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(NFSeCPqDDocumentPrinter.class);

    /**
     * Gerar o XML que sera utilizado para a impressao
     *
     * @param documento Documento eletronico fiscal a ser impresso
     * @return XML de impressao
     */
    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        // Verifica se ja existe uma NF-s para impressao
        // Se ainda nao existe, carrega o RPS de envio
        if ((documento.getStatus() == DocumentoStatus.AUTORIZADA  || documento.getStatus() == DocumentoStatus.CANCELADO) && !documento.getFila().isContingenciaAutomatica()) {
            // A descricao do servico da NF-se e substituida pela descricao que esta no RPS
            try {
                // Both byte arrays become Strings with the platform default charset before
                // parsing, and the result is encoded back the same way through getBytes().
                Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
                Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
                // The XPath searches every descendant of the root element and takes the first
                // match in document order; on the RPS side the first Discriminacao tag anywhere in
                // the document is used.
                Node nodeNFSe = XPathAPI.selectSingleNode(docNFSe, "*//Discriminacao");
                Node nodeRps = null;
                if (docRps.getElementsByTagName("Discriminacao").getLength() > 0) {
                    nodeRps = docRps.getElementsByTagName("Discriminacao").item(0);
                }
                // If either document lacks the element, the NFS-e description is kept unchanged.
                if (nodeNFSe != null && nodeRps != null) {
                    nodeNFSe.setTextContent(nodeRps.getTextContent());
                }

                return FilaScanner.extractDocument(docNFSe).getBytes();
            } catch (TransformerException te) {
                LOGGER.error("Erro ao manipular documento de impressão padrão Ginfes", te);
                // On an XPath failure the unmodified NFS-e XML is printed instead.
                return ((NFSe) documento).getXmlDadosNFSe();
            }
        }
        // Any other status, or a note issued in automatic contingency, prints from the submitted
        // RPS data.
        return documento.getDadosEnvio();
    }

    @Override
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // Incluir as informacoes complementares de forma padronizada no XML de impressao
        Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        Emitente emitente = documento.getEmitente();
        codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
        if (emitente != null) {
            // Elemento InfNfse
            Node rootNode = getDocumentRootNode(docNFSe);

            try {
                // An existing InfoPrint anywhere in the document is reused, so the new
                // descriptions are appended to it; otherwise a new, still detached element is
                // created.
                Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
                if (infoPrint == null) {
                    infoPrint = docNFSe.createElement("InfoPrint");
                }
                // Only the first PrestadorServico, Tomador and Servico elements are considered,
                // and within each only the first CodigoMunicipio descendant; a missing element or
                // code just skips that description.
                Element prestadorServico = (Element) (docNFSe.getElementsByTagName("PrestadorServico").item(0));
                if (prestadorServico != null) {
                    Node codigoMunicipioPrestador = prestadorServico.getElementsByTagName("CodigoMunicipio").item(0);
                    if (codigoMunicipioPrestador != null) {
                        Element municipioPrestador = docNFSe.createElement("municipioPrestador");
                        municipioPrestador.setTextContent(getDescricaoMunicipioPrestador(codigoMunicipioPrestador.getTextContent()));
                        infoPrint.appendChild(municipioPrestador);
                    }
                }

                Element tomadorServico = (Element) (docNFSe.getElementsByTagName("Tomador").item(0));
                if (tomadorServico != null) {
                    Node codigoMunicipioTomador = tomadorServico.getElementsByTagName("CodigoMunicipio").item(0);
                    if (codigoMunicipioTomador != null) {
                        Element municipioTomador = docNFSe.createElement("municipioTomador");
                        municipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                        infoPrint.appendChild(municipioTomador);
                    }
                }

                // servico is also used for the item and CNAE lookups below, which are skipped when
                // it is absent.
                Element servico = (Element) (docNFSe.getElementsByTagName("Servico").item(0));

                if (servico != null) {
                    Node codigoMunicipioPrestacao = servico.getElementsByTagName("CodigoMunicipio").item(0);
                    if (codigoMunicipioPrestacao != null) {
                        Element municipioPrestacao = docNFSe.createElement("municipioPrestacao");
                        municipioPrestacao.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioPrestacao.getTextContent()));
                        infoPrint.appendChild(municipioPrestacao);
                    }
                }

                Node codigoItemListaServico = servico != null ? servico.getElementsByTagName("ItemListaServico").item(0) : null;
                if (codigoItemListaServico != null) {
                    Element descricaoItemListaServico = docNFSe.createElement("descricaoItemListaServico");
                    descricaoItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(descricaoItemListaServico);
                }

                Node codigoCNAE = servico != null ? servico.getElementsByTagName("CodigoCnae").item(0) : null;
                if (codigoCNAE != null) {
                    Element descricaoCNAE = docNFSe.createElement("descricaoCNAE");
                    descricaoCNAE.setTextContent(getDescricaoCNAE(codigoCNAE.getTextContent()));
                    infoPrint.appendChild(descricaoCNAE);
                }

                // appendChild on an existing InfoPrint moves it under the root node. When InfNfse
                // is missing, a newly created InfoPrint stays detached and its descriptions never
                // reach the output.
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }
            } catch (TransformerException te) {
                // Only the XPath lookup can raise this. The error is just logged, and the document
                // still gets line breaks and is returned without InfoPrint.
                LOGGER.error("Erro ao incluir as informações adicinais padrão CPqD!", te);
            }
        }
        // Line breaks are applied after InfoPrint is attached, using the emitter's municipality
        // code.
        adicionarQuebraLinhaImpressao(docNFSe, emitente.getCodigoMunicipio());
        return FilaScanner.extractDocument(docNFSe).getBytes();
    }

    /**
     * Obtem o no raiz na qual serao adicionadas as informacoes complementares
     *
     * @param docRps Documento padrao no formado RPS
     * @return Elemento do XML na qual serao adicionadas as informacoes complementares
     */
    protected Node getDocumentRootNode(Document docRps) {
        // Padrao CPqD e o no InfNfse do XML NF-se
        return docRps.getElementsByTagName("InfNfse").item(0);
    }
}
