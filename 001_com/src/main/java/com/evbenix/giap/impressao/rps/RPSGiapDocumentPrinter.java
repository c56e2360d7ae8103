/*
 * Adds service-provider (emitente) data to NFSe RPS printing in two ways: as extra report
 * parameters, and as an InfoPrint element placed in the document's extended XML.
 * incluirDadosExtendidos parses the bytes from getXmlImpressao, which here are the extended data.
 * It appends provider fields and service and CNAE descriptions under InfoPrint, attaches InfoPrint
 * to the node from getDocumentRootNode, and serializes the result back to bytes. It sets the
 * inherited codigoCidade and padraoXsd fields from the provider before the description lookups
 * run.
 */
package com.evbenix.giap.impressao.rps;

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

public class RPSGiapDocumentPrinter extends NFSeDocumentPrinter {
	private static final Logger LOGGER = Logger
			.getLogger(RPSGiapDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> map = super.criaParametrosAdicionais(documento);

		Emitente emitente = documento.getEmitente();

		map.put("enderecoPrestador", emitente.getLogradouro());
		map.put("bairroEnderecoPrestador", emitente.getBairro());
		map.put("ufEnderecoPrestador",
				Util.getDescricaoUF(emitente.getUf()));

		String cep = "000000000";
		if (emitente.getCep() != null) {
			// Padding example: CEP 1234567 has 7 digits, so substring(7, 8) yields one zero,
			// giving 01234567. A value longer than 8 digits makes the substring range invalid and
			// throws.
			cep = String.valueOf(emitente.getCep());
			// left-pad with zeros up to 8 digits
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		// Casts to NFSe, so any other IDocumento fails here with ClassCastException.
		String municipioPrestador = ((NFSe) documento).getEmitente()
				.getMunicipio();
		map.put("municipioPrestador", municipioPrestador != null ? municipioPrestador
				: "");
		map.put("cepEnderecoPrestador", cep);

		map.put("razaoSocialPrestador",
				String.valueOf(emitente.getRazaoSocial()));
		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		}
		map.put("cnpjPrestador", cnpj);
		// The municipal registration parameter comes from getInscricaoEstadual, the same getter
		// used for the emitenteIM element below.
		map.put("inscricaoMunicipal",
				documento.getEmitente().getInscricaoEstadual());

		return map;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// Printing uses the extended data rather than the main XML, and incluirDadosExtendidos
		// parses the same bytes.
		return documento.getDadosExtendidos();
	}

	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// Decodes with the platform default charset; the return value is re-encoded the same way.
		Document docRPS = FilaScanner.createDocument(new String(
				getXmlImpressao(documento)));

		Emitente emitente = documento.getEmitente();
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

