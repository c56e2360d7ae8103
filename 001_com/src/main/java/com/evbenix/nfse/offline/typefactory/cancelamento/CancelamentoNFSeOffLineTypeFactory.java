/*
 * Handles cancellation records for offline NFS-e. It maps the "CANCELAMENTO" record type to a
 * CancelamentoOffLine node generator, resolves the issuer and the document from the generated
 * CancelarNfseOffLine XML, and stores the cancellation as already authorized. persist runs the
 * inherited persistence first, then looks up the document and the stored cancellation, logs a
 * success history entry and asks NFSeOffLineTypeFactory to write the export file. getEmitente
 * reads the plain document while getChave reads the extended one, so both must carry the
 * CancelarNfseOffLine element. The class is a singleton reached through getInstance, with a
 * protected constructor for subclasses.
 */
package com.evbenix.nfse.offline.typefactory.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeOffLineTypeFactory extends CancelamentoNFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeOffLineTypeFactory.class);

	/**
	 * Record type name to generator. It is filled once in the static block with only
	 * "CANCELAMENTO", so getTypeFor returns null for any other name.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_OFFLINE = new HashMap<String, Type>();

	private static CancelamentoNFSeOffLineTypeFactory instance = new CancelamentoNFSeOffLineTypeFactory();

	/**
	 * Fixed protocol value that geraDocumentoCancelamento passes to the parent in place of
	 * whatever protocol the caller supplies.
	 */
	private static final String PROTOCOLO = "2";

	static {
		MAP_CANCELAMENTO_OFFLINE.put("CANCELAMENTO", new CancelamentoOffLine());
	}

	protected CancelamentoNFSeOffLineTypeFactory() {

	}

	public static CancelamentoNFSeOffLineTypeFactory getInstance() {
		return instance;
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_OFFLINE.get(type);
	}

	@Override
	public Emitente getEmitente(Document doc, Document docExtendido) {
		try {

			// The issuer is found by the numeric code that CancelamentoOffLine writes into
			// CodigoEmitente. A missing or empty tag gives null. Non-numeric text makes
			// Integer.valueOf throw NumberFormatException, which neither catch block handles.
			Node node = XPathAPI.selectSingleNode(doc, "CancelarNfseOffLine/CodigoEmitente");
			if (node == null || node.getTextContent().isEmpty())
				return null;
			else {
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(node.getTextContent()));
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar o emitente do sistema padrão OffLine", e);
			return null;
		} catch (TransformerException e) {
			LOGGER.error("Erro ao localizar a tag CnpjEmitente padrão OffLine", e);
			return null;
		}
	}

	@Override
	public IDocumento getDocumento(Document doc, Document docExtendido) {
		if (doc != null) {
			IDocumento documento = null;
			// Issuer and key may each be null here and are passed to the DAO unchanged.
			Emitente emitente = getEmitente(doc, docExtendido);
			String chave = getChave(doc, docExtendido);
			
			try {
				documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			} catch (SQLException e) {
				LOGGER.error("Não foi possivel encontrar o documento com a chave: " + chave, e);
			}
			return documento;
		}

		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");

		return null;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document docExtendido, Fila fila, boolean enviarEmail, String nomeArquivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException, DocumentoNaoEncontradoException, DocumentoEmProcessamentoException, CancelamentoNaoHabilitadoException {
		// The inherited persistence runs before the lookups below. The cancellation is then read
		// back through getCancelamento, using the stored document's key and the ChaveRPS key taken
		// from the extended document.
		super.persist(emitente, doc, docExtendido, fila, enviarEmail, nomeArquivo);

		String chave = getChave(doc, docExtendido);

		IDocumento documento = getDocumento(doc, docExtendido);

		Cancelamento<NFSe> cancelamento = getCancelamento(emitente, documento.getChave(), chave);
		
		// The cancellation is recorded in the history as successful.
		AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getChave(), emitente, "Documento cancelamento através do arquivo retornado pela prefeitura. ", HistoricoStatus.SUCESSO);
		
		/**
		 * Gera o arquivo de exportação 
		 */
		NFSeOffLineTypeFactory nfseOffLineTypeFactory = new NFSeOffLineTypeFactory();
		// The export file is built from the document attached to the cancellation, not from the
		// one looked up above.
		nfseOffLineTypeFactory.geraArquivoExportacaoOffLine(cancelamento.getDocumento());
	}

	@Override
	public void singn(Document doc, IEmitenteProvider emitenteProvider, OutputStream baos) throws ParseException {
		try {
			// No signature is applied. The extracted document text is written unchanged, and the
			// caller's stream is flushed and closed. An IOException is only logged, not rethrown.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametroEmitente, Document doc, StringBuffer errors) {
		// Validation always passes for this record type.
		return true;
	}

	@Override
	public String getChave(Document doc, Document docExtendido) {
		try {
			// Reads the extended document, which holds the imported copy made by
			// CancelamentoOffLine. An absent ChaveRPS tag yields null.
			Node node = XPathAPI.selectSingleNode(docExtendido, "CancelarNfseOffLine/ChaveRPS");
			if (node == null)
				return null;
			else {
				return node.getTextContent();
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao localizar a tag ChaveRPS padrão OffLine", e);
			return null;
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoCidade) {
		return super.geraDocumentoCancelamento(documento, codigoFila, versao, chave, PROTOCOLO, motivo, codigoMotivo, codigoCidade);
	}

	@Override
	protected void preencherCancelamento(Cancelamento<NFSe> cancelamento, IDocumento documento, String protocolo, Document doc, Document docEstendido, Fila fila) {
		// After the parent fills the cancellation, these lines force the status to authorized, set
		// the receipt date to now, and set the motive from the root's MotCancelamento element.
		// They override anything the parent set for these fields.
		super.preencherCancelamento(cancelamento, documento, protocolo, doc, docEstendido, fila);
		cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
		/* Seta a data do recebimento */
		cancelamento.setDataRecebimento(new Date());
		cancelamento.setMotivo(TypeUtils.getElementValue(doc.getDocumentElement(), "MotCancelamento"));
	}
}
