/*
 * Prepares RPS printing for SaoJose from the data sent, with no status check.
 * criaParametrosAdicionais extends the inherited report parameters with issuer address fields and
 * a zero-padded CEP. incluirDadosExtendidos parses the sent XML and fills an InfoPrint element
 * with issuer data and code descriptions from inherited helpers. It then inserts that element
 * under the document's first child and serializes the result back to bytes.
 */
package com.evbenix.nfse.saojose.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSSaojoseDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// Starts from the superclass map, so these puts add new keys or overwrite inherited ones
		// with the same name.
		Map<String, Object> map = super.criaParametrosAdicionais(documento);
		
		Emitente emitente = documento.getEmitente();
		
		map.put("enderecoPrestador",			emitente.getLogradouro());
		map.put("bairroEnderecoPrestador",		emitente.getBairro());
		map.put("ufEnderecoPrestador",			Util.getDescricaoUF(emitente.getUf()));
		
		// When the emitter has no CEP, this default string is passed on unchanged.
		String cep = "000000000";
		if (emitente.getCep()!=null) {
			// Left-pads the CEP with zeros to eight characters: 1234567 gives "0" + "1234567" =
			// "01234567", and an eight-character value gets nothing added. The value must have at
			// most eight characters, because substring needs a start no greater than 8.
			cep = String.valueOf(emitente.getCep());
			cep = "000000000".substring(cep.length(),8)+cep;
		}
		
		map.put("cepEnderecoPrestador",			cep);
		// String.valueOf turns a null razao social into the text "null" rather than leaving the
		// parameter null.
		map.put("razaoSocialPrestador",			String.valueOf(emitente.getRazaoSocial()));
		
		return map;
	}
	
	/**
	 * The RPS is always printed from the data sent, whatever the document status.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}

	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {

		// Parses the sent XML once; all lookups and the insertion below work on this one DOM.
		final Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));		
		final Element elRps = docRps.getDocumentElement();
		
		final Emitente emitente = documento.getEmitente();
		// These inherited fields are reset from the current emitter on every call, before any
		// description lookup below.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());

		// Adiciona informacoes do emitente:
		if (emitente != null) {
			// The Document's first child is normally the root element, but a leading comment or
			// processing instruction would be taken instead.
			final Node infRps = docRps.getFirstChild();
			try {

				// An existing InfoPrint anywhere in the XML is reused and extended; otherwise a
				// new, detached element is created.
				Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");

				if (infoPrint == null) {
					infoPrint = docRps.createElement("InfoPrint");
				}

				// Adicionando as informações no InfoPrint
				Element elEmitenteRazaoSocial = docRps.createElement("emitenteRazaoSocial");
				elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
				infoPrint.appendChild(elEmitenteRazaoSocial);

				Element elEmitenteNomeFantasia = docRps.createElement("emitenteNomeFantasia");
				elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
				infoPrint.appendChild(elEmitenteNomeFantasia);

				Element elEmitenteLogradouro = docRps.createElement("emitenteLogradouro");
				elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
				infoPrint.appendChild(elEmitenteLogradouro);

				Element elEmitenteBairro = docRps.createElement("emitenteBairro");
				elEmitenteBairro.setTextContent(emitente.getBairro());
				infoPrint.appendChild(elEmitenteBairro);

				Element elEmitenteCep = docRps.createElement("emitenteCep");
				// A null CEP is passed as null text, which leaves emitenteCep as an empty element
				// instead of failing.
				elEmitenteCep.setTextContent(emitente.getCep() == null ? null : emitente.getCep().toString());
				infoPrint.appendChild(elEmitenteCep);

				Element elEmitenteCnpj = docRps.createElement("emitenteCnpj");
				elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
				infoPrint.appendChild(elEmitenteCnpj);

				Element elEmitenteInscricaoMunicipal = docRps.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);

				Element elEmitenteMunicipio = docRps.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);

				// Retornando descrição da UF
				final Uf uf = getUf(Integer.parseInt(emitente.getUf().toString()));
				final Element elEmitenteUf = docRps.createElement("emitenteUf");
				elEmitenteUf.setTextContent(uf.getSigla());
				infoPrint.appendChild(elEmitenteUf);

				Element elEmitenteNumero = docRps.createElement("emitenteNumero");
				elEmitenteNumero.setTextContent(emitente.getNumero());
				infoPrint.appendChild(elEmitenteNumero);

				Element elEmitenteComplemento = docRps.createElement("emitenteComplemento");
				elEmitenteComplemento.setTextContent(emitente.getComplemento());
				infoPrint.appendChild(elEmitenteComplemento);

				Element elEmitenteEmail = docRps.createElement("emitenteEmail");
				elEmitenteEmail.setTextContent(emitente.getEmail());
				infoPrint.appendChild(elEmitenteEmail);

				Element elEmitenteTelefone = docRps.createElement("emitenteTelefone");
				elEmitenteTelefone.setTextContent(emitente.getTelefone());
				infoPrint.appendChild(elEmitenteTelefone);

				Element elEmitenteOptanteSimplesNacional = docRps.createElement("emitenteOptanteSimplesNacional");
				elEmitenteOptanteSimplesNacional.setTextContent(emitente.getOptanteSimplesNacional().toString());
				infoPrint.appendChild(elEmitenteOptanteSimplesNacional);

				Element elEmitenteIncentivadorCultural = docRps.createElement("emitenteIncentivadorCultural");
				elEmitenteIncentivadorCultural.setTextContent(emitente.getIncentivadorCultural().toString());
				infoPrint.appendChild(elEmitenteIncentivadorCultural);

				// Each code tag is looked up across the whole RPS in document order, and only the
				// first match is used; a missing tag simply leaves out its description.
				Element codigoCnae = (Element) elRps.getElementsByTagName("CodigoCnae").item(0);

				if (codigoCnae != null) {
					Element elEmitenteDescricaoCnae = docRps.createElement("emitenteDescricaoCnae");
					elEmitenteDescricaoCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteDescricaoCnae);
				}

				Element codigoItemListaServico = (Element) elRps.getElementsByTagName("ItemListaServico").item(0);

				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRps.createElement("emitenteDescricaoItemListaServico");
					elEmitenteItemListaServico
							.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}

				Element codigoNaturezaOperacao = (Element) elRps.getElementsByTagName("NaturezaOperacao").item(0);

				if (codigoNaturezaOperacao != null) {
					Element elEmitenteNaturezaOperacao = docRps.createElement("emitenteDescricaoNaturezaOperacao");
					elEmitenteNaturezaOperacao
							.setTextContent(getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
					infoPrint.appendChild(elEmitenteNaturezaOperacao);
				}

				Element codigoRegimeEspecialTributacao = (Element) elRps
						.getElementsByTagName("RegimeEspecialTributacao").item(0);

				if (codigoRegimeEspecialTributacao != null) {
					Element elEmitenteRegimeEspecialTributacao = docRps
							.createElement("emitenteRegimeEspecialTributacao");
					elEmitenteRegimeEspecialTributacao.setTextContent(
							getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
					infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);
				}

				// The first CodigoMunicipio feeds emitenteMunicipioPrestacao and the second feeds
				// emitenteMunicipioTomador; if only one exists, the tomador entry is skipped.
				Element codigoMunicipioPrestacao = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(0);

				if (codigoMunicipioPrestacao != null) {
					Element elEmitenteMunicipioPrestacao = docRps.createElement("emitenteMunicipioPrestacao");
					elEmitenteMunicipioPrestacao
							.setTextContent(getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioPrestacao);
				}

				Element codigoMunicipioTomador = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(1);

				if (codigoMunicipioTomador != null) {
					Element elEmitenteMunicipioTomador = docRps.createElement("emitenteMunicipioTomador");
					elEmitenteMunicipioTomador
							.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioTomador);
				}

				// Carregando URL de verificação
				String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);

				// A non-null URL text gets ". " appended, so "abc" becomes "abc. "; null adds
				// nothing.
				if (descricaoUrlVerificacao != null) {
					descricaoUrlVerificacao += ". ";
					Element elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
				}

				// Adicionando o InfoPrint ao node RPS
				if (infRps != null) {
					// Places InfoPrint as the next-to-last child of the first node, moving a
					// reused one from its old position; a node with no children gets it appended.
					infRps.insertBefore(infoPrint, infRps.getLastChild());
				}

			} catch (TransformerException e) {
				// The error is only printed; the document is still serialized as far as it was
				// built.
				e.printStackTrace();
			}
		}

		// Serializes the changed DOM back to bytes for the report.
		return FilaScanner.extractDocument(docRps).getBytes();
	}

}
