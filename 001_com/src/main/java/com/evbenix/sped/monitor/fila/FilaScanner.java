package com.evbenix.sped.monitor.fila;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Classe base para leitura de entradas de dados das filas.
 * 
 */
public abstract class FilaScanner {

	protected static final int SCAN_INTERVAL = 5;

	private static Logger logger = Logger.getLogger(FilaScanner.class);

	private final Fila fila;

	public FilaScanner(Fila fila) {
		this.fila = fila;
	}

	/**
	 * Efetua o inicio da leitura por esta fila
	 * */
	public abstract void start();

	/**
	 * Efetua a paralização da leitura por esta fila
	 * */
	public abstract void stop();

	/**
	 * Recupera uma instancia de typefactory associada a esta fila de entrada
	 * 
	 * @return
	 */
	protected abstract TypeFactory getTypeFactory();

	/**
	 * Rejeita a entrada para a origem
	 * */
	protected abstract void rejectToSource();

	/**
	 * Efetua o processo de leitura do arquivo e persistencia de documentos ou
	 * eventos
	 * 
	 * @param tf
	 *            Factory
	 * @param in
	 * @param nome
	 * @throws PersistenceEventoException
	 */
	public abstract void read(Reader in, TypeFactory tf, String nome)
			throws PersistenceEventoException;