		Node rootNode = getDocumentRootNode(docRPS);
		try {
			// If this lookup throws, the catch below logs it before any element is added, and the
			// unchanged XML is returned.
			Node infoPrint = XPathAPI.selectSingleNode(docRPS,
					"//InfoPrint");

			// A new InfoPrint starts detached and enters the tree only when appended to the root
			// at the end. An existing one keeps its children, so running this twice adds a second
			// set of provider elements.
			if (infoPrint == null) {
				infoPrint = docRPS.createElement("InfoPrint");
			}

			Element elEmitenteRazaoSocial = docRPS
					.createElement("emitenteRazaoSocial");
			elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
			infoPrint.appendChild(elEmitenteRazaoSocial);

			Element elEmitenteNomeFantasia = docRPS
					.createElement("emitenteNomeFantasia");
			elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
			infoPrint.appendChild(elEmitenteNomeFantasia);

			Element elEmitenteLogradouro = docRPS
					.createElement("emitenteLogradouro");
			elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
			infoPrint.appendChild(elEmitenteLogradouro);

			Element elEmitenteBairro = docRPS.createElement("emitenteBairro");
			elEmitenteBairro.setTextContent(emitente.getBairro());
			infoPrint.appendChild(elEmitenteBairro);

			Element elEmitenteCep = docRPS.createElement("emitenteCep");
			elEmitenteCep.setTextContent(CEPFormatter.formatCEP(emitente
					.getCep()));
			infoPrint.appendChild(elEmitenteCep);

			Element elEmitenteCnpj = docRPS.createElement("emitenteCnpj");
			elEmitenteCnpj.setTextContent(CNPJFormatter
					.formatCNPJwithSeparators(emitente.getCnpj()));
			infoPrint.appendChild(elEmitenteCnpj);

			Element elEmitenteInscricaoMunicipal = docRPS
					.createElement("emitenteIM");
			elEmitenteInscricaoMunicipal
					.setTextContent(emitente.getInscricaoEstadual());
			infoPrint.appendChild(elEmitenteInscricaoMunicipal);

			Element elEmitenteInscricaoEstadual = docRPS
					.createElement("emitenteInscEstadual");
			elEmitenteInscricaoEstadual.setTextContent(emitente
					.getInscEstadual());
			infoPrint.appendChild(elEmitenteInscricaoEstadual);

			Element elEmitenteMunicipio = docRPS
					.createElement("emitenteMunicipio");
			elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
			infoPrint.appendChild(elEmitenteMunicipio);

			// Requires a non-null UF code, because intValue is called on it directly.
			Uf uf = getUf(emitente.getUf().intValue());
			Element elEmitenteUf = docRPS.createElement("emitenteUf");
			elEmitenteUf.setTextContent(uf.getSigla());
			infoPrint.appendChild(elEmitenteUf);

			Element elEmitenteNumero = docRPS.createElement("emitenteNumero");
			elEmitenteNumero.setTextContent(emitente.getNumero());
			infoPrint.appendChild(elEmitenteNumero);

			Element elEmitenteComplemento = docRPS
					.createElement("emitenteComplemento");
			elEmitenteComplemento.setTextContent(emitente.getComplemento());
			infoPrint.appendChild(elEmitenteComplemento);

			Element elEmitenteEmail = docRPS.createElement("emitenteEmail");
			elEmitenteEmail.setTextContent(emitente.getEmail());
			infoPrint.appendChild(elEmitenteEmail);

			Element elEmitenteTelefone = docRPS
					.createElement("emitenteTelefone");
			elEmitenteTelefone.setTextContent(emitente.getTelefone());
			infoPrint.appendChild(elEmitenteTelefone);

			// Only the first ItemListaServico and the first CodigoCnae in the document are
			// described. If a tag is absent, its description element is omitted.
			Element codigoItemListaServico = (Element) docRPS
					.getElementsByTagName("ItemListaServico").item(0);
			if (codigoItemListaServico != null) {
				Element elEmitenteItemListaServico = docRPS
						.createElement("descricaoItemListaServico");
				elEmitenteItemListaServico
						.setTextContent(getDescricaoItemListaServico(codigoItemListaServico
								.getTextContent()));
				infoPrint.appendChild(elEmitenteItemListaServico);
			}

			Element codigoCnae = (Element) docRPS.getElementsByTagName(
					"CodigoCnae").item(0);
			if (codigoCnae != null) {
				Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
				elEmitenteCnae
						.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
				infoPrint.appendChild(elEmitenteCnae);
			}

			// appendChild moves an InfoPrint found elsewhere in the tree to the end of the root.
			// With a null root, a newly created InfoPrint is discarded.
			if (rootNode != null) {
				rootNode.appendChild(infoPrint);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao incluir as informações adicionais!", e);
		}
		return FilaScanner.extractDocument(docRPS).getBytes();
	}

	/**
	 * Subclasses can override this to attach InfoPrint to a node other than the document element.
	 */
	protected Node getDocumentRootNode(Document docRps) {
		return docRps.getDocumentElement();
	}
}
