/*
 * Produces the print XML for a note. It parses the extended data and the print XML, then fills an
 * InfoPrint element with issuer details and places it under the first CompNfse. It then lets the
 * parent insert line breaks and serializes the result to bytes. It also sets the inherited
 * codigoCidade and padraoXsd fields from the issuer on each call.
 */
package com.evbenix.nfse.portalfacil2.impressao;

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

public class NFSePortalFacil2DocumentPrinter extends NFSeDocumentPrinter {

	private static Logger LOGGER = Logger.getLogger(NFSePortalFacil2DocumentPrinter.class);

	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// docRPS supplies only the service discrimination; every other value written below goes
		// into docNFSe.
		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
		Emitente emitente = documento.getEmitente();
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		if(emitente != null){
			Node rootNode = getDocumentRootNode(docNFSe);
			try {
				// An InfoPrint already present anywhere in the document is reused and extended.
				// Otherwise a detached element is created and attached only when a CompNfse root
				// is found.
				Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");
				if (infoPrint == null){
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
				// CEP and CNPJ are written with separators; the other issuer fields are copied as
				// they are.
				elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
				infoPrint.appendChild(elEmitenteCep);
				Element elEmitenteCnpj = docNFSe.createElement("emitenteCnpj");
				elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
				infoPrint.appendChild(elEmitenteCnpj);
				Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);
				Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				// The issuer's numeric state code is resolved through the parent's getUf so that
				// its abbreviation can be printed.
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
				// The first ItemListaServico code in the note is translated into a description by
				// the parent.
				Element codigoItemListaServico = (Element) docNFSe.getElementsByTagName("ItemListaServico").item(0);
				if(codigoItemListaServico != null){
					Element elEmitenteItemListaServico = docNFSe.createElement("descricaoListaServico");
					elEmitenteItemListaServico.setTextContent(this.getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				// This takes the first ItemListaServico of the extended data and copies its raw
				// text into discriminacaoServico.
				Element discriminacaoServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);
				if(discriminacaoServico != null){
					Element elDiscriminacaoServico = docNFSe.createElement("discriminacaoServico");
					elDiscriminacaoServico.setTextContent(discriminacaoServico.getTextContent());
					infoPrint.appendChild(elDiscriminacaoServico);
				}
				// appendChild moves a reused InfoPrint under CompNfse. Without a CompNfse, a newly
				// created InfoPrint is dropped and a reused one stays where it was.
				if(rootNode != null)rootNode.appendChild(infoPrint);
			} catch (TransformerException e) {
				LOGGER.error("Erro ao incluir as informações adicinais padrão Portal Facil 2!",e);
			}
		}
		
		// This runs after InfoPrint is attached, so the parent's line-break handling sees the
		// final tree for the issuer's municipality.
		adicionarQuebraLinhaImpressao(docNFSe, emitente.getCodigoMunicipio());
		
		// String.getBytes() encodes with the platform default charset.
		return FilaScanner.extractDocument(docNFSe).getBytes();
	}

	/**
	 * Returns the first CompNfse anywhere in the document, or null when there is none or the XPath
	 * evaluation fails.
	 */
	protected Node getDocumentRootNode(Document docRps){
		try {
			return XPathAPI.selectSingleNode(docRps,"//CompNfse");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Portal Facil 2!",e);
		}
		return null;
	}
	
}
