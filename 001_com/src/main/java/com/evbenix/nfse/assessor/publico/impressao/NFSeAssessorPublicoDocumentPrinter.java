/*
 * Adds report parameters for printing on top of those from the base printer. The values come from
 * the document's emitter, its status and environment, and the parsed extended NFSe XML. It also
 * supplies the NFSe XML as the print data.
 */
package com.evbenix.nfse.assessor.publico.impressao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class NFSeAssessorPublicoDocumentPrinter extends NFSeDocumentPrinter{

	private static final Logger LOGGER = Logger.getLogger(NFSeAssessorPublicoDocumentPrinter.class);
	
	/**
	 * The extended data is parsed first, so if parsing fails, none of the parameters in this try
	 * block are added and the map holds only the base parameters.
	 */
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {		
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);		
		
		try{
			// Parser sem resolucao de entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			Document docNFSe = dbf
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe)documento).getDadosExtendidos()));
			parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
			parametros.put("AMBIENTE", documento.getAmbiente());
			// SemValorFiscal is true only when the document's environment value equals 2.
			parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
			parametros.put("cancelado",((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
			parametros.put("razaoSocialPrestador",documento.getEmitente().getRazaoSocial());
			parametros.put("enderecoPrestador",documento.getEmitente().getLogradouro());
			parametros.put("bairroEnderecoPrestador",documento.getEmitente().getBairro());
			parametros.put("ufEnderecoPrestador",Util.getDescricaoUF(documento.getEmitente().getUf()));
			parametros.put("inscEstPrestador", documento.getEmitente().getInscricaoEstadual());
			// The postal code is left-padded with zeros to nine digits, for example 1310100
			// becomes "00" + "1310100" = "001310100". A missing code stays all zeros, and a value
			// longer than nine digits makes substring throw.
			String cep = "000000000";
			if (documento.getEmitente().getCep() != null){
				cep = String.valueOf(documento.getEmitente().getCep());
				cep = "000000000".substring(cep.length(), 9) + cep;
			}
			parametros.put("cepEnderecoPrestador",cep);
			
			// A missing emitter CNPJ prints as fourteen zeros instead of a formatted number.
			String cnpj = "00000000000000";
			if (documento.getEmitente().getCnpj() != null)
				cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
			parametros.put("cnpjPrestador",cnpj);
			
			String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
			parametros.put("municipioPrestador",municipioPrestador != null ? municipioPrestador : "");
			Node nodePrestInscMun = docNFSe.getElementsByTagName("InscricaoMunicipalPrestador").item(0);
			parametros.put("prestInscMun", nodePrestInscMun != null ? nodePrestInscMun.getTextContent() : "");
			String municipioTomador = ((NFSe)documento).getMunicipioTomador();
			parametros.put("municipioTomador",municipioTomador != null ? municipioTomador : "");
			// Takes the first UF element anywhere in the extended XML, and uses an empty string
			// when there is none.
			Node nodePrestUf = docNFSe.getElementsByTagName("UF").item(0);
			parametros.put("ufEnderecoTomador",nodePrestUf != null ? nodePrestUf.getTextContent() : "");			
			
			// The service count is always reported as one.
			parametros.put("qtdeServicos","1");
		} catch (SAXException e){
			LOGGER.warn(e);
		} catch (IOException e){
			LOGGER.warn(e);
		} catch (ParserConfigurationException e){
			LOGGER.warn(e);
		}

		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return ((NFSe)documento).getXmlDadosNFSe();
	}
}
