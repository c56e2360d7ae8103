/*
 * Maps record keys to the Type handlers that render each part of an NFS-e RPS under tc:InfRps, and
 * getTypeFor serves lookups from that static map. init finds the emitter from the first tc:Cnpj in
 * the document, edits both the plain and the extended documents, then hands them to the base init.
 * For homologation emitters it edits the service municipality; for municipalities listed in
 * configuration it adds a zero DescontoCondicionado. alteraDocumentosTomadorEstrangeiro and
 * alterarDocumentosTomadorNaoIdentificado rewrite the service taker data in both documents, and
 * the first always ends by calling the second. validate rewraps the document under an Rps root
 * before parsing, singn writes the serialized document to a stream, and getDadosEmail gathers
 * recipient addresses.
 */
package com.evbenix.nfse.issnet.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcContato;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosAuxiliares;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosServico;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcDadosTomador;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcEndereco;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcIdentificacaoPrestador;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcIdentificacaoRPS;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcRPS;
import com.evbenix.nfse.issnet.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeISSnetTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared by every instance and filled once in the static block; getTypeFor reads it and
	 * returns null for any key not put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_ISSNET = new HashMap<String, Type>();
	private static Logger logger = Logger.getLogger(NFSeISSnetTypeFactory.class);
	/**
	 * Written into the tomador's tc:Cpf when the taker is flagged as foreign or as not identified.
	 */
	private static final String CPF_TOMADOR_ZERO = "00000000000";
	/**
	 * Written into tc:Cidade of the taker address only when the extended document flags a foreign
	 * taker; ESTADO_EXTERIOR goes into tc:Estado in the same case.
	 */
	private static final String CIDADE_EXTERIOR = "99999";
	private static final String ESTADO_EXTERIOR = "EX";

	/**
	 * Parent tag given to the SingleType entries and to criarTagsComplementares, so the simple
	 * fields are placed under tc:InfRps.
	 */
	private static final String TAG_RAIZ = "tc:InfRps";

	static {
		// Keys are plain map keys, so putting the same key twice would keep only the later
		// handler.
		LOCAL_MAP_ISSNET.put("RPS", new _TcRPS());
		LOCAL_MAP_ISSNET.put("A", new _TcInfRps());
		LOCAL_MAP_ISSNET.put("B", new _TcIdentificacaoRPS());
		LOCAL_MAP_ISSNET.put("C", new SingleType(TAG_RAIZ, "tc:DataEmissao"));
		LOCAL_MAP_ISSNET.put("D", new SingleType(TAG_RAIZ, "tc:NaturezaOperacao"));
		LOCAL_MAP_ISSNET.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ,
				"tc:RegimeEspecialTributacao"));
		LOCAL_MAP_ISSNET.put("F", new SingleType(TAG_RAIZ, "tc:OptanteSimplesNacional"));
		LOCAL_MAP_ISSNET.put("G",
				new SingleType(TAG_RAIZ, "tc:IncentivadorCultural"));
		LOCAL_MAP_ISSNET.put("H", new SingleType(TAG_RAIZ, "tc:Status"));
		LOCAL_MAP_ISSNET.put("J", new _TcDadosServico());
		LOCAL_MAP_ISSNET.put("K", new _TcValores());
		LOCAL_MAP_ISSNET.put("L", new _TcIdentificacaoPrestador());
		LOCAL_MAP_ISSNET.put("M", new _TcDadosTomador());
		LOCAL_MAP_ISSNET.put("N", new _TcEndereco());
		LOCAL_MAP_ISSNET.put("O", new _TcContato());
		LOCAL_MAP_ISSNET.put("X1", new _TcDadosAuxiliares());
		LOCAL_MAP_ISSNET.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

		// Runs after the fixed entries are in place, and receives the same map and root tag.
		criarTagsComplementares(LOCAL_MAP_ISSNET, TAG_RAIZ);
	}

	/**
	 * Reads only the first tc:Cnpj in document order; an absent or empty node, a non-numeric text
	 * such as "12.345" (NumberFormatException) or a database error all end in null. Leading zeros
	 * are fine: "00123456000190" parses to 123456000190.
	 */
	public Emitente getEmitente(Document document, Document documentoExtendido) {
		Node node = document.getElementsByTagName("tc:Cnpj").item(0);
		if (node != null && !node.getTextContent().isEmpty()) {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			} catch (SQLException e) {
				logger.error("Erro no acesso a base de dados", e);
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ", e);
			}
		}
		return null;
	}

	public Type getTypeFor(String type) {
		return LOCAL_MAP_ISSNET.get(type);
	}

	/**
	 * Writes the extracted document text with the platform default charset, then flushes and
	 * closes the caller's stream, so nothing more can be written to it afterwards; an IOException
	 * is only logged.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Re-parses the extended document from its extracted text, then merges taker addresses into
	 * the map from getEmailsB2B. The map is keyed by address, so duplicates collapse and a B2B
	 * entry keeps its own attachment types.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		try {

			// Relative to the document node this matches only a root element named CompNfse, which
			// selects between the issued-note paths and the RPS path in the else branch.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
			if (nohNFSe != null) {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/TomadorServico/Contato/Email");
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
				
				// The note number and the provider CNPJ are both needed to load the stored NFSe,
				// whose own email field adds further recipients.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				Node elCnpjEmitente =  XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");
				
				NFSe nfse = null;
				if (elNroNFe != null && elCnpjEmitente != null) {
					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					// A non-numeric number or CNPJ throws NumberFormatException, which skips the
					// stored addresses but keeps those already added from the XML.
					Long nroNFSe = new Long(elNroNFe.getTextContent());
					Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
					nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				}
				
				String emailsTomador = nfse != null ? nfse.getEmails() : null;
				if (emailsTomador != null && !emailsTomador.isEmpty()) {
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
				
			} else {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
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
			}
			
			
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}

		// Exceptions above are only logged, so whatever the map holds at that point is returned,
		// possibly just the B2B entries.
		ArrayList<DadosEmail> ret = new ArrayList<>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}

	/**
	 * Copies only the children of the source root, deep-imported, under a new Rps element that
	 * declares the tc prefix; the source root element itself is not carried over. The tree is then
	 * serialized and parsed against getDocumentType(), with messages passed through the error
	 * buffer.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {

		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rps = doc.createElement("Rps");
			rps.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
			doc.appendChild(rps);
			NodeList childNodes = document.getDocumentElement().getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node ra = childNodes.item(i);
				ra = doc.importNode(ra, true);
				rps.appendChild(ra);
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			transformer.transform(source, result);

			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

			return XMLParser.parse(parametro, getDocumentType(), bais, error);

		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro ao criar documento", e);
		}
		// Reached only after a transformer or parser configuration failure.
		return false;
	}

	/**
	 * Both documents are edited in place before super.init runs, so the base class sees the
	 * changed trees; when no emitter is found they pass through unchanged.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Emitente emi = getEmitente(documento, documentoExtendido);

		if (emi != null) {
			boolean emitenteEmHomologacao = emi.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO;

			if (emitenteEmHomologacao) {
				try {
					// The fixed value is written only when both documents have the element,
					// keeping the two trees consistent.
					Node node = XPathAPI.selectSingleNode(documento.getDocumentElement(),
							"InfRps/Servico/MunicipioPrestacaoServico");
					Node nodeExtendido = XPathAPI.selectSingleNode(documentoExtendido.getDocumentElement(),
							"InfRps/Servico/MunicipioPrestacaoServico");

					if (emitenteEmHomologacao && node != null && nodeExtendido != null) {
						node.setTextContent("999");
						nodeExtendido.setTextContent("999");
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
			}

			String codigoMunicipio = String.valueOf(emi.getCodigoMunicipio());
			String config = ConfigCache.INSTANCE.getString("ADICIONA_VALOR_DESCONTO_CONDICIONADO_ZERADO");
			// A plain substring test on the configuration text, so a municipality code appearing
			// anywhere in it enables the zero discount tag.
			if (config != null && !config.isEmpty() && config.contains(codigoMunicipio)) {
				try {
					Node nodeValores = XPathAPI.selectSingleNode(documento, "*//Valores");
					Node node = XPathAPI.selectSingleNode(documento, "*//DescontoCondicionado");

					if (node == null && nodeValores != null) {
						node = documento.createElement("tc:DescontoCondicionado");
						node.setTextContent("0.00");
						nodeValores.appendChild(node);
					}

					nodeValores = XPathAPI.selectSingleNode(documentoExtendido, "*//Valores");
					node = XPathAPI.selectSingleNode(documentoExtendido, "*//DescontoCondicionado");

					if (node == null && nodeValores != null) {
						node = documentoExtendido.createElement("tc:DescontoCondicionado");
						node.setTextContent("0.00");
						nodeValores.appendChild(node);
					}
				} catch (TransformerException e) {
					logger.error("Erro ao criar tag DescontoCondicionado do padrão IssNet", e);
				}
			}
		}

		return super.init(documento, documentoExtendido);
	}

	/**
	 * The foreign-taker flag is read only from the extended document, yet both documents are
	 * rewritten.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		Document[] docs = new Document[] { documento, documentoExtendido };
		Node elTomadorEstrangeiro = TypeUtils.getElement(documentoExtendido.getDocumentElement(),
				"tc:TomadorEstrangeiro");
		if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
			for (Document document : docs) {
				Element docElement = document.getDocumentElement();
				Node elTomador = TypeUtils.getElement(docElement, "tc:Tomador");
				Node elEndereco = TypeUtils.getElement(docElement, "tc:Endereco");
				Node elCpfCnpj = TypeUtils.getElement(elTomador, "tc:CpfCnpj");
				if (elCpfCnpj != null) {
					// The first child of CpfCnpj is replaced with a Cpf holding CPF_TOMADOR_ZERO.
					Node elCpfCnpjChild = elCpfCnpj.getChildNodes().item(0);
					elCpfCnpj.removeChild(elCpfCnpjChild);
					Node elCpf = document.createElement("tc:Cpf");
					elCpf.setTextContent(CPF_TOMADOR_ZERO);
					elCpfCnpj.appendChild(elCpf);
				}

				Node elRazaoSocial = TypeUtils.getElement(docElement, "tc:RazaoSocial");
				// isNoneEmpty is true for non-empty text, so RazaoSocial is removed only when it
				// is empty.
				if (elRazaoSocial != null && !StringUtils.isNoneEmpty(elRazaoSocial.getTextContent())) {
					elTomador.removeChild(elRazaoSocial);
				}

				// An existing Cidade or Estado is reused and moved by insertBefore rather than
				// duplicated; new ones are created when missing.
				Node elCidade = TypeUtils.getElement(elEndereco, "tc:Cidade");
				if (elCidade == null)
					elCidade = document.createElement("tc:Cidade");
				elCidade.setTextContent(CIDADE_EXTERIOR);

				Node elEstado = TypeUtils.getElement(elEndereco, "tc:Estado");
				if (elEstado == null)
					elEstado = document.createElement("tc:Estado");
				elEstado.setTextContent(ESTADO_EXTERIOR);

				Node elCep = TypeUtils.getElement(elTomador, "tc:Cep");
				// Cep is looked up under tc:Tomador; if none is found the reference is null and
				// insertBefore appends at the end of Endereco.
				elEndereco.insertBefore(elCidade, elCep);
				elEndereco.insertBefore(elEstado, elCep);
			}
		}

		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Flag read from the extended document; the address is removed from the plain document only,
	 * while the CPF and name changes apply to both. The same array is returned whether or not the
	 * flag is set.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		Document[] docs = new Document[] { documento, documentoExtendido };

		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido,
					"*//TomadorNaoIdentificado");
			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				Node elEndTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");

				// Falls back to removing the whole TomadorServico when no Tomador/Endereco exists.
				if (elEndTomador == null) {
					elEndTomador = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
				}

				if (elEndTomador != null) {
					elEndTomador.getParentNode().removeChild(elEndTomador);
				}

				for (Document document : docs) {
					Node elCpfCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj");
					Node elTomador = XPathAPI.selectSingleNode(document, "*//Tomador");
					Node elCpf = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cpf");
					// An existing Cpf is zeroed and later re-appended, which moves it to the end
					// of CpfCnpj; a missing one is created with the same zero value.
					if (elCpf == null) {
						elCpf = document.createElement("tc:Cpf");
						elCpf.setTextContent(CPF_TOMADOR_ZERO);
					} else {
						elCpf.setTextContent(CPF_TOMADOR_ZERO);
					}

					Node elCnpj = XPathAPI.selectSingleNode(document, "*//IdentificacaoTomador/CpfCnpj/Cnpj");
					// Cnpj is dropped so CpfCnpj ends up holding only the zeroed Cpf.
					if (elCnpj != null) {
						elCpfCnpj.removeChild(elCnpj);
					}

					if (elCpf != null && elCpfCnpj != null) {
						elCpfCnpj.appendChild(elCpf);
					}

					Node elRazaoSocial = XPathAPI.selectSingleNode(document, "*//Tomador/RazaoSocial");
					if (elRazaoSocial != null && !StringUtils.isNoneEmpty(elRazaoSocial.getTextContent())) {
						elTomador.removeChild(elRazaoSocial);
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e);
		}
		return docs;
	}
	
	/**
	 * A new array is built on each call, so changes a caller makes to it do not carry over to
	 * later calls.
	 */
	public String[] getTagsTratarQuebraLinha() {
		return new String[] {"tc:Discriminacao", "Outrasinformacoes"};
	}
}
