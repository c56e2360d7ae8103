/*
 * Prepares an RPS XML for printing by adding issuer data and code descriptions to it. The stored
 * extended bytes are parsed. When the document has an issuer, an InfoPrint element is filled with
 * issuer fields plus descriptions looked up for the service item, CNAE and taker municipality
 * codes, then attached under the first element child of the document element. The tree is then
 * serialized back as UTF-8 bytes, whether enrichment ran, was skipped or stopped on a
 * TransformerException.
 */
package com.evbenix.nfse.abase.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSAbaseDocumentPrinter extends NFSeDocumentPrinter {
    private static Logger LOGGER = Logger.getLogger(RPSAbaseDocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosExtendidos();
    }

    public byte[] incluirDadosExtendidos(IDocumento documento) {
        // ISO-8859-1 maps every byte to one char and back, so the parser reads the stored bytes
        // unchanged, in the encoding that their XML declaration names.
        Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("ISO-8859-1")), "ISO-8859-1");

        Emitente emitente = documento.getEmitente();

        // Without an issuer nothing is added, but the parsed tree is still re-serialized, so the
        // result can differ from the input in encoding and formatting.
        if (emitente != null) {
            // These fields are not declared in this class, and they are set before the description
            // lookups further down run.
            codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
            padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

            Node rootNode = getDocumentRootNode(docRPS);
            try {
                // An InfoPrint already present anywhere is reused, so running this on its own
                // output appends a second set of children. Otherwise a detached element is created
                // that joins the tree only at the append below.
                Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");

                if (infoPrint == null) {
                    infoPrint = docRPS.createElement("InfoPrint");
                }

                Element elEmitenteRazaoSocial = docRPS.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                Element elEmitenteNomeFantasia = docRPS.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                Element elEmitenteLogradouro = docRPS.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                Element elEmitenteBairro = docRPS.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                Element elEmitenteCep = docRPS.createElement("emitenteCep");
                elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docRPS.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
                elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
                infoPrint.appendChild(elEmitenteInscricaoEstadual);

                Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // Only TransformerException is caught, so a null Uf here, or any runtime failure
                // in this block, leaves the method without returning bytes.
                Uf ufEmi = getUf(emitente.getUf().intValue());
                Element elEmitenteUf = docRPS.createElement("emitenteUf");
                elEmitenteUf.setTextContent(ufEmi.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                Element elEmitenteNumero = docRPS.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                Element elEmitenteComplemento = docRPS.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                Element elEmitenteEmail = docRPS.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                Element elEmitenteTelefone = docRPS.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                // Only the first ItemListaServico counts. Tag-name lookup matches the qualified
                // name, so a prefixed element such as ns:ItemListaServico is not found, unlike the
                // local-name XPath used for the taker below.
                Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docRPS.createElement("descricaoItemListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }

                Element codigoCnae = (Element) docRPS.getElementsByTagName("CodigoCnae").item(0);
                if (codigoCnae != null) {
                    Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
                    elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
                    infoPrint.appendChild(elEmitenteCnae);
                }

                // local-name() ignores namespaces and prefixes. The path needs Tomador, Endereco
                // and CodigoMunicipio as direct parent-child steps, and the first match in
                // document order is used.
                Node codigoMunicipioTomador = XPathAPI.selectSingleNode(docRPS, "//*[local-name()='Tomador']/*[local-name()='Endereco']/*[local-name()='CodigoMunicipio']");
                if (codigoMunicipioTomador != null) {
                    Element municipioTomador = docRPS.createElement("tomadorMunicipio");
                    municipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
                    infoPrint.appendChild(municipioTomador);
                }

                // appendChild moves an InfoPrint that already had a parent to the end of this
                // node. When the document element has no element child, a newly built InfoPrint is
                // discarded.
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }

            } catch (TransformerException e) {
                // Execution falls through to serialization, and a freshly created InfoPrint is not
                // yet attached at this point, so its fields are lost.
                LOGGER.error("Erro ao incluir as informações adicinais!", e);
            }
        }

        // Output is UTF-8 regardless of the ISO-8859-1 used to read the input.
        return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
    }

    protected Node getDocumentRootNode(Document docRps) {
        // Returns the first element child of the document element, skipping other node types.
        // InfoPrint is appended to that node.
        Node node = docRps.getDocumentElement().getFirstChild();
        // Example: when the document element's first child is a whitespace text node followed by
        // InfDeclaracaoPrestacaoServico, the text node is skipped and that element returned; with
        // no element child the result is null.
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return node;
    }

    protected String[] getNomeDosNodesQuebraLinha() {
        // The list includes descricaoItemListaServico, which exists only after
        // incluirDadosExtendidos has added it.
        return new String[]{"Discriminacao", "descricaoItemListaServico", "Outrasinformacoes"};
    }
}
