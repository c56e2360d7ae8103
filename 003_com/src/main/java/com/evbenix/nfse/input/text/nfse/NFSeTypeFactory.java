/*
 * Adapts the generic DocumentoTypeFactory pipeline to NFSe RPS input. A static table maps element
 * names to type handlers, and the overrides read the RPS number, series, emission date and issuer
 * from DOM documents through XPath. Those reads feed getChave, which joins padded parts into the
 * document key, and criarDocumento, which serializes the RPS and NFSe documents into an NFSeTO
 * with boletos and e-mail data attached. persistir stores that object through the NFSe DAO and
 * falls back to an update only when the stored copy is not in one of five listed statuses. Other
 * methods build the response XML and gather recipient e-mail settings from the RPS and the stored
 * record.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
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
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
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
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.DadosEmail.TipoAnexo;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

/**
 * Holds no instance state of its own beyond the inherited members, so the one shared instance can
 * serve every caller; only criarDocumento is synchronized.
 */
public class NFSeTypeFactory extends DocumentoTypeFactory {

	/**
	 * Built during class initialization, before the static block below runs, so the constructor
	 * must not depend on the MAP entries registered there.
	 */
	private static final NFSeTypeFactory instance = new NFSeTypeFactory();
	private static final Logger logger = Logger.getLogger(NFSeTypeFactory.class);

