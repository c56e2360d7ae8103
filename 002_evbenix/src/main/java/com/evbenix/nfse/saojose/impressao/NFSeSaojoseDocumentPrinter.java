/*
 * Prepares the XML that the SaoJose NFSe printout is built from. getXmlImpressao picks the source:
 * for an authorized or cancelled note outside automatic contingency, it takes the returned NFSe
 * XML and copies the Discriminacao text from the sent RPS into it; otherwise it uses the sent data
 * as is. incluirDadosExtendidos parses that result and fills an InfoPrint element with issuer data
 * and with code descriptions from inherited helpers. It then places that element inside the
 * InfNfse node found by getDocumentRootNode.
 */
package com.evbenix.nfse.saojose.impressao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saojose.utils.SaojoseUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSaojoseDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSaojoseDocumentPrinter.class);

	/**
	 * Returns the bytes to print. The NFSe XML is used only when both conditions hold: the status
	 * is AUTORIZADA or CANCELADO, and the queue is not in automatic contingency.
	 */
	@Override
	protected byte[] getXmlImpressao(final IDocumento documento) {
		if ((documento.getStatus() == DocumentoStatus.AUTORIZADA || documento.getStatus() == DocumentoStatus.CANCELADO)
				&& !documento.getFila().isContingenciaAutomatica()) {

			try {
				final Document docNFSe = SaojoseUtils.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
				final Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()));

				Node nodeNFSe = XPathAPI.selectSingleNode(docNFSe, "*//Discriminacao");
				Node nodeRps = null;

				// From the sent RPS, only the first Discriminacao in document order is taken.
				if (docRps.getElementsByTagName("Discriminacao").getLength() > 0) {
					nodeRps = docRps.getElementsByTagName("Discriminacao").item(0);
				}

				// The RPS text replaces the NFSe text only when both nodes exist; if either is
				// missing, the NFSe keeps its own Discriminacao.
				if ((nodeNFSe != null) && nodeRps != null) {
					nodeNFSe.setTextContent(nodeRps.getTextContent());
				}

				return FilaScanner.extractDocument(docNFSe).getBytes();
			} catch (TransformerException e) {
				LOGGER.error("Erro ao manipular documento de impressão padrão Ginfes", e);
				return ((NFSe) documento).getXmlDadosNFSe();
			}

		}

		// Any other status, or automatic contingency, prints from the data sent.
		return documento.getDadosEnvio();
	}

	/**
	 * Builds the final print XML from getXmlImpressao, so for authorized or cancelled notes the
	 * XML already carries the RPS Discriminacao.
	 */
	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {

		final Document docNFSe = SaojoseUtils.createDocument(new String(getXmlImpressao(documento)));
		final Element elRps = docNFSe.getDocumentElement();
		
		final Emitente emitente = documento.getEmitente();
		// These inherited fields are reassigned from the current emitter on every call, replacing
		// values left by a previous document, before the lookups below run.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

		// Adiciona informacoes do emitente:
		if (emitente != null) {
			// Resolved through the override below: the first InfNfse node, or null when there is
			// none or the XPath fails.
			final Node infRps = getDocumentRootNode(docNFSe);
			try {

				// An InfoPrint already present anywhere in the document is reused and extended;
				// otherwise a new, still detached element is created.
				Node infoPrint = XPathAPI.selectSingleNode(docNFSe, "//InfoPrint");

				if (infoPrint == null) {
					infoPrint = docNFSe.createElement("InfoPrint");
				}

				// Adicionando as informações no InfoPrint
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
				elEmitenteCep.setTextContent(emitente.getCep().toString());
				infoPrint.appendChild(elEmitenteCep);

				Element elEmitenteCnpj = docNFSe.createElement("emitenteCnpj");
				elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
				infoPrint.appendChild(elEmitenteCnpj);

				Element elEmitenteInscricaoMunicipal = docNFSe.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);

				Element elEmitenteMunicipio = docNFSe.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);

				// Retornando descrição da UF
				final Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));
				final Element elEmitenteUf = docNFSe.createElement("emitenteUf");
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

				Element elEmitenteOptanteSimplesNacional = docNFSe.createElement("emitenteOptanteSimplesNacional");
				elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
				infoPrint.appendChild(elEmitenteOptanteSimplesNacional);

				Element elEmitenteIncentivadorCultural = docNFSe.createElement("emitenteIncentivadorCultural");
				elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
				infoPrint.appendChild(elEmitenteIncentivadorCultural);

				// getElementsByTagName searches the whole tree in document order; each description
				// below is added only when its code tag exists, and only the first match is used.
				Element codigoCnae = (Element) elRps.getElementsByTagName("CodigoCnae").item(0);

				if (codigoCnae != null) {
					Element elEmitenteDescricaoCnae = docNFSe.createElement("emitenteDescricaoCnae");
					elEmitenteDescricaoCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteDescricaoCnae);
				}

				Element codigoItemListaServico = (Element) elRps.getElementsByTagName("ItemListaServico").item(0);

				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docNFSe.createElement("emitenteDescricaoItemListaServico");
					elEmitenteItemListaServico
							.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}

				Element codigoNaturezaOperacao = (Element) elRps.getElementsByTagName("NaturezaOperacao").item(0);

				if (codigoNaturezaOperacao != null) {
					Element elEmitenteNaturezaOperacao = docNFSe.createElement("emitenteDescricaoNaturezaOperacao");
					elEmitenteNaturezaOperacao
							.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
					infoPrint.appendChild(elEmitenteNaturezaOperacao);
				}

				Element codigoRegimeEspecialTributacao = (Element) elRps
						.getElementsByTagName("RegimeEspecialTributacao").item(0);

				if (codigoRegimeEspecialTributacao != null) {
					Element elEmitenteRegimeEspecialTributacao = docNFSe
							.createElement("emitenteRegimeEspecialTributacao");
					elEmitenteRegimeEspecialTributacao.setTextContent(
							getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
					infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
				}

				// Position decides the role: the first CodigoMunicipio feeds
				// emitenteMunicipioPrestacao and the second feeds emitenteMunicipioTomador. With
				// only one present, only emitenteMunicipioPrestacao is written.
				Element codigoMunicipioPrestacao = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(0);

				if (codigoMunicipioPrestacao != null) {
					Element elEmitenteMunicipioPrestacao = docNFSe.createElement("emitenteMunicipioPrestacao");
					elEmitenteMunicipioPrestacao
							.setTextContent(getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioPrestacao);
				}

				Element codigoMunicipioTomador = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(1);

				if (codigoMunicipioTomador != null) {
					Element elEmitenteMunicipioTomador = docNFSe.createElement("emitenteMunicipioTomador");
					elEmitenteMunicipioTomador
							.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioTomador);
				}

				// Carregando URL de verificação
				String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);

				if (descricaoUrlVerificacao != null) {
					descricaoUrlVerificacao += ". ";
					Element elEmitenteUrlVerificacao = docNFSe.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
				}

				// Adicionando o InfoPrint ao node raiz
				if (infRps != null) {
					// Inserting before the last child makes InfoPrint the next-to-last child of
					// InfNfse. A reused InfoPrint is moved there from its old place, and if
					// InfNfse has no children it is appended. When InfNfse was not found, a newly
					// created InfoPrint stays detached and is lost.
					infRps.insertBefore(infoPrint, infRps.getLastChild());
				}

			} catch (TransformerException e) {
				// The failure is only printed; the document is still serialized in whatever state
				// it reached.
				e.printStackTrace();
			}
		}

		return FilaScanner.extractDocument(docNFSe).getBytes();
	}

	/**
	 * Finds the node that receives InfoPrint: the first InfNfse anywhere in the document. An XPath
	 * failure is logged and gives null, the same as no match.
	 */
	@Override
	protected Node getDocumentRootNode(Document docRps) {
		try {
			return XPathAPI.selectSingleNode(docRps, "//InfNfse");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Salvador!", e);
		}

		return null;
	}
}
