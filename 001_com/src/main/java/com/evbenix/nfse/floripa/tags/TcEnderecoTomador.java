/*
 * Builds the borrower Endereco under Tomador and chooses between a foreign and a national layout.
 * The choice depends on a TomadorEstrangeiro element looked up in the extended document. If that
 * element has not been written there before this tag runs, the national layout is used. The
 * finished Endereco is imported into the extended document, and both copies are returned.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	/**
	 * Receives the XPath failure. The method carries on and appends whatever Endereco it has built
	 * so far.
	 */
	private static final Logger LOGGER = Logger.getLogger(TcEnderecoTomador.class);
	/**
	 * Default text for Logradouro in the foreign layout. Bairro and NomeMunicipio use the same
	 * literal written directly.
	 */
	private static final String EXT = "Exterior";
	
	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		
		Element endereco = doc_text.createElement("Endereco");

		try {
			// The expression selects the first TomadorEstrangeiro anywhere below the root element
			// of the extended document, or null when there is none.
			Node tomadorEstragiero = XPathAPI.selectSingleNode(doc_extended_text, "*//TomadorEstrangeiro");
			
			// matches requires the whole text to be exactly "1" or "S". Values such as "s", " S"
			// or "Sim" therefore take the national branch.
			if(tomadorEstragiero != null && tomadorEstragiero.getTextContent().matches("[1S]")){
				
				// Tomador estrangeiro:
				Element logradouro = doc_text.createElement("Logradouro");
				// The foreign layout first fills Logradouro, Bairro, NomeMunicipio and PostalCode
				// with defaults, then overwrites each with its trimmed input when that input is
				// non-blank. All four elements are therefore always present.
				logradouro.setTextContent(EXT);
				endereco.appendChild(logradouro);
				if(content_inputs!= null && content_inputs.length >  0 &&  content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
					logradouro.setTextContent(content_inputs[0].trim());
				}

				Element bairro = doc_text.createElement("Bairro");
				bairro.setTextContent("Exterior");
				endereco.appendChild(bairro);
				if(content_inputs!= null && content_inputs.length > 3 &&  content_inputs[3] != null && !content_inputs[3].trim().isEmpty()){
					bairro.setTextContent(content_inputs[3].trim());
				}
				
				// Here the city is given by name, from index 9, under Municipio. The national
				// layout instead uses a code from index 4.
				Element nomeMun = doc_text.createElement("NomeMunicipio");
				nomeMun.setTextContent("Exterior");
				if(content_inputs!= null && content_inputs.length > 9 &&  content_inputs[9] != null && !content_inputs[9].trim().isEmpty()){
					nomeMun.setTextContent(content_inputs[9].trim());
				}
				
				Element municipio = doc_text.createElement("Municipio");
				municipio.appendChild(nomeMun);
				endereco.appendChild(municipio);
				
				Element postCode = doc_text.createElement("PostalCode");
				// The postal code defaults to a fixed digit string and sits in CodigoPostal as
				// PostalCode, not CEP. A non-blank index 6 replaces the default.
				postCode.setTextContent("9999999999");
				if(content_inputs!= null && content_inputs.length > 6 &&  content_inputs[6] != null && !content_inputs[6].trim().isEmpty()){
					postCode.setTextContent(content_inputs[6].trim());
				}
				
				Element postal = doc_text.createElement("CodigoPostal");
				postal.appendChild(postCode);
				endereco.appendChild(postal);
	
				// Pais appears only when index 12 is non-blank, and its text is stored without
				// trimming.
				if(content_inputs!= null && content_inputs.length > 12 &&  content_inputs[12] != null && !content_inputs[12].trim().isEmpty()){
					Element pais = doc_text.createElement("Pais");
					pais.setTextContent(content_inputs[12]);
					endereco.appendChild(pais);
				}
				
			} else {
				// Tomador nacional:
				if(content_inputs!= null && content_inputs.length > 0 &&  content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
					// The national layout matches TcEnderecoPrestador. Each element appears only
					// for a non-blank input, and UF (index 5) is appended after CodigoPostal
					// (index 6).
					Element logradouro = doc_text.createElement("Logradouro");
					logradouro.setTextContent(content_inputs[0].trim());
					endereco.appendChild(logradouro);
				}
		
				if(content_inputs!= null && content_inputs.length > 1 &&  content_inputs[1] != null && !content_inputs[1].trim().isEmpty()){
					Element numeroEndereco = doc_text.createElement("NumeroEndereco");
					numeroEndereco.setTextContent(content_inputs[1].trim());
					endereco.appendChild(numeroEndereco);
				}
		
				if(content_inputs!= null && content_inputs.length > 2 &&  content_inputs[2] != null && !content_inputs[2].trim().isEmpty()){
					Element complemento = doc_text.createElement("ComplementoEndereco");
					complemento.setTextContent(content_inputs[2].trim());
					endereco.appendChild(complemento);
				}
		
				if(content_inputs!= null && content_inputs.length > 3 &&  content_inputs[3] != null && !content_inputs[3].trim().isEmpty()){
					Element bairro = doc_text.createElement("Bairro");
					bairro.setTextContent(content_inputs[3].trim());
					endereco.appendChild(bairro);
				}
		
				if(content_inputs!= null && content_inputs.length > 4 &&  content_inputs[4] != null && !content_inputs[4].trim().isEmpty()){
					Element codMunicipio = doc_text.createElement("CodigoMunicipio");
					codMunicipio.setTextContent(content_inputs[4].trim());
					Element municipio = doc_text.createElement("Municipio");
					municipio.appendChild(codMunicipio);
					endereco.appendChild(municipio);
				}
		
				if(content_inputs!= null && content_inputs.length > 6 && content_inputs[6] != null && !content_inputs[6].trim().isEmpty()){
					Element cep = doc_text.createElement("CEP");
					cep.setTextContent(content_inputs[6].trim());
					Element postal = doc_text.createElement("CodigoPostal");
					postal.appendChild(cep);
					endereco.appendChild(postal);
				}
		
				if(content_inputs!= null && content_inputs.length > 5 &&  content_inputs[5] != null && !content_inputs[5].trim().isEmpty()){
					Element estado = doc_text.createElement("UF");
					estado.setTextContent(content_inputs[5].trim());
					endereco.appendChild(estado);
				}
			}
		} catch (TransformerException e) {
			// After an XPath error, the partly filled or empty Endereco is still appended below.
			LOGGER.error("Erro ao processar informações tomador estrangeiro padrão Floripa.", e);
		}
		
		el_text.appendChild(endereco);

		Node el_extended_endereco = doc_extended_text.importNode(endereco, true);
		el_extended_text.appendChild(el_extended_endereco);
		// Returns the new Endereco nodes, unlike the other Floripa tags, which return their
		// parents. Callers therefore receive the address elements themselves.
		return new Node[]{ endereco, el_extended_endereco };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "Tomador".equals(location.getNodeName());
	}

}
