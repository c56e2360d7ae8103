/*
 * Adds issuer data to an RPS's stored extended XML for printing. incluirDadosExtendidos parses
 * those bytes and sets the inherited city-code and schema-package fields. It then fills an
 * InfoPrint element with the issuer's name, address, registrations and contact details, plus the
 * description of the first service-list item. That element is hung under the node returned by
 * getDocumentRootNode. The result is serialized back to bytes, and getXmlImpressao supplies the
 * input, so the method works on whatever the document's extended data holds.
 */
package com.evbenix.nfse.portalfacil2.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSPortalFacil2DocumentPrinter extends NFSeDocumentPrinter {

    private static Logger LOGGER = Logger
            .getLogger(RPSPortalFacil2DocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        // The print XML is the document's extended data, the same bytes incluirDadosExtendidos
        // takes as its input.
        return documento.getDadosExtendidos();
    }

    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // The bytes are decoded with the platform default charset before parsing.
        Document docRPS = FilaScanner.createDocument(new String(
                getXmlImpressao(documento)));
        Emitente emitente = documento.getEmitente();
        // codigoCidade and padraoXsd are inherited instance fields set as a side effect, so later
        // work on this printer sees this issuer's values.
        codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        padraoXsd = String.valueOf(emitente.getParametro()
                .getSchemaPackage());

        if (emitente != null) {
            // Preenche as informações do emitente

            Node rootNode = getDocumentRootNode(docRPS);
            try {
                // Reaproveita o elemento InfoPrint existente ou cria um novo
                Node infoPrint = XPathAPI.selectSingleNode(docRPS,
                        "//InfoPrint");

                if (infoPrint == null) {
                    infoPrint = docRPS.createElement("InfoPrint");
                }

                Element elEmitenteRazaoSocial = docRPS
                        .createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial
                        .setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                Element elEmitenteNomeFantasia = docRPS
                        .createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia
                        .setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                Element elEmitenteLogradouro = docRPS
                        .createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                Element elEmitenteBairro = docRPS.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                Element elEmitenteCep = docRPS.createElement("emitenteCep");
                elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente
                        .getCep()));
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docRPS.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter
                        .formatCNPJwithSeparators(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                // The municipal-registration tag is filled from getInscricaoEstadual, while
                // emitenteInscEstadual below uses getInscEstadual.
                Element elEmitenteInscricaoMunicipal = docRPS
                        .createElement("emitenteIM");
                elEmitenteInscricaoMunicipal
                        .setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteInscricaoEstadual = docRPS
                        .createElement("emitenteInscEstadual");
                elEmitenteInscricaoEstadual.setTextContent(emitente
                        .getInscEstadual());
                infoPrint.appendChild(elEmitenteInscricaoEstadual);

                Element elEmitenteMunicipio = docRPS
                        .createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // getUf turns the issuer's numeric state code into a Uf so its abbreviation can be
                // printed.
                Uf uf = getUf(emitente.getUf().intValue());
                Element elEmitenteUf = docRPS.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                Element elEmitenteNumero = docRPS
                        .createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                Element elEmitenteComplemento = docRPS
                        .createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                Element elEmitenteEmail = docRPS.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                Element elEmitenteTelefone = docRPS
                        .createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                // Only the first ItemListaServico anywhere in the document is used; item(0) is
                // null when none exists, and then no description element is added.
                Element codigoItemListaServico = (Element) docRPS
                        .getElementsByTagName("ItemListaServico").item(0);
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docRPS
                            .createElement("descricaoListaServico");
                    elEmitenteItemListaServico
                            .setTextContent(getDescricaoItemListaServico(codigoItemListaServico
                                    .getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }

                // appendChild moves a reused InfoPrint to the end of the root's children, or
                // inserts a new one there.
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }
            } catch (TransformerException e) {
                LOGGER.error("Erro ao incluir as informações adicinais padrão Acme!", e);

            }
        }
        return FilaScanner.extractDocument(docRPS).getBytes();
    }

    /**
     * Returns the first InfDeclaracaoPrestacaoServico under any Rps element, or null if there is
     * none or the XPath evaluation fails; subclasses can override it to attach InfoPrint
     * elsewhere.
     */
    protected Node getDocumentRootNode(Document docRps) {
        try {
            return XPathAPI.selectSingleNode(docRps,
                    "//Rps/InfDeclaracaoPrestacaoServico");
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Acme!", e);
            return null;
        }
    }
}
