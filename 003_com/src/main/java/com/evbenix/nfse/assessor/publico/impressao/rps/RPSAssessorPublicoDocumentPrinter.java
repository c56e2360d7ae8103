/*
 * Supplies the print base class with the parameters its report needs and with the XML it prints.
 * `criaParametrosAdicionais` parses the document's extended data into a DOM. It then fills a map
 * from two sources: the issuer's registration fields and a few elements looked up by tag name in
 * that parsed XML. The report itself is fed the document's sent data, not the extended data that
 * the parameters come from.
 */
package com.evbenix.nfse.assessor.publico.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RPSAssessorPublicoDocumentPrinter extends NFSeDocumentPrinter {	

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// Every put happens after the parse, so a parse or configuration failure returns this map
		// empty. The failure is only printed to stderr.
		Map<String, Object> tempParams = new HashMap<String, Object>();
        try {
    		DocumentBuilderFactory xmlDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
    		// bloqueia DOCTYPE e entidades externas
    		xmlDocumentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    		xmlDocumentBuilderFactory.setExpandEntityReferences(false);
    		DocumentBuilder xmlDocumentBuilder = xmlDocumentBuilderFactory.newDocumentBuilder();
    		Document xmlNFSe = xmlDocumentBuilder.parse(new ByteArrayInputStream( ((NFSe)documento).getDadosExtendidos() ));
        
        tempParams.put("CODIGO_MUNICIPIO" , documento.getEmitente().getCodigoMunicipio());
        tempParams.put("AMBIENTE"         , documento.getAmbiente());
        // Environment 2 marks the print as having no fiscal value. Any other value gives false.
        tempParams.put("SemValorFiscal"   , ((NFSe)documento).getAmbiente().intValue() == 2);
        tempParams.put("cancelado"        , ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
        tempParams.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
        tempParams.put("enderecoPrestador"   , documento.getEmitente().getLogradouro());
        tempParams.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
        tempParams.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
        tempParams.put("inscEstPrestador", documento.getEmitente().getInscricaoEstadual());
        // Left-pads the postal code to nine digits. For example, 1310100 has 7 characters, so
        // "000000000".substring(7, 9) gives "00" and the result is "001310100". A value longer
        // than nine characters makes substring throw, and the catches below do not handle that
        // exception. A null code prints as nine zeros.
        String strCep = "000000000";
        if (documento.getEmitente().getCep() != null) {
        	String cep = String.valueOf(documento.getEmitente().getCep());
        	strCep = strCep.substring( cep.length(), 9 ) + cep;
        }
        tempParams.put("cepEnderecoPrestador", strCep);
        // The same padding to fourteen digits. For example, 123456000199 has 12 characters, which
        // gives "00123456000199".
        String strCNPJ = "00000000000000";
        if (documento.getEmitente().getCnpj() != null) {
	        String strCNPJDocumento = String.valueOf(documento.getEmitente().getCnpj());
	        strCNPJ = strCNPJ.substring( strCNPJDocumento.length(), 14 ) + strCNPJDocumento;
        }
        tempParams.put("cnpjPrestador", strCNPJ);
        String strMunPrest = ((NFSe)documento).getEmitente().getMunicipio();
        tempParams.put("municipioPrestador", strMunPrest != null ? strMunPrest : "");
        // `item(0)` takes the first match anywhere in the parsed document and is null when the tag
        // is absent. That is why each lookup falls back to an empty string.
        Node inscMunPrest = xmlNFSe.getElementsByTagName("InscricaoMunicipalPrestador").item(0);
        tempParams.put("prestInscMun", inscMunPrest != null ? inscMunPrest.getTextContent() : "");
        String strMunTom = ((NFSe)documento).getMunicipioTomador();
        tempParams.put("municipioTomador", strMunTom != null ? strMunTom : "");
        // The first UF element found in the whole document is taken as the buyer's state,
        // whichever parent it sits under.
        Node ufEndTomador = xmlNFSe.getElementsByTagName("UF").item(0);
        tempParams.put("ufEnderecoTomador", ufEndTomador != null ? ufEndTomador.getTextContent() : "");
        Node outrasInformacoes = xmlNFSe.getElementsByTagName("OBSERVACAO").item(0);
        tempParams.put("outrasInformacoes", outrasInformacoes != null ? outrasInformacoes.getTextContent() : "");
        
        // The service count is always reported as one, however many SERVICO entries the XML holds.
        tempParams.put("qtdeServicos", "1");
        
        } catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}  
		return tempParams;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}
	
}
