/*
 * Maps RJ text layout record identifiers to the Type objects that build the InfRps XML, and
 * adjusts the generated documents for foreign service takers. The map is static and filled once in
 * the static initializer, so the shared INSTANCE and any newly constructed factory read the same
 * entries through getTypeFor. init strips the first extendedInfo element from the main document
 * and then calls alteraDocumentosTomadorEstrangeiro. That method lets the parent build the result
 * pair and then applies each RJ edit to both documents in step.
 */
package com.evbenix.nfse.rj.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeRJTypeFactory extends NFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeRJTypeFactory.class);

	/**
	 * This is constructed before LOCAL_MAP_RJ is even assigned, because static initializers run in
	 * textual order. The map is filled by the time getInstance can return.
	 */
	private static final NFSeRJTypeFactory INSTANCE = new NFSeRJTypeFactory();

	/**
	 * Keys are layout record identifiers such as B or X1, and getTypeFor returns null for any key
	 * not put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_RJ = new HashMap<String, Type>();
	private static final String TAG_RAIZ = "InfRps";

	static {
		// Mapeamento dos campos do nível raiz
		// seguindo o layout informado na
		// documentação
		LOCAL_MAP_RJ.put("RPS", new TcRPS());

		// Campos do layout
		LOCAL_MAP_RJ.put("A", new TcInfRps("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
		LOCAL_MAP_RJ.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_RJ.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_RJ.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_RJ.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_RJ.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_RJ.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_RJ.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_RJ.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_RJ.put("J", new TcDadosServico());
		LOCAL_MAP_RJ.put("K", new TcValores());
		LOCAL_MAP_RJ.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_RJ.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_RJ.put("N", new TcEndereco());
		LOCAL_MAP_RJ.put("O", new TcContato());
		LOCAL_MAP_RJ.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_RJ.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_RJ.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_RJ.put("Z", new TcOutrasInformacoes());

		// Adiciona as tags complementares
		// referenciando a TAG pai corretamente
		criarTagsComplementares(LOCAL_MAP_RJ, TAG_RAIZ);

	}

	public static NFSeRJTypeFactory getInstance() {
		return INSTANCE;
	}

	public Type getTypeFor(String type) {
		return LOCAL_MAP_RJ.get(type);
	}

	public Document[] init(Document documento, Document documentoExtendido) {
		// Only the main document is searched and only the first extendedInfo is removed;
		// documentoExtendido is passed on unchanged.
		NodeList nodeList = documento.getElementsByTagName("extendedInfo");
		if (nodeList != null && nodeList.getLength() > 0) {
			Node node = nodeList.item(0);
			Node parent = node.getParentNode();
			parent.removeChild(node);
		}

		return alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		// Each step below edits result[0] and result[1] together, looking the nodes up separately
		// in each document.
		Document[] result = super.alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);

		// Para o RJ quando o tomador for estrangeiro deve preencher a tag CodigoMunicipio com o valor 0099999
		// Exemplo: <Endereco><CodigoMunicipio>0099999</CodigoMunicipio>
		// Informar EX na tag Uf
		try {
			// The flag is read from the input documentoExtendido, not from result[1], and only the
			// exact text 1 counts as foreign.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				Node elTomador = XPathAPI.selectSingleNode(result[0], "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(result[1], "*//Tomador");

				Node elEndereco = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco");

				Node elContato = XPathAPI.selectSingleNode(result[0], "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(result[1], "*//Tomador/Contato");

				// Tomador must exist in both results when Endereco is missing. The new Endereco
				// goes before Contato when there is one, otherwise at the end of Tomador.
				if (elEndereco == null) {
					elEndereco = result[0].createElement("Endereco");
					elEnderecoEx = result[1].createElement("Endereco");
					if (elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
				}

				Node elCodigoMunicipio = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco/CodigoMunicipio");
				// When CodigoMunicipio exists in result[0], the code expects it in result[1] too,
				// since that second lookup is not null-checked.
				if (elCodigoMunicipio != null) {
					// se já existe a tag modifica o texto dela
					elCodigoMunicipio.setTextContent("0099999");

					Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco/CodigoMunicipio");
					elCodigoMunicipioEx.setTextContent("0099999");
				} else {
					// se não existe a tag cria uma nova com o valor 0099999
					elCodigoMunicipio = result[0].createElement("CodigoMunicipio");
					elCodigoMunicipio.setTextContent("0099999");
					elEndereco.appendChild(elCodigoMunicipio);

					Node elCodigoMunicipioEx = result[1].createElement("CodigoMunicipio");
					elCodigoMunicipioEx.setTextContent("0099999");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}

				// New tags are appended at the end of Endereco, so an Endereco that starts empty
				// ends up as CodigoMunicipio followed by Uf.
				Node elUf = XPathAPI.selectSingleNode(result[0], "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(result[1], "*//Tomador/Endereco/Uf");
				if (elUf != null) {
					// se já existe a tag modifica o texto dela
					elUf.setTextContent("EX");
					elUfEx.setTextContent("EX");
				} else {
					// se não existe a tag cria uma nova com o valor EX
					elUf = result[0].createElement("Uf");
					elUf.setTextContent("EX");
					elEndereco.appendChild(elUf);

					elUfEx = result[1].createElement("Uf");
					elUfEx.setTextContent("EX");
					elEnderecoEx.appendChild(elUfEx);
				}
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged, and result is returned with whatever edits were
			// made before it.
			LOGGER.error(e.getMessage(), e);
		}
		return result;
	}

}
