package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Classe abstrata que monta os lotes utilizando o conjunto de documentos NFe/NFSe que estejam com o status RECEBIDO
 * 
 */
public abstract class MontarLoteTask<T extends IDocumento> {

	/**
	 * Builder for the lot documents that subclasses create, shared across threads: callers
	 * synchronize on it. Namespace-aware, with external entities and DTDs off.
	 */
	protected static final DocumentBuilder DOCUMENT_BUILDER;

	static {
		try {
			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	public static DocumentBuilder getDOCUMENT_BUILDER() {
		return DOCUMENT_BUILDER;
	}

	/**
	 * Upper bound, 450000 bytes, on the summed getDadosEnvio() lengths of one batch. The document
	 * whose length reaches it is left for a later batch, unless it is the first of the batch.
	 */
	private static final int LIMITE_BYTES_LOTE = 450000;
	private static final Logger LOGGER = Logger.getLogger(MontarLoteTask.class);
	protected static final TransformerFactory TRANSFORMER_FACTORY = TransformerFactory.newInstance();
	private final String moduleName;
	/**
	 * In this class it only limits how many received documents are fetched. montarLote caps each
	 * batch at 50 on its own.
	 */
	protected int qtdDocsLote = 50;

	/*
	 * Cria o objeto com o modulo informado
	 */
	public MontarLoteTask(String moduleName) {
		super();
		this.moduleName = moduleName;
		try {
			String qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE");
			// isParsable also accepts decimals such as "1.5", where parseInt then throws and the
			// catch below restores 50. A missing or non-numeric value keeps the default 50.
			if (NumberUtils.isParsable(qtdMax)) {
				this.qtdDocsLote = Integer.parseInt(qtdMax);
			}
		} catch (Exception e) {
			this.qtdDocsLote = 50;
			LOGGER.error("Propriedade QTD_MAX_LOTE com valor inválido. Assumindo padrão 50.", e);
		}
	}

	/**
	 * Monta um lote com todos os documentos presentes na tabela de documento que estão com o status RECEBIDO.
	 * No máximo 50 documentos por lote. Caso existam mais, será montado mais de um lote.
	 * 
	 * @param emitente o objeto {@link Emitente} que está sendo processado
	 */
	public void run(final Emitente emitente) {
		// The checked failures listed below are only logged, so this run ends quietly for the
		// emitente. Unchecked exceptions still propagate.
		try {
			// Inicializa os DAOs
			final DAOFactory<T> daoFactory = AbstractDAOFactory.<T>getFactory();
			final LoteDAO<T> loteDAO = daoFactory.getLoteDAO();
			final DocumentoDAO<T> documentoDAO = daoFactory.getDocumentoDAO();

			// Recupera os documentos recebidos para a montagem do lote e efetua o profiling
			long start = System.currentTimeMillis();
			final List<T> notasRecebidas = documentoDAO.getDocumentosRecebidos(emitente, new Integer(qtdDocsLote));
			ProfilerLogger.trace("Tempo para consulta de documentos recebidos para montagem de lote: "
					+ (System.currentTimeMillis() - start) + " milisegundos");

			start = System.currentTimeMillis();
			// Monta os lotes de notas
			this.montarLote(loteDAO, documentoDAO, notasRecebidas, false, emitente);
			ProfilerLogger.trace("Tempo para montagem do lote: " + (System.currentTimeMillis() - start) + " milisegundos");

			ProfilerLogger.trace("Tempo total da montagem de lote para o emitente: " + emitente.getRazaoSocial() + ": " + (System.currentTimeMillis() - start) + " milisegundos");
		} catch (final SQLException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final TransformerConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final TransformerFactoryConfigurationError e) {
			LOGGER.error(e.getMessage(), e);
		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (CertificadoNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Monta lotes com base na quantidade de notas quantidade de notas para cada lote.
	 * 
	 * @param loteDAO o DAO de lote utilizado para
	 * @param documentosRecebidos a lista de {@link IDocumento} recebidos para montagem de lote
	 * @throws SQLException caso ocorra algum erro de SQL ao salvar o lote gerado
	 */
	protected void montarLote(final LoteDAO<T> loteDAO, final DocumentoDAO<T> documentoDAO, final List<T> documentosRecebidos, final boolean scan, final Emitente emitente) throws SQLException, ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		// Subclass hook. Returning true leaves every received document untouched for this run.
		if (interromperCriacaoLotes(emitente, documentosRecebidos)) {
			return;
		}
		// Consumes documentosRecebidos. Each pass removes the documents it batched, so the
		// caller's list shrinks until it is empty.
		while (!documentosRecebidos.isEmpty()) {
			long sizeInBytes = 0;
			final List<T> documentos = new ArrayList<>();
			// Takes at most the first 50 entries, and fewer once the byte limit is hit. With
			// documents of 200000 bytes the running sums are 200000, 400000 and 600000, so only
			// the first two go in.
			final int size = documentosRecebidos.size() > 50 ? 50 : documentosRecebidos.size();
			for (int i = 0; i < size; i++) {
				final T documento = documentosRecebidos.get(i);
				sizeInBytes += documento.getDadosEnvio().length;
				if (sizeInBytes >= LIMITE_BYTES_LOTE && !documentos.isEmpty()) {
					break;
				}
				documentos.add(documento);
			}
			// removeAll drops every element equal to a batched one, including equal entries
			// further down the list.
			documentosRecebidos.removeAll(documentos);
			// The number is taken before building the XML because it is written into idLote.
			final int loteNumber = getNextLoteNumber(loteDAO, emitente);
			byte[] data;
			try {
				data = this.createDocument(loteNumber, documentos, documentoDAO, emitente);
			} catch (final SAXException e) {
				LOGGER.error(e.getMessage(), e);
				data = null;
			}
			final Date dataGeracao = new Date();
			LoteStatus loteStatus = LoteStatus.A_ENVIAR;
			DocumentoStatus documentoStatus = DocumentoStatus.EM_LOTE;
			// createDocument returns null when signing, concluirMontagemLote or serialisation
			// fails, and data is null too when the first document does not parse. The batch is still
			// stored, with ERRO_GERACAO on its documents.
			if (data == null) {
				loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
				documentoStatus = DocumentoStatus.ERRO_GERACAO;
			}
			final Lote<T> lote = this.criarLote(loteNumber, data, dataGeracao, emitente);
			lote.setStatus(loteStatus);
			lote.setScan(scan);

			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
			for (final T documento : documentos) {
				// A document that failed to parse in createDocument is ERRO_GERACAO and not in the
				// batch XML.
				if (data != null && documento.getStatus() == DocumentoStatus.ERRO_GERACAO) {
					continue;
				}
				documento.setStatus(documentoStatus);
				documentoDAO.update(documento);
				lote.adicionarDocumento(documento);
				historicoDAO.log(documento.getChave(), emitente, "Documento adicionado ao lote " + lote.getNumber() + (scan? " (SCAN)" : ""), HistoricoStatus.SUCESSO);
			}
			// The batch is stored only after all its documents are updated and logged.
			loteDAO.persistLote(lote);
		}
	}
	
	protected boolean interromperCriacaoLotes(final Emitente emitente, final List<T> documentosRecebidos) {
		return false;
	}
	
	protected int getNextLoteNumber(final LoteDAO<T> loteDAO, final Emitente emitente) throws SQLException {
		return loteDAO.getNextLoteNumber(emitente);
	}
	
	/**
	 * Builds the batch XML: a root carrying versao from the first document, then each parsed
	 * document with its Signature removed, then the whole batch signed. Returns null if signing or
	 * serialisation fails. Errors while reading the first document propagate.
	 */
	public byte[] createDocument(final int loteNumber, final List<T> documentosRecebidos, final DocumentoDAO<T> documentoDAO, final Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document document = XMLUtils.newDocument(true);
		final Element node = this.createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final Iterator<T> it = documentosRecebidos.iterator();
		while (it.hasNext()) {
			final T documento = it.next();
			final ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			Document nfeDoc;
			try {
				nfeDoc = XMLUtils.parseNS(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
				LOGGER.error(mensagem, e);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue;
			}
			// importNode copies the element into this document. Appending a node owned by nfeDoc
			// directly would throw WRONG_DOCUMENT_ERR.
			final Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			node.appendChild(documentoNode);
			this.removerAssinatura(documentoNode);
		}
		//Write the loteDocument to the streams.
		baos.reset();
		try {
			document = assinarDocumentoDeEnvio(emitente, documentosRecebidos, document);
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			document = concluirMontagemLote(document, emitente);
			baos.reset();
			final Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			final DOMSource source = new DOMSource(document);
			final StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			final byte[] dados = baos.toByteArray();
			LOGGER.debug("Lote assinado: " + new String(dados));

			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	protected Document assinarDocumentoDeEnvio(final Emitente emitente, final List<T> documentosRecebidos, Document document) throws Exception {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
		try {
			// The first document of the list is passed along with the batch, so the list must not
			// be empty.
			return documentSignature.assinarDocumentoDeEnvio(FilaScanner.extractDocument(document), documentosRecebidos.get(0), this.moduleName);
		} catch (SignatureException e) {
			throw new Exception(e);
		}
	}
	
	protected Element createLoteDocument(int loteNumber, List<T> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Cria o elemento do lote de NFe
		final Element node = document.createElement(getElementNodeName());
		document.appendChild(node);
		node.setAttribute("xmlns", "http://www.portalfiscal.inf.br/" + moduleName.toLowerCase());
		// Needs a non-empty list, otherwise NoSuchElementException. The first document is parsed
		// again here, and its parse errors propagate instead of being logged as in createDocument.
		final IDocumento first = documentosRecebidos.iterator().next();
		final ByteArrayInputStream firstBais = new ByteArrayInputStream(first.getDadosEnvio());
		final Document firstDoc = XMLUtils.parseNS(firstBais);
		// The root's first child must be an element with a versao attribute. A whitespace text
		// node or a missing attribute ends in NullPointerException.
		final Node infNode = firstDoc.getFirstChild().getFirstChild();
		final String versao = infNode.getAttributes().getNamedItem("versao").getTextContent();
		node.setAttribute("versao", versao);
		
		final Node lote = document.createElement("idLote");
		lote.setTextContent(String.valueOf(loteNumber));
		node.appendChild(lote);
		return node;
	}
	
	/**
	 * montarLote sets status, the scan flag and the documents on the returned lote before
	 * persisting it.
	 */
	protected abstract Lote<T> criarLote(int loteNumber, byte[] data, Date dataGeracao, Emitente emitente);

	protected abstract String getElementNodeName();
	
	/**
	 * Removes the Signature elements found under each imported document before the batch itself is
	 * signed.
	 */
	protected void removerAssinatura(final Element nfeDoc) {
		final NodeList signatures = nfeDoc.getElementsByTagName("Signature");
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			final Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}

	/**
	 * Hook run after signing and before serialisation. The returned document is the one written
	 * out.
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		return loteDocument;
	}	
}
