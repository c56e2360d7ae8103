/*
 * Prepares an RPS for printing by adding issuer data to its extended XML, which getXmlImpressao
 * also returns as the print source. incluirDadosExtendidos parses that data and fills an InfoPrint
 * element with formatted issuer fields and, when a CodSrv exists, a service-list description. It
 * attaches InfoPrint under the node from getDocumentRootNode and serializes the result back to
 * bytes. The inherited codigoCidade and padraoXsd fields are set from the issuer along the way.
 */
package com.evbenix.nfse.generativa.impressao.rps;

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

public class RPSGenerativaDocumentPrinter extends NFSeDocumentPrinter {

	private static Logger LOGGER = Logger.getLogger(RPSGenerativaDocumentPrinter.class);

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}

	/**
	 * Inclui informacoes adicionais no documento no padrao Generativa.
	 * 
	 * @param documento RPS
	 * @return documento com as informacoes adicionais
	 */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The bytes are decoded with the platform default charset, and the final getBytes encodes
		// with it again.
		Document docRPS = FilaScanner.createDocument(new String(this.getXmlImpressao(documento)));
		Emitente emitente = documento.getEmitente();
		// Without an issuer no fields are added, and the parsed document is serialized back as it
		// stands.
		if (emitente != null) {
			// These inherited fields are overwritten on each call that has an issuer, so the
			// instance keeps the last issuer's values.
			this.codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			this.padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
			Node rootNode = this.getDocumentRootNode(docRPS);
			try {
				// An InfoPrint found anywhere in the document is reused, so the new fields are
				// appended to it and it is later moved under the root node; otherwise a new, still
				// detached element is created.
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
				Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				// The issuer's state is held as a number, and getUf resolves it to the Uf whose
				// abbreviation is written.
				Uf uf = this.getUf(emitente.getUf().intValue());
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
				
				// descricao do item da lista de servico do primeiro CodSrv
				Element codigoItemListaServico = (Element)docRPS.getElementsByTagName("CodSrv").item(0);		
				// Only the first CodSrv in document order is described, even when several items
				// exist; without any CodSrv no descricaoListaServico element is added.
				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoListaServico");
					elEmitenteItemListaServico.setTextContent(this.getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				// With no root node the InfoPrint built here is never attached, so its fields do
				// not appear in the returned XML.
				if (rootNode != null) {
					rootNode.appendChild(infoPrint);
				}
			} catch (TransformerException e) {
				LOGGER.error("Erro ao incluir as informações adicinais padrão Generativa!", e);
			}
		}
		return FilaScanner.extractDocument(docRPS).getBytes();
	}

	@Override
	protected Node getDocumentRootNode(Document docRps) {
		try {
			// Only the first Reg20Item in document order gets InfoPrint; null is returned when
			// none matches or the XPath evaluation fails.
			return XPathAPI.selectSingleNode(docRps, "//Reg20/Reg20Item");
		} catch (TransformerException e) {
			LOGGER.error(
					"Erro ao encontrar node raiz para inclusão das informações adicinais padrão Generativa!",
					e);
			return null;
		}
	}

}
