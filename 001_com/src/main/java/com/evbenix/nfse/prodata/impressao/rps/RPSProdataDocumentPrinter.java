/*
 * Reads the RPS XML carried in the document's extended data, appends issuer, service-description
 * and city hall elements under an InfoPrint node, and serializes the result back to bytes.
 * incluirDadosExtendidos drives the work: getXmlImpressao supplies the XML, and
 * retornarDadosPrefeitura turns the city's "dadosPrefeitura" properties into a map with lower-case
 * keys that the main method reads. With no issuer, the XML is parsed and re-serialized without any
 * added nodes.
 */
package com.evbenix.nfse.prodata.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.HashMap;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gathers the data printed on the Prodata RPS.
 */
public class RPSProdataDocumentPrinter extends NFSeDocumentPrinter {
	private static final Logger LOGGER = Logger.getLogger(RPSProdataDocumentPrinter.class);
	/**
	 * {@code IDocumento#getDadosExtendidos}
	 * 
	 * @param documento
	 *            {@link IDocumento}
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The printable XML is the extended data itself, so the same bytes are what
		// incluirDadosExtendidos parses and enriches.
		return documento.getDadosExtendidos();
	}
	
	/**
	 * Adds the issuer data, the service descriptions and the city hall data
	 * to the {@code InfoPrint} node of the RPS XML.
	 */
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// The byte array is decoded with the platform default charset before parsing.
		Document docRPS = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
		Emitente emitente = documento.getEmitente();
		
		if (emitente != null) {
		
			// These inherited fields are set before any lookup below; codigoCidade is what selects
			// the city hall properties later in this method.
			codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
			final Node rootNode = getDocumentRootNode(docRPS);
	
			try {
				// An existing InfoPrint anywhere in the document is reused, so new elements are
				// appended after any it already holds; otherwise a detached one is created here.
				Node infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");
				if(infoPrint == null){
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
				
				Element elEmitenteInscricaoEstadual = docRPS.createElement("emitenteInscEstadual");
				elEmitenteInscricaoEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscricaoEstadual);
				
				Element elEmitenteMunicipio = docRPS.createElement("emitenteMunicipio");
				elEmitenteMunicipio.setTextContent(emitente.getMunicipio());
				infoPrint.appendChild(elEmitenteMunicipio);
				
				// The issuer's state is converted to a Uf so that its abbreviation, not its raw
				// value, is printed.
				Uf uf = getUf(emitente.getUf());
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
				
				// Only the first ItemListaServico and the first CodigoCnae in the document get a
				// description; a missing code simply skips that element.
				Element codigoItemListaServico = (Element) docRPS.getElementsByTagName("ItemListaServico").item(0);
				if(codigoItemListaServico != null){
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				
				Element codigoCnae = (Element) docRPS.getElementsByTagName("CodigoCnae").item(0);
				if(codigoCnae!=null){
					Element elEmitenteCnae = docRPS.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);
				}
				
				// The map is never null, so the five city hall elements are always added; for a
				// city without properties their text is empty.
				HashMap<String, String> dadosPref = retornarDadosPrefeitura(codigoCidade);
				
				if(dadosPref!=null){
					Element elPrefEndereco = docRPS.createElement("prefeituraLogradouro");
					elPrefEndereco.setTextContent(dadosPref.get("endereco"));
					infoPrint.appendChild(elPrefEndereco);
					
					Element elPrefTelefone = docRPS.createElement("prefeituraTelefone");
					elPrefTelefone.setTextContent(dadosPref.get("telefone"));
					infoPrint.appendChild(elPrefTelefone);
					
					Element elPrefFax = docRPS.createElement("prefeituraFax");
					elPrefFax.setTextContent(dadosPref.get("fax"));
					infoPrint.appendChild(elPrefFax);
					
					Element elPrefSite = docRPS.createElement("prefeituraSite");
					elPrefSite.setTextContent(dadosPref.get("site"));
					infoPrint.appendChild(elPrefSite);
					
					Element elPrefEmail = docRPS.createElement("prefeituraEmail");
					elPrefEmail.setTextContent(dadosPref.get("email"));
					infoPrint.appendChild(elPrefEmail);
				}
	
				// appendChild moves an existing InfoPrint to the end of the root; with no root
				// node, a newly created InfoPrint stays detached and its elements never reach the
				// output.
				if (rootNode != null) {
					rootNode.appendChild(infoPrint);
				}
			} catch (TransformerException e) {
				LOGGER.error(
						"Erro ao incluir as informações adicionais!", e);
			}
		}
		// The result is serialized whether enrichment ran, was skipped or failed; getBytes uses
		// the platform default charset.
		return FilaScanner.extractDocument(docRPS).getBytes();
	}
	
	/**
	 * Reads ENDERECO, TELEFONE, FAX, SITE and EMAIL and stores them under endereco, telefone, fax,
	 * site and email; a missing property gives a null value, and null properties give an empty
	 * map.
	 */
	protected HashMap<String, String> retornarDadosPrefeitura(String codigoCidade){
		Properties properties = getProperties(codigoCidade, "dadosPrefeitura");
		HashMap<String, String> dados = new HashMap<String, String>();
		if(properties!=null){
			String endereco = properties.getProperty("ENDERECO");
			String telefone = properties.getProperty("TELEFONE");
			String fax = properties.getProperty("FAX");
			String site = properties.getProperty("SITE");
			String email = properties.getProperty("EMAIL");
			
			dados.put("endereco", endereco);
			dados.put("telefone", telefone);
			dados.put("fax", fax);
			dados.put("site", site);
			dados.put("email", email);
		}
		
		return dados != null ? dados : null;
	}

}
