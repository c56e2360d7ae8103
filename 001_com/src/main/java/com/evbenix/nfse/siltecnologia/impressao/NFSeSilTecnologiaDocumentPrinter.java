/*
 * Prepares the XML printed for a Sil Tecnologia NFS-e. getXmlImpressao starts from the note's NFSe
 * XML and copies the operation-nature code and numeronfd from the extended RPS data.
 * incluirDadosExtendidos builds on that result, adding an InfoPrint block with the issuer's
 * registration, address and contact details, the service list description and the service
 * discrimination. It then applies the inherited line-break handling and returns the serialized
 * bytes, with InfoPrint attached under the NOTA_FISCAL element found by getDocumentRootNode.
 */
package com.evbenix.nfse.siltecnologia.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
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

public class NFSeSilTecnologiaDocumentPrinter extends NFSeDocumentPrinter{

    private static final Logger LOGGER = Logger.getLogger(NFSeSilTecnologiaDocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        // getDadosExtendidos holds the RPS XML, and documento is cast to NFSe to reach its NFSe
        // XML, so it must be an NFSe.
        Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
        Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
        try{
            // Only the first codnaturezaoperacao below the RPS root is copied, deep, to the end of
            // the NFSe root; a missing node is skipped without error.
            Node node = XPathAPI.selectSingleNode(docRPS, "*//codnaturezaoperacao");
            if (node != null) {
                docNFSe.getDocumentElement().appendChild(docNFSe.importNode(node, true));
            }
            Node nodeNumeronfd = XPathAPI.selectSingleNode(docRPS, "*//numeronfd");
            if(nodeNumeronfd != null){
                docNFSe.getDocumentElement().appendChild(docNFSe.importNode(nodeNumeronfd, true));
            }
        }catch(TransformerException e){
            LOGGER.error("Erro ao criar xml da NFSe para o padrão Sil Tecnologia.", e);
        }
        return FilaScanner.extractDocument(docNFSe).getBytes();
    }

    /**
     * Lists both the name written under InfoPrint (discriminacaoServico) and the name read from
     * the RPS (DiscrSrv).
     */
    public String[] getNomeDosNodesQuebraLinha(){
        return new String[] {"discriminacaoServico", "DiscrSrv"};
    }
    
    /**
     * Returns the first NOTA_FISCAL element anywhere in the document, or null when there is none
     * or the XPath fails.
     */
    protected Node getDocumentRootNode(Document docRps) {
        Node rootNode = null;
        try {
            rootNode = XPathAPI.selectSingleNode(docRps, "//NOTA_FISCAL");
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Generativa!", e);
        }
        return rootNode;
    }

    @Override
    public byte[] incluirDadosExtendidos(IDocumento documento) {
        Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
        // Parsing the output of getXmlImpressao means the NFSe document already carries the nodes
        // copied from the RPS.
        Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        
        Emitente emitente = documento.getEmitente();
        // codigoCidade and padraoXsd are inherited fields, set from the issuer before any
        // InfoPrint is built.
        codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
        padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage()); 
        
        if(emitente != null){
            Node rootNode = getDocumentRootNode(docNFSe);
            try{
                // An existing InfoPrint is reused and extended; otherwise a new one is created and
                // stays detached until it is attached below.
                Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");

                if (infoPrint == null) {
                    infoPrint = docNFSe.createElement("InfoPrint");
                }

                Element elEmitenteRazaoSocial = docNFSe.createElement("emitenteRazaoSocial");
                elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
                infoPrint.appendChild(elEmitenteRazaoSocial);

                Element elEmitenteNomeFantasia = docNFSe.createElement("emitenteNomeFantasia");
                elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
                infoPrint.appendChild(elEmitenteNomeFantasia);

                Element elEmitenteLogradouro = docNFSe.createElement("emitenteLogradouro");
                elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
                infoPrint.appendChild(elEmitenteLogradouro);

                Element elEmitenteBairro = docNFSe.createElement("emitenteBairro");
                elEmitenteBairro.setTextContent(emitente.getBairro());
                infoPrint.appendChild(elEmitenteBairro);

                Element elEmitenteCep = docNFSe.createElement("emitenteCep");
                elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
                infoPrint.appendChild(elEmitenteCep);

                Element elEmitenteCnpj = docNFSe.createElement("emitenteCnpj");
                elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
                infoPrint.appendChild(elEmitenteCnpj);

                // The emitenteIM element takes its value from the issuer's inscricaoEstadual, as
                // in the cancellation record.
                Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);

                Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);

                // The numeric UF code is resolved through getUf so that its abbreviation is
                // printed.
                Uf uf = getUf(emitente.getUf().intValue());
                Element elEmitenteUf = docNFSe.createElement("emitenteUf");
                elEmitenteUf.setTextContent(uf.getSigla());
                infoPrint.appendChild(elEmitenteUf);

                Element elEmitenteNumero = docNFSe.createElement("emitenteNumero");
                elEmitenteNumero.setTextContent(emitente.getNumero());
                infoPrint.appendChild(elEmitenteNumero);

                Element elEmitenteComplemento = docNFSe.createElement("emitenteComplemento");
                elEmitenteComplemento.setTextContent(emitente.getComplemento());
                infoPrint.appendChild(elEmitenteComplemento);

                Element elEmitenteEmail = docNFSe.createElement("emitenteEmail");
                elEmitenteEmail.setTextContent(emitente.getEmail());
                infoPrint.appendChild(elEmitenteEmail);

                Element elEmitenteTelefone = docNFSe.createElement("emitenteTelefone");
                elEmitenteTelefone.setTextContent(emitente.getTelefone());
                infoPrint.appendChild(elEmitenteTelefone);

                // Only the first CodSrv of the NFSe is used, and getDescricaoItemListaServico
                // turns its code into a description; without CodSrv no description element is
                // added.
                Element codigoItemListaServico = (Element) docNFSe.getElementsByTagName("CodSrv").item(0);
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docNFSe.createElement("descricaoListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }

                // The discrimination text is read from the RPS, not the NFSe, and written under
                // the name discriminacaoServico.
                Element discriminacaoServico = (Element) docRPS.getElementsByTagName("DiscrSrv").item(0);
                if(discriminacaoServico != null){
                    Element elDiscriminacaoServico = docNFSe.createElement("discriminacaoServico");
                    elDiscriminacaoServico.setTextContent(discriminacaoServico.getTextContent());
                    infoPrint.appendChild(elDiscriminacaoServico);
                }

                //anexao do no construido com as informacoes adicionais
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }
            }catch(TransformerException e){
                LOGGER.error("Erro ao incluir as informações adicinais padrão Generativa!", e);
            }
            
        }
        // Line breaks are applied after InfoPrint is attached, using the issuer's municipality
        // code.
        adicionarQuebraLinhaImpressao(docNFSe, emitente.getCodigoMunicipio());
        return FilaScanner.extractDocument(docNFSe).getBytes();
    }
}
