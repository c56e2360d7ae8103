/*
 * Maps RPS record codes to the Sigiss-Londrina field types and rewrites a pair of DOM documents, a
 * basic one and an extended one, into the shape that layout takes. The static block fills the
 * shared code map and the ORDEM list once, and every instance reads them. init derives situacao,
 * ISS retention, aliquota and base, tomador_tipo and incentivo_fiscal from values in both
 * documents, then hands off to the parent. orderDocuments adds any ORDEM field that is missing and
 * moves the root's children into ORDEM sequence. The remaining methods read the series, RPS
 * number, issue date, emitter and e-mail recipients, validate against the "RPs_londrina" layout
 * and write the extracted text to a stream.
 */
package com.evbenix.nfse.sigiss.londrina.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcIdentificacaoRPSSubstituicao;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcIncentivoFiscal;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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
import org.w3c.dom.NodeList;

/**
 * Mapeia os tipos do modelo NFS-e Sigiss-Londrina
 */
public final class NFSeSigissTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeSigissTypeFactory.class);

	/** Map dos tipos */
	private final static Map<String, Type> LOCAL_MAP_SIGISS_LONDRINA = new HashMap<String, Type>();

	/**
	 * Element names in output order. A name's position in this list is the sort key in
	 * orderDocuments, and addCamposExtras creates an empty element for each name that is absent.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	/**
	 * tomador_tipo codes written by this class: "1" when the tomador is flagged as unidentified,
	 * "2" for an 11-character document, "3" or "4" for a 14-character one, and "5" when the
	 * tomador is flagged as foreign.
	 */
	private static final String PFNI = "1";
	private static final String PESSOA_FISICA = "2";
	private static final String JURIDICA_DO_MUNICIPIO = "3";
	private static final String JURIDICA_DE_FORA = "4";
	private static final String JURIDICA_DE_FORA_DO_PAIS = "5";

	/**
	 * Root element name. The getters use it as the first step of their XPath paths, and it is
	 * passed to TcOutrasInformacoes and criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "DescricaoRps";

	/**
	 * Looks the code up in the shared static map. A code that is not mapped, such as "A", returns
	 * null.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SIGISS_LONDRINA.get(type);
	}

	static {
		// "RPS" stands for the whole record and the single letters for the record lines. Each key
		// holds a single type instance that all callers share.
		LOCAL_MAP_SIGISS_LONDRINA.put("RPS", new TcRPS());
		LOCAL_MAP_SIGISS_LONDRINA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIGISS_LONDRINA.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIGISS_LONDRINA.put("F", new TcOptanteSimplesNacional());
		LOCAL_MAP_SIGISS_LONDRINA.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_SIGISS_LONDRINA.put("I", new TcIdentificacaoRPSSubstituicao());
		LOCAL_MAP_SIGISS_LONDRINA.put("J", new TcDadosServico());
		LOCAL_MAP_SIGISS_LONDRINA.put("K", new TcValores());
		LOCAL_MAP_SIGISS_LONDRINA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIGISS_LONDRINA.put("M", new TcDadosTomador());
		LOCAL_MAP_SIGISS_LONDRINA.put("N", new TcEndereco());
		LOCAL_MAP_SIGISS_LONDRINA.put("O", new TcContato());
		LOCAL_MAP_SIGISS_LONDRINA.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_SIGISS_LONDRINA.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

		criarTagsComplementares(LOCAL_MAP_SIGISS_LONDRINA, TAG_RAIZ);

		// The order of these adds is the order the root's children take after orderDocuments runs.
		ORDEM.add("ccm");
		ORDEM.add("cnpj");
		ORDEM.add("cpf");
		ORDEM.add("senha");
		ORDEM.add("aliquota");
		ORDEM.add("servico");
		ORDEM.add("codigo_obra");
		ORDEM.add("obra_art");
		ORDEM.add("situacao");
		ORDEM.add("valor");
		ORDEM.add("base");
		ORDEM.add("ir");
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("csll");
		ORDEM.add("inss");
		ORDEM.add("retencao_iss");
		ORDEM.add("incentivo_fiscal");
		ORDEM.add("cod_municipio_prestacao_servico");
		ORDEM.add("cod_pais_prestacao_servico");
		ORDEM.add("cod_municipio_incidencia");
		ORDEM.add("descricaoNF");
		ORDEM.add("tomador_tipo");
		ORDEM.add("tomador_cnpj");
		ORDEM.add("tomador_email");
		ORDEM.add("tomador_ie");
		ORDEM.add("tomador_im");
		ORDEM.add("tomador_razao");
		ORDEM.add("tomador_endereco");
		ORDEM.add("tomador_numero");
		ORDEM.add("tomador_complemento");
		ORDEM.add("tomador_bairro");
		ORDEM.add("tomador_CEP");
		ORDEM.add("tomador_cod_cidade");
		ORDEM.add("tomador_fone");
		ORDEM.add("tomador_ramal");
		ORDEM.add("tomador_fax");
		ORDEM.add("rps_num");
		ORDEM.add("rps_serie");
		ORDEM.add("rps_tipo");
		ORDEM.add("rps_dia");
		ORDEM.add("rps_mes");
		ORDEM.add("rps_ano");
		ORDEM.add("rps_substituido");
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// situacao and retencao_iss are read from both documents, but IssRetido is read only from
		// the extended one.
		try {
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			Node nodeExtendido = XPathAPI.selectSingleNode(documentoExtendido, "*//situacao");
			Node nodeIssRetido = XPathAPI.selectSingleNode(documentoExtendido, "*//IssRetido");
			Node nodeValorIssRetidoExt = XPathAPI.selectSingleNode(documentoExtendido, "*//retencao_iss");
			Node nodeValorIssRetido = XPathAPI.selectSingleNode(documento, "*//retencao_iss");

			// Validacao de tributacao
			// Em caso de 'tributação normal', retorna 'tt' ou 'tp'
			if (node != null) {
				// Example: situacao "TRIBUTACAO_NORMAL" with IssRetido "2" becomes "tp" in both
				// documents. With IssRetido "1", or with no IssRetido node, it becomes "tt".
				if (node.getTextContent().equals("TRIBUTACAO_NORMAL")) {
					if (nodeIssRetido != null && !"1".equals(nodeIssRetido.getTextContent())) {
						node.setTextContent("tp");
						nodeExtendido.setTextContent("tp");
						if (nodeValorIssRetido != null) {
							// se for ISS TP, passa a informação de retenção para
							// vazio
							nodeValorIssRetidoExt.setTextContent("");
							nodeValorIssRetido.setTextContent("");
						}
					} else {
						node.setTextContent("tt");
						nodeExtendido.setTextContent("tt");
					}
				}
				// Fora da situação 'nt', os campos de retenção de ISS ficam
				// vazios
				// Validacao de retencao de ISS
				if (!"nt".equals(node.getTextContent())) {
					// The earlier rewrite left "tp" or "tt", so those cases reach this point and
					// lose their retention value as well. Retention survives only when situacao is
					// "nt". Any exception in this block is logged, and init goes on with the next
					// block.
					nodeValorIssRetido.setTextContent("");
					nodeValorIssRetidoExt.setTextContent("");
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao manipular a situação da nota padrão SIGISS", e);
		}

		// Validacao de aliquota
		try {
			// Reads situacao again, so this check sees the value the previous block wrote. For
			// "tf" or "is", aliquota and base are set to the comma-decimal "0,00" in both
			// documents wherever those elements exist.
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			if (node != null) {
				if ("tf".equals(node.getTextContent()) || "is".equals(node.getTextContent())) {
					Node aliquota = XPathAPI.selectSingleNode(documento, "*//aliquota");
					if (aliquota != null) {
						aliquota.setTextContent("0,00");
					}
					aliquota = XPathAPI.selectSingleNode(documentoExtendido, "*//aliquota");
					if (aliquota != null) {
						aliquota.setTextContent("0,00");
					}
					Node base = XPathAPI.selectSingleNode(documento, "*//base");
					if (base != null) {
						base.setTextContent("0,00");
					}
					base = XPathAPI.selectSingleNode(documentoExtendido, "*//base");
					if (base != null) {
						base.setTextContent("0,00");
					}
				}
			}

			// tomador_tipo is chosen by the length of tomador_cnpj. Length 11 gives "2". For
			// length 14, a tomador_cod_cidade text equal to the emitter's municipality code gives
			// "3" and anything else gives "4". Any other length leaves tomador_tipo as it was.
			Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
			Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
			Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
			// When the emitter cannot be found, codMunicipioPrestador is null. The equals test
			// then fails, and every 14-character document gets "4".
			Emitente emitente = getEmitente(documento, documentoExtendido);

			String codMunicipioPrestador = emitente != null ? emitente.getCodigoMunicipio().toString() : null;

			if (elCpfCnpj != null) {
				int lengthCpfCnpj = elCpfCnpj.getTextContent().length();

				if (lengthCpfCnpj == 11) {
					elTipoTomador.setTextContent(PESSOA_FISICA);
				} else if (lengthCpfCnpj == 14) {
					if (elCodMunicipioTomador != null
							&& elCodMunicipioTomador.getTextContent().equals(codMunicipioPrestador)) {
						elTipoTomador.setTextContent(JURIDICA_DO_MUNICIPIO);
					} else {
						elTipoTomador.setTextContent(JURIDICA_DE_FORA);
					}
				}
			}

			// rps_substituido is removed from the basic document only. If orderDocuments later
			// runs on this document, addCamposExtras puts an empty one back.
			Node rpsSubstituido = XPathAPI.selectSingleNode(documento, "*//rps_substituido");
			if (rpsSubstituido != null) {
				rpsSubstituido.getParentNode().removeChild(rpsSubstituido);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao manipular aliquota padrão SIGISS", e);
		}

		// Runs even when either block above stopped early on an error.
		configurarIncentivoFiscal(documento, documentoExtendido);

		return super.init(documento, documentoExtendido);
	}

	/**
	 * When the extended document has TomadorEstrangeiro "1", sets tomador_tipo to "5" and clears
	 * tomador_cnpj and tomador_cod_cidade in both documents, which must then contain all three
	 * elements. The call always continues into alterarDocumentosTomadorNaoIdentificado, so if both
	 * flags are "1" the final tomador_tipo is "1".
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().equals("1")) {
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");

				elTipoTomador.setTextContent(JURIDICA_DE_FORA_DO_PAIS);
				elTipoTomadorEx.setTextContent(JURIDICA_DE_FORA_DO_PAIS);

				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");

				elCpfCnpj.setTextContent("");
				elCpfCnpjEx.setTextContent("");

				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");

				elCodMunicipioTomador.setTextContent("");
				elCodMunicipioTomadorEx.setTextContent("");

			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador estrangeiro", e);
		}

		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Ajusta as tags do tomador não identificado
	 * 
	 * @param documento
	 * @param documentoExtendido
	 * @return Document[]
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {

		try {
			// Same pattern as the foreign tomador, keyed on TomadorNaoIdentificado "1" and writing
			// "1" to tomador_tipo. The result is the same two document objects in an array.
			Node elTomadorNaodIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if (elTomadorNaodIdentificado != null && elTomadorNaodIdentificado.getTextContent().equals("1")) {
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");

				elTipoTomador.setTextContent(PFNI);
				elTipoTomadorEx.setTextContent(PFNI);

				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");

				elCpfCnpj.setTextContent("");
				elCpfCnpjEx.setTextContent("");

				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");

				elCodMunicipioTomador.setTextContent("");
				elCodMunicipioTomadorEx.setTextContent("");

			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador nao identificado", e);
		}

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Ordena os documentos gerados de acordo com a sequência definida em ORDEM
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Reassigning doc only changes the loop variable. addCamposExtras edits and returns the
		// same object, so every change reaches the caller's documents.
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			doc = addCamposExtras(doc);

			Node rps = doc.getDocumentElement();

			final List<Node> nodes = new ArrayList<Node>();

			for (String string : ORDEM) {
				try {
					// A bare name selects the first direct child with that name. A duplicate
					// element stays where it was, and children not listed in ORDEM end up before
					// the reordered block.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			// The nodes were collected by walking ORDEM, so they are already in index order. The
			// sort keeps that order.
			Collections.sort(nodes, new Comparator<Node>() {

				@Override
				public int compare(Node o1, Node o2) {
					// The list never holds null, because only non-null nodes are added to it.
					if (o1 == null && o2 == null) {
						return 0;
					}

					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if (i1 > i2)
						return 1;
					else if (i2 > i1)
						return -1;
					else
						return 0;
				}
			});
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}

		// The parent's ordering step receives the documents already rearranged here.
		return super.orderDocuments(documento, documentoExtendido);
	}

	/**
	 * Cria todos os campos de ORDEM ausentes no documento.
	 * 
	 * @param doc
	 *            Document do input do layout interno.
	 * @return Document
	 */
	private Document addCamposExtras(Document doc) {
		// Missing fields are appended empty at the end of the root. Example: a document without
		// tomador_fax gets an empty tomador_fax element, which orderDocuments then moves into its
		// place.
		try {
			for (String campo : ORDEM) {
				Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), campo);
				if (node == null) {
					doc.getDocumentElement().appendChild(doc.createElement(campo));
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return doc;
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		// Takes the first element named exactly "cnpj" anywhere in the basic document, so
		// tomador_cnpj is not matched. Returns null when the element is missing or empty, when the
		// text does not parse as a Long (for example, a CNPJ containing punctuation) or when the
		// DAO throws SQLException.
		Node node = document.getElementsByTagName("cnpj").item(0);
		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		}
		try {
			Long cnpj = Long.parseLong(node.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		}
	}

	public String getSerie(Document doc, Document docExtendido) {
		Node node;
		try {
			// The series is read from the basic document. Returns null when the element is absent
			// or the XPath evaluation fails.
			node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/rps_serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// The issue date is read from the extended document. Unlike the other getters, an
			// XPath failure here is rethrown as a RuntimeException.
			Node node = XPathAPI.selectSingleNode(docExtendido, TAG_RAIZ + "/dataemissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	public Long getNNFIni(Document doc, Document docExtendido) {
		Node node;
		try {
			// The last argument is the namespace node for the XPath evaluation. Non-numeric or
			// empty rps_num text raises a NumberFormatException, and it is not caught here.
			node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/rps_num", doc);
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type,
			StringBuffer error) {

		try {

			// Serializes the document with an identity Transformer into memory, then feeds those
			// bytes to XMLParser under the "RPs_londrina" layout name, passing the caller's error
			// buffer along. Returns false when serialization fails.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final StreamResult result = new StreamResult(byteArrayOutputStream);

			// Serializa o documento DOM em memória
			Transformer transformer = null;

			TransformerFactory transFactory = TransformerFactory.newInstance();
			transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			transformer.transform(source, result);
			ByteArrayInputStream bais = null;
			bais = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			return XMLParser.parse(parametro, "RPs_londrina", bais, error);
		} catch (TransformerException t) {
			LOGGER.error("Erro ao converter documento", t);
		}
		return false;
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// The no-argument getBytes uses the platform default charset. The caller's stream is
			// flushed and closed here, and an IOException is logged instead of thrown.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		try {
			// Applies Util.adicionarCaracterQuebraLinha, keyed by the emitter's municipality code,
			// to every descricaoNF in both documents. A null emitente raises an exception, which
			// is caught and logged.
			NodeList lista = XPathAPI.selectNodeList(documento, "*//descricaoNF");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(
							Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//descricaoNF");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(
							Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão Sigiss.", e);
		}
	}

	/**
	 * Retorna a lista de endereços de e-mails definidos no documento
	 * 
	 * @param documentoExtendido
	 * @return List<DadosEmail>
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		// Starts from the B2B map keyed by address. The text of the root's direct tomador_email
		// child is split by getEnderecosEmail. An address already in the map keeps its entry, and
		// a new address gets an entry with an empty attachment-type list.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*/tomador_email");
			if (node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}

		List<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result is a fresh list, so changing it leaves the map as it is.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}

	/**
	 * Configura o campo incentivo_fiscal conforme OptanteSimplesNacional,
	 * removendo-o quando não for "1"
	 * 
	 * @param documento
	 * @param documentoEstendido
	 */
	public void configurarIncentivoFiscal(Document documento, Document documentoEstendido) {
		try {
			Node nodeIncentivoFiscal = XPathAPI.selectSingleNode(documento, "*//incentivo_fiscal");
			Node nodeOptanteSN = XPathAPI.selectSingleNode(documentoEstendido, "*//OptanteSimplesNacional");

			// Only incentivo_fiscal "1" is kept, and only in the basic document. It stays "1" when
			// OptanteSimplesNacional is "1" and becomes "2" for any other value or when that node
			// is absent.
			if (nodeIncentivoFiscal != null && "1".equals(nodeIncentivoFiscal.getTextContent())) {
				if (nodeOptanteSN != null && "2".equals(nodeOptanteSN.getTextContent())) {
					nodeIncentivoFiscal.setTextContent("2");
				} else if (nodeOptanteSN != null && "1".equals(nodeOptanteSN.getTextContent())) {
					nodeIncentivoFiscal.setTextContent("1");
				} else {
					nodeIncentivoFiscal.setTextContent("2");
				}
			} else if (nodeIncentivoFiscal != null) {
				// Any other value removes incentivo_fiscal from both documents. If orderDocuments
				// runs afterwards, addCamposExtras recreates it empty.
				nodeIncentivoFiscal.getParentNode().removeChild(nodeIncentivoFiscal);
				nodeIncentivoFiscal = XPathAPI.selectSingleNode(documentoEstendido, "*//incentivo_fiscal");
				if (nodeIncentivoFiscal != null) {
					nodeIncentivoFiscal.getParentNode().removeChild(nodeIncentivoFiscal);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Erro ao configurar o campo incentivo_fiscal para o padrão SigISS.", e);
		}
	}

}
