/*
 * Maps the record codes of the text input layout to the Type handlers that convert them, and
 * adjusts the converted documents for foreign service takers. getTypeFor looks codes up only in
 * the static table built once at class load, so every instance, including the singleton, shares
 * the same handler objects. init removes the first extendedInfo element from the text document and
 * then runs alteraDocumentosTomadorExtrangeiro. That method lets the superclass produce the result
 * pair, then, for a foreign taker, forces a fixed municipality code and the state "EX" into the
 * taker address of both documents, creating the Endereco element when it is missing.
 */
package com.evbenix.nfse.rj.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeRJTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared instance; the constructor stays usable, and other instances still read the same
	 * static table.
	 */
	private final static NFSeRJTypeFactory INSTANCE = new NFSeRJTypeFactory();

	/**
	 * Record code to handler; a code absent from this table yields null from getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_RJ = new HashMap<String, Type>();

	static {
		LOCAL_MAP_RJ.put("RPS", new TcRPS()); // ...rps

		// The InfRps handler gets the same namespace URI that MontarLoteRJTask puts on the lot
		// root.
		LOCAL_MAP_RJ.put("A", new TcInfRps("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));

		// A - ...rps/infRps
		LOCAL_MAP_RJ.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Codes C to H are single fields whose first argument is InfRps, each naming one child
		// element.
		LOCAL_MAP_RJ.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_RJ.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_RJ.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_RJ.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_RJ.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_RJ.put("H", new SingleType("InfRps", "Status"));
		// Same handler class as code B, but with its own code and element name, for the replaced
		// RPS identification.
		LOCAL_MAP_RJ.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_RJ.put("J", new TcDadosServico());
		LOCAL_MAP_RJ.put("K", new TcValores());
		LOCAL_MAP_RJ.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_RJ.put("M", new TcDadosTomador());
		LOCAL_MAP_RJ.put("N", new TcEndereco());
		LOCAL_MAP_RJ.put("O", new TcContato());
		LOCAL_MAP_RJ.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_RJ.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_RJ.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_RJ.put("Z", new TcOutrasInformacoes());

		// Codes for B2B data, e-mail and the auxiliary document, outside the RPS structure.
		LOCAL_MAP_RJ.put("B2B", new B2B());
		LOCAL_MAP_RJ.put("EMAIL", new Email());
		LOCAL_MAP_RJ.put("DA", new DocumentoAuxiliar());

		// Bank slip codes; BL28 and BL46 both use Linha, told apart only by the "instrucao" or
		// "marketing" argument.
		LOCAL_MAP_RJ.put("BL", new Boleto());
		LOCAL_MAP_RJ.put("BL5", new Titulo());
		LOCAL_MAP_RJ.put("BL23", new Moeda());
		LOCAL_MAP_RJ.put("BL27", new Instrucao());
		LOCAL_MAP_RJ.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_RJ.put("BL29", new Cedente());
		LOCAL_MAP_RJ.put("BL35", new Sacado());
		LOCAL_MAP_RJ.put("BL44", new Marketing());
		LOCAL_MAP_RJ.put("BL46", new Linha("marketing"));
	}

	public static NFSeRJTypeFactory getInstance(){
		return INSTANCE;
	}

    /**
     * Does not fall back to the superclass, so only codes in LOCAL_MAP_RJ resolve.
     */
    @Override
    public Type getTypeFor(final String code)
    {
        return LOCAL_MAP_RJ.get(code);
    }

	@Override
	public Document[] init(final Document xmlTxt, final Document xmlULTXT) {

    	// Only the first extendedInfo match is removed; any later ones stay in the document.
    	NodeList extendedInfo = xmlTxt.getElementsByTagName("extendedInfo");
    	if (extendedInfo != null && extendedInfo.getLength() > 0 ) {
    		Node nodeExtended = extendedInfo.item(0);
    		nodeExtended.getParentNode().removeChild(nodeExtended);
    	}
    	return alteraDocumentosTomadorExtrangeiro(xmlTxt, xmlULTXT);
	}

	@Override
	public Document[] alteraDocumentosTomadorExtrangeiro(Document originalAbrasfDoc, Document originalG2kaDoc) {
		// The superclass runs first, and the foreign-taker check reads the original second
		// document, while all edits go to the returned pair: result[0] and result[1].
		Document[] result = super.alteraDocumentosTomadorExtrangeiro(originalAbrasfDoc, originalG2kaDoc);
		// Recupera as raizes
		try {
			Node nodeEstrangeiro = XPathAPI.selectSingleNode(originalG2kaDoc, "*//TomadorEstrangeiro");
			// Applies only when TomadorEstrangeiro holds exactly "1"; absence or any other text
			// leaves the result untouched.
			if (nodeEstrangeiro != null && "1".equals(nodeEstrangeiro.getTextContent())) {
				Node rootXml = XPathAPI.selectSingleNode(result[0], "*//Tomador");
				Node rootG2ka = XPathAPI.selectSingleNode(result[1], "*//Tomador");
				Node endereco = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco");
				Node enderecoG2ka = XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco");
				Node contatoXml = XPathAPI.selectSingleNode(result[0], "*//Tomador/Contato");
				Node contatoG2ka = XPathAPI.selectSingleNode(result[1], "*//Tomador/Contato");

				// Presence is checked only in result[0], and a new Endereco is made for both
				// documents; it goes before Contato when Contato exists, otherwise at the end of
				// Tomador.
				if (endereco == null) {
					// cria as tags de endereco caso nao existam
					endereco = result[0].createElement("Endereco");
					enderecoG2ka = result[1].createElement("Endereco");

					if (contatoXml != null) {
						rootXml.insertBefore(endereco, contatoXml);
						rootG2ka.insertBefore(enderecoG2ka, contatoG2ka);
					} else {
						rootXml.appendChild(endereco);
						rootG2ka.appendChild(enderecoG2ka);
					}
				}
				// The fixed code "0099999" overwrites an existing CodigoMunicipio in both
				// documents, or is appended as a new element to each Endereco.
				Node codigoMunicipio = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco/CodigoMunicipio");
				if (codigoMunicipio != null) {
					codigoMunicipio.setTextContent("0099999");
					XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco/CodigoMunicipio").setTextContent("0099999");
				} else {
					Node newCodigoMunicipio = result[0].createElement("CodigoMunicipio");
					newCodigoMunicipio.setTextContent("0099999");
					endereco.appendChild(newCodigoMunicipio);

					newCodigoMunicipio = result[1].createElement("CodigoMunicipio");
					newCodigoMunicipio.setTextContent("0099999");
					enderecoG2ka.appendChild(newCodigoMunicipio);
					}
				
				// The variable is reused for the Uf element, which gets "EX" in both documents by
				// the same overwrite-or-append rule.
				codigoMunicipio = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco/Uf");
				Node codigoMunicipioG2ka = XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco/Uf");
				if (codigoMunicipio != null) {
					codigoMunicipio.setTextContent("EX");
					codigoMunicipioG2ka.setTextContent("EX");
				} else {
					Node newCodigoMunicipio = result[0].createElement("Uf");
					newCodigoMunicipio.setTextContent("EX");
					endereco.appendChild(newCodigoMunicipio);
					
					newCodigoMunicipio = result[1].createElement("Uf");
					newCodigoMunicipio.setTextContent("EX");
						enderecoG2ka.appendChild(newCodigoMunicipio);
					}
			}

		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

}
