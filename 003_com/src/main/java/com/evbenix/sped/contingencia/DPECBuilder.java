/*
 * Builds, signs, validates and sends a contingency registration XML for a batch, then stores the
 * registration when it is accepted. gerarDPEC feeds the batch bytes to montarDocumento, which
 * creates a new document from emitter data and from selected groups of each element named tagName.
 * enviarDocumento signs it into xmlAssinado, validates it and posts it to the service, and its
 * parsed reply comes back to gerarDPEC. Code 124 saves a DPEC record holding the signed XML and
 * logs success for each document; any other code, a failed validation or any exception ends in
 * EmContingenciaException. xmlAssinado is per-instance state that enviarDocumento writes and
 * gerarDPEC reads right after.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DPECDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.webservice.dpecrecepcao.WSRecepcaoDPEC;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class DPECBuilder<T extends IDocumento> {

	/**
	 * Format instances keep internal state, so each use of this static formatter, and of
	 * dateFormat, is wrapped in a synchronized block on the object.
	 */
	private static final Format formatoCnpj = new DecimalFormat(StringDecoder.decode(""));
	/**
	 * Name of the element searched in the batch XML; each match yields one document group in the
	 * output.
	 */
	private final String tagName;
	final DocumentBuilder documentBuilder;
	private static final Logger logger = Logger.getLogger(DPECBuilder.class);
	private static final DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
	private final EnDocumentType documentType;
	/**
	 * Set by enviarDocumento and read by gerarDPEC when code 124 stores the record.
	 */
	private String xmlAssinado;

	public void gerarDPEC(Lote<T> lote) throws EmContingenciaException {
		Emitente emitente = lote.getEmitente();
		DPEC dpec = null;
		Document documento;
		ByteArrayInputStream bais = new ByteArrayInputStream(lote.getData());
		BufferedInputStream bis = new BufferedInputStream(bais);
		try {
			// The version comes from the document type's DPEC reception and the emitter
			// parameters; it is used both as a root attribute and when sending.
			String versao = XMLParser.getDocumentVersion(documentType.getDPECRecebimento(), emitente.getParametro());
			documento = enviarDocumento(emitente, montarDocumento(emitente, versao, bis), versao);

			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
			// A null reply means the signed XML failed validation and nothing was sent.
			if (documento != null) {
				// Each field is read from the first matching element; if one is missing, the
				// resulting NullPointerException is caught below and becomes
				// EmContingenciaException.
				Integer statusSefaz = Integer.parseInt((documento.getElementsByTagName(StringDecoder.decode(""))).item(0).getTextContent());
				String motivo = (documento.getElementsByTagName(StringDecoder.decode(""))).item(0).getTextContent();
				String dataRegistroTexto = null;
				Node tagDataRegistro = (documento.getElementsByTagName(StringDecoder.decode(""))).item(0);
				Date dataRegistro = null;
				// The registration date is optional and stays null when the element is absent.
				if (tagDataRegistro != null) {
					dataRegistroTexto = tagDataRegistro.getTextContent();

					synchronized (dateFormat) {
						dataRegistro = dateFormat.parse(dataRegistroTexto);
					}

				}

				switch (statusSefaz) {
				case 124:
					// On code 124 the registration number is read and the record is persisted; a
					// persistence failure is rethrown as RuntimeException, so no success history
					// is written.
					Long nroRegistro = Long.parseLong((documento.getElementsByTagName(StringDecoder.decode(""))).item(0).getTextContent());

					DPECDAO dpecdao = AbstractDAOFactory.getFactory().getDPECDAO();
					dpec = dpecdao.criarDPEC();
					dpec.setIdLote(lote.getNumber());
					dpec.setEmitente(lote.getEmitente());
					dpec.setMotivo(motivo);
					dpec.setNumeroRegistro(nroRegistro);
					dpec.setStatusSefaz(statusSefaz);
					// Stores the signed XML from enviarDocumento, encoded with the platform
					// default charset.
					dpec.setDados(xmlAssinado.getBytes());
					dpec.setDataRegistro(dataRegistro);

					try {
						dpecdao.persistirDPEC(dpec);
					} catch (Exception e1) {
						throw new RuntimeException(e1);
					}
					registrarHistorico(lote, emitente, historicoDAO, StringDecoder.decode(""), HistoricoStatus.SUCESSO);
					break;
				case 108:
				// Codes 108 and 109 and the default case all do the same thing: one ERRO history
				// entry per document, then EmContingenciaException.
				case 109: {
					String msg = StringDecoder.decode("") + lote.getNumber() + StringDecoder.decode("") + statusSefaz + StringDecoder.decode("") + motivo;
					logger.error(msg);
					registrarHistorico(lote, emitente, historicoDAO, msg, HistoricoStatus.ERRO);
					throw new EmContingenciaException();
				}
				default:
					String msg = StringDecoder.decode("") + lote.getNumber() + StringDecoder.decode("") + statusSefaz + StringDecoder.decode("") + motivo;
					logger.error(msg);
					registrarHistorico(lote, emitente, historicoDAO, msg, HistoricoStatus.ERRO);
					throw new EmContingenciaException();
				}

			} else {
				throw new EmContingenciaException();
			}
		} catch (Exception e) {
			// Every failure, including the EmContingenciaException thrown above, is logged and
			// replaced by a new EmContingenciaException that does not carry the cause.
			logger.info(StringDecoder.decode("") + lote + StringDecoder.decode("") + e.getMessage());
			logger.error(e.getMessage(), e);
			throw new EmContingenciaException();
		}

	}

	/**
	 * Writes one entry per document in the batch, keyed by its chave; an SQLException stops the
	 * loop and propagates.
	 */
	private void registrarHistorico(Lote<T> lote, Emitente emitente, HistoricoDAO historicoDAO, String msg, HistoricoStatus status) throws SQLException {
		Collection<T> documentos = lote.retornarDocumentos();
		for (T documento : documentos) {
			historicoDAO.log(documento.getChave(), emitente, msg, status);
		}
	}

	private Document montarDocumento(Emitente emitente, String versao, InputStream is) throws SAXException, IOException, SQLException, TransformerException, EmContingenciaException {
		Document dest;
		// orig is the parsed batch and dest is the new document; orig is only read.
		Document orig = documentBuilder.parse(is);

		dest = documentBuilder.newDocument();
		Element docDPEC = dest.createElement(StringDecoder.decode(""));
		String tpAmb = null;
		String cnpj = null;
		String cUF = null;
		String versaoSefaz = null;

		synchronized (formatoCnpj) {
			cnpj = formatoCnpj.format(emitente.getCnpj());
		}

		// A missing state registration stops the build before any element is created.
		if (emitente.getInscricaoEstadual() == null) {
			logger.error(StringDecoder.decode(""));
			throw new EmContingenciaException();
		}

		String inscricaoEstadual = emitente.getInscricaoEstadual();
		String idDPEC = StringDecoder.decode("") + cnpj;
		// The UF number is written as its decimal string.
		cUF = Byte.toString(emitente.getUf().byteValue());
		tpAmb = Integer.toString(emitente.getParametro().getTipoAmbiente());
		// The system version comes from the system parameter DAO and is separate from the versao
		// argument.
		versaoSefaz = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();
		Produto sistema = Produto.getActiveProduct();

		// ELEMETOS TAGs
		docDPEC.setAttribute(StringDecoder.decode(""), versao);
		docDPEC.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""));
		dest.appendChild(docDPEC);
		Element elInfo = dest.createElement(StringDecoder.decode(""));
		docDPEC.appendChild(elInfo);
		elInfo.setAttribute(StringDecoder.decode(""), idDPEC);
		Node elIdentificacao = dest.createElement(StringDecoder.decode(""));
		elInfo.appendChild(elIdentificacao);
		Element elUf = dest.createElement(StringDecoder.decode(""));
		elUf.setTextContent(cUF);
		elIdentificacao.appendChild(elUf);
		Element elAmbiente = dest.createElement(StringDecoder.decode(""));
		elAmbiente.setTextContent(tpAmb);
		elIdentificacao.appendChild(elAmbiente);
		Element elVersao = dest.createElement(StringDecoder.decode(""));
		elVersao.setTextContent(versaoSefaz);
		elIdentificacao.appendChild(elVersao);
		// EMITENTE
		Element elCnpj = dest.createElement(StringDecoder.decode(""));
		elCnpj.setTextContent(cnpj);
		elIdentificacao.appendChild(elCnpj);
		Element elInscricao = dest.createElement(StringDecoder.decode(""));
		elInscricao.setTextContent(inscricaoEstadual);
		elIdentificacao.appendChild(elInscricao);
		// NOTA

		NodeList infNFes = orig.getElementsByTagName(tagName);
		// One output group is created for each matching element, in document order.
		for (int i = 0; i < infNFes.getLength(); i++) {
			Node elDocumento = dest.createElement(StringDecoder.decode("") + sistema.getModuleName());
			elInfo.appendChild(elDocumento);
			Element in = (Element) infNFes.item(i);

			String xPath = StringDecoder.decode("") + sistema.getModuleName();
			Node elChave = dest.createElement(StringDecoder.decode("") + sistema.getModuleName());

			// chave com o primeiro dos dez ultimos digitos trocado por '4' e digito verificador recalculado
			String chaveOriginal = ((Element) in.getFirstChild()).getAttribute(StringDecoder.decode(""));
			// The first child of each match must be an Element and its key must have at least 10
			// characters; for a key ending in 1234567890, the tail becomes 4234567890 before the
			// check digit is recalculated.
			char[] chars = chaveOriginal.substring(chaveOriginal.length() - 10, chaveOriginal.length()).toCharArray();
			chars[0] = '4';

			String prefixo = chaveOriginal.substring(0, chaveOriginal.length() - 10);
			String novoId = prefixo + new String(chars);

			String chave = calcularDigitoVerificador(novoId);
			// Drops the first three characters; if the rest starts with the module name, every
			// occurrence of it, read as a regular expression, is replaced.
			String chaveSemPrefixo = chave.substring(3, chave.length());

			if (chaveSemPrefixo.startsWith(Produto.getActiveProduct().getModuleName())) {
				chaveSemPrefixo = chaveSemPrefixo.replaceAll(Produto.getActiveProduct().getModuleName(), StringDecoder.decode(""));
			}

			elChave.setTextContent(chaveSemPrefixo);

			elDocumento.appendChild(elChave);

			// copia os grupos do documento original, quando presentes
			Node noCopiado = null;

			// Three optional groups are looked up by XPath relative to the match, deep-imported
			// into dest and appended in this order; any that are absent are skipped.
			if ((noCopiado = XPathAPI.selectSingleNode(in, xPath + StringDecoder.decode(""))) != null)
				elDocumento.appendChild(dest.importNode(noCopiado, true));
			if ((noCopiado = XPathAPI.selectSingleNode(in, xPath + StringDecoder.decode(""))) != null)
				elDocumento.appendChild(dest.importNode(noCopiado, true));
			if ((noCopiado = XPathAPI.selectSingleNode(in, xPath + StringDecoder.decode(""))) != null)
				elDocumento.appendChild(dest.importNode(noCopiado, true));

			// From one more group, only the first element of each of three names is copied.
			Element elGrupo = (Element) XPathAPI.selectSingleNode(in, xPath + StringDecoder.decode(""));
			if (elGrupo != null) {
				Node noFilho = elGrupo.getElementsByTagName(StringDecoder.decode("")).item(0);
				if (noFilho != null)
					elDocumento.appendChild(dest.importNode(noFilho, true));
				noFilho = elGrupo.getElementsByTagName(StringDecoder.decode("")).item(0);
				if (noFilho != null)
					elDocumento.appendChild(dest.importNode(noFilho, true));
				noFilho = elGrupo.getElementsByTagName(StringDecoder.decode("")).item(0);
				if (noFilho != null)
					elDocumento.appendChild(dest.importNode(noFilho, true));
			}
		}
		return dest;
	}

	private Document enviarDocumento(final Emitente emitente, Document documento, String versaoDPEC) throws SAXException, IOException, ServiceException {
		Document result = null;
		String arquivo = null;
		ByteArrayOutputStream run = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(run);

		// Signs the document into the in-memory buffer; the anonymous provider only supplies the
		// emitter passed in.
		DocumentSignature.assinarDocumento(new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		}, documento, bos, StringDecoder.decode(""));

		Map<String, Object> parans = new HashMap<String, Object>();
		parans.put(StringDecoder.decode(""), StringDecoder.decode(""));
		parans.put(StringDecoder.decode(""), StringDecoder.decode(""));
		parans.put(StringDecoder.decode(""), emitente.getParametro().getTipoAmbiente());

		// The URL is looked up with the emitter's environment type among the parameters.
		String urlServico = ServiceLocator.getInstance().getURL(parans);

		// The buffer's bytes are decoded with the platform default charset; the same string is
		// validated, sent and later stored.
		xmlAssinado = new String(run.toByteArray());

		StringBuffer mensagem = new StringBuffer();
		boolean validado = XMLParser.parse(emitente.getParametro(), documentType.getDPECRecebimento(), new ByteArrayInputStream(xmlAssinado.getBytes()), mensagem);
		// If validation fails, the service is not called and gerarDPEC gets null.
		if (!validado) {
			logger.error(StringDecoder.decode("") + xmlAssinado);
			return null;
		}

		WSRecepcaoDPEC wsRecepcaoDPEC = new WSRecepcaoDPEC(urlServico, emitente, documentType, Produto.getActiveProduct().getModuleName());
		arquivo = wsRecepcaoDPEC.sendDocumento(versaoDPEC, xmlAssinado);
		ByteArrayInputStream bais = new ByteArrayInputStream(arquivo.getBytes());
		BufferedInputStream bis = new BufferedInputStream(bais);
		// The service reply is parsed into a DOM for gerarDPEC to read.
		result = documentBuilder.parse(bis);

		return result;
	}

	private String calcularDigitoVerificador(String chavenfe1) {

		// Skips the first three characters and drops the old last digit, so only the body is
		// weighted.
		String nroNotaTemporario = chavenfe1.substring(3);
		String chavesemdigitoverificador = nroNotaTemporario.substring(0, nroNotaTemporario.length() - 1);

		// modulo 11 com pesos de 4 a 2 e depois de 9 a 2, ciclicamente
		int peso = 4;
		// Weights run 4, 3, 2, then 9 down to 2 repeatedly; for the digits 123 the sum is
		// 1*4+2*3+3*2=16, 16 % 11 = 5 and the digit is 11-5=6; a remainder of 0 or 1 gives 0, and
		// a non-digit throws NumberFormatException.
		int soma = 0;
		for (int i = 0; i < chavesemdigitoverificador.length(); i++) {
			soma += Integer.parseInt(String.valueOf(chavesemdigitoverificador.charAt(i))) * peso;
			if (peso == 2) {
				peso = 9;
			} else {
				peso--;
			}
		}
		int resto = soma % 11;
		int digitoVerificador = resto < 2 ? 0 : 11 - resto;
		// Returns the whole input, first three characters included, with only its last character
		// replaced by the new digit.
		return chavenfe1.substring(0, chavenfe1.length() - 1) + String.valueOf(digitoVerificador);

	}

	/**
	 * A parser configuration failure is rethrown as RuntimeException, so no instance exists
	 * without a working documentBuilder.
	 */
	public DPECBuilder(String tag, EnDocumentType documentType) {
		this.tagName = tag;
		this.documentType = documentType;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// nao resolve entidades externas nos XMLs lidos
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			this.documentBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
}
