/*
 * Prepares the data that a layout-specific NFSe print needs, on top of the inherited printer.
 * criaParametrosAdicionais extends the parent's report parameter map with the issuer's address,
 * zero-padded CEP and CNPJ, and registration. getXmlImpressao parses the document's extended RPS
 * data and copies the NFSe number and verification code from the NFSe XML into it.
 * incluirDadosExtendidos builds on that result by appending an InfoPrint block of issuer fields
 * and code descriptions to the root. Before it builds that block, it stores the issuer's city code
 * and schema package in the inherited codigoCidade and padraoXsd fields.
 */
package com.evbenix.nfse.giap.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeGiapDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(NFSeGiapDocumentPrinter.class);

    /**
     * Starts from the parent's map and adds issuer keys to it.
     */
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        Map<String, Object> map = super.criaParametrosAdicionais(documento);

        Emitente emitente = documento.getEmitente();

        map.put("enderecoPrestador", emitente.getLogradouro());
        map.put("bairroEnderecoPrestador", emitente.getBairro());
        map.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));

        // CEP left-padded with zeros to 8 digits
        String cep = "000000000";
        if ( emitente.getCep() != null ){
            cep = String.valueOf(emitente.getCep());
            // Worked: 1234567 has length 7, so substring(7, 8) gives one "0" and the result is
            // 01234567. An 8-digit value gets an empty prefix, and more than 8 digits makes
            // substring throw because the start passes the end index. With no CEP, the nine-zero
            // default is used unchanged.
            cep = "000000000".substring(cep.length(), 8) + cep;
        }

        // The cast throws ClassCastException for any IDocumento that is not an NFSe.
        String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
        map.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
        map.put("cepEnderecoPrestador", cep);

        map.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));
        // CNPJ left-padded with zeros to 14 digits
        String cnpj = "00000000000000";
        if (documento.getEmitente().getCnpj() != null) {
            cnpj = String.valueOf(documento.getEmitente().getCnpj());
            // Same padding as the CEP, at width 14: a 12-digit value takes substring(12, 14),
            // which is two zeros. A value longer than 14 digits makes substring throw.
            cnpj = "00000000000000".substring(cnpj.length(), 14) + cnpj;
        }
        map.put("cnpjPrestador", cnpj);

        // The inscricaoMunicipal parameter is filled from getInscricaoEstadual, the same source
        // that incluirDadosExtendidos uses for emitenteIM.
        map.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());

        return map;
    }

    /**
     * Returns the extended RPS XML as bytes, with the NFSe number and verification code added when
     * the NFSe XML has them. Each is appended at most once, as the last children of the RPS root.
     */
    protected byte[] getXmlImpressao(IDocumento documento) {

        Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));

        Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));

        try {
            // The leading * selects the document element, so // then finds the first matching
            // element among its descendants in document order.
            Node node = XPathAPI.selectSingleNode(docNFSe, "*//NumeroNfse");

            Node nodeVerificacao = XPathAPI.selectSingleNode(docNFSe, "*//NumeroVerificacao");

            // importNode with deep=true copies the node and its text into docRPS. Appending a node
            // owned by docNFSe directly would raise a DOM WRONG_DOCUMENT_ERR.
            if ( node != null )
                docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));

            if ( nodeVerificacao != null )
                docRPS.getDocumentElement().appendChild(docRPS.importNode(nodeVerificacao, true));
        } catch (TransformerException e) {
            // On an XPath error the RPS XML is returned without the NFSe number fields instead of
            // the print failing.
            LOGGER.error("Erro ao criar xml da NFSe para o padrão E-Governe.", e);
        }

        return FilaScanner.extractDocument(docRPS).getBytes();
    }

    /**
     * Re-parses getXmlImpressao's output, appends an InfoPrint element of issuer data to it and
     * returns the serialized result.
     */
    public byte[] incluirDadosExtendidos(IDocumento documento) {

        Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento)));

        Emitente emitente = documento.getEmitente();
        // These inherited fields are overwritten on every call with this document's issuer values,
        // before the description lookups below run.
        super.codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        super.padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

        if (emitente != null) {

            Node rootNode = getDocumentRootNode(docRPS);

            try {

                // An existing InfoPrint anywhere in the document is reused. Appending it to the
                // root below then moves it to be the root's last child, because DOM appendChild
                // first detaches a node from its current parent.
                Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");

                if (infoPrint == null)
                    infoPrint = docRPS.createElement("InfoPrint");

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

                // emitenteIM holds getInscricaoEstadual, while emitenteInscEstadual below holds
                // getInscEstadual.
                Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
                elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
                infoPrint.appendChild(elEmitenteInscricaoEstadual);

                Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                Uf uf = getUf(emitente.getUf().intValue());
                Element elEmitenteUf = docRPS.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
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

                // Only the first ItemListaServico element of the document is looked up, and its
                // description is added only when that element exists. The same holds for
                // CodigoCnae below.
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

                // getDocumentElement is null only for a document with no root; in that case
                // InfoPrint is built but not attached.
                if ( rootNode != null )
                    rootNode.appendChild(infoPrint);

            } catch (TransformerException e) {
                LOGGER.error("Erro ao incluir as informações adicionais!", e);
            }
        }

        // Only the InfoPrint lookup throws TransformerException. On that error nothing has been
        // added yet, so the XML is returned as getXmlImpressao produced it, re-serialized.
        return ( FilaScanner.extractDocument(docRPS).getBytes() );
    }

    /**
     * Hook for the parent that receives InfoPrint; a subclass can override it to place the block
     * below the root.
     */
    protected Node getDocumentRootNode(Document docRps) {
        return( docRps.getDocumentElement() );
    }
}
