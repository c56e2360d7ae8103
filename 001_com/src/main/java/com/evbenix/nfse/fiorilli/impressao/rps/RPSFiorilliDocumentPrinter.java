/*
 * Prepares an RPS for report printing: the print XML is the document's extended data, and the
 * report parameters add the issuer's name, street, district, state description, municipality name
 * and a zero-padded postal code to the inherited set. incluirDadosExtendidos parses that same XML,
 * adds an InfoPrint block with the issuer's email, phone, state registration and, when one is
 * found, a verification site text, and then serializes the tree back to bytes.
 */
package com.evbenix.nfse.fiorilli.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RPSFiorilliDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(RPSFiorilliDocumentPrinter.class);
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

		// Cria o mapa
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		
		// Variaveis de parametros
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		parametros.put("descricaoMunicipioPrestador", Util.getMunicipioByCodigoIBGE(documento.getEmitente().getCodigoMunicipio()));

		// Pads the postal code with leading zeros to eight characters: a seven-digit value 1234567
		// takes substring(7, 8), one zero, giving 01234567; an eight-digit value is kept as is,
		// and more than eight digits makes substring throw.
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			cep = "000000000".substring(cep.length(), 8) + cep;
		}
		parametros.put("cepEnderecoPrestador", cep);

		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
	
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		
		Document docRps = FilaScanner.createDocument(new String(this.getXmlImpressao(documento)));
		Element elRps = docRps.getDocumentElement();
		Emitente emitente = documento.getEmitente();
		
		if (emitente != null) {
			
			// Both inherited fields are filled before the verification-site lookup below.
			codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
			
			// The root's first child node is the one that receives InfoPrint; if it is null, the
			// block is built but never attached.
			Node infRps = elRps.getFirstChild();
																		
			// Ponha os dados estendidos neste elemento
			try {
				
				// An InfoPrint already present anywhere in the tree is reused, so the new elements
				// go after its existing children and insertBefore then moves that node to its new
				// place.
				Node infoPrint = XPathAPI.selectSingleNode(docRps, "//InfoPrint");
				
				// Cria o elemento se ele não existir
				if (infoPrint == null) {
					infoPrint = docRps.createElement("InfoPrint");
				}
				
				Element elEmitenteEmail = docRps.createElement("emitenteEmail");
				elEmitenteEmail.setTextContent(emitente.getEmail());
				infoPrint.appendChild(elEmitenteEmail);

				Element elEmitenteTelefone = docRps.createElement("emitenteTelefone");
				elEmitenteTelefone.setTextContent(emitente.getTelefone());
				infoPrint.appendChild(elEmitenteTelefone);

				Element elEmitenteInscEstadual = docRps.createElement("emitenteInscEstadual");
				elEmitenteInscEstadual.setTextContent(emitente.getInscEstadual());
				infoPrint.appendChild(elEmitenteInscEstadual);
				
				// Injeta o site de verificação da nota, se houver
				String descricaoUrlVerificacao = this.obterUrlSiteVerificacao(emitente.getCodigoMunicipio().toString(),1);
				if (descricaoUrlVerificacao != null) {
					
					// The text gets a trailing period and space before it is stored.
					descricaoUrlVerificacao = descricaoUrlVerificacao + ". ";
					Element elEmitenteUrlVerificacao = docRps.createElement("emitenteDescricaoUrlVerificacao");
					elEmitenteUrlVerificacao.setTextContent(descricaoUrlVerificacao);
					infoPrint.appendChild(elEmitenteUrlVerificacao);
					
				}
				
				// Adiciona o elemento na arvore
				if (infRps != null)
					infRps.insertBefore(infoPrint, infRps.getLastChild());

			} catch (TransformerException e) {
				// On an XPath failure the error is logged, and the document is still serialized
				// and returned with whatever was added before the failure.
				LOGGER.error("Não foi possível inserir as informações estendidas no XML de impressão", e);
			}

		}
		
		// getBytes uses the platform default charset.
		return FilaScanner.extractDocument(docRps).getBytes();
		
	}
	
}
