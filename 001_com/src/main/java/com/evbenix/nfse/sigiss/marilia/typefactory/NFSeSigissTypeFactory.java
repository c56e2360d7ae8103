/*
 * Maps record codes of an RPS text file to the handlers that build the DescricaoRps XML, then
 * normalises and validates the result. getTypeFor serves lookups from a static table built once at
 * class load. orderDocuments makes sure both the main and extended documents hold every expected
 * tag and sorts them into a fixed sequence. validate serialises a document and checks it against
 * the RPs_marilia schema.
 */
package com.evbenix.nfse.sigiss.marilia.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.nfse.sigiss.marilia.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.marilia.input.text.nfse.rps.TcValores;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeSigissTypeFactory extends com.evbenix.nfse.sigiss.typefactory.NFSeSigissTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeSigissTypeFactory.class);
	/**
	 * Keyed by record code such as "K"; lookups for codes that were never registered return null.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIGISS_MARILIA = new HashMap<String, Type>();
	/**
	 * Expected child order of the root element; filled lazily on the first orderDocuments call and
	 * also read by addCamposExtras.
	 */
	private static final List<String> ORDEM_MARILIA = new ArrayList<String>();
	private static final String TAG_RAIZ = "DescricaoRps";
	
	static {
		// Codes C and K use this package's own date and values handlers; the rest come from the
		// shared SIGISS and NFSe packages.
		LOCAL_MAP_SIGISS_MARILIA.put("RPS",new TcRPS());		
		LOCAL_MAP_SIGISS_MARILIA.put("B", new TcIdentificacaoRPS());
		((Map) LOCAL_MAP_SIGISS_MARILIA).put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIGISS_MARILIA.put("F", new TcSimplesNacional());
		LOCAL_MAP_SIGISS_MARILIA.put("J", new TcDadosServico());
		((Map) LOCAL_MAP_SIGISS_MARILIA).put("K", new TcValores());
		LOCAL_MAP_SIGISS_MARILIA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIGISS_MARILIA.put("M", new TcDadosTomador());
		LOCAL_MAP_SIGISS_MARILIA.put("N", new TcEndereco());
		LOCAL_MAP_SIGISS_MARILIA.put("O", new TcContato());
		LOCAL_MAP_SIGISS_MARILIA.put("Z", new TcOutrasInformacoes("DescricaoRps"));

		// Runs after every put, so the inherited helper sees the complete table together with the
		// root tag name.
		criarTagsComplementares(LOCAL_MAP_SIGISS_MARILIA, TAG_RAIZ);
	}
	
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SIGISS_MARILIA.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		// The list is shared by all instances and filled once; any later call finds it non-empty
		// and reuses it.
		if(ORDEM_MARILIA.isEmpty()) {
			ORDEM_MARILIA.add("ccm");
			ORDEM_MARILIA.add("cnpj");
			ORDEM_MARILIA.add("senha");
			ORDEM_MARILIA.add("crc");
			ORDEM_MARILIA.add("crc_estado");
			ORDEM_MARILIA.add("aliquota_simples");
			ORDEM_MARILIA.add("id_sis_legado");
			ORDEM_MARILIA.add("servico");
			ORDEM_MARILIA.add("situacao");
			ORDEM_MARILIA.add("valor");
			ORDEM_MARILIA.add("base");
			ORDEM_MARILIA.add("descricaoNF");
			ORDEM_MARILIA.add("tomador_tipo");
			ORDEM_MARILIA.add("tomador_cnpj");
			ORDEM_MARILIA.add("tomador_email");
			ORDEM_MARILIA.add("tomador_ie");
			ORDEM_MARILIA.add("tomador_im");
			ORDEM_MARILIA.add("tomador_razao");
			ORDEM_MARILIA.add("tomador_fantasia");
			ORDEM_MARILIA.add("tomador_endereco");
			ORDEM_MARILIA.add("tomador_numero");
			ORDEM_MARILIA.add("tomador_complemento");
			ORDEM_MARILIA.add("tomador_bairro");
			ORDEM_MARILIA.add("tomador_CEP");
			ORDEM_MARILIA.add("tomador_cod_cidade");
			ORDEM_MARILIA.add("tomador_fone");
			ORDEM_MARILIA.add("tomador_ramal");
			ORDEM_MARILIA.add("tomador_fax");
			ORDEM_MARILIA.add("rps_num");
			ORDEM_MARILIA.add("rps_serie");
			ORDEM_MARILIA.add("rps_dia");
			ORDEM_MARILIA.add("rps_mes");
			ORDEM_MARILIA.add("rps_ano");
			ORDEM_MARILIA.add("outro_municipio");
			ORDEM_MARILIA.add("cod_outro_municipio");
			ORDEM_MARILIA.add("retencao_iss");
			ORDEM_MARILIA.add("pis");
			ORDEM_MARILIA.add("cofins");
			ORDEM_MARILIA.add("inss");
			ORDEM_MARILIA.add("irrf");
			ORDEM_MARILIA.add("csll");
		}
		
		// Missing tags are added before sorting, so every one of the 41 names exists as a child
		// and ends up in its listed position, empty when no record supplied it.
		documento =  addCamposExtras(documento);
		documentoExtendido = addCamposExtras(documentoExtendido);
		
		XMLUtils.orderChildsNode(documento.getDocumentElement(), ORDEM_MARILIA, false);
		
		XMLUtils.orderChildsNode(documentoExtendido.getDocumentElement(), ORDEM_MARILIA, false);				
		
		return new Document[] {documento,documentoExtendido};
	}

	private Document addCamposExtras(Document doc) {
		try {
			for(String campo : ORDEM_MARILIA) {
				// Only the first direct child with that name is looked for; if none exists, an
				// empty element is appended at the end of the root.
				Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), campo);
				if(node == null) {
					doc.getDocumentElement().appendChild(doc.createElement(campo));					
				}	
			}			
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return doc;
	}
	
	@Override
	protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type,
			StringBuffer error) {
		
		
		// Serialises the DOM into memory with an identity transformer, since the parser reads a
		// byte stream rather than a Document; the error buffer is handed to the parser for its
		// messages.
		ByteArrayOutputStream baos;
		try {
			baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			TransformerFactory transFactory = TransformerFactory.newInstance();
	        Transformer transformer = transFactory.newTransformer();
	        DOMSource source = new DOMSource(document);
	        transformer.transform(source, result);
	        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	        return XMLParser.parse(parametro, "RPs_marilia", bais, error); 			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao converter documento", e);
		}
		// Reached only when serialisation fails, after the failure has been logged.
		return false;
	}	
}
