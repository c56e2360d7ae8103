/*
 * Extends the NFS-e printer in two ways. It adds report parameters with the issuer's data,
 * environment and cancellation state, and it enriches the stored extended XML with an InfoPrint
 * block of issuer details and code descriptions. incluirDadosExtendidos parses the bytes from
 * getXmlImpressao, fills InfoPrint and serializes the document back. Subclasses can replace the
 * XML source or the receiving node through the two protected hooks.
 */
package com.evbenix.nfse.mgm.impressao.rps;

import com.evbenix.commons.formatter.CEPFormatter;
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

public class RPSMGMDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(RPSMGMDocumentPrinter.class);
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais( IDocumento documento ) {
		Map<String, Object> parametros = super.criaParametrosAdicionais( documento );
		
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// SemValorFiscal is true only when the environment value is 2. cancelado is true only for
		// status CANCELADO.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		
		//dados prestador
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		// Without a CNPJ the parameter keeps fourteen unformatted zeros.
		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		}
		parametros.put("cnpjPrestador", cnpj);
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			// Left-pads the numeric CEP to eight digits. A 7-digit 1310100 takes substring(7, 8) =
			// "0" and becomes 01310100. An 8-digit value gets an empty prefix, and more than eight
			// digits makes substring throw.
			cep = "000000000".substring(cep.length(), 8) + cep;
		}	
		parametros.put("cepPrestador", cep);
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		// A missing municipality is passed as an empty string, so the report gets no null.
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");

		return parametros;
	}

	/**
	 * Source of the XML to enrich; by default it is the document's stored extended data.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
	
	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {

		// The bytes are decoded with the platform default charset, and getBytes at the end encodes
		// them back with the same default.
		Document docRPS = FilaScanner.createDocument( new String(getXmlImpressao(documento) ));
									
		Emitente emitente = documento.getEmitente();
		// Stores the issuer's municipality code and schema package in inherited fields on each
		// call.
		codigoCidade = String.valueOf(emitente.getCodigoMunicipio()); 
		padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
		
		if (emitente != null) {
			Node rootNode = getDocumentRootNode(docRPS);
			Node infoPrint;
			try {
				// An InfoPrint already present anywhere in the document is reused, and the new
				// children are added to it. Otherwise a detached one is created.
				infoPrint = XPathAPI.selectSingleNode(docRPS, "//InfoPrint");
				if (infoPrint == null) {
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
				
				// getUf maps the numeric state code to a Uf, and its sigla is what gets written.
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
				
				// Only the first ItemListaServico and the first CodigoCnae are described. item(0)
				// gives null when the tag is absent, and then no description element is added.
				Element codigoItemListaServico = (Element)docRPS.getElementsByTagName("ItemListaServico").item(0);
				if(codigoItemListaServico != null) {
					Element elEmitenteItemListaServico = docRPS.createElement("descricaoItemListaServico");
					elEmitenteItemListaServico.setTextContent(getDescricaoItemListaServico(codigoItemListaServico.getTextContent()));
					infoPrint.appendChild(elEmitenteItemListaServico);
				}
				Element codigoCnae = (Element)docRPS.getElementsByTagName("CodigoCnae").item(0);
				if(codigoCnae != null) {
					Element elEmitenteCnae= docRPS.createElement("descricaoCnae");
					elEmitenteCnae.setTextContent(getDescricaoCNAE(codigoCnae.getTextContent()));
					infoPrint.appendChild(elEmitenteCnae);
				}
				
				
				// appendChild moves an InfoPrint that is already in the tree to the end of the
				// root instead of duplicating it.
				if (rootNode != null) {
					rootNode.appendChild(infoPrint);
				}
				
			} catch (TransformerException e) {
				// On a TransformerException the error is only logged, and the document is still
				// serialized with whatever was added before the failure.
				LOGGER.error("Erro ao incluir as informações adicionais!", e);
			}
		}	
		return FilaScanner.extractDocument(docRPS).getBytes();
	}
	
	/**
	 * Hook for the node that receives InfoPrint; by default it is the document element.
	 */
	protected Node getDocumentRootNode(Document docRps) {
		return docRps.getDocumentElement();
	}
	
}