	/**
	 * Processa as entradas de documentos ou eventos separadamente
	 * 
	 * @param tf
	 * @param xml
	 * @param xmlExtendido
	 * @param log
	 * @throws SQLException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	protected void process(TypeFactory tf, Document xml, Document xmlExtendido,
			String log) throws SQLException, SAXException, IOException,
			ParserConfigurationException {

		// init may replace either document, so the returned pair is used from here on: index 0 is
		// the main xml and index 1 the extended one.
		Document[] ret = tf.init(xml, xmlExtendido);
		xml = ret[0];
		xmlExtendido = ret[1];

		Emitente emitente = tf.getEmitente(xml, xmlExtendido);

		String chave = tf.getChave(xml, xmlExtendido);
		Long nIni = tf.getNNFIni(xml, xmlExtendido);
		Long nFin = tf.getNNFFin(xml, xmlExtendido);
		String serie = tf.getSerie(xml, xmlExtendido);
		// Missing numbers default to 0 because rejectManual takes primitive longs, and unboxing a
		// null would throw.
		if (nIni == null) {
			nIni = new Long(0L);
		}

		if (nFin == null) {
			nFin = new Long(0L);
		}

		// verifica se o emitente existe
		if (emitente == null) {
			// Without an issuer nothing can be signed or manually returned, so the file goes back
			// to the source after an administrative notification.
			StringBuilder erro = new StringBuilder();
			erro.append("Emitente não localizado para a chave: ");
			if (chave != null && !chave.isEmpty()) {
				erro.append(chave);
			} else {
				erro.append("A chave não foi gerada por problemas no arquivo!");
			}
			// envia mensagem notificação administrativa
			SistemaNotificacoesG2KA
					.notificar(
							Notificacao.ERRO_CADASTRO_EMITENTE,
							erro.toString(),
							log,
							"O CNPJ e IM da tag L do arquivo de integração devem corresponder à um cadastro de emitente do sistema. Por favor, efetue os devidos ajustes.");

			logger.error(erro.toString());
			rejectToSource();
			return;
		}

		// verifica se existe um parametro de integração associado ao
		// emitente quando não for produto edoc
		if (emitente.getParametro() == null
				&& !Produto.getActiveProduct().equals(Produto.EDOC)) {
			// A missing integration parameter is tolerated only for the EDOC product; other
			// products reject here.
			StringBuilder erro = new StringBuilder();
			erro.append("Parametro de Integração não localizado para o Emitente: ");
			erro.append(emitente.getCodigo()).append("-")
					.append(emitente.getRazaoSocial());
			erro.append(" . Documento: ").append(chave)
					.append(" não será processado!");
			// envia mensagem notificação administrativa
			SistemaNotificacoesG2KA.notificar(
					Notificacao.ERRO_CADASTRO_PARAMETRO_INTEGRACAO,
					erro.toString(), log,
					"Cadastre o parâmetro de integração do Emitente!");
			logger.error(erro.toString());
			rejectToSource();
			return;
		}

		// This runs before signing, so any change it makes to xml is covered by the new signature.
		tf.adicionarQuebraLinha(emitente, xml, xmlExtendido);

		// Receives the signed bytes. It stays empty for EntradaDocumentoTypeFactory inputs, which
		// skip signing.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);

		// entradas de documento não são assinadas
		if (!(tf instanceof EntradaDocumentoTypeFactory)) {
			// remove a assinatura de entrada
			NodeList signatures = xml.getElementsByTagName("Signature");
			// Incoming signatures are dropped because the document is signed again below with the
			// issuer's data.
			if (signatures != null && signatures.getLength() > 0) {

				for (int i = signatures.getLength() - 1; i >= 0; i--) {
					signatures.item(i).getParentNode()
							.removeChild(signatures.item(i));
				}
			}

			// emitente is never reassigned after its lookup, which keeps it effectively final for
			// this anonymous class.
			IEmitenteProvider emitenteProvider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};
			tf.singn(xml, emitenteProvider, buff);
			// Closing flushes the buffer so baos holds the complete signed output before it is
			// parsed again.
			buff.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			// From here xml is the parse of the signed bytes, so validation and persistence see
			// exactly what was signed.
			xml = XMLUtils.parse(bais);
		}

		try {

			boolean erroXSD = false;
			String motivo = null;
			StringBuffer error = new StringBuffer();
			// A schema failure alone does not stop processing. It is recorded and passed to
			// persist unless the factory forbids persisting it.
			if (!tf.validate(emitente.getParametro(), xml, error)) {
				motivo = error.toString();
				// Pipe characters become " [pipe] ", e.g. "a|b" becomes "a [pipe] b".
				motivo = motivo.replaceAll("\\|", " [pipe] ");
				erroXSD = true;
			}

			// documentos com tamanho superior à 500Kb não podem ser transmitidos
			if (baos.toByteArray().length >= 450000
					&& tf instanceof DocumentoTypeFactory) {
				// Size is measured on baos, so only signed output counts. When signing was skipped
				// the length is 0 and this branch never rejects.
				logger.error(String.format(
						"Documento com tamanho superior a 500Kb %1s", chave));
				rejectManual(tf, emitente.getParametro(), "999",
						"Documento com tamanho superior a 500Kb", chave, serie,
						nIni, nFin);
				return;
			}

			// se a tf não permite persistir ErroXSD
			if (erroXSD && tf instanceof NaoPersisteErroXSDTypeFactory) {
				// rejeita arquivo para origem
				rejectManual(tf, emitente.getParametro(), "999", motivo, chave,
						serie, nIni, nFin);
				return;
			}

			// persist receives the schema flag and reason, so an invalid document can be stored
			// together with its motive.
			tf.persist(emitente, xml, xmlExtendido, getFila(), erroXSD, motivo);

			// Incluir histórico de documento (log).
			if (tf instanceof DocumentoTypeFactory // Apenas Documentos.
					&& log != null && !"".equals(log)) {
				// History is written only for documents with a non-empty log, and only after
				// persist returned normally.
				AbstractDAOFactory.getFactory().getHistoricoDAO()
						.log(chave, emitente, log, HistoricoStatus.SUCESSO);
			}
		} catch (ScanNaoHabilitadoException e) {
			logger.error(e.getMessage() + " " + chave);
			// rejeita arquivo para origem
			rejectManual(tf, emitente.getParametro(),
					String.valueOf(e.getCodigo()), e.getMessage(), chave, serie,
					nIni, nFin);
		} catch (DocumentoAutorizadoException e) {
			// documento já existe e está autorizado
			String message = "";
			// When the exception carries no message, a fixed template is used. String.format
			// ignores chave if the exception's own text has no placeholder.
			if (e.getMessage() != null && !e.getMessage().isEmpty()) {
				message = e.getMessage();
			} else {
				message = "Documento já existe e autorizado, nao pode ser reimportado %1s";
			}

			logger.error(String.format(message, chave));
			// rejeita arquivo para origem
			rejectManual(tf, emitente.getParametro(), "999",
					String.format(message, chave), chave, serie, nIni, nFin);
		} catch (PersistenceEventoException e) {
			// Event persistence failures and unexpected errors go back to the source as they are,
			// with no manual return built.
			logger.error(e.getMessage() + " " + chave);
			// rejeita arquivo para origem
			rejectToSource();
		} catch (CancelamentoNaoHabilitadoException ce) {
			logger.error(
					"Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.",
					ce);
			// rejeita arquivo para origem
			rejectManual(
					tf,
					emitente.getParametro(),
					"999",
					"Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.",
					chave, serie, nIni, nFin);
		} catch (Exception e) {
			logger.error(e.getMessage() + " " + chave);
			// rejeita arquivo para origem
			rejectToSource();
		}
	}

	public Fila getFila() {
		return fila;
	}

	/**
	 * Gera um novo documento retorno e executa o retorno
	 * 
	 * @param tf
	 *            TypeFactory
	 * @param parametro
	 *            ParametroEmitente
	 * @throws ParserConfigurationException
	 */
	protected void rejectManual(TypeFactory tf, ParametroEmitente parametro,
			String status, String motivo, String chave, String serie,
			long nfeInicial, long nfeFinal) throws ParserConfigurationException {

		// Builds a rejection return for cancellations and documents; any other factory is only
		// logged. A null parametro (EDOC without one) sends the file back to its source, since
		// the return reads its issuer, environment and state code.
		if (parametro == null) {
			logger.error(motivo + " " + chave);
			rejectToSource();
			return;
		}
		if (tf instanceof CancelamentoTypeFactory) {

			Cancelamento<?> cancelamento = ((CancelamentoTypeFactory) tf)
					.newInstance();
			cancelamento.setChave(chave);
			cancelamento.setDataRecebimento(new Date());
			cancelamento.setEmitente(parametro.getEmitente());
			cancelamento.setMotivo(motivo);
			cancelamento.setSerie(serie);
			cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
			cancelamento.setStatusSefaz(status);
			cancelamento.setTipoAmbiente(parametro.getTipoAmbiente().getCode());
			cancelamento.setFila(getFila());
			cancelamento.setUf(new Integer(parametro.getEmitente().getUf()
					.byteValue()));

			// gera documento para retorno
			Document doc = ((CancelamentoTypeFactory) tf)
					.geraDocumentoRetorno(cancelamento);
			// getBytes without a charset uses the platform default encoding.
			byte[] retorno = extractDocument(doc).getBytes();

			// vincula documento ao cancelamento para o retorno de cancelamento
			try {
				// The document is looked up by key first, then by initial number; with no key
				// there is no lookup. A lookup failure is logged and the return still runs without
				// a linked document.
				if (chave != null && !chave.isEmpty()) {
					IDocumento doc2 = AbstractDAOFactory.getFactory()
							.getDocumentoDAO()
							.getDocumento(chave, parametro.getEmitente());
					if (doc2 == null) {
						doc2 = AbstractDAOFactory.getFactory()
								.getDocumentoDAO()
								.getDocumento(Long.valueOf(nfeInicial),
										parametro.getEmitente());
					}
					if (doc2 != null) {
						cancelamento.setDocumento(doc2);
					}
				}
			} catch (SQLException e) {
				logger.error(
						"Erro ao buscar documento para associar ao cancelamento! "
								+ chave, e);
			}

			cancelamento.setXmlRetorno(retorno);

			RetornoFactory.getRetornoCancelamento(cancelamento).run();

		} else if (tf instanceof DocumentoTypeFactory) {
			IDocumento doc = ((DocumentoTypeFactory) tf).newInstance();
			doc.setMotivo(motivo);
			// Only the initial number is stored; nfeFinal is not used for documents.
			doc.setNumeroDocumento(nfeInicial);
			doc.setSerie(serie);
			doc.setStatus(DocumentoStatus.ERRO_GERACAO);
			doc.setStatusSefaz(String.valueOf(status));
			doc.setDataRecebimento(new Date());
			doc.setFila(getFila());
			doc.setEmitente(parametro.getEmitente());
			doc.setChave(chave);
			// Gerar documento para retorno
			Document doc2 = ((DocumentoTypeFactory) tf).geraDocumentoRetorno(doc);
			byte[] retorno = extractDocument(doc2).getBytes();

			doc.setDadosRetorno(retorno);
			RetornoFactory.getRetornoDocumento(doc, false).run();

		} else {
			logger.error("Impossível efetuar retorno do documento");
		}

	}

