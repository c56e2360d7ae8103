/*
 * Builds the XML handed to the NFS-e print report. getXmlImpressao supplies the NFS-e XML data,
 * and incluirDadosExtendidos parses it and fills an InfoPrint element with the issuer's name,
 * registration, address, contact and city details. It places that element inside InfNfse and
 * returns the re-serialised document. The inherited codigoCidade and padraoXsd fields are set from
 * the issuer on each call before the verification URL is looked up. With no issuer, the XML is
 * returned re-serialised but otherwise unchanged.
 */
package com.evbenix.nfse.jm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeJMDocumentPrinter extends NFSeDocumentPrinter {
	private final static Logger LOGGER =  Logger.getLogger(NFSeJMDocumentPrinter.class);

	/**
	 * Casts to NFSe, so any other IDocumento throws ClassCastException here. The bytes are the
	 * NFS-e XML data, not the extended data the RPS printer reads.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return ((NFSe) documento).getXmlDadosNFSe();
	}

	/**
	 * Faz a inclusão das informações estendidas.
	 *
	 * @param documento IDocumento
	 * @return byte[]
	 */
	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// Decodes with the platform default charset, and the result is encoded back with the
		// default charset at the end. The RPS printer uses UTF-8 both ways instead.
		Document docNfse = FilaScanner.createDocument(new String(this.getXmlImpressao(documento)));
		Emitente emitente = documento.getEmitente();
		if (emitente != null) {
			codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			// getParametro() must not be null. These inherited fields are overwritten on every
			// call that has an issuer, so they keep the last document's values.
			padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

			try {
				// Both lookups search the whole document. A TransformerException from either call
				// is caught below before anything is appended, so the XML comes back unchanged.
				Node infNfse = XPathAPI.selectSingleNode(docNfse, "//InfNfse");
				Node infoPrint = XPathAPI.selectSingleNode(docNfse, "//InfoPrint");
				// An existing InfoPrint is extended rather than replaced. A newly created one
				// stays detached until it is inserted into InfNfse below.
				if (infoPrint == null) {
					infoPrint = docNfse.createElement("InfoPrint");
				}

				Element elEmitenteRazaoSocial = docNfse.createElement("emitenteRazaoSocial");
				elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
				infoPrint.appendChild(elEmitenteRazaoSocial);
				LOGGER.debug("Razão Social do emitente: " + elEmitenteRazaoSocial.getTextContent());

				Element elEmitenteFantasia = docNfse.createElement("emitenteFantasia");
				elEmitenteFantasia.setTextContent(emitente.getFantasia());
				infoPrint.appendChild(elEmitenteFantasia);
				LOGGER.debug("Nome fantasia do emitente: " + elEmitenteFantasia.getTextContent());

				Element elEmitenteInscEstadual = docNfse.createElement("emitenteInscEstadual");
				elEmitenteInscEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscEstadual);
				LOGGER.debug("Inscrição Estadual do emitente: " + elEmitenteInscEstadual.getTextContent());

				Element elEmitenteLogradouro = docNfse.createElement("emitenteLogradouro");
				elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
				infoPrint.appendChild(elEmitenteLogradouro);
				LOGGER.debug("Logradouro do emitente: " + elEmitenteLogradouro.getTextContent());

				Element elEmitenteNumero = docNfse.createElement("emitenteNumero");
				elEmitenteNumero.setTextContent(emitente.getNumero());
				infoPrint.appendChild(elEmitenteNumero);
				LOGGER.debug("Número do endereço do emitente: " + elEmitenteNumero.getTextContent());


				Element elEmitenteComplemento = docNfse.createElement("emitenteComplemento");
				elEmitenteComplemento.setTextContent(emitente.getComplemento());
				infoPrint.appendChild(elEmitenteComplemento);
				LOGGER.debug("Complemento do emitente: " + elEmitenteComplemento.getTextContent());

				Element elEmitenteEmail = docNfse.createElement("emitenteEmail");
				elEmitenteEmail.setTextContent(emitente.getEmail());
				infoPrint.appendChild(elEmitenteEmail);
				LOGGER.debug("Email do emitente: " + elEmitenteEmail.getTextContent());

				Element elEmitenteTelefone = docNfse.createElement("emitenteTelefone");
				elEmitenteTelefone.setTextContent(emitente.getTelefone());
				infoPrint.appendChild(elEmitenteTelefone);
				LOGGER.debug("Telefone do emitente: " + elEmitenteTelefone.getTextContent());

				Element elEmitenteCep = docNfse.createElement("emitenteCep");
				// getCep() is dereferenced, so a null CEP throws NullPointerException, which the
				// TransformerException handler does not catch.
				elEmitenteCep.setTextContent(emitente.getCep().toString());
				infoPrint.appendChild(elEmitenteCep);
				LOGGER.debug("Cep do emitente: " + elEmitenteCep.getTextContent());

				Element elEmitenteBairro = docNfse.createElement("emitenteBairro");
				elEmitenteBairro.setTextContent(emitente.getBairro());
				infoPrint.appendChild(elEmitenteBairro);
				LOGGER.debug("Bairro do emitente: " + elEmitenteBairro.getTextContent());

				Element elEmitenteCidade = docNfse.createElement("emitenteCidade");
				// The city name and the UF below are both looked up from the issuer's IBGE
				// municipality code.
				elEmitenteCidade.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
				infoPrint.appendChild(elEmitenteCidade);
				LOGGER.debug("Cidade do emitente: " + elEmitenteCidade.getTextContent());

				Element elEmitenteUf = docNfse.createElement("emitenteUf");
				elEmitenteUf.setTextContent(Util.getUfByCodigoIBGE(emitente.getCodigoMunicipio()));
				infoPrint.appendChild(elEmitenteUf);
				LOGGER.debug("UF do emitente: " + elEmitenteUf.getTextContent());

				String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);
				// The element is added only when a verification text is returned, with ". "
				// appended, so "abc" is stored as "abc. ".
				if (descricaoUrlVerificacao != null) {
					descricaoUrlVerificacao += ". ";
					Element elEmitenteUrlVerificacao = docNfse.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
				}

				// InfoPrint goes just before InfNfse's last child, or at its end when
				// getLastChild() is null. If InfNfse is missing, a new InfoPrint is never attached
				// and its fields are dropped.
				if (infNfse != null) {
					infNfse.insertBefore(infoPrint, infNfse.getLastChild());
				}

			} catch (TransformerException e) {
				LOGGER.error("Não foi possível inserir as informações estendidas no XML de impressão", e);
			}

		}

		LOGGER.debug("XML enviado para impressão: " + FilaScanner.extractDocument(docNfse));

		return FilaScanner.extractDocument(docNfse).getBytes();

	}

}
