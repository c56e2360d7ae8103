/*
 * Prepares the XML used to print an Agili RPS by adding issuer details to the document's extended
 * data. The extended bytes are parsed as UTF-8, and an InfoPrint element is filled with the
 * emitente's names, address, CNPJ, registrations and contacts, plus the service list description.
 * That element is attached to the root node, and the document is serialised back to UTF-8 bytes.
 * Each call sets the inherited codigoCidade and padraoXsd fields from the emitente, so they
 * reflect the last document handled, and subclasses can move the attach point by overriding
 * getDocumentRootNode.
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
	
	private static Logger LOGGER = Logger.getLogger(RPSAgiliDocumentPrinter.class);

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// Printing works from the stored extended data, not from the NFS-e XML.
		return documento.getDadosExtendidos();
	}
	
	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// Parsing and the bytes returned both use UTF-8.
		Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");
		
		Emitente emitente = documento.getEmitente();
		
		// Stores the municipality code and the schema package of the emitente's parametro in the
		// inherited fields before any XML is added.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if (emitente != null) {
			Node rootNode = getDocumentRootNode(docRPS);
			
			try {
				Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");
				
				// An existing InfoPrint is reused and the new children go after its current ones;
				// otherwise a new element is created that is not yet in the tree.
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
				
				// emitenteIM is filled from getInscricaoEstadual and emitenteInscEstadual from
				// getInscEstadual, two different getters.
				Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);
				
				Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);
				
				Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				
				// The numeric UF code is mapped by the inherited getUf, and only its sigla is
				// written.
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
				
				
				// Only the first ItemListaServico is used; without one, no descricaoListaServico
				// element is added.
				Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);
				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				
				// appendChild moves an InfoPrint that was already in the tree to the end of the
				// root; if the root is null, a newly created InfoPrint is never attached and does
				// not appear in the output.
				if (rootNode != null) {
					rootNode.appendChild(infoPrint);
				}
				
				String s = FileFilaScanner.extractDocument(docRPS);
				s.charAt(0);
			} catch (TransformerException e) {
				LOGGER.error("Erro ao incluir as informações adicinais padrão Generativa!", e);
			}
		}

		// Runs even when the InfoPrint lookup failed, in which case the caller gets the parsed
		// document back without any of the added elements.
		return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}

	/**
	 * Hook for subclasses whose layout needs InfoPrint under another node; here it is the document
	 * element.
	 */
	protected Node getDocumentRootNode(Document docRps) {
		return docRps.getDocumentElement();
	}
	
	/**
	 * Discriminacao is the only node name listed.
	 */
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[]{"Discriminacao"};
	}

}
