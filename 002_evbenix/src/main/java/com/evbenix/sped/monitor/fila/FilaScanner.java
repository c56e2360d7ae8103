/*
 * Takes a parsed integration document and its extended data, finds the emitter through a
 * TypeFactory, re-signs and validates the XML, and then either persists it or turns the failure
 * into an error return. Subclasses supply the scanning loop (start, stop, read), the factory and
 * rejectToSource, which is the fallback when a file cannot become an error record. Known business
 * failures go through rejectManual, which builds a cancelamento, inutilização or documento error
 * record and runs the matching RetornoFactory return. The Fila given at construction is passed to
 * persist and set on every error record. validateDocument repeats the resolve, sign and validate
 * steps but only reports a message, and the static helpers serialize and parse DOM documents
 * through shared transformer and builder instances under locks.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.InutilizacaoTypeFactory;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class FilaScanner {

	protected static final int SCAN_INTERVAL = 5;

	private static Logger logger = Logger.getLogger(FilaScanner.class);

	/**
	 * Set once in the constructor; handed to persist and to each record built in rejectManual.
	 */
	private final Fila fila;

	public FilaScanner(final Fila fila) {
		this.fila = fila;
	}

	public abstract void start();

	public abstract void stop();

	protected abstract TypeFactory getTypeFactory();

	/**
	 * Used by process and rejectManual when there is no emitter, no integration parameter, no
	 * parametro for an error record, a PersistenceEventoException or any unexpected exception.
	 */
	protected abstract void rejectToSource();

	public abstract void read(Reader in, TypeFactory typeFactory, String observacao)
			throws PersistenceEventoException;

	protected void process(TypeFactory typeFactory, Document dados, Document dadosExtendidos, String observacao)
			throws SQLException, SAXException, IOException, ParserConfigurationException {
		// init may replace both documents, so every later step must use the pair it returns (index
		// 0 is dados, index 1 is dadosExtendidos), not the arguments.
		Document[] ret = typeFactory.init(dados, dadosExtendidos);
		dados = ret[0];
		dadosExtendidos = ret[1];
		Emitente emitente = typeFactory.getEmitente(dados, dadosExtendidos);
		String chave = typeFactory.getChave(dados, dadosExtendidos);
		Long nIni = typeFactory.getNNFIni(dados, dadosExtendidos);
		Long nFin = typeFactory.getNNFFin(dados, dadosExtendidos);
		String serie = typeFactory.getSerie(dados, dadosExtendidos);
		// rejectManual takes primitive longs, so a null here would throw NullPointerException on
		// unboxing; a document without a number range reaches it with 0 and 0.
		if (nIni == null) {
			nIni = new Long(0);
		}
		if (nFin == null) {
			nFin = new Long(0);
		}
		if (emitente == null) {
			StringBuilder erro = new StringBuilder();
			erro.append("Emitente não localizado para a chave: ");
			// The message names the key when one was produced, otherwise it says the key could not
			// be built from the file.
			if (chave != null && !chave.isEmpty()) {
				erro.append(chave);
			} else {
				erro.append("A chave não foi gerada por problemas no arquivo!");
			}
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_CADASTRO_EMITENTE, erro.toString(),
					observacao,
					"O CNPJ e IM da tag L do arquivo de integração devem corresponder à um cadastro de emitente do sistema. Por favor, efetue os devidos ajustes.");
			logger.error(erro.toString());
			rejectToSource();
			return;
		} else if (emitente.getParametro() == null && !Produto.getActiveProduct().equals(Produto.EDOC)) {
			StringBuilder erro = new StringBuilder();
			erro.append("Parametro de Integração não localizado para o Emitente: ");
			erro.append(emitente.getCodigo()).append("-").append(emitente.getRazaoSocial());
			erro.append(" . Documento: ").append(chave).append(" não será processado!");
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_CADASTRO_PARAMETRO_INTEGRACAO, erro.toString(),
					observacao, "Cadastre o parâmetro de integração do Emitente!");
			logger.error(erro.toString());
			rejectToSource();
			return;
		}
		// Runs before signing, so whatever it changes ends up inside the signed output.
		typeFactory.adicionarQuebraLinha(emitente, dados, dadosExtendidos);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);
		// Only this branch writes into baos; for EntradaDocumentoTypeFactory the buffer stays
		// empty and dados is validated as received.
		if (!(typeFactory instanceof EntradaDocumentoTypeFactory)) {
			NodeList signatures = dados.getElementsByTagName("Signature");
			if (signatures != null && signatures.getLength() > 0) {
				// the list is live, so remove from the end
				for (int i = signatures.getLength() - 1; i >= 0; i--) {
					signatures.item(i).getParentNode().removeChild(signatures.item(i));
				}
			}
			IEmitenteProvider provider = new IEmitenteProvider() {

				@Override
				public Emitente getEmitente() {
					return emitente;
				}

			};
			// singn writes its output through buff; closing flushes the buffered bytes into baos,
			// and without it toByteArray could return a truncated document.
			typeFactory.singn(dados, provider, buff);
			buff.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// Re-parsing makes validation and persistence work on exactly the bytes that were
			// written, not the DOM that was edited.
			dados = newDocumentBuilder().parse(bais);
		}
		try {
			boolean erroXSD = false;
			String motivo = null;
			StringBuffer error = new StringBuffer();
			if (!typeFactory.validate(emitente.getParametro(), dados, error)) {
				motivo = error.toString();
				// Pipes in the validation message are spelled out, so "a|b" becomes "a [pipe] b".
				motivo = motivo.replaceAll("\\|", " [pipe] ");
				erroXSD = true;
			}
			// The size comes from the written bytes, so the check is 450000 bytes of output and
			// sees zero whenever the signing branch was skipped.
			if (baos.toByteArray().length >= 450000
					&& typeFactory instanceof DocumentoTypeFactory) {
				logger.error(String.format("Documento com tamanho superior a 500Kb %1s", chave));
				rejectManual(typeFactory, emitente.getParametro(), "999",
						"Documento com tamanho superior a 500Kb", chave, serie, nIni, nFin);
				return;
			}
			// A schema failure is normally persisted with erroXSD set and its motivo; only
			// NaoPersisteErroXSDTypeFactory turns it into an error return instead.
			if (erroXSD && typeFactory instanceof NaoPersisteErroXSDTypeFactory) {
				rejectManual(typeFactory, emitente.getParametro(), "999", motivo, chave, serie,
						nIni, nFin);
				return;
			}
			typeFactory.persist(emitente, dados, dadosExtendidos, getFila(), erroXSD, motivo);
			// History is written only for DocumentoTypeFactory and only when observacao is
			// non-empty.
			if (typeFactory instanceof DocumentoTypeFactory && observacao != null
					&& !"".equals(observacao)) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(chave, emitente, observacao,
						HistoricoStatus.SUCESSO);
			}
		} catch (ScanNaoHabilitadoException e) {
			logger.error(e.getMessage() + " " + chave);
			// The exception's own code becomes the status of the error record instead of the fixed
			// "999".
			rejectManual(typeFactory, emitente.getParametro(), String.valueOf(e.getCodigo()),
					e.getMessage(), chave, serie, nIni, nFin);
		} catch (DocumentoAutorizadoException e) {
			String message = "";
			// The text is used as a format pattern with chave: the default has a %1s slot that
			// receives the key, and a message without a slot comes out unchanged because
			// String.format ignores extra arguments.
			if (e.getMessage() != null && !e.getMessage().isEmpty()) {
				message = e.getMessage();
			} else {
				message = "Documento já existe e autorizado, nao pode ser reimportado %1s";
			}
			logger.error(String.format(message, chave));
			rejectManual(typeFactory, emitente.getParametro(), "999",
					String.format(message, chave), chave, serie, nIni, nFin);
		} catch (PersistenceEventoException e) {
			// Persistence-event failures send the file back to its source rather than producing an
			// error record.
			logger.error(e.getMessage() + " " + chave);
			rejectToSource();
		} catch (CancelamentoNaoHabilitadoException ce) {
			logger.error("Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.", ce);
			rejectManual(typeFactory, emitente.getParametro(), "999",
					"Opção de cancelamento desabilitado para esta prefeitura. Para cancelar, acesse o portal da prefeitura.",
					chave, serie, nIni, nFin);
		} catch (Exception e) {
			// The catch clauses are tried in order, so only exceptions not matched above,
			// including runtime ones, reach this fallback.
			logger.error(e.getMessage() + " " + chave);
			rejectToSource();
		}
	}
	
	public Fila getFila() {
		return fila;
	}

	/**
	 * A new factory is built on each call, so unlike the shared BUILDER it needs no lock; external
	 * general and parameter entities, external DTD loading and XInclude are switched off.
	 */
	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory.newDocumentBuilder();
	}
	
	/**
	 * Builds an error record matching the factory type and runs its return. A null parametro sends
	 * the file back to its source, and status must be numeric for inutilização because it is parsed
	 * as an int.
	 */
	protected void rejectManual(TypeFactory typeFactory, ParametroEmitente parametro, String status,
			String motivo, String chave, String serie, long nfeInicial, long nfeFinal) throws ParserConfigurationException {
		if (parametro == null) {
			logger.error(motivo + " " + chave);
			rejectToSource();
			return;
		}
		if (typeFactory instanceof CancelamentoTypeFactory) {
			// The concrete cancelamento type comes from the factory, so the same steps serve each
			// cancelamento subtype.
			Cancelamento<?> cancelamento = ((CancelamentoTypeFactory) typeFactory).newInstance();
			cancelamento.setChave(chave);
			cancelamento.setDataRecebimento(new Date());
			cancelamento.setEmitente(parametro.getEmitente());
			cancelamento.setMotivo(motivo);
			cancelamento.setSerie(serie);
			cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
			cancelamento.setStatusSefaz(status);
			cancelamento.setTipoAmbiente(parametro.getTipoAmbiente().getCode());
			cancelamento.setFila(getFila());
			// The emitter's UF is narrowed to a byte and then boxed as an Integer.
			cancelamento.setUf(new Integer(parametro.getEmitente().getUf().byteValue()));
			byte[] retorno = extractDocument(
					((CancelamentoTypeFactory) typeFactory).geraDocumentoRetorno(cancelamento))
					.getBytes();
			// The related document is searched by key first and, if not found, by nfeInicial; a
			// SQLException is logged and the cancelamento is sent on without a linked document.
			if (chave != null && !chave.isEmpty()) {
				try {
					IDocumento doc = AbstractDAOFactory
							.getFactory()
							.getDocumentoDAO().getDocumento(chave, parametro.getEmitente());
					if (doc == null) {
						doc = AbstractDAOFactory
								.getFactory()
								.getDocumentoDAO().getDocumento(nfeInicial, parametro.getEmitente());
					}
					if (doc != null) {
						cancelamento.setDocumento(doc);
					}
				} catch (SQLException e) {
					logger.error("Erro ao buscar documento para associar ao cancelamento! "
							+ chave, e);
					e.printStackTrace();
				}
			}
			cancelamento.setXmlRetorno(retorno);
			
			// run is called directly, so the return is carried out in the caller's thread before
			// rejectManual returns.
			RetornoFactory.getRetornoCancelamento(cancelamento).run();
		} else if (typeFactory instanceof InutilizacaoTypeFactory) {
			Inutilizacao<?> inutilizacao = ((InutilizacaoTypeFactory) typeFactory).newInstance();
			inutilizacao.setCnpj(String.valueOf(parametro.getEmitente().getCnpj()));
			inutilizacao.setDataRecebimento(new Date());
			inutilizacao.setEmitente(parametro.getEmitente());
			inutilizacao.setMotivo(motivo);
			inutilizacao.setNumeroInicial(nfeInicial);
			inutilizacao.setNumeroFinal(nfeFinal);
			inutilizacao.setSerie(serie);
			inutilizacao.setStatus(InutilizacaoStatus.INUTILIZADO_COM_ERRO);
			inutilizacao.setStatusSefaz(Integer.parseInt(status));
			inutilizacao.setTipoAmbiente(parametro.getTipoAmbiente().getCode());
			inutilizacao.setUf(parametro.getEmitente().getUf().byteValue());
			inutilizacao.setFila(getFila());
			byte[] retorno = extractDocument(
					((InutilizacaoTypeFactory) typeFactory).geraDocumentoRetorno(inutilizacao))
					.getBytes();
			inutilizacao.setXmlRetorno(retorno);
			
			RetornoFactory.getRetornoInutilizacao(inutilizacao).run();
		} else if (typeFactory instanceof DocumentoTypeFactory) {
			IDocumento documento = ((DocumentoTypeFactory) typeFactory).newInstance();
			documento.setMotivo(motivo);
			// The initial number stands for the document number, since a documento has no range.
			documento.setNumeroDocumento(nfeInicial);
			documento.setSerie(serie);
			documento.setStatus(DocumentoStatus.ERRO_GERACAO);
			documento.setStatusSefaz(String.valueOf(status));
			documento.setDataRecebimento(new Date());
			documento.setFila(getFila());
			documento.setEmitente(parametro.getEmitente());
			documento.setChave(chave);
			byte[] retorno = extractDocument(
					((DocumentoTypeFactory) typeFactory).geraDocumentoRetorno(documento)).getBytes();
			documento.setDadosRetorno(retorno);
			RetornoFactory.getRetornoDocumento(documento, false).run();
		} else {
			// Any other factory type is only logged here: no return is run and rejectToSource is
			// not called.
			logger.error("Impossível efetuar retorno do documento");
		}
	}
	
	/**
	 * 
	 * @param typeFactory
	 * @param dados
	 * @param dadosExtendidos
	 * @return Retornar com a mensagem com erro, ou vazio se documento validado
	 *         com sucesso
	 * @throws Exception
	 */
	public static String validateDocument(TypeFactory typeFactory, Document dados,
			Document dadosExtendidos) throws Exception {

		// Same init, signing and validation steps as process, but failures come back as a message
		// and nothing is persisted, notified or rejected.
		Document[] ret = typeFactory.init(dados, dadosExtendidos);
		dados = ret[0];
		dadosExtendidos = ret[1];
		Emitente emitente = typeFactory.getEmitente(dados, dadosExtendidos);
		
		if (emitente == null) {
			return "O Emitente informado não foi localizado !";
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);
		if (!(typeFactory instanceof EntradaDocumentoTypeFactory)) {
			NodeList signatures = dados.getElementsByTagName("Signature");
			if (signatures != null && signatures.getLength() > 0) {
				// the list is live, so remove from the end
				for (int i = signatures.getLength() - 1; i >= 0; i--) {
					signatures.item(i).getParentNode()
							.removeChild(signatures.item(i));
				}
			}
			IEmitenteProvider provider = new IEmitenteProvider() {

				@Override
				public Emitente getEmitente() {
					return emitente;
				}

			};
			typeFactory.singn(dados, provider, buff);
			buff.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			dados = newDocumentBuilder().parse(bais);
		}
		boolean erroXSD = false;
		String motivo = null;
		StringBuffer error = new StringBuffer();
		if (!typeFactory.validate(emitente.getParametro(), dados, error)) {
			motivo = error.toString();
			motivo = motivo.replaceAll("\\|", " [pipe] ");
			erroXSD = true;
		}
		// The size check comes before the schema result, so an oversized document reports the size
		// message even if it also fails validation.
		if (baos.toByteArray().length >= 450000
				&& typeFactory instanceof DocumentoTypeFactory) {
			return String.format(
					"O Documento possui tamanho superior a 500Kb !");
		}
		if (erroXSD) {
			return motivo;
		}
		// An empty string means the document passed every check.
		return "";
	}
	
	/**
	 * Only the root element is serialized, through the shared transformer.
	 */
	public static String extractDocument(Document document) {
		return extractElement(document.getDocumentElement());
	}

	public static String extractDocument(Document document, String charset) {
		return extractElement(document.getDocumentElement(), charset);
	}

	public static String extractElement(Element element) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DOMSource source = new DOMSource(element);
		StreamResult result = new StreamResult(baos);
		try {
			// The transformer is shared by all callers and Transformer instances are not
			// thread-safe, so every use holds its lock.
			synchronized (TextToXmlTransformer.TRANSFORMER) {
				TextToXmlTransformer.TRANSFORMER.transform(source, result);
			}
		} catch (TransformerException e) {
			logger.error(e);
		}
		// Bytes are decoded with the platform default charset; after a logged
		// TransformerException, whatever was written so far is returned, possibly an empty string.
		return new String(baos.toByteArray());
	}

	/**
	 * The static synchronized modifier locks on the class, and each call builds its own
	 * transformer so the requested encoding applies only to this output.
	 */
	public static synchronized String extractElement(Element element, String charset) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DOMSource source = new DOMSource(element);
		StreamResult result = new StreamResult(baos);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,charset);
			transformer.transform(source, result);
		} catch (TransformerException e) {
			logger.error(e);
		}
		try {
			// The output is decoded with the same charset it was written in; an unknown name is
			// logged and the platform default is used.
			return baos.toString(charset);
		} catch (UnsupportedEncodingException e) {
			logger.error(e);
			return new String(baos.toByteArray());
		}
	}

	public static Document createDocument(String xml) {
		Document doc = null;
		if (xml != null) {
			try {
				// Whitespace between tags is removed before parsing, so "<a>\n  <b/></a>" becomes
				// "<a><b/></a>", while text inside elements is kept.
				xml = xml.replaceAll(">[\\s]*<", "><");
				// The string is encoded with the platform default charset before the shared
				// builder parses it under its lock.
				ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
				synchronized (TextToXmlTransformer.BUILDER) {
					doc = TextToXmlTransformer.BUILDER.parse(bais);
				}
			} catch (SAXException e) {
				logger.error(e.getMessage());
				logger.debug(e.getMessage(), e);
			} catch (IOException e) {
				logger.error(e.getMessage());
				logger.debug(e.getMessage(), e);
			}
		}
		// Returns null both for null input and when parsing fails with a logged SAXException or
		// IOException, so callers must check for null.
		return doc;
	}

}
