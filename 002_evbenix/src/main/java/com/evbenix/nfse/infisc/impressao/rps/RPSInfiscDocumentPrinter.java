/*
 * Builds the XML that the Infisc RPS report prints. It starts from the document's extended data,
 * adds an InfoPrint block with formatted emitter data and service and CNAE descriptions, applies
 * line breaks, and serializes the result back to bytes. The inherited codigoCidade and padraoXsd
 * fields are set here before any lookup, so later inherited helpers can read them during the same
 * call.
 */
package com.evbenix.nfse.infisc.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSInfiscDocumentPrinter extends NFSeDocumentPrinter {

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrinter#incluirDadosExtendidos(com.evbenix.sped.model.IDocumento)
	 */
	@Override
	public byte[] incluirDadosExtendidos(IDocumento iDoc) {
		// The bytes come from getXmlImpressao, which returns the extended data. new String(byte[])
		// decodes them with the platform default charset, and getBytes() on the way out encodes
		// with that same default.
		Document document = FilaScanner.createDocument(new String(getXmlImpressao(iDoc)));
		Emitente emitente = iDoc.getEmitente(); 
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if (emitente != null) {
			Node rootNode = getDocumentRootNode(document);
			try {
				// Reuses any existing InfoPrint element anywhere in the document so a second pass
				// extends it instead of creating a duplicate. Only when none exists is a detached
				// element created here.
				Node infoPrint = XPathAPI.selectSingleNode(document,"//InfoPrint");
				if (infoPrint == null)
					infoPrint = document.createElement("InfoPrint");

				Element elEmitenteRazaoSocial = document.createElement("emitenteRazaoSocial");
				elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
				infoPrint.appendChild(elEmitenteRazaoSocial);
				
				Element elEmitenteNomeFantasia = document.createElement("emitenteNomeFantasia");
				elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
				infoPrint.appendChild(elEmitenteNomeFantasia);

				Element elEmitenteLogradouro = document.createElement("emitenteLogradouro");
				elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
				infoPrint.appendChild(elEmitenteLogradouro);
				
				Element elEmitenteBairro = document.createElement("emitenteBairro");
				elEmitenteBairro.setTextContent(emitente.getBairro());
				infoPrint.appendChild(elEmitenteBairro);
				
				Element elEmitenteCep = document.createElement("emitenteCep");
				elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente.getCep()));
				infoPrint.appendChild(elEmitenteCep);
				
				Element elEmitenteCnpj = document.createElement("emitenteCnpj");
				elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJwithSeparators(emitente.getCnpj()));
				infoPrint.appendChild(elEmitenteCnpj);

				Element elEmitenteInscricaoMunicipal = document.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);
				
				Element elEmitenteInscricaoEstadual = document.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);
				
				Element elEmitenteMunicipio = document.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				
				// The emitter's stored UF value is converted through the inherited getUf so that
				// the element receives the state's sigla.
				Uf uf = getUf(emitente.getUf());

				Element elEmitenteUf = document.createElement("emitenteUf");
				elEmitenteUf.setTextContent(uf.getSigla());
				infoPrint.appendChild(elEmitenteUf);
				
				Element elEmitenteNumero = document.createElement("emitenteNumero");
				elEmitenteNumero.setTextContent(emitente.getNumero());
				infoPrint.appendChild(elEmitenteNumero);
				
				Element elEmitenteComplemento = document.createElement("emitenteComplemento");
				elEmitenteComplemento.setTextContent(emitente.getComplemento());
				infoPrint.appendChild(elEmitenteComplemento);

				Element elEmitenteEmail = document.createElement("emitenteEmail");
				elEmitenteEmail.setTextContent(emitente.getEmail());
				infoPrint.appendChild(elEmitenteEmail);

				Element elEmitenteTelefone = document.createElement("emitenteTelefone");
				elEmitenteTelefone.setTextContent(emitente.getTelefone());
				infoPrint.appendChild(elEmitenteTelefone);
				
				// Only the first cLCServ in the whole document is used. Its code is turned into a
				// description by the inherited lookup, and the element is omitted when the tag is
				// absent.
				Element codigoItemListaServico =  (Element) document.getElementsByTagName("cLCServ").item(0);
				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = document.createElement("descricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);	
				}
				
				// The same pattern applies to CNAE: the first CodigoCnae found anywhere supplies
				// the code, and descricaoCnae is added only if that tag exists.
				Element codigoCnae = (Element) document.getElementsByTagName("CodigoCnae").item(0);
				if (codigoCnae != null) {
					Element elEmitenteCnae = document.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);	
				}				

				// DOM appendChild moves a node that already has a parent, so a reused InfoPrint
				// ends up as the last child of the root. If the root is null, a newly created
				// block is discarded.
				if (rootNode != null) rootNode.appendChild(infoPrint);
			} catch (TransformerException e) {
				// nada a fazer
			}
		}
		
       	// This runs even when the XPath lookup threw and no InfoPrint was attached, so the
       	// line-break processing and serialization still happen on the unmodified document.
       	adicionarQuebraLinhaImpressao(document, emitente.getCodigoMunicipio());
		return FilaScanner.extractDocument(document).getBytes();		
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrinter#getNomeDosNodesQuebraLinha()
	 */
	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		// infAdic is the single node name handed to the line-break logic.
		return new String[] { "infAdic" };
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.impressao.NFSeDocumentPrinter#getXmlImpressao(com.evbenix.sped.model.IDocumento)
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento iDoc) {
		// Printing works on the extended copy of the document, which the input types fill
		// alongside the main XML.
		return iDoc.getDadosExtendidos();
	}	
}
