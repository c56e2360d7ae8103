/*
 * Handles NFSe cancellation requests from start to finish. It reads the emitter CNPJ and the
 * document key from the request XML, checks that the municipality allows cancellation, and stores
 * a cancellation record in A_ENVIAR state while marking the target document as
 * AGUARDANDO_CANCELAMENTO. It also signs the request, builds the return and distribution XML
 * documents, and produces the pipe-delimited text used to request a cancellation. One shared
 * instance serves all callers, and only the RPS XML is kept per thread.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeTypeFactory extends CancelamentoTypeFactory<NFSe> {
	/**
	 * Holds the only record name this factory parses, "CANCELAMENTO", so getTypeFor returns null
	 * for any other name.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_NFSE = new HashMap<String, Type>();
	/**
	 * Shared instance handed out by getInstance; the constructor is protected, so outside the
	 * package and subclasses this is the way to obtain the factory.
	 */
	private static CancelamentoNFSeTypeFactory INSTANCE = new CancelamentoNFSeTypeFactory();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeTypeFactory.class);
	/**
	 * Per-thread slot, so concurrent threads each read back only the RPS XML they set; a thread
	 * that never called setXmlRps gets null.
	 */
	public ThreadLocal<byte[]> xmlRps = new ThreadLocal<byte[]>();

	static {
		MAP_CANCELAMENTO_NFSE.put("CANCELAMENTO", new Cancelamento());
	}

	protected CancelamentoNFSeTypeFactory() {
	}

	/**
	 * Stores the bytes for the calling thread only.
	 */
	@Override
	public void setXmlRps(byte[] xmlRps) {
		this.xmlRps.set(xmlRps);
	}

	/**
	 * Returns the calling thread's bytes, or null if that thread set none.
	 */
	@Override
	public byte[] getXmlRps() {
		return xmlRps.get();
	}

	/**
	 * Always returns the same object created at class load.
	 */
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Exact, case-sensitive lookup in the static map, e.g. "cancelamento" yields null.
	 */
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_NFSE.get(type);
	}

	/**
	 * Uses the first Cnpj element anywhere in the request, parses it as a long and looks the
	 * emitter up through the NFSe DAO factory. It returns null when the tag is absent or empty, on
	 * a database error, or when the text is not a plain number, e.g. a formatted value with dots
	 * and slashes fails parsing and is only logged.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Node node = document.getElementsByTagName("Cnpj").item(0);

		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		}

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
		return null;
	}

	/**
	 * Resolves the document to cancel in two steps: the first Cnpj gives the emitter, and the Id
	 * attribute of the first InfPedidoCancelamento gives the document key. Both are then passed to
	 * the document DAO. Each missing piece is logged and yields null, which persist turns into a
	 * DocumentoNaoEncontradoException.
	 */
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (doc != null) {
			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if (nohCnpj != null) {
				// Parsed outside the try block, so a non-numeric CNPJ propagates as
				// NumberFormatException here, unlike in getEmitente.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
					try {
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(
								chaveNFSe, emi);
					} catch (SQLException sqlEx) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(sqlEx.getMessage(), sqlEx);
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, CancelamentoNaoHabilitadoException,
			DocumentoNaoEncontradoException {
		// MUNICIPIOS_SEM_CANCELAMENTO is split on bare commas and compared as exact strings with
		// the emitter's municipality code, so a value like "100, 200" yields " 200" and code 200
		// would not be blocked.
		String semCancelamento = ConfigCache.INSTANCE.getString("MUNICIPIOS_SEM_CANCELAMENTO");
		// Municipios configurados sem suporte a cancelamento
		List<String> municipios = Arrays.asList(semCancelamento.split(","));
		if (municipios.contains(String.valueOf(emitente.getCodigoMunicipio()))) {
			throw new CancelamentoNaoHabilitadoException();
		}

		// nProt stays null and getSerie always returns null, so saving a record through this
		// method clears both its series and protocol.
		String chave = getChave(doc, extendedDocument);
		String nProt = null;
		String serie = getSerie(doc, extendedDocument);
		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();

		com.evbenix.sped.model.Cancelamento<NFSe> cancelamento;

		// When the document is unknown, a notification is raised with HTML details of key, queue
		// and emitter, and the exception stops the method before anything is written.
		IDocumento documento = getDocumento(doc, extendedDocument);
		if (documento == null) {
			String erro = "Documento " + chave + " não encontrado.";
			StringBuffer origem = new StringBuffer();
			origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
			origem.append("<b>CHAVE: </b>").append(chave + " &nbsp;");
			origem.append("<b>FILA: </b>").append(fila.getCodigo()).append(" - ").append(fila.getNome()).append(" &nbsp;");
			origem.append("<b>EMITENTE: </b>").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial());
			String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
			throw new DocumentoNaoEncontradoException(erro);
		}
		// The first lookup uses the stored document's key; only its result decides exists, and
		// with it whether the record is updated or inserted at the end.
		cancelamento = cancelamentoDAO.getCancelamento(documento.getChave(), emitente);
		boolean exists = cancelamento != null;

		// Second lookup by the request's key; while exists is false its result is replaced by a
		// new TO in the next block.
		if (!exists) {
			cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
		}

		// New records get the request key and emitter. An existing record already in
		// CANCELAMENTO_AUTORIZADO is rejected so it cannot be imported again.
		if (!exists) {
			cancelamento = (com.evbenix.sped.model.Cancelamento) new CancelamentoNFSeTO();
			cancelamento.setChave(chave);
			cancelamento.setEmitente(emitente);
		} else if (cancelamento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
			throw new DocumentoAutorizadoException("Documento já existe e cancelado, nao pode ser reimportado %1s");
		}

		// The document is saved as AGUARDANDO_CANCELAMENTO before the cancellation record is
		// written, and any reused record is put back to A_ENVIAR with the current queue and the
		// document's environment.
		if(cancelamento  != null){
			documento.setStatus(DocumentoStatus.AGUARDANDO_CANCELAMENTO);
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			cancelamento.setDocumento(documento);
			cancelamento.setFila(fila);
			cancelamento.setSerie(serie);
			cancelamento.setProtocolo(nProt);
			cancelamento.setTipoAmbiente(documento.getAmbiente());
			cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);

			// The same extracted request bytes are stored as both the plain and the extended send
			// XML.
			byte[] data = FilaScanner.extractDocument(doc).getBytes();
			cancelamento.setXmlEnvio(data);
			cancelamento.setXmlEnvioExtendido(data);
		}

		// Chooses update or insert from the first lookup alone, matching how the record was
		// obtained above.
		if (exists) {
			cancelamentoDAO.update(cancelamento);
		} else {
			cancelamentoDAO.insert(cancelamento);
		}
	}

	/**
	 * The signer is chosen from the provider's emitter and signs the InfPedidoCancelamento element
	 * with "Pedido" as the second argument. SignatureException is rewrapped as ParseException so
	 * callers handle one parsing-level failure type.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, "InfPedidoCancelamento", "Pedido");
			return;
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}

	/**
	 * Serialises the DOM through an identity transform into a discarded buffer and returns true if
	 * that succeeds. No schema or business rule is checked here, and transformer failures are
	 * logged and return false.
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);

			transformer.transform(source, result);
			return true;
		} catch (ParseException e) {
			logger.error("Erro validando documento", e);
		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		}
		return false;
	}

	/**
	 * Reads the Id attribute of the first InfPedidoCancelamento. It returns null when the element
	 * is missing; by the DOM contract, an element without Id yields an empty string, not null.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		Element element;
		try {
			element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
			if (element == null) {
				return null;
			}
			return element.getAttribute("Id");
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Comes straight from the emitter parameters, with no fallback when the parameter is null.
	 */
	public String getURLErro(ParametroEmitente parametro) {
		return parametro.getUrlErroGeracaoArquivoCancelamento();
	}

	/**
	 * A cancellation covers one note, so the range end equals the range start read by getNNFIni.
	 */
	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		return getNNFIni(doc, docExtendido);
	}

	/**
	 * Uses the first Numero element in the document. An empty or missing tag gives null, but
	 * non-numeric text throws NumberFormatException, which is not caught here.
	 */
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		Element element;
		try {
			element = (Element) doc.getElementsByTagName("Numero").item(0);
			if (element == null || element.getTextContent().isEmpty()) {
				return null;
			} else {
				return Long.valueOf(element.getTextContent());
			}
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * NFSe cancellations carry no series, so this always returns null.
	 */
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}

	/**
	 * Fresh, unpopulated transfer object each call.
	 */
	@Override
	public CancelamentoNFSeTO newInstance() {
		return new CancelamentoNFSeTO();
	}

	/**
	 * First builds a retCancNFSe/infCanc tree, with dhRecbto formatted as local time without zone
	 * or an empty string. padronizarRetorno then appends the standardised block and normally
	 * returns a new document whose root is Cancelamento, so the infCanc elements are not in the
	 * returned document.
	 */
	@Override
	public Document geraDocumentoRetorno(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) throws ParserConfigurationException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.newDocument();

		Element retCancNFSe = document.createElement("retCancNFSe");
		Element infCanc = document.createElement("infCanc");
		Element tpAmb = document.createElement("tpAmb");
		Element cStat = document.createElement("cStat");
		Element xMotivo = document.createElement("xMotivo");
		Element cUF = document.createElement("cUF");
		Element chNFSe = document.createElement("chNFSe");
		Element dhRecbto = document.createElement("dhRecbto");

		tpAmb.setTextContent(String.valueOf(cancelamento.getTipoAmbiente()));
		cStat.setTextContent(String.valueOf(cancelamento.getStatusSefaz()));
		xMotivo.setTextContent(cancelamento.getMotivo());
		cUF.setTextContent(String.valueOf(cancelamento.getUf()));
		chNFSe.setTextContent(cancelamento.getChave());
		dhRecbto.setTextContent(cancelamento.getDataRecebimento() != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.format(cancelamento.getDataRecebimento()) : "");

		infCanc.appendChild(tpAmb);
		infCanc.appendChild(cStat);
		infCanc.appendChild(xMotivo);
		infCanc.appendChild(cUF);
		infCanc.appendChild(chNFSe);
		infCanc.appendChild(dhRecbto);
		retCancNFSe.appendChild(infCanc);
		document.appendChild(retCancNFSe);
		
		document = padronizarRetorno(document, cancelamento);

		return document;
	}

	/**
	 * Appends a RetornoCancelamento element to the given document's root, so the document must
	 * already have a root element. It then deep-copies that element under a Cancelamento root in a
	 * new document. If a new builder cannot be created, the input document with the block appended
	 * is returned instead.
	 */
	public Document padronizarRetorno(Document document, com.evbenix.sped.model.Cancelamento<?> cancelamento) {
		Element nodeRetornoCancelamento = document.createElement("RetornoCancelamento");
		Element nodeNumeroRps = document.createElement("NumeroRps");
		Element nodeNumeroNFSe = document.createElement("NumeroNFSe");
		Element nodeCnpj = document.createElement("Cnpj");
		Element nodeInscricaoMunicipal = document.createElement("InscricaoMunicipal");
		Element nodeCodigoMunicipio = document.createElement("CodigoMunicipio");
		Element nodeCodigoStatusPrefeitura = document.createElement("CodigoStatusPrefeitura");
		Element nodeCodigoStatus = document.createElement("CodigoStatus");
		Element nodeStatus = document.createElement("Status");
		Element nodeMotivoRetorno = document.createElement("MotivoRetorno");
		Element nodeTipoAmbiente = document.createElement("TipoAmbiente");
		Element nodeAmbiente = document.createElement("Ambiente");
		Element nodeDataHoraCancelamento = document.createElement("DataHoraCancelamento");
		Element nodeProtocoloCancelamento = document.createElement("ProtocoloCancelamento");

		nodeNumeroRps = document.createElement("NumeroRps");
		String numeroRps = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getDocumento().getNumeroDocumento())
				: "";
		nodeNumeroRps.setTextContent(numeroRps);
		nodeRetornoCancelamento.appendChild(nodeNumeroRps);

		// Cast assumes the cancellation's document is an NFSe; a null document gives an empty
		// number.
		NFSe nfse = (NFSe) cancelamento.getDocumento();
		String numeroNFSe = nfse != null ? String.valueOf(nfse.getNumeroNFSe()) : "";

		nodeNumeroNFSe.setTextContent(numeroNFSe);
		nodeRetornoCancelamento.appendChild(nodeNumeroNFSe);

		// The emitter fields are read from the cancellation's emitter, but the null guard checks
		// the document, so a record with a document and no emitter would fail here.
		String cnpjEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getCnpj()) : "";
		nodeCnpj.setTextContent(cnpjEmitente);
		nodeRetornoCancelamento.appendChild(nodeCnpj);

		String imEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente()
				.getInscricaoEstadual()) : "";
		nodeInscricaoMunicipal.setTextContent(imEmitente);
		nodeRetornoCancelamento.appendChild(nodeInscricaoMunicipal);

		String codigoMunicipioEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente()
				.getCodigoMunicipio()) : "";
		nodeCodigoMunicipio.setTextContent(codigoMunicipioEmitente);
		nodeRetornoCancelamento.appendChild(nodeCodigoMunicipio);

		String statusCancPrefeitura = cancelamento.getStatusSefaz() != null ? cancelamento.getStatusSefaz() : "";
		nodeCodigoStatusPrefeitura.setTextContent(statusCancPrefeitura);
		nodeRetornoCancelamento.appendChild(nodeCodigoStatusPrefeitura);

		String statusSistema = cancelamento.getStatus() != null ? String.valueOf(cancelamento.getStatus().getCode()) : "";
		nodeCodigoStatus.setTextContent(statusSistema);
		nodeRetornoCancelamento.appendChild(nodeCodigoStatus);

		String status = cancelamento.getStatus() != null ? cancelamento.getStatus().name() : "";
		nodeStatus.setTextContent(status);
		nodeRetornoCancelamento.appendChild(nodeStatus);

		// Uses the stored motive when non-empty. Otherwise a prefecture status of "101" gives the
		// authorized text and any other value, including null turned into "", gives the rejected
		// text.
		nodeMotivoRetorno.setTextContent(cancelamento.getMotivo() != null
				&& !cancelamento.getMotivo().isEmpty() ? cancelamento.getMotivo() : statusCancPrefeitura
				.equalsIgnoreCase("101") ? "Cancelamento autorizado pela Prefeitura" : "Cancelamento rejeitado pela Prefeitura");
		nodeRetornoCancelamento.appendChild(nodeMotivoRetorno);

		nodeTipoAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? String
				.valueOf(cancelamento.getDocumento().getAmbiente()) : "");
		nodeRetornoCancelamento.appendChild(nodeTipoAmbiente);

		// Printed only when the document has an environment: tipoAmbiente 1 maps to PRODUÇÃO and
		// every other value maps to HOMOLOGAÇÃO.
		nodeAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? (cancelamento
				.getTipoAmbiente() == 1 ? "PRODUÇÃO" : "HOMOLOGAÇÃO") : "");
		nodeRetornoCancelamento.appendChild(nodeAmbiente);

		// Written with the value's toString form, not the pattern used for dhRecbto, so the two
		// dates differ in format.
		nodeDataHoraCancelamento.setTextContent(cancelamento.getDataRecebimento() != null ? String.valueOf(cancelamento
				.getDataRecebimento()) : "");
		nodeRetornoCancelamento.appendChild(nodeDataHoraCancelamento);

		String numeroProtCanc = nfse != null && nfse.getProtocoloCancelamento() != null ? String.valueOf(nfse
				.getProtocoloCancelamento()) : "";

		nodeProtocoloCancelamento.setTextContent(numeroProtCanc);
		nodeRetornoCancelamento.appendChild(nodeProtocoloCancelamento);

		document.getDocumentElement().appendChild(nodeRetornoCancelamento);

		try {
			Document newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Node nodeCancelamento = newDoc.createElement("Cancelamento");
			newDoc.appendChild(nodeCancelamento);

			Node nohImportadoDocAntigo = newDoc.importNode(nodeRetornoCancelamento, true);
			nodeCancelamento.appendChild(nohImportadoDocAntigo);
			return newDoc;
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage());
		}
		return document;
	}

	/**
	 * Escaped because callers split with a regex; a bare "|" would match the empty string and
	 * split between every character.
	 */
	public String getDelimiter() {
		return "\\|";
	}

	/**
	 * Decodes the stored return XML with the platform charset. Null or zero-length bytes pass null
	 * to createDocument.
	 */
	@Override
	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) {
		String xmlRetorno = null;
		if (cancelamento.getXmlRetorno() != null && cancelamento.getXmlRetorno().length > 0) {
			xmlRetorno = new String(cancelamento.getXmlRetorno());
		}
		Document documentoRetorno = FilaScanner.createDocument(xmlRetorno);
		return documentoRetorno;
	}

	/**
	 * Produces two CRLF-separated lines, e.g. "CODIGOMUNICIPIO|100" then "CANCELAMENTO|<formatted
	 * CNPJ>|<key>|45|2". Here 45 is the note number and 2 the motive code. The number defaults to
	 * "0" when the stored NFSe XML has no match or cannot be parsed.
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Nao resolve entidades externas do XML da NFSe
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			Document docNFSe = dbf.newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));

			try {
				// The path starts below the root element, so Numero is found only when InfNfse is
				// a child or deeper descendant of the root, not when InfNfse is the root itself.
				Node nodeNumero = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero");
				if (nodeNumero != null) {
					numeroNFSe = nodeNumero.getTextContent();
				}
			} catch (TransformerException e) {
				e.printStackTrace();
			}

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return new StringBuilder().append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
				.append("\r\n").append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|")
				.append(numeroNFSe).append("|").append(codigoMotivo).toString();
	}

	/**
	 * Cancellation text needs no line-break handling, so this is a no-op.
	 */
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
	}

	/**
	 * Returns a new empty list on every call, so no e-mail data is produced for cancellations.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido){
		return new ArrayList<DadosEmail>();
	}

	/**
	 * Tags queue entries handled by this factory as NFSe cancellations.
	 */
	public QueueMessageType getEntryType() {
		return QueueMessageType.MSG_TYPE_NFSE_CANCEL;
	}

}
