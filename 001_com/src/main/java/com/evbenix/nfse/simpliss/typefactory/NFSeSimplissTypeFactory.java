/*
 * Maps the record codes of NFS-e text input to the Type objects that build each part of an
 * InfRps-rooted RPS, then adjusts the resulting XML for the taker (Tomador) and the service
 * descriptions. The mapping lives in one static map, filled once at class load and read by
 * getTypeFor. The adjustment methods work on a pair of documents, documento and
 * documentoExtendido: they read the TomadorEstrangeiro and TomadorNaoIdentificado flags from the
 * extended one and edit one or both. alteraDocumentosTomadorEstrangeiro always ends by calling
 * alterarDocumentosTomadorNaoIdentificado, so the foreign-taker rewrite runs first and the
 * unidentified-taker rewrite runs on its output.
 */
package com.evbenix.nfse.simpliss.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosContrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores_NEW;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcIdentificacaoTomador;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcItemServico;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeSimplissTypeFactory extends NFSeTypeFactory {

	/**
	 * Parent tag passed to the SingleType entries below and to criarTagsComplementares, so those
	 * fields are placed under InfRps.
	 */
	private static final String TAG_RAIZ = "InfRps";

	/**
	 * Shared by every instance; keys are record codes such as "A" or "K2", and values are the Type
	 * that handles that record.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIMPLISS = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(NFSeSimplissTypeFactory.class);

	static {
		LOCAL_MAP_SIMPLISS.put("RPS", new TcRPS());
		LOCAL_MAP_SIMPLISS.put("A", new _TcInfRps());
		LOCAL_MAP_SIMPLISS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_SIMPLISS.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_SIMPLISS.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_SIMPLISS.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_SIMPLISS.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_SIMPLISS.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_SIMPLISS.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_SIMPLISS.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_SIMPLISS.put("J", new TcDadosServico());
		LOCAL_MAP_SIMPLISS.put("K", new TcValores_NEW(false, true));
		LOCAL_MAP_SIMPLISS.put("KI", new SingleType("Servico", "TAG_NAO_UTILIZADA"));
		LOCAL_MAP_SIMPLISS.put("K2", new _TcItemServico());
		LOCAL_MAP_SIMPLISS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIMPLISS.put("M", new _TcIdentificacaoTomador());
		LOCAL_MAP_SIMPLISS.put("N", new TcEndereco());
		LOCAL_MAP_SIMPLISS.put("O", new TcContato());
		LOCAL_MAP_SIMPLISS.put("P", new _TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_SIMPLISS.put("Q", new TcDadosContrucaoCivil());
		LOCAL_MAP_SIMPLISS.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_SIMPLISS.put("Z", new TcOutrasInformacoes());

		// Runs after the fixed entries, so any existing key it puts replaces the value set above.
		criarTagsComplementares(LOCAL_MAP_SIMPLISS, TAG_RAIZ);
	}

	/**
	 * Looks the code up in the static map; an unknown code yields null.
	 */
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_SIMPLISS.get(type);
	}

	/**
	 * The text of every Descricao element in both documents is passed through
	 * Util.adicionarCaracterQuebraLinha with the emitente's municipality code. The inherited step
	 * then runs on the already changed documents.
	 */
	@Override
	public void adicionarQuebraLinha(final Emitente emitente, final Document documento, final Document documentoExtendido) {

		NodeList lista = documento.getElementsByTagName("Descricao");

		Node node;

		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				node = lista.item(i);

				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		lista = documentoExtendido.getElementsByTagName("Descricao");

		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				node = lista.item(i);

				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		super.adicionarQuebraLinha(emitente, documento, documentoExtendido);

	}

	/**
	 * Acts only when the first TomadorNaoIdentificado in documentoExtendido has text exactly "1";
	 * otherwise both documents come back untouched. The existing Tomador of documento is dropped
	 * and rebuilt with just a zero-filled Cpf. When getEmitente finds an emitente, the rebuilt
	 * Tomador also gets an Endereco holding the emitente's CodigoMunicipio and Uf description.
	 * documentoExtendido is not edited. An XPath error is logged and the documents are returned as
	 * they stand.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(final Document documento, final Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				Node elTomador;

				elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");

				if (elTomador != null)
					elTomador.getParentNode().removeChild(elTomador);

				Element elIdentificacaoTomador = documento.createElement("IdentificacaoTomador");
				Element elCpfCnpj = documento.createElement("CpfCnpj");
				Element elCpf = documento.createElement("Cpf");
				elCpf.setTextContent("00000000000");
				elCpfCnpj.appendChild(elCpf);
				elIdentificacaoTomador.appendChild(elCpfCnpj);

				elTomador = documento.createElement("Tomador");
				elTomador.appendChild(elIdentificacaoTomador);

				Emitente emitente = getEmitente(documento, documentoExtendido);

				if (emitente != null) {
					Element elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elCodigoMunicipio.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));

					Element elUf = documento.createElement("Uf");
					elUf.setTextContent(Util.getDescricaoUF(emitente.getUf()));

					Element elEndereco = documento.createElement("Endereco");
					elEndereco.appendChild(elCodigoMunicipio);
					elEndereco.appendChild(elUf);

					elTomador.appendChild(elEndereco);
				}

				Node nodeInfRps = XPathAPI.selectSingleNode(documento, "*//InfRps");
				Node nodeIntermediarioServico = XPathAPI.selectSingleNode(documento, "*//IntermediarioServico");
				Node nodeConstrucaoCivil = XPathAPI.selectSingleNode(documento, "*//ConstrucaoCivil");

				// The new Tomador goes right before IntermediarioServico, else before
				// ConstrucaoCivil, else at the end of InfRps, which keeps it ahead of those two
				// elements.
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

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * CodigoMunicipio text written into both documents for a foreign taker.
	 */
	protected String getCodigoMunicipioTomadorEstrangeiro() {
		return "99999";
	}

	/**
	 * When the first TomadorEstrangeiro in documentoExtendido reads "1", the taker's
	 * identification and address are rewritten; otherwise only CodigoPais is removed. Either way,
	 * the result of alterarDocumentosTomadorNaoIdentificado is returned, even after a logged XPath
	 * error.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento, final Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");

			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// In documento, an existing Cpf or Cnpj is overwritten with zeros. If neither
				// exists, a zero Cpf is added under CpfCnpj, and nothing is added when CpfCnpj
				// itself is absent.
				Node cpf = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cpf");

				if (cpf != null)
					cpf.setTextContent("00000000000");

				Node cnpj = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");

				if (cnpj != null)
					cnpj.setTextContent("00000000000000");

				if (cpf == null && cnpj == null) {
					cpf = documento.createElement("Cpf");
					cpf.setTextContent("00000000000");

					Node cpfCnpj = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj");

					if (cpfCnpj != null)
						cpfCnpj.appendChild(cpf);
				}

				// Only the first Cep under the taker's address is removed, separately in each
				// document.
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");

				if (elCep != null)
					elCep.getParentNode().removeChild(elCep);

				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");

				if (elCep != null)
					elCep.getParentNode().removeChild(elCep);

				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");

				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");

				// Endereco is created in both documents when documento lacks it, placed before
				// Contato if documento has one, so the next steps have an address to fill.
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
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");

				// Whether CodigoMunicipio and Uf are missing is judged from documento alone; they
				// are then appended in both documents, and both get the same values.
				if (elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);

					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}

				elCodigoMunicipio.setTextContent(getCodigoMunicipioTomadorEstrangeiro());
				elCodigoMunicipioEx.setTextContent(getCodigoMunicipioTomadorEstrangeiro());

				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");

				if (elUf == null) {
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);

					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}

				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");

				try {
					// Target order of the address children. Each listed field found directly under
					// Endereco is detached, and the detached fields are appended back in this
					// order, so children not listed stay in front. For example, [Uf, CodigoPais,
					// CodigoMunicipio] becomes [CodigoPais, CodigoMunicipio, Uf]. Only the first
					// child of each name is moved.
					final List<String> ordem = Arrays.asList(new String[] { "Endereco", "Numero", "Complemento", "Bairro",
							"CodigoMunicipio", "Uf", "Cep" });

					for (Document doc : new Document[] { documento, documentoExtendido }) {

						Node endereco = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");
						List<Node> nodes = new ArrayList<Node>();

						for (String campo : ordem) {
							// A lookup error on one field is logged, and the remaining fields are
							// still moved.
							try {
								Node node = XPathAPI.selectSingleNode(endereco, campo);

								if (node != null) {
									endereco.removeChild(node);
									nodes.add(node);
								}
							} catch (TransformerException e) {
								LOGGER.error("Erro ao ordenar as informações do tomador estrangeiro", e);
							}
						}
						// Orders by position in ordem; null nodes would sort first, though only
						// found nodes are ever added.
						Collections.sort(nodes, new Comparator<Node>() {

							@Override
							public int compare(Node nodeOne, Node nodeTwo) {
								if (nodeOne == null && nodeTwo == null)
									return 0;

								if (nodeOne == null)
									return -1;

								if (nodeTwo == null)
									return 1;

								Integer indexOne = ordem.indexOf(nodeOne.getNodeName());
								Integer indexTwo = ordem.indexOf(nodeTwo.getNodeName());
								return indexOne.compareTo(indexTwo);
							}
						});

						for (Node node : nodes) {
							endereco.appendChild(node);
						}
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
				}
			} else {
				// For a taker who is not foreign, the first CodigoPais under the taker's address
				// is removed from each document.
				Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoPais");
				
				if (elCodigoPais != null)
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				
				elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoPais");
				
				if (elCodigoPais != null)
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}

		// Runs on every path, so the unidentified-taker rewrite always follows this one.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
}
