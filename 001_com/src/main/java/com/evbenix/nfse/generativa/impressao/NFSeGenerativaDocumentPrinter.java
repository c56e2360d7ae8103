/*
 * Enriches an NFS-e print XML with issuer data before printing. incluirDadosExtendidos parses the
 * stored extended data and the print XML and fills an InfoPrint element with the issuer's name,
 * address, CNPJ, registration and contacts, the service-list description and the service text. It
 * attaches that element under the node from getDocumentRootNode, runs the inherited line-break
 * step and returns the result as bytes. getNomeDosNodesQuebraLinha names both DiscrSrv and the
 * added discriminacaoServico.
 */
package com.evbenix.nfse.generativa.impressao;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.generativa.impressao.rps.RPSGenerativaDocumentPrinter;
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

public class NFSeGenerativaDocumentPrinter extends NFSeDocumentPrinter {
	private static Logger LOGGER = Logger.getLogger(RPSGenerativaDocumentPrinter.class);
	
 	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The extended data is decoded with the platform default charset and only supplies
		// DiscrSrv below.
		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
		
		Emitente emitente = documento.getEmitente();
		
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if (emitente != null) {
			// Resolved before InfoPrint is built; null when no Reg20Item exists or the XPath
			// lookup fails.
			Node rootNode = getDocumentRootNode(docNFSe);
			
			try {
	            // An existing InfoPrint is reused and extended; otherwise a new detached element
	            // is created and attached only at the end.
	            Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
	            
	            if (infoPrint == null)
	                infoPrint = docNFSe.createElement("InfoPrint");
				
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
				
                Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
                // emitenteIM is filled from getInscricaoEstadual, the same getter the cancellation
                // helper stores as vlInscMun.
                elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
                infoPrint.appendChild(elEmitenteInscricaoMunicipal);
				
				Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
                elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
                infoPrint.appendChild(elEmitenteMunicipio);
				
				// The numeric UF code is mapped to its abbreviation through the inherited getUf.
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
                
                // Only the first CodSrv in the print XML is used; with none, no
                // descricaoListaServico element is added.
                Element codigoItemListaServico = (Element) docNFSe.getElementsByTagName("CodSrv").item(0);
                
                if (codigoItemListaServico != null) {
                    Element elEmitenteItemListaServico = docNFSe.createElement("descricaoListaServico");
                    elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
                    infoPrint.appendChild(elEmitenteItemListaServico);
                }
                
                // DiscrSrv comes from the extended-data document, so its text is copied rather
                // than the node, because DOM nodes cannot move between documents without an
                // import.
                Element discriminacaoServico = (Element) docRPS.getElementsByTagName("DiscrSrv").item(0);
                
                if (discriminacaoServico != null) {
                    Element elDiscriminacaoServico = docNFSe.createElement("discriminacaoServico");
                    elDiscriminacaoServico.setTextContent(discriminacaoServico.getTextContent());
                    infoPrint.appendChild(elDiscriminacaoServico);
                }
                
                // appendChild moves an existing InfoPrint under rootNode; with no Reg20Item, a
                // newly built InfoPrint is dropped.
                if (rootNode != null) {
                    rootNode.appendChild(infoPrint);
                }
			} catch (TransformerException e) {
			    LOGGER.error("Erro ao incluir as informações adicinais padrão Generativa!", e);
			}
		}
		
		// Runs after InfoPrint is attached, so the added elements are already in docNFSe.
		adicionarQuebraLinhaImpressao(docNFSe, emitente.getCodigoMunicipio());
		
		return FilaScanner.extractDocument(docNFSe).getBytes();
	}

	@Override
	protected Node getDocumentRootNode(Document docRps) {
	    try {
            return XPathAPI.selectSingleNode(docRps, "//Reg20/Reg20Item");
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Generativa!", e);
        }
        
        return null;
	}
	
	@Override
    public String[] getNomeDosNodesQuebraLinha() {
        // discriminacaoServico is the element that incluirDadosExtendidos adds, listed alongside
        // the source DiscrSrv.
        return new String[] { "DiscrSrv", "discriminacaoServico" };
    }
}
