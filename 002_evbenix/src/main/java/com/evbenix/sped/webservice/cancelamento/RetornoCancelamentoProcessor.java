/*
 * Applies a SEFAZ cancellation return to the stored records. process reads cStat, xMotivo, cUF,
 * nProt and dhRecbto from the returned XML, maps the status code to authorized or error, and fills
 * the Cancelamento. It then looks up the document by its module-prefixed key. If the document is
 * found, an authorized cancellation marks it CANCELADO, and a history entry is logged whether or
 * not the cancellation was authorized. Finally the Cancelamento is saved and its RetornoFactory
 * handler is run.
 */
package com.evbenix.sped.webservice.cancelamento;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoProcessor<T extends IDocumento> {

	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static Logger logger = Logger.getLogger(RetornoCancelamentoProcessor.class);

	private final DAOFactory<T> factory;

	private final String module;

	/**
	 * The DAO factory is fetched once, here, so the processor keeps whichever factory was current
	 * when it was built. module is the key prefix used to find the document.
	 */
	public RetornoCancelamentoProcessor(String module) {
		this.module = module;
		this.factory = AbstractDAOFactory.<T>getFactory();
	}

	public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<T> cancelamento) throws SQLException {
		String codStat = getString(document, "cStat");
		String motivo = getString(document, "xMotivo");
		// A missing xMotivo falls back to the ErrorMessage entry for the status code.
		if (motivo == null && codStat != null) {
			motivo = ErrorMessage.getString(codStat);
		}
		String cUF = getString(document, "cUF");
		String nProt = getString(document, "nProt");
		String dhRecbto = getString(document, "dhRecbto");
		Date dataRecebimento = null;
		int codigoStatus = 0;
		try {
			// The returned timestamp's T separator is turned into a space to fit the yyyy-MM-dd
			// HH:mm:ss pattern. DateFormat.parse stops where the pattern ends, so a trailing
			// offset is ignored. An unparsable date throws and aborts the whole call.
			dataRecebimento = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
			// A missing or non-numeric cStat ends up as 0, which maps to CANCELAMENTO_COM_ERRO and
			// is stored as statusSefaz "0".
			codigoStatus = Integer.parseInt(codStat);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		} catch (NumberFormatException e) {
			codigoStatus = 0;
		}
		CancelamentoStatus status;
		// Codes 101, 151, 218 and 420 count as authorized, and 218 and 420 also swap the returned
		// motive for a fixed text. For example, cStat 218 gives CANCELAMENTO_AUTORIZADO with the
		// motive "Cancelamento homologado".
		switch (codigoStatus) {
		case 101:
		case 151:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			break;
		case 218:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			motivo = "Cancelamento homologado";
			break;
		case 420:
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			motivo = "Cancelamento de NF-e homologado";
			break;
		default:
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			break;
		}
		cancelamento.setStatus(status);
		cancelamento.setStatusSefaz(String.valueOf(codigoStatus));
		cancelamento.setMotivo(motivo);
		if (cUF != null && !cUF.isEmpty()) {
			cancelamento.setUf(Integer.parseInt(cUF));
		}
		// Tratamento para para substituir o nProt do objeto Cancelamento quando o valor vindo da 
		// SEFAZ for diferente do registrado no objeto
		boolean protocoloCancelamentoBaseNulo = cancelamento.getProtocolo() == null 
				|| cancelamento.getProtocolo().isEmpty(); 
		boolean protocoloCancelamentoSefazNulo = nProt == null || nProt.isEmpty();
		// The stored protocol changes only when the return carries a non-empty one that differs
		// from it ignoring case. An empty nProt never clears the stored value, and "abc" against a
		// stored "ABC" keeps "ABC".
		if ((protocoloCancelamentoBaseNulo && !protocoloCancelamentoSefazNulo)
				|| (!protocoloCancelamentoBaseNulo 
						&& !protocoloCancelamentoSefazNulo 
						&& !nProt.equalsIgnoreCase(cancelamento.getProtocolo()))) {
			cancelamento.setProtocolo(nProt);
		}
		cancelamento.setDataRecebimento(dataRecebimento);
		cancelamento.setXmlRetorno(document != null ? 
				FilaScanner.extractDocument(document).getBytes() : null);
		// atualiza documento
		DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
		// The key gets the module prefix unless it already starts with it; for example, module "M"
		// and key "123" look up "M123".
		T documento = documentoDAO.getDocumento(
				cancelamento.getChave().startsWith(module) ? cancelamento.getChave() : module + cancelamento.getChave(), 
				cancelamento.getEmitente());
		// A missing document is only logged. The cancellation is still saved and its handler still
		// run below.
		if (documento == null) {
			logger.debug("Documento "+(cancelamento.getChave().startsWith(module) ? cancelamento.getChave() : module + cancelamento.getChave())+" não encontrado.");
		} else {
			HistoricoStatus histStatus = HistoricoStatus.ERRO;
			if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
				boolean protocoloCancelamentoDocumentoNulo = documento.getProtocoloCancelamento() == null 
						|| documento.getProtocoloCancelamento().isEmpty();
				boolean protocoloCancelamentoNulo = cancelamento.getProtocolo() == null 
						|| cancelamento.getProtocolo().isEmpty();
				// Same replacement rule as above, applied to the document's own cancellation
				// protocol.
				if (
						(protocoloCancelamentoDocumentoNulo && !protocoloCancelamentoNulo)
						|| (!protocoloCancelamentoDocumentoNulo 
								&& !protocoloCancelamentoNulo 
								&& !documento.getProtocoloCancelamento().equalsIgnoreCase(cancelamento.getProtocolo()))
					) {
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
				}
				
				documento.setStatus(DocumentoStatus.CANCELADO);
				documento.setEmailsSucesso("");
				documentoDAO.update(documento);
				histStatus = HistoricoStatus.SUCESSO;
			}
			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
			historicoDAO.log(
					documento.getChave(), 
					documento.getEmitente(), 
					cancelamento.getMotivo(), 
					histStatus);
		}
		// atualiza cancelamento
		CancelamentoDAO<T> cancelamentoDAO = factory.getCancelamentoDAO();
		// The cancellation is saved after the document and history, and run() executes the return
		// handler on the calling thread before process returns.
		cancelamentoDAO.update(cancelamento);
		RetornoFactory.getRetornoCancelamento(cancelamento).run();
	}

	/**
	 * Returns the text of the first element with that tag anywhere in the document, or null when
	 * there is none; where the element sits in the tree is not checked.
	 */
	private static String getString(Document document, String tag) {
		NodeList elementsByTagName = document.getElementsByTagName(tag);
		if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
			Node node = elementsByTagName.item(0);
			if (node != null) {
				return node.getTextContent();
			}
		}
		return null;
	}
}
