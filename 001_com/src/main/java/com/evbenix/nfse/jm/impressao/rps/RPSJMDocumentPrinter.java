/*
 * Builds the XML handed to the RPS print report from the document's extended data.
 * incluirDadosExtendidos parses those bytes as UTF-8 and fills an InfoPrint element with the
 * issuer's name, registration, address, contact and city details. It places that element inside
 * the root element's first child and returns the document encoded as UTF-8. The inherited
 * codigoCidade and padraoXsd fields are set from the issuer before the verification URL is looked
 * up. With no issuer, the XML is only re-serialised.
 */
package com.evbenix.nfse.jm.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSJMDocumentPrinter extends NFSeDocumentPrinter {

	private final static Logger LOGGER = Logger.getLogger(RPSJMDocumentPrinter.class);


	/**
	 * Returns the document's extended data. incluirDadosExtendidos treats it as UTF-8 XML whose
	 * root holds the RPS record.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
	/**
	 * Faz a inclusão das informações estendidas.
	 *
	 * @return byte[]
	 */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The bytes are decoded as UTF-8, and the result is encoded back as UTF-8 at the end.
		Document docRps = FilaScanner.createDocument(new String(this.getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");
		Element elRps = docRps.getDocumentElement();

		Emitente emitente = documento.getEmitente();
		if (emitente != null) {
			codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			// getParametro() must not be null. These inherited fields keep the values of the last
			// document processed with an issuer.
			padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
			// The RPS record is taken as the root's first child node, with no name check. Any
			// whitespace or other node before it would be used instead, and a text node cannot
			// take InfoPrint as a child.
			Node infRps = elRps.getFirstChild();

			try {
				// Searches the whole document for an InfoPrint to extend. A TransformerException
				// here is caught below before any element is added, so the XML is returned
				// unchanged.
				Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");

				if (infoPrint == null) {
					infoPrint = docRps.createElement("InfoPrint");
				}

				Element elEmitenteRazaoSocial = docRps.createElement("emitenteRazaoSocial");
				elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
				infoPrint.appendChild(elEmitenteRazaoSocial);
				LOGGER.debug("Razão Social do emitente: " + elEmitenteRazaoSocial.getTextContent());

				Element elEmitenteFantasia = docRps.createElement("emitenteFantasia");
				elEmitenteFantasia.setTextContent(emitente.getFantasia());
				infoPrint.appendChild(elEmitenteFantasia);
				LOGGER.debug("Nome fantasia do emitente: " + elEmitenteFantasia.getTextContent());

				Element elEmitenteInscEstadual = docRps.createElement("emitenteInscEstadual");
				elEmitenteInscEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscEstadual);
				LOGGER.debug("Inscrição Estadual do emitente: " + elEmitenteInscEstadual.getTextContent());


				Element elEmitenteLogradouro = docRps.createElement("emitenteLogradouro");
				elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
				infoPrint.appendChild(elEmitenteLogradouro);
				LOGGER.debug("Logradouro do emitente: " + elEmitenteLogradouro.getTextContent());

				Element elEmitenteNumero = docRps.createElement("emitenteNumero");
				elEmitenteNumero.setTextContent(emitente.getNumero());
				infoPrint.appendChild(elEmitenteNumero);
				LOGGER.debug("Número do endereço do emitente: " + elEmitenteNumero.getTextContent());


				Element elEmitenteComplemento = docRps.createElement("emitenteComplemento");
				elEmitenteComplemento.setTextContent(emitente.getComplemento());
				infoPrint.appendChild(elEmitenteComplemento);
				LOGGER.debug("Complemento do emitente: " + elEmitenteComplemento.getTextContent());

				Element elEmitenteEmail = docRps.createElement("emitenteEmail");
				elEmitenteEmail.setTextContent(emitente.getEmail());
				infoPrint.appendChild(elEmitenteEmail);
				LOGGER.debug("Email do emitente: " + elEmitenteEmail.getTextContent());

				Element elEmitenteTelefone = docRps.createElement("emitenteTelefone");
				elEmitenteTelefone.setTextContent(emitente.getTelefone());
				infoPrint.appendChild(elEmitenteTelefone);
				LOGGER.debug("Telefone do emitente: " + elEmitenteTelefone.getTextContent());

				Element elEmitenteCep = docRps.createElement("emitenteCep");
				// getCep() is dereferenced, so a null CEP throws NullPointerException, which the
				// TransformerException handler does not catch.
				elEmitenteCep.setTextContent(emitente.getCep().toString());
				infoPrint.appendChild(elEmitenteCep);
				LOGGER.debug("Cep do emitente: " + elEmitenteCep.getTextContent());

				Element elEmitenteBairro = docRps.createElement("emitenteBairro");
				elEmitenteBairro.setTextContent(emitente.getBairro());
				infoPrint.appendChild(elEmitenteBairro);
				LOGGER.debug("Bairro do emitente: " + elEmitenteBairro.getTextContent());

				Element elEmitenteCidade = docRps.createElement("emitenteCidade");
				// The city name and the UF below are both looked up from the issuer's IBGE
				// municipality code.
				elEmitenteCidade.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
				infoPrint.appendChild(elEmitenteCidade);
				LOGGER.debug("Cidade do emitente: " + elEmitenteCidade.getTextContent());

				Element elEmitenteUf = docRps.createElement("emitenteUf");
				elEmitenteUf.setTextContent(Util.getUfByCodigoIBGE(emitente.getCodigoMunicipio()));
				infoPrint.appendChild(elEmitenteUf);
				LOGGER.debug("UF do emitente: " + elEmitenteUf.getTextContent());

				String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);

				// The element is added only when a verification text is found, with ". " appended,
				// so "abc" is stored as "abc. ".
				if (descricaoUrlVerificacao != null) {
					descricaoUrlVerificacao += ". ";
					Element elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
				}

				// InfoPrint goes before the record's last child, or at its end when the record has
				// no children. When infRps is null, a new InfoPrint stays detached and its fields
				// are lost, while an InfoPrint found elsewhere is moved here.
				if (infRps != null) {
					infRps.insertBefore(infoPrint, infRps.getLastChild());
				}

			} catch (TransformerException e) {
				LOGGER.error("Não foi possível inserir as informações estendidas no XML de impressão", e);
			}

		}

		// This log line serialises without naming an encoding, while the returned bytes are
		// serialised and encoded as UTF-8.
		LOGGER.debug("XML enviado para impressão: " + FilaScanner.extractDocument(docRps));

		return FilaScanner.extractDocument(docRps, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}

}