	/**
	 * Retorna a mensagem de erro de validação, ou vazio se o xml for válido
	 * 
	 * @param tf
	 * @param xml
	 * @param xmlExtendido
	 * @throws Exception
	 */
	public static String validateDocument(TypeFactory tf, Document xml,
			Document xmlExtendido) throws Exception {

		// Repeats the checks in process without persisting. Returns the first problem found, or an
		// empty string when there is none.
		Document[] ret = tf.init(xml, xmlExtendido);
		xml = ret[0];
		xmlExtendido = ret[1];

		Emitente emitente = tf.getEmitente(xml, xmlExtendido);

		// verifica se o emitente existe
		if (emitente == null) {
			return "O Emitente informado não foi localizado !";
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);

		// entradas de documento não são assinadas
		if (!(tf instanceof EntradaDocumentoTypeFactory)) {
			// remove a assinatura de entrada
			NodeList signatures = xml.getElementsByTagName("Signature");
			if (signatures != null && signatures.getLength() > 0) {

				for (int i = signatures.getLength() - 1; i >= 0; i--) {
					signatures.item(i).getParentNode()
							.removeChild(signatures.item(i));
				}
			}

			IEmitenteProvider emitenteProvider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};
			tf.singn(xml, emitenteProvider, buff);
			buff.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			xml = XMLUtils.parse(bais);
		}

