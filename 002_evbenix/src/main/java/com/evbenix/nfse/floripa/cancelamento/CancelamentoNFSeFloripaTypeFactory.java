/*
 * Records a cancellation request against a document already stored for its emitter, and produces
 * the text form of such a request. The document is located through the cnpj and chave elements of
 * the extended XML: the emitter is found by CNPJ, then the document by key and emitter. persist
 * relies on that lookup, marks the document as awaiting cancellation, inserts or updates the
 * cancellation with both XML payloads, and then exports the plain request XML to the remote
 * offline spool or to a local directory. A single eagerly built instance is handed out by
 * getInstance.
 */
package com.evbenix.nfse.floripa.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.File;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeFloripaTypeFactory extends CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSeFloripaTypeFactory INSTANCE = new CancelamentoNFSeFloripaTypeFactory();
	/**
	 * Lookup table for getTypeFor; the static block registers only "CANCELAMENTO", so any other
	 * key yields null.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_FLORIPA = new HashMap<String, Type>();
	private static Logger logger = Logger
			.getLogger(CancelamentoNFSeFloripaTypeFactory.class);
	static {
		MAP_CANCELAMENTO_FLORIPA.put("CANCELAMENTO", new CancelamentoFloripa());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_FLORIPA.get(type);
	}

	/**
	 * Returns null when the extended document is null, when either tag is missing, on a database
	 * error or on an XPath error; otherwise it returns whatever the DAO finds for the key and
	 * emitter.
	 */
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {

		if (extendedDocument != null) {
			try {
				Node cnpj = XPathAPI.selectSingleNode(extendedDocument, "*//cnpj");
				Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//chave");

				if (cnpj == null) {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
					return null;
				} else if (chave == null) {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Chave no xml do Cancelamento!");
					return null;
				}
				try {
					Emitente emi = AbstractDAOFactory
							.getFactory()
							.getEmitenteDAO()
							.getEmitenteByCNPJ(
									Long.valueOf(cnpj.getTextContent()));
					IDocumento documento = null;
					documento = AbstractDAOFactory.getFactory().getDocumentoDAO()
							.getDocumento(chave.getTextContent(), emi);
					return documento;
				} catch (SQLException e) {
					logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					logger.error(e.getMessage(), e);
					return null;
				}
			} catch (TransformerException e) {
				logger.error("Erro ao abrir xml de cancelamento.", e);
			}
		}
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	/**
	 * Does not sign anything: it writes the serialized document with the platform default charset
	 * and closes the caller's stream; every exception is logged and swallowed, so callers never
	 * see ParseException from this body.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (Exception e) {
			logger.error("Erro ao assinar cancelamento padrão Floripa.", e);
		}
	}

	/**
	 * Runs the full XML and database lookup of getDocumento, so the key returned is the one stored
	 * on the found document, or null if none is found.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		IDocumento documento = getDocumento(document, extendedDocument);
		if (documento != null) {
			return documento.getChave();
		}
		return null;
	}

	/**
	 * Reads the first cnpj element of the extended document; a missing or empty element,
	 * non-numeric text, an XPath error or a database error all end in null.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpj");
			if (node != null && !node.getTextContent().isEmpty()) {
				return AbstractNFSeDAOFactory
						.getFactory()
						.getEmitenteDAO()
						.getEmitenteByCNPJ(Long.parseLong(node.getTextContent()));
			}
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
		} catch (TransformerException e) {
			logger.error("Erro ao encontar o campo CNPJ no xml padrão Equiplano", e);
		}
		return null;
	}

	/**
	 * The order is fixed: find the document (abort if absent), reject an already authorized
	 * cancellation, mark the document, save the cancellation, then export. The order matters
	 * because the export reads fields set in the steps before it.
	 */
	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument,
			Fila fila, boolean erroXSD, String motivo) throws SQLException,
			ScanNaoHabilitadoException, DocumentoAutorizadoException,
			DocumentoNaoEncontradoException {

		// getChave and getDocumento each repeat the same XML read and database query.
		String chave = getChave(doc, extendedDocument);
		String serie = getSerie(doc, extendedDocument);
		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory()
				.getCancelamentoDAO();
		IDocumento documento = getDocumento(doc, extendedDocument);

		// When no document is found, a notification is sent with an HTML-formatted origin (bold
		// labels, &nbsp; separators) and a correction hint. The exception then stops persist
		// before anything is written.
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
		Cancelamento<NFSe> cancelamento = cancelamentoDAO.getCancelamento(
				documento.getChave(), emitente);

		// exists comes only from the lookup by the stored document key. It decides later whether
		// the DAO gets update or insert.
		boolean exists = (cancelamento != null);
		if (!exists) {
			cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
		}
		if (!exists) {
			cancelamento = new CancelamentoNFSeTO();
			cancelamento.setChave(chave);
			cancelamento.setEmitente(emitente);
		} else if (cancelamento != null
				&& cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
			throw new DocumentoAutorizadoException();
		}

		if (cancelamento != null) {
			// The document is switched to AGUARDANDO_CANCELAMENTO and saved before the
			// cancellation row is written.
			documento.setStatus(DocumentoStatus.AGUARDANDO_CANCELAMENTO);
			AbstractDAOFactory.getFactory().getDocumentoDAO()
					.update(documento);
			cancelamento.setDocumento(documento);
			cancelamento.setFila(fila);

			cancelamento.setSerie(serie);
			cancelamento.setTipoAmbiente(documento.getAmbiente());

			// Both the plain and the extended XML are stored as bytes in the platform default
			// charset; the export below reads the plain one.
			cancelamento
					.setXmlEnvio(FilaScanner.extractDocument(doc).getBytes());
			cancelamento.setXmlEnvioExtendido(FilaScanner.extractDocument(
					extendedDocument).getBytes());
		}
		if (exists) {
			cancelamentoDAO.update(cancelamento);
		} else {
			cancelamentoDAO.insert(cancelamento);
		}
		// Export runs only after the insert or update succeeded; DAO exceptions above skip it.
		geraArquivoExportacaoCancelamento(cancelamento);
	}

	/**
	 * Método que irá gerar o arquivo de exportação do cancelamento caso o emitente tenha
	 * essa configuração
	 * 
	 * @param cancelamento
	 */
	private void geraArquivoExportacaoCancelamento(Cancelamento<NFSe> cancelamento) {
		Emitente emitente = cancelamento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro()
				.getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();
		// Holds getXmlEnvio, the plain request XML serialized in persist; an empty array stops the
		// export with only a log entry.
		byte[] bytesXmlDadosDistribuicaoRps = cancelamento.getXmlEnvio();
		if (bytesXmlDadosDistribuicaoRps.length == 0) {
			logger.error("Erro ao exportar aquivo de Florianópolis! Arquivo com dados extendido vazio!");
			return;
		}
		// The remote export takes precedence; the local directory is used only when the remote
		// export is off and a directory is configured. The spool entry is named key + ".xml" and
		// its content is decoded with the default charset.
		if (usaExportacaoRemota && bytesXmlDadosDistribuicaoRps != null) {
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(cancelamento.getChave(), cancelamento.getChave() + ".xml",new String(bytesXmlDadosDistribuicaoRps));
			RemoteOfflineSpool.getInstance().add(cancelamento.getFila(),retornoOffline);
			try {
				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(cancelamento.getChave(),emitente,
								"Arquivo de exporta\u00E7\u00E3o do cancelamento adicionado para download da fila remota " + cancelamento.getFila().toString(), HistoricoStatus.SUCESSO);
			} catch (SQLException e) {
				// A failure to write history does not undo the spool entry; it is only logged.
				logger.error(e);
			}
		} else if (diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty()) {
			// The directory is created with its parents on demand. The file path is directory +
			// "/" + key + ".xml", so "/exp" and key "123" give "/exp/123.xml", overwriting any
			// earlier file.
			File file = new File(diretorioExportacaoOffLine);
			if (!file.exists()) {
				file.mkdirs();
			}
			String nomeArquivo = diretorioExportacaoOffLine + "/"
					+ cancelamento.getChave() + ".xml";
			file = new File(nomeArquivo);
			try {
				FileUtils.writeByteArrayToFile(file,bytesXmlDadosDistribuicaoRps);
				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(cancelamento.getChave(),emitente,"Arquivo de exporta\u00E7\u00E3o do cancelamento gerado em " + file.getAbsolutePath(),HistoricoStatus.SUCESSO);
			} catch (Exception e) {
				try {
					AbstractDAOFactory.getFactory().getHistoricoDAO()
							.log(cancelamento.getChave(),
									emitente,
									"Falha ao gerar arquivo de cancelamento em " + file.getAbsolutePath(),
									HistoricoStatus.ERRO);
				} catch (SQLException e1) {
					logger.error(e);
				}
				logger.error(e);
			}
		}
	}


	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = String.valueOf(((NFSe) documento).getNumeroNFSe());

		return new StringBuilder()
		.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
		.append("CANCELAMENTO|")
		.append(cnpj).append("|")
		.append(documento.getChave()).append("|")
		.append(numeroNFSe).append("|2|")
		.append(motivo).toString();
	}

}