	static {
		/* NFSE */
		MAP.put(StringDecoder.decode(""), new TcRPS());
		// Each put registers a handler object in the inherited static MAP under a decoded element
		// name. A later put with an equal key replaces the earlier entry, so the order of these
		// lines decides the winner whenever two keys coincide.
		MAP.put(StringDecoder.decode(""), new TcInfRps());
		// This handler and the one registered further down are built from two decoded arguments
		// each, so one class can serve two element names with different settings.
		MAP.put(StringDecoder.decode(""),
				new TcIdentificacaoRPS(StringDecoder.decode(""), StringDecoder.decode("")));
		// The SingleType entries pair a key with two decoded arguments; each creates its own
		// handler object rather than sharing one.
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""),
				new TcIdentificacaoRPS(StringDecoder.decode(""), StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""), new TcDadosServico());
		MAP.put(StringDecoder.decode(""), new TcValores());
		MAP.put(StringDecoder.decode(""), new TcIdentificacaoPrestador());
		MAP.put(StringDecoder.decode(""), new TcDadosTomador());
		MAP.put(StringDecoder.decode(""), new TcEndereco());
		MAP.put(StringDecoder.decode(""), new TcContato());
		MAP.put(StringDecoder.decode(""), new TcIdentificacaoIntermediarioServico());
		MAP.put(StringDecoder.decode(""), new TcDadosConstrucaoCivil());
		MAP.put(StringDecoder.decode(""), new TcDadosAuxiliares());
		MAP.put(StringDecoder.decode(""), new TcOutrasInformacoes());
		MAP.put(StringDecoder.decode(""), new B2B());
		MAP.put(StringDecoder.decode(""), new Email());
		MAP.put(StringDecoder.decode(""), new DocumentoAuxiliar());
		MAP.put(StringDecoder.decode(""), new Boleto());
		MAP.put(StringDecoder.decode(""), new Titulo());
		MAP.put(StringDecoder.decode(""), new Moeda());
		MAP.put(StringDecoder.decode(""), new Instrucao());
		// Linha is registered twice, here and at the end of the block, each time with its own
		// decoded argument.
		MAP.put(StringDecoder.decode(""), new Linha(StringDecoder.decode("")));
		MAP.put(StringDecoder.decode(""), new Cedente());
		MAP.put(StringDecoder.decode(""), new Sacado());
		MAP.put(StringDecoder.decode(""), new Marketing());
		MAP.put(StringDecoder.decode(""), new Linha(StringDecoder.decode("")));
	}

	public String getDelimiter() {
		return StringDecoder.decode("");
	}

	@Override
	protected String getInfNodeName() {
		return StringDecoder.decode("");
	}

	/**
	 * Gera a chave de uma NFSe.
	 */
	public String getChave(Document xml, Document xmlAux) {
		// Any failure to resolve the issuer, such as a missing CNPJ node, an unknown CNPJ or a
		// database error, makes getEmitente return null, and the key then takes the decoded
		// fallback in the else branch.
		Emitente emitente = getEmitente(xml, xmlAux);
		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());

			// Each part is left-padded from a decoded fill string to a fixed width: 2 for UF, 14
			// for CNPJ, 5 for series and 15 for number. For example, UF 5 becomes "5", and the
			// first 2 - 1 = 1 fill characters are prepended. A value already longer than its width
			// gives a negative end index and makes substring throw
			// StringIndexOutOfBoundsException.
			uf = StringDecoder.decode("").substring(0, 2 - uf.length()) + uf;

			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = StringDecoder.decode("").substring(0, 14 - cnpj.length()) + cnpj;

			// getDataEmissao re-runs its XPath on every call, and the emission value can be
			// evaluated up to three times here. When present, characters 2 through 6 (five
			// characters) are taken, so the value must be at least 7 characters long.
			String aamm = getDataEmissao(xml, xmlAux) == null || getDataEmissao(xml, xmlAux).isEmpty()
					? StringDecoder.decode("")
					: getDataEmissao(xml, xmlAux).substring(2, 7);

			String serie = getSerie(xml, xmlAux);
			if (serie != null) {
				serie = StringDecoder.decode("").substring(0, 5 - serie.length()) + serie;
			} else {
				serie = StringDecoder.decode("");
			}

			// The RPS number is unboxed for Long.toString, so a null from getNNFIni surfaces here
			// as a NullPointerException rather than as a fallback key.
			String numero = Long.toString(getNNFIni(xml, xmlAux));

			numero = StringDecoder.decode("").substring(0, 15 - numero.length()) + numero;

			// Field order in the key is UF, emission fragment, CNPJ, series, number. This is not
			// the order in which the parts are computed, so a reordering here changes every
			// generated key.
			return uf + aamm + cnpj + serie + numero;

		} else {
			return StringDecoder.decode("");
		}
	}

	@Override
	public Long getNNFIni(Document xml, Document xmlAux) {
		Long numero = null;
		try {
			Node node = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""), xml);
			if (node == null) {
				return null;
			}
			numero = Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return numero;
	}

	@Override
	protected List<TipoAnexo> getTiposAnexo(String tipoAnexos) {
		if (tipoAnexos == null) {
			return new ArrayList<TipoAnexo>();
		}
		List<TipoAnexo> tipos = new ArrayList<TipoAnexo>();
		// Either of two decoded separators marks a multi-valued string. The first is rewritten
		// into the second with replaceAll, so a single split on the second handles both forms.
		// replaceAll treats its first argument as a regular expression.
		if (tipoAnexos.contains(StringDecoder.decode(""))
				|| tipoAnexos.contains(StringDecoder.decode(""))) {
			tipoAnexos = tipoAnexos.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			if (tipoAnexos.contains(StringDecoder.decode(""))) {
				String[] anexos = tipoAnexos.split(StringDecoder.decode(""));
				for (int i = 0; i < anexos.length; i++) {
					String anexo = anexos[i];
					// Blank pieces are skipped. Non-blank ones are passed to TipoAnexo.parse
					// without trimming, unlike the single-value branch below.
					if (anexo != null && !anexo.trim().equals(StringDecoder.decode(""))) {
						tipos.add(TipoAnexo.parse(anexos[i]));
					}
				}
			} else {
				// Unreachable in practice for the multi-valued case, because after replacement the
				// string contains the split separator. It is kept as a guard that returns an empty
				// list.
				return tipos;
			}
		} else {
			tipos.add(TipoAnexo.parse(tipoAnexos.trim()));
		}

		return tipos;
	}

	@Override
	protected void tratarDestinatarioEmail(IDocumento documento) {
		// Nenhum tratamento para NFSe.
	}

	@Override
	protected void adicionarDocumentosAuxiliares(Document xml, IDocumento documento) {
		// Any boletos already attached to the document are discarded first, so calling this twice
		// does not duplicate entries.
		if (documento.getDocumentosAuxiliares() == null) {
			documento.setDocumentosAuxiliares(Collections.emptySet());
		}
		documento.getDocumentosAuxiliares().clear();

		try {
			// The container node is looked up once. When it is absent the method returns with the
			// auxiliary set left empty.
			Node nodeBoletos = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));

			if (nodeBoletos == null) {
				return;
			}
			NodeList nodeChildren = nodeBoletos.getChildNodes();

			// Iterates all child nodes, including text and comment nodes. Only element children
			// with the expected name become boletos, but the index i still counts every node.
			for (int i = 0; i < nodeChildren.getLength(); i++) {
				try {
					if (nodeChildren.item(i).getNodeType() != Node.ELEMENT_NODE)
						continue;
					Element boletoNode = (Element) nodeChildren.item(i);

					if (!boletoNode.getNodeName().equals(StringDecoder.decode("")))
						continue;

					Node node = XPathAPI.selectSingleNode(boletoNode, StringDecoder.decode(""));
					Node nodeModelo = XPathAPI.selectSingleNode(boletoNode, StringDecoder.decode(""));
					Node nodeNroVias = XPathAPI.selectSingleNode(boletoNode, StringDecoder.decode(""));

					Node nodeOrdem = XPathAPI.selectSingleNode(boletoNode, StringDecoder.decode(""));

					// A missing or empty Febraban code or model node falls back to a decoded
					// default before parseInt. Non-numeric text throws NumberFormatException,
					// which the outer catch logs, and that abandons the remaining boletos.
					Integer codigoFebraban = Integer.parseInt(node == null
							|| node.getTextContent() == null
							|| node.getTextContent().equals(StringDecoder.decode("")) ? StringDecoder.decode("")
							: node.getTextContent());
					Integer modelo = Integer.parseInt(nodeModelo == null
							|| nodeModelo.getTextContent() == null
							|| nodeModelo.getTextContent().equals(StringDecoder.decode("")) ? StringDecoder.decode("")
							: nodeModelo.getTextContent());
					// An absent copy count stays null, while an absent order defaults to the
					// child-node index. For example, a boleto at child position 3 with no order
					// node gets order 3.
					Integer nroVias = nodeNroVias == null || nodeNroVias.getTextContent() == null
							|| nodeNroVias.getTextContent().equals(StringDecoder.decode("")) ? null : Integer
							.parseInt(nodeNroVias.getTextContent());
					Integer ordem = nodeOrdem == null || nodeOrdem.getTextContent() == null
							|| nodeOrdem.getTextContent().equals(StringDecoder.decode("")) ? i : Integer
							.parseInt(nodeOrdem.getTextContent());

					byte[] layout = null;
					try {
						// The boleto subtree is deep-copied into a fresh standalone document, so
						// its serialized bytes contain only that element and not the rest of the
						// RPS.
						Document documentoBoleto = DocumentBuilderFactory.newInstance()
								.newDocumentBuilder().newDocument();
						documentoBoleto.appendChild(documentoBoleto.importNode(boletoNode, true));
						// getBytes uses the platform default charset to turn the serialized XML
						// into the stored layout bytes.
						layout = FilaScanner.extractDocument(documentoBoleto).getBytes();
					} catch (ParserConfigurationException e) {
						logger.error(e.getMessage(), e);
					}

					BoletoTO boleto = new BoletoTO();
					boleto.setCodigoFebraban(codigoFebraban);
					boleto.setDadosDocumentoAuxiliar(layout);
					boleto.setDocumentoFiscal(documento);
					// New boletos always start as not printed.
					boleto.setImpresso(Boolean.FALSE);
					boleto.setModelo(modelo);
					boleto.setNroVias(nroVias);
					boleto.setOrdem(ordem);

					documento.adicionarDocumentoAuxiliar(boleto);
				} catch (TransformerException te) {
					logger.error(te.getMessage(), te);
				}
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	@Override
	protected List<String> getEnderecosEmail(String enderecos) {
		List<String> emails = new ArrayList<String>();
		if (enderecos.contains(StringDecoder.decode(""))
				|| enderecos.contains(StringDecoder.decode(""))) {
			// When both separators occur, the one tested first wins, and the other stays inside
			// the resulting entries.
			if (enderecos.contains(StringDecoder.decode(""))) {
				String[] enderecoAux = enderecos.split(StringDecoder.decode(""));
				for (int i = 0; i < enderecoAux.length; i++) {
					emails.add(enderecoAux[i]);
				}
			} else if (enderecos.contains(StringDecoder.decode(""))) {
				String[] enderecoAux = enderecos.split(StringDecoder.decode(""));
				for (int i = 0; i < enderecoAux.length; i++) {
					emails.add(enderecoAux[i]);
				}
			} else {
				return emails;
			}
		} else {
			// A string with neither separator is treated as one address.
			emails.add(enderecos);
		}

		return emails;
	}

	@Override
	public Document[] alteraDocumentosTomadorExtrangeiro(Document xml, Document xmlAux) {
		try {
			Node nodePais = XPathAPI.selectSingleNode(xmlAux, StringDecoder.decode(""));
			// Only when the country node of the auxiliary document matches a decoded constant are
			// the municipality code and UF nodes removed and the postal-code and text nodes
			// overwritten. This is done in both documents, so the two stay consistent.
			if (nodePais != null && StringDecoder.decode("").equals(nodePais.getTextContent())) {
				Node nodeCodigoMunicipio = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
				if (nodeCodigoMunicipio != null) {
					nodeCodigoMunicipio.getParentNode().removeChild(nodeCodigoMunicipio);
				}
				nodeCodigoMunicipio = XPathAPI.selectSingleNode(xmlAux, StringDecoder.decode(""));
				if (nodeCodigoMunicipio != null) {
					nodeCodigoMunicipio.getParentNode().removeChild(nodeCodigoMunicipio);
				}
				Node nodeUF = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
				if (nodeUF != null) {
					nodeUF.getParentNode().removeChild(nodeUF);
				}
				nodeUF = XPathAPI.selectSingleNode(xmlAux, StringDecoder.decode(""));
				if (nodeUF != null) {
					nodeUF.getParentNode().removeChild(nodeUF);
				}
				Node nodeCEP = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
				if (nodeCEP != null) {
					nodeCEP.setTextContent(StringDecoder.decode(""));
				}
				nodeCEP = XPathAPI.selectSingleNode(xmlAux, StringDecoder.decode(""));
				if (nodeCEP != null) {
					nodeCEP.setTextContent(StringDecoder.decode(""));
				}
				Node nodeTexto = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
				if (nodeTexto != null) {
					nodeTexto.setTextContent(StringDecoder.decode(""));
				}
				nodeTexto = XPathAPI.selectSingleNode(xmlAux, StringDecoder.decode(""));
				if (nodeTexto != null) {
					nodeTexto.setTextContent(StringDecoder.decode(""));
				}
			}
		} catch (TransformerException e) {
			// XPath errors are logged and the documents are returned, possibly with only some of
			// the edits applied.
			logger.error(e);
		}
		return new Document[] { xml, xmlAux };
	}

	@Override
	protected String getDataEmissao(Document xml, Document xmlAux) {
		try {
			Node node = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
			if (node == null) {
				return null;
			}

			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getSerie(Document xml, Document xmlAux) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public void persist(Emitente emitente, Document xml, Document xmlAux, Fila fila,
			boolean salvarXml, String path) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		// The RPS number read here is the value that innerPersist receives as the document number.
		Long numeroRPS = getNNFIni(xml, xmlAux);

		innerPersist(xml, xmlAux, emitente, fila, numeroRPS, salvarXml, path);
	}

	@Override
	public Document[] orderDocuments(Document inputDocument1, Document inputDocument2) {
		return new Document[] { inputDocument1, inputDocument2 };
	}

	@Override
	public void persistir(IDocumento documento) throws SQLException,
			DocumentoAutorizadoException {
		// The NFSe DAO comes from AbstractNFSeDAOFactory, not from the generic SPED DAO factory
		// used elsewhere in this class.
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory_2().getDocumentoDAO();
		NFSe nfse = (NFSe) documento;
		try {
			// Any exception from the insert, such as a duplicate key, is treated as meaning the
			// document already exists, and the stored copy is loaded by key and issuer.
			dao.persist(nfse);
		} catch (Exception ex) {
			NFSe documentoBD = dao.getDocumento(nfse.getChave(), nfse.getEmitente());
			// The stored NFSe data is copied into the incoming object and its environment is reset
			// from the issuer parameters before the update. This keeps data already on record from
			// being lost.
			nfse.setXmlDadosNFSe(documentoBD.getXmlDadosNFSe());
			nfse.setAmbiente(documento.getEmitente().getParametro().getTipoAmbiente());
			// A stored document in any of these five statuses may not be replaced. Resubmitting it
			// throws DocumentoAutorizadoException, and every other status leads to an update.
			if (documentoBD.getStatus() == DocumentoStatus.AUTORIZADA
					|| documentoBD.getStatus() == DocumentoStatus.CANCELADO
					|| documentoBD.getStatus() == DocumentoStatus.DENEGADA
					|| documentoBD.getStatus() == DocumentoStatus.ENVIADA_SEFAZ
					|| documentoBD.getStatus() == DocumentoStatus.EM_CONTINGENCIA) {
				throw new DocumentoAutorizadoException();
			} else {
				dao.update(nfse);
			}
		}
	}

	@Override
	protected Integer getTipoEmissao(Document xml) {
		return 1;
	}

	@Override
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xmlNFSe,
			Integer tipoEmissao) {
		// Não utilizado
		return null;
	}

	@Override
	protected Map<String, DadosEmail> getEmailsB2B(Document xml) {
		Map<String, DadosEmail> dadosEmail = new HashMap<String, DadosEmail>();

		NodeList nodeList = xml.getElementsByTagName(StringDecoder.decode(""));

		if (nodeList != null && nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				// Child nodes are tested by position (1, 2 and 3), so whitespace text nodes count
				// toward those positions. If any of them has text, the element is read as
				// structured. Otherwise its whole text content is taken as the address.
				Boolean isSimpleEmail = nodeList.item(i).getChildNodes().item(1) == null
						|| nodeList.item(i).getChildNodes().item(1).getTextContent().isEmpty() ? false
						: Boolean.TRUE;
				Boolean isEmailCco = nodeList.item(i).getChildNodes().item(2) == null
						|| nodeList.item(i).getChildNodes().item(2).getTextContent().isEmpty() ? false
						: Boolean.TRUE;
				Boolean isTipoAnexo = nodeList.item(i).getChildNodes().item(3) == null
						|| nodeList.item(i).getChildNodes().item(3).getTextContent().isEmpty() ? false
						: Boolean.TRUE;
				// isEmailCco is reused here to mean "structured element" and no longer holds only
				// its own test.
				isEmailCco = isSimpleEmail || isEmailCco || isTipoAnexo;

				String emailAux = null;
				String apelidoAux = null;
				Boolean ccoAux = Boolean.FALSE;
				String tipoAnexoAux = null;
				if (!isEmailCco) {
					emailAux = nodeList.item(i).getTextContent();
				} else {
					Element emailNode = (Element) nodeList.item(i);
					// In the structured form the address is the text of the first child node, and
					// the nickname, CCO flag and attachment type are read from the first matching
					// descendant elements.
					Node textoNode = emailNode.getChildNodes().item(0);
					Element apelidoNode = (Element) emailNode.getElementsByTagName(
							StringDecoder.decode("")).item(0);
					Element ccoNode = (Element) emailNode.getElementsByTagName(
							StringDecoder.decode("")).item(0);
					Element tipoAnexo = (Element) emailNode.getElementsByTagName(
							StringDecoder.decode("")).item(0);
					emailAux = textoNode.getTextContent();
					apelidoAux = apelidoNode != null
							&& !apelidoNode.getTextContent().equals(StringDecoder.decode("")) ? apelidoNode
							.getTextContent() : null;
					// CCO is true only when the node text, upper-cased, equals a decoded constant.
					// A missing node gives false.
					ccoAux = ccoNode != null
							&& ccoNode.getTextContent().toUpperCase().equals(StringDecoder.decode(""));
					tipoAnexoAux = tipoAnexo != null
							&& !tipoAnexo.getTextContent().equals(StringDecoder.decode("")) ? tipoAnexo
							.getTextContent() : null;

					if (tipoAnexoAux == null) {
						// The attachment type falls back to an attribute on the e-mail element.
						// DOM getAttribute gives an empty string rather than null when the
						// attribute is absent, and the blank check filters that case.
						String aux = emailNode.getAttribute(StringDecoder.decode(""));
						if (aux != null && !aux.trim().equals(StringDecoder.decode(""))) {
							tipoAnexoAux = aux;
						}
					}
				}

				// Only addresses containing a decoded marker are kept, and the text may then be
				// split into several addresses.
				if (emailAux != null && emailAux.contains(StringDecoder.decode(""))) {
					List<String> emailsAux = getEnderecosEmail(emailAux);

					for (String email : emailsAux) {
						DadosEmail emailDtl = dadosEmail.get(email);
						if (emailDtl == null) {
							emailDtl = new DadosEmail();
							emailDtl.setEmail(email);
						}
						// A later non-blank nickname overwrites an earlier one, and a blank one
						// keeps the previous value.
						emailDtl.setApelido(apelidoAux == null
								|| apelidoAux.trim().equals(StringDecoder.decode("")) ? emailDtl.getApelido()
								: apelidoAux);

						// Once any element marks an address as CCO, later elements cannot clear
						// it.
						if (emailDtl.getCco() == null || !emailDtl.getCco()) {
							if (ccoAux != null) {
								emailDtl.setCco(ccoAux);
							}
						}

						if (emailDtl.getTipoAnexo() == null) {
							emailDtl.setTipoAnexo(getTiposAnexo(tipoAnexoAux));
						} else {
							// Attachment types from every element naming the same address are
							// appended, so duplicates across elements are kept.
							List<TipoAnexo> listaAux = emailDtl.getTipoAnexo();
							listaAux.addAll(getTiposAnexo(tipoAnexoAux));
							emailDtl.setTipoAnexo(listaAux);
						}

						dadosEmail.put(email, emailDtl);
					}
				}
			}

			return dadosEmail;
		} else {
			return dadosEmail;
		}
	}

	public Document[] init(Document xml, Document xmlAux) {
		// Only the first element with the decoded tag name is removed, together with its subtree,
		// before the foreign-recipient adjustments are applied.
		NodeList nodeList = xml.getElementsByTagName(StringDecoder.decode(""));
		if (nodeList != null && nodeList.getLength() > 0) {

			Node nodeLote = nodeList.item(0);
			nodeLote.getParentNode().removeChild(nodeLote);
		}
		return alteraDocumentosTomadorExtrangeiro(xml, xmlAux);
	}

	protected TipoIntegracao getTipoIntegracaoNFSe() {
		// Subclasses can override this to change the integration type stamped by criarDocumento.
		return TipoIntegracao.ON_LINE;
	}

	/**
	 * Função para instanciar um objeto do tipo {@link NFSeTO} com as respectivas
	 * propriedades extraídas dos arquivos de RPS e NFSe.
	 */
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente,
			Document xmlNFSe, Document xmlRps, DocumentoStatus status) {
		String municipioRPS = null, municipioTomado = null;
		NFSeTO to = null;
		try {
			Node node = XPathAPI.selectSingleNode(xmlRps, StringDecoder.decode(""));
			// A municipality node whose text equals a decoded constant is treated as absent and
			// leaves the field null.
			if (node != null && !StringDecoder.decode("").equals(node.getTextContent())) {
				municipioTomado = node.getTextContent();
			}
			node = XPathAPI.selectSingleNode(xmlRps, StringDecoder.decode(""));
			if (node != null && !StringDecoder.decode("").equals(node.getTextContent())) {
				municipioRPS = node.getTextContent();
			}
			String emails = null;
			// Errors while reading the e-mail node are caught separately, so they never stop
			// document creation.
			try {
				node = XPathAPI.selectSingleNode(xmlRps, StringDecoder.decode(""));
				if (node != null) {
					emails = node.getTextContent().trim();
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}

			// Both documents are serialized with FilaScanner and stored as default-charset bytes.
			// The RPS goes to the extended data, and the NFSe becomes the main content.
			byte[] rps = FilaScanner.extractDocument(xmlRps).getBytes();
			byte[] nfse = FilaScanner.extractDocument(xmlNFSe).getBytes();

			to = new NFSeTO(chave, emitente, nfse, status);
			to.setAmbiente(emitente.getParametro().getTipoAmbiente());
			((NFSeTO) to).setDadosExtendidos(rps);
			((NFSeTO) to).setMunicipioTomador(municipioTomado);
			((NFSeTO) to).setMunicipioPrestacao(municipioRPS);

			to.setAmbiente(emitente.getParametro().getTipoAmbiente());

			((NFSeTO) to).setTipoIntegracao(getTipoIntegracaoNFSe());

			if (emails != null && !emails.isEmpty()) {
				((NFSeTO) to).setEmails(emails);
			}

			// Boletos are taken from the RPS document, and this replaces any auxiliary documents
			// the new object already had.
			adicionarDocumentosAuxiliares(xmlRps, to);
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return ((NFSeTO) to);
	}

	@Override
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		String dados = null;
		// The stored NFSe bytes are decoded and re-encoded with the platform default charset and
		// sent as XML distribution data.
		if (((NFSe) documento).getXmlDadosNFSe() != null
				&& ((NFSe) documento).getXmlDadosNFSe().length > 0) {
			dados = new String(((NFSe) documento).getXmlDadosNFSe());
		}
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();

		dadosDistribuicao.setData(dados.getBytes());
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		return dadosDistribuicao;
	}

	@Override
	public Document geraDocumentoRetorno(IDocumento documento)
			throws ParserConfigurationException {
		// Creates a root with one decoded attribute and an empty child element. padronizarRetorno
		// then appends the status element and copies it into a new document.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Element extendedNode = doc.createElement(StringDecoder.decode(""));

		Element headNode = doc.createElement(StringDecoder.decode(""));

		extendedNode.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""));
		extendedNode.appendChild(headNode);
		doc.appendChild(extendedNode);
		return padronizarRetorno(doc, documento);
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document xml, Document xmlAux) {
		// Every element with the decoded tag name, in both documents, has its text rewritten by
		// Util.adicionarCaracterQuebraLinha according to the issuer's municipality code.
		NodeList nodeList = xml.getElementsByTagName(StringDecoder.decode(""));

		if (nodeList != null && nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(
						emitente.getCodigoMunicipio(), node.getTextContent()));

			}
		}
		nodeList = xmlAux.getElementsByTagName(StringDecoder.decode(""));

		if (nodeList != null && nodeList.getLength() > 0) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(
						emitente.getCodigoMunicipio(), node.getTextContent()));

			}
		}
	}

	@Override
	public Emitente getEmitente(Document xml, Document xmlAux) {
		Node node = null;
		try {
			// The document is serialized and parsed again, so the lookups run on a fresh copy.
			// Rebinding xml does not affect the caller's reference.
			xml = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(xml));
			// A second XPath is tried when the first finds no CNPJ node. If neither matches, null
			// is returned without a database lookup.
			node = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
			if (node == null) {
				node = XPathAPI.selectSingleNode(xml, StringDecoder.decode(""));
			}

			if (node == null) {
				return null;
			}

			// The CNPJ text must be all digits within long range. Otherwise NumberFormatException
			// is logged and null is returned.
			long cnpj = Long.parseLong(node.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			logger.error(StringDecoder.decode(""));
			return null;
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			logger.error(StringDecoder.decode("") + e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected EnDocumentType getDocumentType() {
		return EnNFSeDocumentType.RPS;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documento) {
		// Works on a re-parsed copy of the document. Addresses from B2B elements come first, and
		// later sources only add addresses not yet in the map, so B2B settings take precedence.
		documento = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documento));
		Map<String, DadosEmail> emails = getEmailsB2B(documento);
		try {
			// The presence of this node chooses between two sources. If present, addresses come
			// from one field plus the e-mail list stored with the matching NFSe. If absent, they
			// come from a different field.
			Node node = XPathAPI.selectSingleNode(documento, StringDecoder.decode(""));
			if (node != null) {
				Node nodeEmails = XPathAPI.selectSingleNode(documento, StringDecoder.decode(""));
				if (nodeEmails != null) {
					List<String> enderecoEmails = getEnderecosEmail(nodeEmails.getTextContent());

					for (String email : enderecoEmails) {
						DadosEmail emailDetalhe = emails.get(email);
						if (emailDetalhe == null) {
							emailDetalhe = new DadosEmail();
							emailDetalhe.setEmail(email);
							// Addresses added from these sources get an empty, mutable attachment
							// list and default nickname and CCO settings.
							emailDetalhe.setTipoAnexo(new ArrayList<TipoAnexo>(0));
							emails.put(email, emailDetalhe);
						}
					}
				}

				Node nodeNumero = XPathAPI.selectSingleNode(documento, StringDecoder.decode(""));
				Node nodeCNPJ = XPathAPI.selectSingleNode(documento, StringDecoder.decode(""));

				DAOFactory factory = AbstractDAOFactory.getFactory();

				// The stored NFSe is found by number and by the issuer whose CNPJ appears in the
				// document. When no record is found, no stored addresses are added.
				Long numeroBD = new Long(nodeNumero.getTextContent());
				Emitente emitenteBD = factory.getEmitenteDAO().getEmitenteByCNPJ(
						Long.parseLong(nodeCNPJ.getTextContent()));

				NFSe nfse = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(numeroBD,
						emitenteBD);
				String listaEmails = nfse != null ? nfse.getEmails() : null;
				if (listaEmails != null && !listaEmails.isEmpty()) {
					List<String> enderecoEmails = getEnderecosEmail(listaEmails);

					for (String email : enderecoEmails) {
						DadosEmail emailDetalhe = emails.get(email);
						if (emailDetalhe == null) {
							emailDetalhe = new DadosEmail();
							emailDetalhe.setEmail(email);
							emailDetalhe.setTipoAnexo(new ArrayList<TipoAnexo>(0));
							emails.put(email, emailDetalhe);
						}
					}
				}
			} else {
				Node nodeEmails = XPathAPI.selectSingleNode(documento, StringDecoder.decode(""));
				if (nodeEmails != null) {
					List<String> enderecoEmails = getEnderecosEmail(nodeEmails.getTextContent());

					for (String email : enderecoEmails) {
						DadosEmail emailDetalhe = emails.get(email);
						if (emailDetalhe == null) {
							emailDetalhe = new DadosEmail();
							emailDetalhe.setEmail(email);
							emailDetalhe.setTipoAnexo(new ArrayList<TipoAnexo>(0));
							emails.put(email, emailDetalhe);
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

		List<DadosEmail> lista = new ArrayList<DadosEmail>();
		// The result follows HashMap iteration order, so the recipient order is not guaranteed to
		// match the input.
		lista.addAll(Arrays.asList(emails.values().toArray(new DadosEmail[0])));

		return lista;
	}

	@Override
	protected IDocumento localizarDocumento(String chave, Emitente emitente) throws SQLException {
		return ((IDocumento) AbstractNFSeDAOFactory.getFactory_2().getDocumentoDAO()
				.getDocumento(chave, emitente));
	}

	public static NFSeTypeFactory getInstance() {
		return instance;
	}

	@Override
	public IDocumento newInstance() {
		return new NFSeTO();
	}

	@Override
	public String export(byte[] data) {
		throw new UnsupportedOperationException(StringDecoder.decode(""));
	}

	@Override
	public Document padronizarRetorno(Document inputDoc, IDocumento documento) {
		Document infInput = inputDoc;
		Element elInfo = infInput.createElement(StringDecoder.decode(""));
		// isDocumentoNulo is true when documento is present, and the other flags likewise hold
		// when their value exists. The environment flag is true only for a non-zero environment
		// type. getEmitente is called on documento before any presence test.
		Boolean isDocumentoNulo = documento != null;
		NFSe nfse = isDocumentoNulo?(NFSe) documento:null;
		Boolean isEmitenteNulo = documento.getEmitente() != null;
		Boolean isDataRecebimentoNull = documento.getDataRecebimento() != null;
		Boolean isParametroAmbienteNull = isDocumentoNulo&& isEmitenteNulo && 
											documento.getEmitente().getParametro() != null;
		Boolean isProtocoloNullOrAmbienteIncorreto = isParametroAmbienteNull && 
														documento.getEmitente().getParametro().getTipoAmbiente()!= 0;
		Boolean isStatusSefazNull = isDocumentoNulo && documento.getStatusSefaz() != null && 
										!documento.getStatusSefaz().isEmpty();
		Boolean isStatusNull = isDocumentoNulo && documento.getStatus() != null;		
		Boolean isMotivoNull = isDocumentoNulo && documento.getMotivo() != null 
							 && !documento.getMotivo().isEmpty();
		
		Element el = infInput.createElement(StringDecoder.decode(""));
		// A document number of zero is written as the decoded fallback rather than "0".
		el.setTextContent(documento.getNumeroDocumento() != 0 ? String.valueOf(documento.getNumeroDocumento()):StringDecoder.decode(""));
		elInfo.appendChild(el);
		
		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent(documento.getChave() != null ? String.valueOf(documento.getChave()):StringDecoder.decode(""));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		// The NFSe number is written only when the document is an NFSe that has one.
		el.setTextContent(nfse != null && nfse.getNumeroNFSe() != null ? String.valueOf(nfse.getNumeroNFSe()):StringDecoder.decode(""));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isDocumentoNulo && isEmitenteNulo ? String.valueOf(
				documento.getEmitente().getCnpj()):StringDecoder.decode("")));
		elInfo.appendChild(el);
		
		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent(isDocumentoNulo && isEmitenteNulo ? String.valueOf(documento
				.getEmitente().getInscricaoEstadual()):StringDecoder.decode(""));
		elInfo.appendChild(el);
		
		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isDocumentoNulo && isEmitenteNulo) ? String.valueOf(
				documento.getEmitente().getCodigoMunicipio()):StringDecoder.decode(""));
		elInfo.appendChild(el);
		
		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isStatusSefazNull ? documento.getStatusSefaz():StringDecoder.decode("")));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isStatusNull ? String.valueOf(documento.getStatus().getCode()):StringDecoder.decode("")));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isStatusNull ? String.valueOf(documento.getStatus().name()):StringDecoder.decode("")));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent(isMotivoNull ? documento.getMotivo():StringDecoder.decode(""));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent(isProtocoloNullOrAmbienteIncorreto ? 
				String.valueOf(documento.getEmitente().getParametro().getTipoAmbiente()):StringDecoder.decode(""));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		// Environment type 1 selects one decoded label and any other non-zero type selects the
		// other. Type zero or missing parameters give the fallback.
		el.setTextContent((isProtocoloNullOrAmbienteIncorreto ? 
				(documento.getEmitente().getParametro().getTipoAmbiente() == 1 ? StringDecoder.decode(""):StringDecoder.decode("")):StringDecoder.decode("")));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		// The receipt date is formatted with a decoded SimpleDateFormat pattern. The receipt
		// protocol below is written only when a receipt date exists, even if a protocol is set.
		el.setTextContent((isDocumentoNulo && isDataRecebimentoNull ? new SimpleDateFormat(StringDecoder.decode(""))
		.format(documento.getDataRecebimento()):StringDecoder.decode("")));
		elInfo.appendChild(el);

		el = infInput.createElement(StringDecoder.decode(""));
		el.setTextContent((isDocumentoNulo && isDataRecebimentoNull ? documento.getProtocoloRecebimento():StringDecoder.decode("")));
		elInfo.appendChild(el);

		// This appends to the caller's document, so inputDoc is changed even though a new document
		// is returned.
		inputDoc.getDocumentElement().appendChild(elInfo);

		
		try {
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();

			Node layoutNode = doc.createElement(StringDecoder.decode(""));
			doc.appendChild(layoutNode);
			layoutNode.appendChild(doc.importNode(elInfo, true));
			return doc;
		} catch (ParserConfigurationException pce) {
			logger.error(pce.getMessage());
		}

		return infInput;
	}


	@Override
	public Long getNNFFin(Document xml, Document xmlAux) {
		return getNNFIni(xml, xmlAux);
	}
}