		boolean erroXSD = false;
		String motivo = null;
		StringBuffer error = new StringBuffer();
		if (!tf.validate(emitente.getParametro(), xml, error)) {
			motivo = error.toString();
			motivo = motivo.replaceAll("\\|", " [pipe] ");
			erroXSD = true;
		}

		// documentos com tamanho superior à 500Kb não podem ser transmitidos
		if (baos.toByteArray().length >= 450000
				&& tf instanceof DocumentoTypeFactory) {
			return String.format("O Documento possui tamanho superior a 500Kb !");
		}

		if (erroXSD) {
			return motivo;
		}

		return "";
	}

	public static String extractDocument(Document document) {
		return extractDocument(document, null);
	}

	public static String extractDocument(Document document, String charSet) {
		Element element = document.getDocumentElement();
		return extractElement(element, charSet);
	}

	public static String extractElement(Element element) {
		return extractElement(element, null);
	}

	/**
	 * Converte um elemento em string
	 * 
	 * @param element Element
	 * @return String
	 */
	public synchronized static String extractElement(Element element,
			String charSet) {

		// The method is synchronized on the class, so every extraction runs one at a time.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DOMSource source = new DOMSource(element);
		StreamResult result = new StreamResult(baos);
		XMLUtils.transform(source, result, charSet);

		String extracted;
		// With a charset, both serialization and decoding use it. Without one, decoding uses the
		// platform default.
		if (StringUtils.isNotBlank(charSet)) {
			extracted = new String(baos.toByteArray(), Charset.forName(charSet));
		} else {
			extracted = new String(baos.toByteArray());
		}

		return extracted;
	}

	/**
	 * 
	 * Cria um novo documento a partir de uma string
	 * 
	 * 
	 * @param xml
	 *            String
	 * @return Document
	 */
	public static Document createDocument(String xml) {
		return createDocument(xml, null);
	}

	public static Document createDocument(String xml, String charSet) {

		Document doc = null;

		// Null input yields null.
		if (xml != null) {
			// Whitespace between tags is stripped before parsing, e.g. "<a>\n  <b/></a>" becomes
			// "<a><b/></a>".
			String convertedXml = xml.replaceAll(">[\\s]*<", "><");

			if (StringUtils.isNotBlank(charSet)) {
				doc = createDocumentNS(convertedXml.getBytes(Charset
						.forName(charSet)));
			} else {
				doc = createDocumentNS(convertedXml.getBytes());
			}
		}

		return doc;
	}

	// considera namespaces; em caso de erro de parse tenta sem namespaces
	public static Document createDocumentNS(byte[] bytes) {

		Document doc = null;

		if (bytes != null) {
			try {

				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				// A SAX failure retries without namespace awareness. I/O or other errors are
				// logged and null is returned.
				doc = XMLUtils.parseNS(bais);
			} catch (SAXException e1) {
				logger.debug(e1.getMessage(), e1);
				doc = createDocument(bytes);
			} catch (IOException e1) {
				logger.error(e1.getMessage(), e1);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		return doc;
	}

	public static Document createDocument(byte[] bytes) {

		Document doc = null;

		if (bytes != null) {
			// Returns null on null input or on any parse failure, after logging it.
			try {

				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				doc = XMLUtils.parse(bais);

			} catch (SAXException e1) {
				logger.error(e1.getMessage(), e1);
			} catch (IOException e1) {
				logger.error(e1.getMessage(), e1);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		return doc;
	}

}
