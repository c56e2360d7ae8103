/*
 * Maps Ginfes RPS text record codes to the Type objects that parse them, and adjusts the resulting
 * XML per municipality. The map is static and filled once when the class loads, so setTypeFor
 * changes it for every instance. init runs the parent conversion. Then, for an issuer whose
 * municipality code appears in a configuration entry, it removes zero discount tags or adds a zero
 * ValorDeducoes in both the main and the extended document. alteraDocumentosTomadorEstrangeiro
 * rewrites the taker for a foreign taker and reorders its address fields. It then passes both
 * documents to alterarDocumentosTomadorNaoIdentificado, which returns them as a pair.
 */
package com.evbenix.nfse.ginfes.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores_NEW2;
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
import com.evbenix.sped.model.Emitente;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeGinfesTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeGinfesTypeFactory.class);
	
	protected static final Map<String, Type> MAP_GINFES = new HashMap<String, Type>();

	static {
		// Keys are the record identifiers of the input text layout. Some use the generic NFS-e
		// types and others the Ginfes types, and the BL keys map to boleto auxiliary document
		// types.
		MAP_GINFES.put("RPS", new TcRPS());
		// The root info type carries the Ginfes tipos_v03 namespace.
		MAP_GINFES.put("A", new TcInfRps("http://www.ginfes.com.br/tipos_v03.xsd"));
		MAP_GINFES.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP_GINFES.put("C", new SingleType("InfRps", "DataEmissao"));
		MAP_GINFES.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		MAP_GINFES.put("E", new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao"));
		MAP_GINFES.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		MAP_GINFES.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		MAP_GINFES.put("H", new SingleType("InfRps", "Status"));
		MAP_GINFES.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		((Map) MAP_GINFES).put("J", new TcDadosServico());
		MAP_GINFES.put("K", new TcValores_NEW2(false, false, false, "Servico"));
		MAP_GINFES.put("L", new TcIdentificacaoPrestador());
		MAP_GINFES.put("M", new TcIdentificacaoTomador());
		MAP_GINFES.put("N", new TcEndereco());
		((Map) MAP_GINFES).put("O", new TcContato());
		((Map) MAP_GINFES).put("P", new TcIdentificacaoIntermediarioServico());
		((Map) MAP_GINFES).put("Q", new TcDadosConstrucaoCivil());
		MAP_GINFES.put("X1", new TcDadosAuxiliares());
		MAP_GINFES.put("Z", new TcOutrasInformacoes());
		MAP_GINFES.put("ERP", new TcERP("InfRps"));
		MAP_GINFES.put("B2B", new B2B());
		MAP_GINFES.put("EMAIL", new Email());
		MAP_GINFES.put("DA", new DocumentoAuxiliar());
		MAP_GINFES.put("BL", new Boleto());
		MAP_GINFES.put("BL5", new Titulo());
		MAP_GINFES.put("BL23", new Moeda());
		MAP_GINFES.put("BL27", new Instrucao());
		MAP_GINFES.put("BL28", new Linha("instrucao"));
		MAP_GINFES.put("BL29", new Cedente());
		MAP_GINFES.put("BL35", new Sacado());
		MAP_GINFES.put("BL44", new Marketing());
		MAP_GINFES.put("BL46", new Linha("marketing"));
	}

	/**
	 * Adds or replaces an entry in the static map, so every instance sees the change, including
	 * those created by NFSeGinfesModuleTypeFactory.
	 */
	public void setTypeFor(final String type, final Type typez) {
		NFSeGinfesTypeFactory.MAP_GINFES.put(type, typez);
	}

	public Type getTypeFor(String type) {
		// Returns null for a code with no entry.
		return NFSeGinfesTypeFactory.MAP_GINFES.get(type);
	}
	
	@Override
	public Document[] init(Document documento, final Document documentoExtendido) {
		// docs[0] is the main document and docs[1] the extended one; each step below applies the
		// same edit to both.
		Document[] docs = super.init(documento, documentoExtendido);
		
		Emitente emitente = getEmitente(docs[0], docs[1]);
		
		if (emitente != null) {
			// Each configuration value is a plain substring test on the municipality code, e.g.
			// code 1234567 matches a value of 1234567,7654321. An absent or empty value skips the
			// step.
			String codigoMunicipio = Integer.toString(emitente.getCodigoMunicipio());
			String config = ConfigCache.INSTANCE.getString("REMOVE_DESCONTO_INCONDICIONADO");
			if (config != null && !config.isEmpty() && config.contains(codigoMunicipio)) {
				try {
					// The path searches below the root element and returns only the first match.
					// That node is removed only when its text is exactly 0.00, so 0 or 0.000
					// stays. A TransformerException is logged and the remaining steps of init
					// still run.
					Node node = XPathAPI.selectSingleNode(docs[0], "*//DescontoIncondicionado");
					if (node != null && "0.00".equals(node.getTextContent())) {
						node.getParentNode().removeChild(node);
					}
					node = XPathAPI.selectSingleNode(docs[1], "*//DescontoIncondicionado");
					if (node != null && "0.00".equals(node.getTextContent())) {
						node.getParentNode().removeChild(node);
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao remover tag DescontoIncondicionado do padrão Ginfes", e);
				}
			}
			// Same rule as above for the conditional discount, under its own configuration key.
			config = ConfigCache.INSTANCE.getString("REMOVE_DESCONTO_CONDICIONADO");
			if (config != null && !config.isEmpty() && config.contains(codigoMunicipio)) {
				try {
					Node node = XPathAPI.selectSingleNode(docs[0], "*//DescontoCondicionado");
					if (node != null && "0.00".equals(node.getTextContent())) {
						node.getParentNode().removeChild(node);
					}
					node = XPathAPI.selectSingleNode(docs[1], "*//DescontoCondicionado");
					if (node != null && "0.00".equals(node.getTextContent())) {
						node.getParentNode().removeChild(node);
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao remover tag DescontoCondicionado do padrão Ginfes", e);
				}
			}
			config = ConfigCache.INSTANCE.getString("ADICIONA_VALOR_DEDUCOES_ZERADA");
			if (config != null && !config.isEmpty() && config.contains(codigoMunicipio)) {
				try {
					Node nodeValores = XPathAPI.selectSingleNode(docs[0], "//Valores");
					Node node = XPathAPI.selectSingleNode(docs[0], "//ValorDeducoes");
					// Added only when Valores exists and no ValorDeducoes does, with the value
					// 0.00.
					if (node == null && nodeValores != null) {
						node = docs[0].createElement("ValorDeducoes");
						node.setTextContent("0.00");
						// Places the new element right after the first child node of Valores. When
						// that child has no next sibling, insertBefore receives null and appends
						// at the end.
						nodeValores.insertBefore(node, nodeValores.getFirstChild().getNextSibling());
					}
					nodeValores = XPathAPI.selectSingleNode(docs[1], "//Valores");
					node = XPathAPI.selectSingleNode(docs[1], "//ValorDeducoes");
					if (node == null && nodeValores != null) {
						node = docs[1].createElement("ValorDeducoes");
						node.setTextContent("0.00");
						nodeValores.insertBefore(node, nodeValores.getFirstChild().getNextSibling());
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao remover tag DescontoCondicionado do padrão Ginfes", e);
				}
			}
		}
		
		return docs;
	}
	
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, final Document documentoExtendido) {
		try {
			// The flag is read from the extended document only; any text other than 1 leaves both
			// documents unchanged in this block.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");

			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// The taker identification and the postal code are removed from both documents.
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				// Only the main document is checked here. When it lacks Endereco, a new one is
				// created in each document, placed before Contato when the main document has one,
				// otherwise appended to Tomador.
				if (elEndereco == null) {
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					if (elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx  = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
				// CodigoMunicipio and Uf are created when missing, then overwritten with fixed
				// values in both documents.
				elCodigoMunicipio.setTextContent("0099999");
				elCodigoMunicipioEx.setTextContent("0099999");
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx  = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				if (elUf == null) {
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");
			}					
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		try {
			// Order the address children must follow; the first entry is the street element, also
			// named Endereco. This reordering runs on every call, whether or not the taker is
			// foreign.
			final List<String> ordem = Arrays.asList("Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "Cep");
			for (Document doc : new Document[] {documento, documentoExtendido}) {
				Node endereco = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");
				if (endereco == null) {
					continue;
				}
				
				 List<Node> nodes = new ArrayList<Node>();
				for (String string : ordem) {
					try {
						// Each listed child, first match only, is detached and collected. Children
						// not in the list stay in place, ahead of the reattached ones.
						Node node = XPathAPI.selectSingleNode(endereco, string);
						if (node != null) {
							endereco.removeChild(node);
							nodes.add(node);
						}
					} catch (TransformerException e) {
						e.printStackTrace();
					}
				}
				
				// Sorts by index in ordem, e.g. Cep at index 6 comes after Uf at index 5.
				Collections.sort(nodes, new Comparator<Node>() {

					@Override
					public int compare(final Node o1, final Node o2) {
						if (o1 == null && o2 == null) {
							return 0;
						} else {
							int i1 = ordem.indexOf(o1.getNodeName());
							int i2 = ordem.indexOf(o2.getNodeName());
							
							if (i1 > i2) {
								return 1;
							} else if (i2 > i1) {
								return -1;
							} else {
								return 0;
							}
						}
					}
				});
				
				for(Node node : nodes) {
					// Reattaching moves the nodes to the end of Endereco in list order, e.g.
					// children Cep, Numero, Bairro end up as Numero, Bairro, Cep.
					endereco.appendChild(node);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
		}
		
		// Also runs on every call, so the non-identified taker handling always follows the foreign
		// taker handling.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, final Document documentoExtendido) {
		try {
			// The flag is read from the extended document. When it is 1, the main document's
			// Tomador is replaced by an empty one and the extended document is left as it is.
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
	
			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node nodeInfRps = XPathAPI.selectSingleNode(documento, "*//InfRps");
		
				if (elTomador != null)
					elTomador.getParentNode().removeChild(elTomador);
		
				elTomador = documento.createElement("Tomador");
		
				Node nodeIntermediarioServico = XPathAPI.selectSingleNode(documento, "*//IntermediarioServico");
				Node nodeConstrucaoCivil = XPathAPI.selectSingleNode(documento, "*//ConstrucaoCivil");
		
				// The empty Tomador goes before IntermediarioServico, else before ConstrucaoCivil,
				// else at the end of InfRps.
				if (nodeIntermediarioServico != null)
					nodeInfRps.insertBefore(elTomador, nodeIntermediarioServico);
				else if (nodeConstrucaoCivil != null)
					nodeInfRps.insertBefore(elTomador, nodeConstrucaoCivil);
				else
					nodeInfRps.appendChild(elTomador);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}		
		
		// Returns the same two document objects, edited in place.
		return new Document[] { documento, documentoExtendido };
	}
}
