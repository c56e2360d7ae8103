/*
 * Prepares the data used to print a BH ABRASF service invoice. It adds provider (emitente) fields
 * to the report parameter map. It also enriches the invoice XML: it picks the stored XML to print,
 * adds an InfoPrint block of emitente data and service and CNAE descriptions, and returns the
 * result as UTF-8 bytes. Both paths read the same Emitente from the document.
 */
package com.evbenix.nfse.bh.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe para impressao da NFSe ABRASF.
 * 
 */
public class RPSAbrasfDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger
			.getLogger(RPSAbrasfDocumentPrinter.class);

	/**
	 * Starts from the parent's parameter map and adds the provider's address, state description,
	 * zero-padded CEP and company name under the keys the report reads.
	 */
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> map = super.criaParametrosAdicionais(documento);
		Emitente emitente = documento.getEmitente();
		map.put("enderecoPrestador", emitente.getLogradouro());
		map.put("bairroEnderecoPrestador", emitente.getBairro());

		map.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));

		// completa o CEP com zeros a esquerda
		String cep = "000000000";
		// A null CEP keeps the placeholder default instead of being padded.
		if (emitente.getCep() != null) {
			cep = String.valueOf(emitente.getCep());
			// Left-pads to eight digits by taking 8 minus the digit count of zeros, so 1234567
			// becomes "0" + "1234567" = "01234567". A value of more than eight digits makes
			// substring throw.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		map.put("cepEnderecoPrestador", cep);
		map.put("razaoSocialPrestador",
				String.valueOf(emitente.getRazaoSocial()));

		return map;
	}
	
	/**
	 * Picks which stored XML feeds printing. The prefeitura's XSD supplier is looked up by the
	 * emitente's IBGE municipality code. When its usemap flag is set and original data exist, the
	 * original bytes are returned; otherwise the extended data are used.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		byte[] xmlImpressao = null;
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
				.retornaPrefeituraByCodigoIBGE(
						documento.getEmitente().getCodigoMunicipio());
		Boolean useMap = prefeitura.getFornecedorXsd().getUsemap();
		byte[] dadosOriginais = documento.getDadosOriginais();
		if (useMap && dadosOriginais != null) {
			xmlImpressao = dadosOriginais;
		} else {
			xmlImpressao = documento.getDadosExtendidos();
		}
		return xmlImpressao;
	}

	/**
	 * Adiciona dados a nota com o fim de facilitar impressao
	 * 
	 * @param documento
	 *            nota
	 * @return xml nota com dados
	 */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The bytes are decoded, parsed and encoded again as UTF-8.
		Document docRPS = FilaScanner.createDocument(new String(
				getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");

		Emitente emitente = documento.getEmitente();

		// Without an emitente the document is only parsed and serialized again, with no InfoPrint
		// added.
		if (emitente != null) {
			// These inherited fields are set before the description lookups below run.
			codigoCidade = (String.valueOf(emitente.getCodigoMunicipio()));
			padraoXsd = String.valueOf(emitente.getParametro()
					.getSchemaPackage());
			Node rootNode = getDocumentRootNode(docRPS);

			try {
				// An existing InfoPrint anywhere in the tree is reused, so new children are
				// appended after any it already holds.
				Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");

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
				elEmitenteInscricaoMunicipal.setTextContent(emitente
						.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);

				Element elEmitenteInscricaoEstadual = docRPS
						.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual
						.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);

				Element elEmitenteMunicipio = docRPS
						.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				// The numeric UF code is turned into a Uf entity so the abbreviation, not the
				// code, is written.
				Uf ufEmi = getUf(emitente.getUf().intValue());
				Element elEmitenteUf = docRPS.createElement("emitenteUf");
				elEmitenteUf.setTextContent(ufEmi.getSigla());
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

				// grava a descricao do ItemListaServico em descricaoItemListaServico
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

				// grava a descricao do CNAE em descricaoCnae
				Element codigoCnae = (Element) docRPS.getElementsByTagName(
						"CodigoCnae").item(0);

				if (codigoCnae != null) {
					Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae
							.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);
				}

				// Appending makes InfoPrint the last child of the root. A reused InfoPrint is
				// moved there from its old parent, since DOM appendChild removes a node from its
				// current parent first.
				if (rootNode != null) {
					rootNode.appendChild(infoPrint);
				}

			} catch (TransformerException e) {
				// Only the XPath lookup throws this exception, and it comes before any element is
				// built, so on failure the XML is returned without InfoPrint.
				RPSAbrasfDocumentPrinter.LOGGER.error(
						"Erro ao incluir as informações adicionais!", e);
			}
		}
		// The tree is serialized as a UTF-8 string and encoded again, so the caller always gets
		// UTF-8 bytes.
		return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}
}
