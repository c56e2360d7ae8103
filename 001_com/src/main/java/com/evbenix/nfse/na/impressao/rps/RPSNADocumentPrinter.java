/*
 * Enriches an RPS XML with issuer data for printing. incluirDadosExtendidos decodes the document's
 * extended-data bytes as UTF-8 and collects several things into an InfoPrint element: the issuer's
 * names and address, formatted CEP and CNPJ, registrations, contact details and state
 * abbreviation, plus service-item and CNAE descriptions when those codes are present. It then
 * attaches that element to the root node and serializes the result back to UTF-8 bytes. Before
 * building the element it also writes the issuer's municipality code and schema package into
 * inherited fields.
 */
package com.evbenix.nfse.na.impressao.rps;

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

public class RPSNADocumentPrinter extends NFSeDocumentPrinter {

	private static Logger	LOGGER	= Logger.getLogger(RPSNADocumentPrinter.class);

	public RPSNADocumentPrinter() {
	}

	/**
	 * The extended data is taken as the XML to print; incluirDadosExtendidos reads its input only
	 * through this method.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();

	}

	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// Bytes are decoded here and re-encoded on return as UTF-8.
		Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");

		Emitente emitente = documento.getEmitente();
		// These inherited fields are overwritten on every call, so an instance holds the codes of
		// the last issuer processed.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		if (emitente != null) {
			Node rootNode = getDocumentRootNode(docRPS);
			try {

				// An InfoPrint found anywhere in the document is reused, so running this again on
				// the same XML appends a second set of issuer elements; otherwise a new, still
				// detached element is created.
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

				// The municipal registration element is filled from getInscricaoEstadual, the same
				// getter the lot query uses for InscricaoMunicipal.
				Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);

				Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);

				Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);

				// The numeric state code is resolved through the inherited getUf, and only its
				// sigla is printed.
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

				// Only the first ItemListaServico in the document counts, and the description
				// element is added only when that tag exists; CodigoCnae below follows the same
				// rule.
				Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico")
				        .item(0);
				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}

				Element codigoCnae = (Element) docRPS.getElementsByTagName("CodigoCnae")
				        .item(0);
				if (codigoCnae != null) {
					Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);
				}

				// Under DOM rules, appending a node already in the tree moves it, so a reused
				// InfoPrint ends up as the last child of the root; with no root node, a newly
				// created InfoPrint stays detached and its contents never reach the output.
				if (rootNode != null)
					rootNode.appendChild(infoPrint);

			} catch (TransformerException e) {
				// On failure the root append is skipped, but the document is still serialized, and
				// a reused InfoPrint keeps any elements already added to it.
				LOGGER.error("Erro ao incluir as informações adicinais!", e);
			}
		}

		return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}

}
