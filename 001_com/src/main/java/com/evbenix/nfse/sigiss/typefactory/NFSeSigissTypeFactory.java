/*
 * Adapts NFS-e RPS XML documents to the SIGISS layout. A static map returns the Type handler for
 * each record code, and init rewrites the plain and extended documents in place (situation code,
 * ISS retention, service municipality, taker type, Simples rate) before the parent init runs.
 * orderDocuments adds each missing ORDEM field as an empty element, then moves all ORDEM fields to
 * the end of the root in ORDEM order. The getters read the issuer, series, number, issue date and
 * e-mail recipients back from the documents, and most of them log XPath errors and return null.
 * Most methods take the plain document together with its extended counterpart, which supplies
 * flags such as IssRetido, simples_nacional and the taker markers.
 */
package com.evbenix.nfse.sigiss.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.sigiss.util.MunicipioPrestacaoUtil;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Padrão SIGISS.
 */
public class NFSeSigissTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeSigissTypeFactory.class);

	/**
	 * Maps each record code to its Type handler and is filled once in the static block, so every
	 * factory instance shares the same Type objects.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIGISS;

	/**
	 * Output order of the RPS fields: orderDocuments and addCamposExtras walk this list, and the
	 * comparator ranks nodes by their position in it. "tipo_obra" is listed twice, and indexOf
	 * ranks it by its first entry.
	 */
	private static final List<String> ORDEM = new ArrayList<>();

	/**
	 * Value meaning yes in IssRetido, simples_nacional, TomadorEstrangeiro, TomadorNaoIdentificado
	 * and outro_municipio.
	 */
	private static final String SIM = "1";
	
	/**
	 * tomador_tipo codes written by setTomadorTipo and the taker adjustment methods; code 1 has
	 * the same text as SIM.
	 */
	private static final String PFNI_OU_FORA_DO_MUNICIPIO = "1";
	
	private static final String PESSOA_FISICA = "2";
	
	private static final String JURIDICA_DO_MUNICIPIO = "3";

	private static final String JURIDICA_DE_FORA = "4";
	
	private static final String JURIDICA_DE_FORA_DO_PAIS = "5";
	
	/**
	 * Root element name, passed to TcOutrasInformacoes and criarTagsComplementares; getSerie,
	 * getDataEmissao and getNNFIni use the same name as a literal in their XPaths.
	 */
	private static final String TAG_RAIZ = "DescricaoRps";

	static {

		LOCAL_MAP_SIGISS = new HashMap<>();
		LOCAL_MAP_SIGISS.put("RPS", new TcRPS());
		LOCAL_MAP_SIGISS.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIGISS.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIGISS.put("F", new TcSimplesNacional());
		LOCAL_MAP_SIGISS.put("J", new TcDadosServico());
		LOCAL_MAP_SIGISS.put("K", new TcValores());
		LOCAL_MAP_SIGISS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIGISS.put("M", new TcDadosTomador());
		LOCAL_MAP_SIGISS.put("N", new TcEndereco());
		LOCAL_MAP_SIGISS.put("O", new TcContato());
		LOCAL_MAP_SIGISS.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_SIGISS.put("Z", new TcOutrasInformacoes(TAG_RAIZ));
		
		/*Complementação de tags*/
		criarTagsComplementares(LOCAL_MAP_SIGISS, TAG_RAIZ);
		
		// Each name is matched as a direct child element of the root.
		ORDEM.add("ccm");
		ORDEM.add("cnpj");
		ORDEM.add("senha");
		ORDEM.add("crc");
		ORDEM.add("crc_estado");
		ORDEM.add("aliquota_simples");
		ORDEM.add("id_sis_legado");
		ORDEM.add("servico");
		ORDEM.add("situacao");
		ORDEM.add("valor");
		ORDEM.add("base");
		ORDEM.add("tipo_obra");
		ORDEM.add("descricaoNF");
		ORDEM.add("tomador_tipo");
		ORDEM.add("tomador_cnpj");
		ORDEM.add("tomador_email");
		ORDEM.add("tomador_ie");
		ORDEM.add("tomador_im");
		ORDEM.add("tomador_razao");
		ORDEM.add("tomador_fantasia");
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
		ORDEM.add("rps_dia");
		ORDEM.add("rps_mes");
		ORDEM.add("rps_ano");
		ORDEM.add("outro_municipio");
		ORDEM.add("cod_outro_municipio");
		ORDEM.add("retencao_iss");
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("inss");
		ORDEM.add("irrf");
		ORDEM.add("csll");
		ORDEM.add("tipo_obra");
		ORDEM.add("dia_emissao");
		ORDEM.add("mes_emissao");
		ORDEM.add("ano_emissao");
	}
	
	/**
	 * situacao values for which init forces base to 0,00.
	 */
	private static final String TF = "tf";
	private static final String IS = "is";	

	/**
	 * Looks up the handler for a record code such as "K"; an unknown code yields null.
	 */
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_SIGISS.get(type);
	}
	
	/* (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.nfse.NFSeTypeFactory#init(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// The issuer is found through the cnpj element of documento, and its municipality code
		// drives both the service-location rules and the taker classification below.
		String municipioEmissao = getEmitente(documento, null).getCodigoMunicipio().toString();
		// The incidence municipality is read only from the extended document but is applied to
		// both documents.
		String municipioIncidencia = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), "cod_municipio_incidencia");
		defineInformacoesMunicipioPrestacao(documento, municipioEmissao, municipioIncidencia);
		defineInformacoesMunicipioPrestacao(documentoExtendido, municipioEmissao, municipioIncidencia);
		
		Document [] docs = {documento, documentoExtendido};
		
		// Each document is adjusted from its own situacao node, but the ISS and Simples flags
		// always come from the extended document.
		for (Document document : docs) {
			Node node = TypeUtils.getElement(document.getDocumentElement(), "situacao");
			// Normal taxation becomes tt when IssRetido is 1; otherwise it becomes tp and
			// retencao_iss is emptied. For example, situacao TRIBUTACAO_NORMAL with IssRetido 0
			// gives tp.
			if ("TRIBUTACAO_NORMAL".equals(node.getTextContent())) {
				if (isIssRetido(documentoExtendido)) {
					node.setTextContent("tt");
				} else {
					node.setTextContent("tp");
					/*
					 * Remover a tag de retencao_iss 
					 */
					TypeUtils.setElementValue(document.getDocumentElement(), "retencao_iss", StringUtils.EMPTY);
				}
				
			} else if (TF.equals(node.getTextContent()) || IS.equals(node.getTextContent())) {
				/*
				 * Zerar a base de cálculo
				 */
				Node base = TypeUtils.getElement(document.getDocumentElement(), "base");
				// base may be absent, so only an existing node is zeroed.
				if (base!=null) {
					base.setTextContent("0,00");
				}
			}
			/*
			 * Definir o Tomador do Serviço 
			 */
			Node elTipoTomador = TypeUtils.getElement(document.getDocumentElement(), "tomador_tipo");
			// Taker CNPJ and city are always read from documento, even on the pass over the
			// extended document, so both documents get the same tomador_tipo.
			String elCpfCnpj = TypeUtils.getElementValue(documento.getDocumentElement(), "tomador_cnpj");
			String elCodMunicipioTomador = TypeUtils.getElementValue(documento.getDocumentElement(), "tomador_cod_cidade");
			setTomadorTipo(elTipoTomador, elCpfCnpj, elCodMunicipioTomador, municipioEmissao);
			
			Node aliquotaSn = TypeUtils.getElement(document.getDocumentElement(), "aliquota_simples");
			// aliquota_simples is blanked unless the extended document marks the issuer as a
			// Simples optant, so only optants keep a rate.
			if (!isOptanteSimples(documentoExtendido) && aliquotaSn != null) {
				aliquotaSn.setTextContent("");
			}

		}
		
		// The parent init receives the documents as changed here.
		return super.init(documento, documentoExtendido);
	}

	/**
	 * Passes this document's current cod_outro_municipio in as the service municipality. Only when
	 * MunicipioPrestacaoUtil answers 1 are outro_municipio and cod_outro_municipio overwritten
	 * with its results; any other answer leaves the document unchanged.
	 */
	protected void defineInformacoesMunicipioPrestacao(Document documento, String municipioEmissao,
			String municipioIncidencia) {
		String municipioPrestacao = TypeUtils.getElementValue(documento.getDocumentElement(), "cod_outro_municipio");
		String outroMunicipio = MunicipioPrestacaoUtil.getOutroMunicipio(municipioEmissao, municipioPrestacao, municipioIncidencia);
	
		if (SIM.equals(outroMunicipio)) {
			String codOutroMunicipio = MunicipioPrestacaoUtil.getCodigoOutroMunicipio(municipioEmissao, municipioPrestacao, municipioIncidencia);
			TypeUtils.setElementValue(documento.getDocumentElement(), "outro_municipio", outroMunicipio);
			TypeUtils.setElementValue(documento.getDocumentElement(), "cod_outro_municipio", codOutroMunicipio);
		}
	}

	/**
	 * Classifies the taker by document length: 11 characters gives 2, and 14 gives 4 when the
	 * taker city is null or differs from the provider city, else 3. For example, a 14-character
	 * CNPJ whose city equals the provider's gives 3. Any other length, including empty, leaves the
	 * node unchanged. elCpfCnpj must not be null, and codMunicipioPrestador must not be null for a
	 * 14-character value.
	 */
	public void setTomadorTipo(Node elTipoTomador, String elCpfCnpj, String elCodMunicipioTomador, String codMunicipioPrestador) {
		int lengthCpfCnpj = elCpfCnpj.length();
		if (lengthCpfCnpj == 11) {
			elTipoTomador.setTextContent(PESSOA_FISICA);
		} else if (lengthCpfCnpj == 14) {
			if (elCodMunicipioTomador == null || !codMunicipioPrestador.equals(elCodMunicipioTomador)) {
				elTipoTomador.setTextContent(JURIDICA_DE_FORA);
			} else {
				elTipoTomador.setTextContent(JURIDICA_DO_MUNICIPIO);
				
			}
		}
	}

	/**
	 * When the extended document has TomadorEstrangeiro set to 1, sets tomador_tipo to 5 and
	 * empties tomador_cnpj and tomador_cod_cidade in both documents. It then always runs the
	 * not-identified check, which comes last and so overwrites the type with 1 when both flags are
	 * set. XPath errors are logged and the documents are still returned.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().equals(SIM)) {
				
				// Each of these six nodes must exist in its document: a missing one makes
				// setTextContent throw a NullPointerException, which the catch below does not
				// handle.
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
				elTipoTomador.setTextContent(JURIDICA_DE_FORA_DO_PAIS);
				elTipoTomadorEx.setTextContent(JURIDICA_DE_FORA_DO_PAIS);

				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
				elCpfCnpj.setTextContent(StringUtils.EMPTY);
				elCpfCnpjEx.setTextContent(StringUtils.EMPTY);

				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
				elCodMunicipioTomador.setTextContent(StringUtils.EMPTY);
				elCodMunicipioTomadorEx.setTextContent(StringUtils.EMPTY);

			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador estrangeiro", e);
		}
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Same steps as the foreign case but for TomadorNaoIdentificado, writing type 1. Returns the
	 * two documents in their given order, changed in place.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorNaodIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if (elTomadorNaodIdentificado != null && elTomadorNaodIdentificado.getTextContent().equals(SIM)) {
				
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
				elTipoTomador.setTextContent(PFNI_OU_FORA_DO_MUNICIPIO);
				elTipoTomadorEx.setTextContent(PFNI_OU_FORA_DO_MUNICIPIO);

				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
				elCpfCnpj.setTextContent(StringUtils.EMPTY);
				elCpfCnpjEx.setTextContent(StringUtils.EMPTY);

				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
				elCodMunicipioTomador.setTextContent(StringUtils.EMPTY);
				elCodMunicipioTomadorEx.setTextContent(StringUtils.EMPTY);

			}

		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador nao identificado", e);
		}
		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Changes both documents in place so that every ORDEM field exists and all of them sit at the
	 * end of the root in ORDEM order, after any unlisted children. The parent ordering then runs
	 * on the changed documents.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// Missing fields are added first so that every ORDEM name is found and moved. For
			// example, a document without crc gains an empty crc, which ends up right after senha.
			doc = addCamposExtras(doc);
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<>();
			for (String string : ORDEM) {
				try {
					// A relative name selects a direct child of the root, and only the first such
					// child is moved for each ORDEM entry.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						// Each node is removed before it is reinserted, so appendChild later
						// places it after the children that are not in ORDEM.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// nodes never holds null, since only found nodes are added; the ranking is by position
			// in ORDEM.
			Collections.sort(nodes, new Comparator<Node>() {

				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if (i1 > i2) {
						return 1;
					} else if (i2 > i1) {
						return -1;
					}
					return 0;
				}
			});

			// appendChild adds at the end, so the sorted order becomes the final order.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}

		return super.orderDocuments(documento, documentoExtendido);
	}
	
	/**
	 * Appends an empty element for each ORDEM name that is not a direct child of the root,
	 * changing doc in place and returning the same object. An XPath error stops the loop and
	 * leaves the remaining names unchecked.
	 */
	private Document addCamposExtras(Document doc) {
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

	/**
	 * Takes the first cnpj element anywhere in document, parses it as a long and looks up the
	 * issuer through the DAO factory. It returns null when the element is missing or empty, when
	 * the text is not a number, or on a database error; otherwise it returns the DAO result.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Node node = document.getElementsByTagName("cnpj").item(0);
		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		}

		try {
			Long cnpj = Long.parseLong(node.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);

		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
		} catch (NumberFormatException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
		}
		return null;

	}

	/**
	 * Reads rps_serie under a DescricaoRps root; a missing element or an XPath error yields null.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/rps_serie");
			if(node == null) {
				return null;
			}
			
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * The issue date is read from the extended document's dataemissao. Unlike the other getters,
	 * this one rethrows an XPath error as an unchecked exception.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "DescricaoRps/dataemissao");
			return node == null ? null : node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Parses rps_num of the plain document as a long, with the document itself passed as the
	 * namespace node. A missing element gives null, and non-numeric text throws a
	 * NumberFormatException to the caller.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {

		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/rps_num", doc);
			if(node == null){
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Writes the text from FilaScanner.extractDocument to the stream using the platform default
	 * charset, then flushes and closes it, so callers cannot write to the stream afterwards. An
	 * IOException is only logged.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Rewrites every descricaoNF in both documents through Util.adicionarCaracterQuebraLinha,
	 * using the issuer's municipality. Any exception, including one from a null emitente, stops
	 * the pass and is only logged, so nodes already rewritten stay changed.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
		try {
			NodeList lista = XPathAPI.selectNodeList(documento, "*//descricaoNF");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}

			lista = XPathAPI.selectNodeList(documentoExtendido, "*//descricaoNF");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}

		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão Sigiss.", e);
		}
	}

	/**
	 * Builds the recipient map keyed by address, starting from getEmailsB2B. Each address from the
	 * root's tomador_email child is added with an empty attachment list unless it is already
	 * present, so a duplicate keeps its B2B entry. Returns a new list in the map's iteration
	 * order.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		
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

		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}
	
	/**
	 * True only when IssRetido is exactly 1; blank, missing or any other value gives false.
	 */
	private boolean isIssRetido(Document documentoExtendido){
		
		String issRetido = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), "IssRetido");
		
		return StringUtils.isNoneBlank(issRetido) && SIM.equals(issRetido);
	}
	
	/**
	 * True only when a simples_nacional element below the root reads exactly 1; an XPath error is
	 * logged and counts as false.
	 */
	public boolean isOptanteSimples(Document documentoExtendido) {
		
		Node nodeOptanteSimples = null;
		
		try {
			nodeOptanteSimples = XPathAPI.selectSingleNode(documentoExtendido, "*//simples_nacional");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar se o emitente é Optante do Simples Nacional", e);
		}
		
		if(nodeOptanteSimples != null && nodeOptanteSimples.getTextContent().equals(SIM)){
			return true;
		}
		
		return false;
	}
		
}
