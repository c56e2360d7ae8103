/*
 * Registers the Florianópolis cancellation record type and carries the rest of its cancellation
 * flow. getTypeFor hands the CANCELAMENTO tag to CancelamentoFloripa, whose extended copy holds
 * cnpj and chave tags. getEmitente, getDocumento and getChave read those tags back to resolve the
 * issuer and the stored document. persist lets the parent class run first, then exports the
 * cancellation's request XML to the remote offline spool or to a file in the issuer's export
 * directory. geraDocumentoCancelamento writes the pipe-delimited text record, and
 * preencherCancelamento fills the cancellation entity from the serialized documents.
 */
package com.evbenix.nfse.floripa.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RemoteOfflineSpool;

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

public class CancelamentoNFSeFloripaTypeFactory extends CancelamentoNFSeTypeFactory
{
	private static CancelamentoNFSeFloripaTypeFactory INSTANCE = new CancelamentoNFSeFloripaTypeFactory();
	/**
	 * Only the CANCELAMENTO key is registered, so getTypeFor returns null for any other tag.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_FLORIPA = new HashMap<>();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeFloripaTypeFactory.class);

	static
	{
		MAP_CANCELAMENTO_FLORIPA.put("CANCELAMENTO", new CancelamentoFloripa());
	}

	public static CancelamentoNFSeTypeFactory getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type)
	{
		return MAP_CANCELAMENTO_FLORIPA.get(type);
	}

	public IDocumento getDocumento(Document doc, Document extendedDocument)
	{
		// Without the extended document there are no cnpj or chave tags to read, so control falls
		// through to the not-found log and null.
		if (extendedDocument != null)
		{
			try
			{
				Node cnpj = XPathAPI.selectSingleNode(extendedDocument, "*//cnpj");
				Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//chave");
				if (cnpj == null)
				{
					logger.error(
							"Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
					return null;
				}

				if (chave == null)
				{
					logger.error(
							"Não foi encontrado o documento do Cancelamento porque não existe a tag Chave no xml do Cancelamento!");
					return null;
				}
				try
				{
					// A non-numeric cnpj throws NumberFormatException, which neither catch here
					// handles, so it reaches the caller.
					Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO()
							.getEmitenteByCNPJ(Long.valueOf(cnpj.getTextContent()));
					return AbstractDAOFactory.getFactory().getDocumentoDAO()
							.getDocumento(chave.getTextContent(), emi);
				} catch (SQLException e)
				{
					logger.error(
							"Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					logger.error(e.getMessage(), e);
					return null;
				}
			} catch (TransformerException e)
			{
				// An XPath failure is logged and then also falls through to the general not-found
				// log before null is returned.
				logger.error("Erro ao abrir xml de cancelamento.", e);
			}

		}
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	/**
	 * The serialized document is written unchanged in the default charset, and the stream is then
	 * flushed and closed. Any error is only logged, so the caller cannot tell whether the write
	 * succeeded.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException
	{
		try
		{
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (Exception e)
		{
			logger.error("Erro ao assinar cancelamento padrão Floripa.", e);
		}
	}

	public String getChave(Document document, Document extendedDocument)
	{
		// This re-reads both tags and queries the database on every call; it returns null whenever
		// getDocumento does.
		IDocumento documento = getDocumento(document, extendedDocument);
		if (documento != null)
			return documento.getChave();
		return null;
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido)
	{
		try
		{
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpj");
			// A missing or empty tag returns null without touching the database.
			if (node == null || node.getTextContent().isEmpty())
				return null;
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(node
					.getTextContent()));
		} catch (SQLException e)
		{
			logger.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e)
		{
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e)
		{
			logger.error("Erro ao encontar o campo CNPJ no xml padrão Equiplano", e);
			return null;
		}

	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD,
			String motivo)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, DocumentoNaoEncontradoException, DocumentoEmProcessamentoException, CancelamentoNaoHabilitadoException
	{
		// Export below runs only if the parent call returns without throwing.
		super.persist(emitente, doc, extendedDocument, fila, erroXSD, motivo);
		// getChave resolves the same document again, so both keys passed to getCancelamento come
		// from that lookup.
		String chave = getChave(doc, extendedDocument);
		IDocumento documento = getDocumento(doc, extendedDocument);
		// If no document can be resolved, nothing is exported, but whatever the parent already did
		// remains.
		if (documento == null)
			return;
		Cancelamento<NFSe> cancelamento = getCancelamento(emitente, documento.getChave(), chave);
		geraArquivoExportacaoCancelamento(cancelamento);
	}

	private void geraArquivoExportacaoCancelamento(Cancelamento<NFSe> cancelamento)
	{
		Emitente emitente = cancelamento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();
		byte[] bytesXmlDadosDistribuicaoRps = cancelamento.getXmlEnvio();
		// An empty payload stops the export on both paths.
		if (bytesXmlDadosDistribuicaoRps == null || bytesXmlDadosDistribuicaoRps.length == 0)
		{
			logger.error("Erro ao exportar aquivo de Florianópolis! Arquivo com dados extendido vazio!");
			return;
		}
		// Remote export takes precedence; the directory is used only when remote export is off.
		if (usaExportacaoRemota && bytesXmlDadosDistribuicaoRps != null)
		{
			// The spool entry is named by the cancellation key, as in "ABC.xml" for key ABC, and
			// its content is the payload decoded in the default charset.
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(
					cancelamento.getChave(), cancelamento.getChave() + ".xml",
					new String(bytesXmlDadosDistribuicaoRps));
			RemoteOfflineSpool.getInstance().add(cancelamento.getFila(), retornoOffline);
			try
			{
				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(cancelamento.getChave(), emitente,
								"Arquivo de exportação do cancelamento adicionado para download da fila remota "
										+ cancelamento.getFila().toString(), HistoricoStatus.SUCESSO);
			} catch (SQLException e)
			{
				logger.error(e);
			}
		} else if (diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty())
		{
			File file = new File(diretorioExportacaoOffLine);
			// Missing directories are created before writing.
			if (!file.exists())
				file.mkdirs();
			// For example, directory /exp and key ABC give /exp/ABC.xml.
			String nomeArquivo = diretorioExportacaoOffLine + "/" + cancelamento.getChave() + ".xml";
			file = new File(nomeArquivo);
			try
			{
				FileUtils.writeByteArrayToFile(file, bytesXmlDadosDistribuicaoRps);
				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(cancelamento.getChave(), emitente,
								"Arquivo de exportação do cancelamento gerado em " + file.getAbsolutePath(),
								HistoricoStatus.SUCESSO);
			} catch (Exception e)
			{
				try
				{
					// A write failure is recorded in history as ERRO; if that logging also fails,
					// only log4j keeps both errors.
					AbstractDAOFactory
							.getFactory()
							.getHistoricoDAO()
							.log(cancelamento.getChave(), emitente,
									"Falha ao gerar arquivo de cancelamento em " + file.getAbsolutePath(),
									HistoricoStatus.ERRO);
				} catch (SQLException e1)
				{
					logger.error(e1);
				}
				logger.error(e);
			}
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente)
	{
		// The output has two CRLF-separated lines, for example "CODIGOMUNICIPIO|4205407" and
		// "CANCELAMENTO|<formatted cnpj>|<chave>|<number>|2|<reason>". The cast requires the
		// document to be an NFSe, or a ClassCastException is thrown.
		StringBuilder linha = new StringBuilder();
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = String.valueOf(((NFSe)documento).getNumeroNFSe());

		linha.append("CODIGOMUNICIPIO|");
		linha.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()));
		linha.append("\r\n");
		linha.append("CANCELAMENTO|");
		linha.append(cnpj);
		linha.append("|");
		linha.append(documento.getChave());
		linha.append("|");
		linha.append(numeroNFSe);
		linha.append("|");
		linha.append("2");
		linha.append("|");
		linha.append(motivo);
		return linha.toString();
	}

	@Override
	protected void preencherCancelamento(Cancelamento<NFSe> cancelamento, IDocumento documento, String serie,
			Document doc, Document docEstendido, Fila fila)
	{
		// Both documents are serialized with the default charset; xmlEnvio is the field that
		// geraArquivoExportacaoCancelamento later reads as the export payload.
		cancelamento.setDocumento(documento);
		cancelamento.setFila(fila);
		cancelamento.setSerie(serie);
		cancelamento.setTipoAmbiente(documento.getAmbiente());
		cancelamento.setXmlEnvio(FilaScanner.extractDocument(doc).getBytes());
		cancelamento.setXmlEnvioExtendido(FilaScanner.extractDocument(docEstendido).getBytes());
		cancelamento.setXmlEnvioTelnolia(getXmlTelnolia());
		cancelamento.setXmlEnvioTotvs(getXmlTotvs());
	}
}
