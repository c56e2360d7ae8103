/*
 * Prepares DBSeller RPS printing in two ways. criaParametrosAdicionais adds report parameters
 * built from the emitter and from the service taker's municipality, which it reads from the
 * document's extended data. incluirDadosExtendidos parses the sent RPS XML and grafts into it an
 * InfoPrint element holding emitter details and code descriptions. Both the print XML and the
 * input of incluirDadosExtendidos come from getXmlImpressao, which hands back the raw sent bytes.
 * Parsing goes through FilaScanner, and bytes are decoded and encoded with the platform default
 * charset.
 */
package com.evbenix.nfse.dbseller.impressao.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RPSDbSellerDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(RPSDbSellerDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// Starts from the parent's parameter map and adds or overwrites the keys this layout
		// needs.
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// SemValorFiscal is true only when the NFSe ambiente equals 2, and cancelado compares the
		// status by identity with CANCELADO.
		parametros.put("SemValorFiscal", (((NFSe) documento).getAmbiente().intValue() == 2));
		parametros.put("cancelado", (((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO));
		parametros.put("RazaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("EnderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("BairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("UfEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		parametros.put("UfPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		// Left-pads the CEP with zeros: for 1234567, substring(7, 8) gives "0" and the result is
		// "01234567", while an 8-digit value gets an empty prefix. With a null CEP the nine-zero
		// default is kept unchanged.
		String cep = "000000000";
		if(documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("CepEnderecoPrestador", cep);
		String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
		parametros.put("MunicipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		
		String municipioTomador = null;
		
		// The taker's municipality code is read from the first CodigoMunicipio under the first
		// Endereco of the first Tomador in the extended data.
		Document doc = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		try {
			NodeList nodeCodigoMunicipioTomador = doc.getElementsByTagName("Tomador");
			// getElementsByTagName returns an empty list rather than null, so a missing element
			// shows up as a null item and then a NullPointerException. The catch below logs that
			// the same way as a non-numeric code.
			if(nodeCodigoMunicipioTomador != null) {
				Element node = (Element) nodeCodigoMunicipioTomador.item(0);
				NodeList enderecos = node.getElementsByTagName("Endereco");
				if(enderecos != null) {
					Element endereco = (Element) enderecos.item(0);
					NodeList cidades = endereco.getElementsByTagName("CodigoMunicipio");
					if(cidades != null) {
						Element cidade = (Element) cidades.item(0);
						String desccidade = cidade.getTextContent();
						municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.valueOf(desccidade));
						if(municipioTomador != null) {
							// When the code resolves to "Exterior" the suffix is EX, giving
							// "Exterior - EX"; otherwise the UF looked up from the same IBGE code
							// is appended.
							municipioTomador = municipioTomador + " - " + ("Exterior".equalsIgnoreCase(municipioTomador) ? "EX" : Util.getUfByCodigoIBGE(Integer.valueOf(desccidade)));
						}
					}
				}
			}
			// The lowercase key is set only when the lookup finishes without an exception.
			parametros.put("municipioTomador", municipioTomador);
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel converter o codigo do municipio do tomador em descricao", e);
		}
		// The capitalised key is always set, holding whatever value was reached, or null if no
		// name was resolved.
		parametros.put("MunicipioTomador", municipioTomador);
		
		// The service count is fixed at one.
		parametros.put("qtdeServicos", "1");

		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The sent RPS bytes are printed as they are, and incluirDadosExtendidos also starts from
		// these bytes.
		return documento.getDadosEnvio();
	}
	
	/**
	 * Returns the sent RPS XML with an InfoPrint block inserted into the element under the root,
	 * serialised back to bytes.
	 */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
		Element elRps = docRps.getDocumentElement();
		
		Emitente emitente = documento.getEmitente();
		
		// These inherited fields are set from the emitter before the description lookups below
		// run.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if(emitente != null) {
			// rps is the document's first child and infRps is its first child; both are taken by
			// position, not by name.
			Node rps = docRps.getFirstChild();
			Node infRps = rps.getFirstChild();
			
			try {
				// An existing InfoPrint anywhere in the document is reused and gets the new
				// children after its current ones; otherwise a new, detached element is created.
				Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
	
				if (infoPrint == null) {				
					infoPrint = docRps.createElement("InfoPrint");
				}			
					
				Element elEmitenteRazaoSocial = docRps.createElement("emitenteRazaoSocial");
				elEmitenteRazaoSocial.setTextContent(emitente.getRazaoSocial());
				infoPrint.appendChild(elEmitenteRazaoSocial);
				
				Element elEmitenteNomeFantasia= docRps.createElement("emitenteNomeFantasia");
				elEmitenteNomeFantasia.setTextContent(emitente.getFantasia());
				infoPrint.appendChild(elEmitenteNomeFantasia);
				
				Element elEmitenteLogradouro= docRps.createElement("emitenteLogradouro");
				elEmitenteLogradouro.setTextContent(emitente.getLogradouro());
				infoPrint.appendChild(elEmitenteLogradouro);
				
				Element elEmitenteBairro= docRps.createElement("emitenteBairro");
				elEmitenteBairro.setTextContent(emitente.getBairro());
				infoPrint.appendChild(elEmitenteBairro);
				
				Element elEmitenteCep= docRps.createElement("emitenteCep");
				// A null CEP, optante flag or incentivador flag throws in this block, and the
				// TransformerException handler does not catch it.
				elEmitenteCep.setTextContent(emitente.getCep().toString());
				infoPrint.appendChild(elEmitenteCep);
				
				Element elEmitenteCnpj= docRps.createElement("emitenteCnpj");
				elEmitenteCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
				infoPrint.appendChild(elEmitenteCnpj);
													
				Element elEmitenteInscricaoMunicipal= docRps.createElement("emitenteIM");
				elEmitenteInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
				infoPrint.appendChild(elEmitenteInscricaoMunicipal);
				
				Element elEmitenteMunicipio= docRps.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				
				// The UF value is converted through its string form to an int in order to look up
				// the Uf whose sigla is written.
				Uf uf = this.getUf(Integer.parseInt(emitente.getUf().toString()));
				
				Element elEmitenteUf= docRps.createElement("emitenteUf");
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
				
				// Each code lookup uses the first matching element in document order and adds a
				// description only when that element exists.
				Element codigoCnae = (Element) elRps.getElementsByTagName("CodigoCnae").item(0);
				if (codigoCnae != null) {
					Element elEmitenteDescricaoCnae= docRps.createElement("emitenteDescricaoCnae");
					elEmitenteDescricaoCnae.setTextContent(this.getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteDescricaoCnae);				
				}
				
				Element codigoItemListaServico = (Element) elRps.getElementsByTagName("ItemListaServico").item(0);
				if (codigoItemListaServico != null) {
					Element elEmitenteItemListaServico= docRps.createElement("emitenteDescricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(this.getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);				
				}
				
				Element codigoNaturezaOperacao = (Element) elRps.getElementsByTagName("NaturezaOperacao").item(0);
				if (codigoNaturezaOperacao != null) {
					Element elEmitenteNaturezaOperacao= docRps.createElement("emitenteDescricaoNaturezaOperacao");
					elEmitenteNaturezaOperacao.setTextContent(this.getDescricaoNaturezaOperacao(codigoNaturezaOperacao.getTextContent()));
					infoPrint.appendChild(elEmitenteNaturezaOperacao);				
				}
				
				Element codigoRegimeEspecialTributacao = (Element) elRps.getElementsByTagName("RegimeEspecialTributacao").item(0);
				if (codigoRegimeEspecialTributacao != null) {
					Element elEmitenteRegimeEspecialTributacao= docRps.createElement("emitenteRegimeEspecialTributacao");
					
					elEmitenteRegimeEspecialTributacao.setTextContent(this.getDescricaoRegimeEspecialTributacao(codigoRegimeEspecialTributacao.getTextContent()));
					infoPrint.appendChild(elEmitenteRegimeEspecialTributacao);				
				}
				
				// CodigoMunicipio occurrences are taken by position: the first is treated as the
				// place of service and the second as the taker's municipality, so a document with
				// only one occurrence produces no taker entry.
				Element codigoMunicipioPrestacao = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(0);
				if (codigoMunicipioPrestacao != null) {
					Element elEmitenteMunicipioPrestacao= docRps.createElement("emitenteMunicipioPrestacao");							
					elEmitenteMunicipioPrestacao.setTextContent(this.getDescricaoMunicipioPrestacao(codigoMunicipioPrestacao.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioPrestacao);				
				}
				
				Element codigoMunicipioTomador = (Element) elRps.getElementsByTagName("CodigoMunicipio").item(1);
				if (codigoMunicipioTomador != null) {
					Element elEmitenteMunicipioTomador= docRps.createElement("emitenteMunicipioTomador");							
					elEmitenteMunicipioTomador.setTextContent(this.getDescricaoMunicipioTomador(codigoMunicipioTomador.getTextContent()));
					infoPrint.appendChild(elEmitenteMunicipioTomador);				
				}
				
				// When a verification site text is found, ". " is appended to it before it is
				// stored.
				String descricaoUrlVerificacao = obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(), 1);
				if (descricaoUrlVerificacao != null){
					
					descricaoUrlVerificacao = descricaoUrlVerificacao + ". ";
					Element elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
				}						
				
				if(infRps != null) {
					// insertBefore places InfoPrint just before the last child of infRps, and a
					// reused InfoPrint is moved there from its old position. When infRps is null
					// the block is built but never attached.
					infRps.insertBefore(infoPrint, infRps.getLastChild());
				}				
				
			} catch (TransformerException e) {
				// XPath failures are only logged, and the document is still serialised with
				// whatever was appended up to that point.
				LOGGER.error(e.getMessage(), e);
			}
			
		}
		
		// Serialises the DOM and encodes it with the platform default charset.
		return FilaScanner.extractDocument(docRps).getBytes();	
	}

}
