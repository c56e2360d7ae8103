/*
 * Prepares print data for a BHISS RPS from the issuer (Emitente) and the RPS XML.
 * criaParametrosAdicionais extends the superclass's report parameter map with issuer name, address
 * and contact fields plus the service taker's municipality. incluirDadosExtendidos takes a
 * separate path: it parses the XML from getXmlImpressao, appends an InfoPrint element of formatted
 * issuer data and descriptions looked up from codes found in the XML, then serializes the tree
 * back to UTF-8 bytes. Lookup helpers such as getUf, getDescricaoCNAE and
 * getDescricaoMunicipioTomador are inherited, not defined here.
 */
package com.evbenix.nfse.bhiss.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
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

public class RPSBHISSDocumentPrinter extends NFSeDocumentPrinter{

	private static Logger LOGGER = Logger.getLogger(RPSBHISSDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// Starts from the superclass map so the entries below add to the shared parameters; a key
		// the superclass already set would be overwritten.
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

 		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("nomeFantasia", documento.getEmitente().getFantasia());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("numeroEnderecoPrestador", documento.getEmitente().getNumero());
		parametros.put("complementoEnderecoPrestador", documento.getEmitente().getComplemento());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("municipioPrestador", documento.getEmitente().getMunicipio());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		parametros.put("emailPrestador", documento.getEmitente().getEmail());
		parametros.put("telefonePrestador", documento.getEmitente().getTelefone());
		// Left-pads the CEP with zeros to eight digits by taking the missing count of zeros from
		// the template. For example, "1234567" (7 chars) gets substring(7, 8) = "0" and becomes
		// "01234567", while an 8-digit value gets an empty prefix and is unchanged. A value longer
		// than eight digits makes substring throw. When the CEP is null, the default zero string
		// is kept.
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepEnderecoPrestador", cep);

		// The cast requires the document to be an NFSe; any other IDocumento throws
		// ClassCastException here.
		parametros.put("municipioTomador", ((NFSe) documento).getMunicipioTomador());

		return parametros;
	}

	/**
	 * Supplies the raw XML that incluirDadosExtendidos parses; by default it is the document's
	 * extended data, and subclasses can override it to print from another source.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}

	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The bytes are decoded here, and encoded again by getBytes at the end, as UTF-8.
		Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento), Charset.forName("UTF-8")), "UTF-8");
		Emitente emitente = documento.getEmitente();
		// These inherited fields are set before any lookup below runs, presumably so the inherited
		// description helpers can use the city code and schema package.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		if (emitente != null) {
			Node rootNode = getDocumentRootNode(docRPS);
			try {
				// Reuses an existing InfoPrint element anywhere in the tree, so repeated calls add
				// more children to it instead of creating a second block.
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
				Element elEmitenteInscricaoMunicipal = docRPS.createElement("emitenteIM");

				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);

				Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);

				Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);

				// getUf receives the numeric UF code; uf.getSigla() below then yields its
				// abbreviation.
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

				// ITEM LISTA SERVICO
				Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);

				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}

				// CODIGO CNAE

				Element codigoCnae = (Element) docRPS.getElementsByTagName("CodigoCnae").item(0);

				if (codigoCnae != null) {
					Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);
				}
				
				//MUNICIPIO TOMADOR
				Node codigoMunicipioTomador = XPathAPI.selectSingleNode(docRPS,
						"//*[local-name()='Tomador']/*[local-name()='Endereco']/*[local-name()='CodigoMunicipio']");

				if (codigoMunicipioTomador != null) {
					Element municipioTomador = docRPS.createElement("tomadorMunicipio");
					municipioTomador.setTextContent(getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
					infoPrint.appendChild(municipioTomador);
				}
				
				//PAIS TOMADOR
				Node codigoPaisTomador = XPathAPI.selectSingleNode(docRPS,
						"//*[local-name()='Servico']/*[local-name()='Endereco']/*[local-name()='CodigoPais']");

				if (codigoPaisTomador != null) {
					Element tomadorPais = docRPS.createElement("TomadorPais");
					tomadorPais.setTextContent(getDescricaoTomadorPais(codigoPaisTomador.getTextContent()));
					infoPrint.appendChild(tomadorPais);
				}	
				
				//MUNICIPIO PRESTACAO
				Node municipioPrestacao = XPathAPI.selectSingleNode(docRPS,
						"//*[local-name()='Servico']/*[local-name()='MunicipioIncidencia']");

				if (municipioPrestacao != null) {
					Element elMunicipioPrestacao = docRPS.createElement("municipioPrestacao");
					elMunicipioPrestacao.setTextContent(getDescricaoMunicipioTomador(municipioPrestacao.getTextContent()));
					infoPrint.appendChild(elMunicipioPrestacao);
				}	
				
				//UF PRESTACAO
				Node estadoPrestacao = XPathAPI.selectSingleNode(docRPS,
						"//*[local-name()='Servico']/*[local-name()='MunicipioIncidencia']");

				if (estadoPrestacao != null) {
					Element elUfPrestacao = docRPS.createElement("ufPrestacao");
					elUfPrestacao.setTextContent(getDescricaoUfPrestacao(estadoPrestacao.getTextContent()));
					infoPrint.appendChild(elUfPrestacao);
				}	
				
				//PAIS PRESTACAO
				if(municipioPrestacao != null) {
					Element paisPrestacao = docRPS.createElement("paisPrestacao");
					paisPrestacao.setTextContent(getDescricaoPaisPrestacao(municipioPrestacao.getTextContent()));
					infoPrint.appendChild(paisPrestacao);
				}	

				// When the document has no root node, InfoPrint is never attached and all the
				// elements built above are dropped from the output.
				if (rootNode != null)
					rootNode.appendChild(infoPrint);

			} catch (TransformerException e) {
				// XPath failures are only logged; the method still returns the document serialized
				// as it stands, with InfoPrint possibly partial or missing.
				LOGGER.error("Erro ao incluir as informações adicinais!", e);
			}
		}

		// The modified DOM is written back to text and encoded as UTF-8, so callers receive the
		// original XML plus the InfoPrint block.
		return FilaScanner.extractDocument(docRPS, "UTF-8").getBytes(Charset.forName("UTF-8"));
	}
}
