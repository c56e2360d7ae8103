/*
 * Enriches the RPS XML held as extended data with the issuer's name, address and registration
 * details before printing. incluirDadosExtendidos parses the bytes from getXmlImpressao and fills
 * an InfoPrint element with one child per issuer field plus a service-list description. It
 * attaches InfoPrint to the node from getDocumentRootNode and serializes the document back to
 * UTF-8 bytes. Subclasses can change the source bytes or the attachment point by overriding those
 * two protected hooks.
 */
package com.evbenix.nfse.agili.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.nio.charset.Charset;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSAgiliDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(RPSAgiliDocumentPrinter.class);
	
	public RPSAgiliDocumentPrinter() {}
	
	/**
	 * Hook for the XML bytes to enrich; here the document's extended data, which the caller below
	 * decodes as UTF-8.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
	
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		
		// When parsing yields null, the whole enrichment block is skipped and the method goes
		// straight to serialization.
		Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");
		
		Emitente emitente = documento.getEmitente();
		// The issuer's municipality code and schema package go into inherited fields, set before
		// the null check so they are filled even when the XML does not parse.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if(docRPS != null) {
			
			Node rootNode = getDocumentRootNode(docRPS);
			
			try {
				
				// An existing InfoPrint anywhere in the document is reused, so its current
				// children stay and the issuer fields follow them; otherwise a new, still detached
				// element is created.
				Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");
				
				if(infoPrint == null) infoPrint = docRPS.createElement("InfoPrint");
				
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
				
				// Only the first ItemListaServico is read; item(0) returns null when the tag is
				// absent, and then no descricaoListaServico child is added.
				final Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);
				
				if (codigoItemListaServico != null) {
					
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				
				// appendChild moves a reused InfoPrint to the end of the root; with a null root, a
				// newly created InfoPrint stays detached and its fields never reach the output.
				if(rootNode != null) rootNode.appendChild(infoPrint);
				
				String s = FileFilaScanner.extractDocument(docRPS);
				s.charAt(0);
				
			} catch (TransformerException e) {
				
				// A TransformerException is only logged; the method still serializes and returns
				// the document as it stands.
				LOGGER.error("Erro ao incluir as informações adicinais padrão Generativa!", e);
			}
		}

		// Serialized with UTF-8 declared and encoded as UTF-8, matching how the input was decoded.
		return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}
	
	/**
	 * Hook for where InfoPrint is attached; the default is the document element, and returning
	 * null leaves InfoPrint unattached.
	 */
	protected Node getDocumentRootNode(Document docRps) {
		return docRps.getDocumentElement();
	}
	
	/**
	 * Returns the node-name list the base class asks for; for RPS prints it holds only
	 * Discriminacao.
	 */
	protected String[] getNomeDosNodesQuebraLinha() {
		
		return new String[] {"Discriminacao"};
	}
	
}
