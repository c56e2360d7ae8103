/*
 * Prints one document on a pool thread, either for the document itself or on behalf of an event
 * that refers to it. Copy counts come from the queue and can be overridden by the extended XML.
 * Remote printing is tried only under certain queue and configuration conditions, and it falls
 * back to DocumentPrinter on any error. Afterwards an event is marked printed; otherwise the
 * document's print type is saved.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.impressao.RemoteDocumentPrinter;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class PrintTask<T extends IDocumento> implements Runnable {

	private static Logger LOGGER = Logger.getLogger(PrintTask.class);

	private T documento;
	private final PrintMode printMode;
	private final Evento evento;

	public PrintTask(final T documento) {
		this.documento = documento;
		this.printMode = PrintMode.TODOS;

		this.evento = null;
	}

	public PrintTask(final Evento evento) {

		try {
			// The document is looked up by the event's key and emitter. If that lookup fails, the
			// error is only logged and documento stays null.
			this.documento = (T) AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(evento.getChaveDocumento(), evento.getEmitente());
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		this.printMode = evento.getFila().getModoImpressaoAutoEventos();
		this.evento = evento;
	}

	@Override
	public void run() {
		try {
			int viasNormal = documento.getFila().getViasNormal();
			int viasContingencia = documento.getFila().getViasContingencia();

			Document documentoExtendido = documento.getDocumentoExtendido();
			if (documentoExtendido != null) {
				// Only the first element of each name is used, and item(0) gives null when the tag
				// is absent, so the queue values stay. For example, a queue set to 1 copy plus
				// <viasNormal>3</viasNormal> prints 3 normal copies.
				Node viasNormalNode = documentoExtendido.getElementsByTagName("viasNormal").item(0);
				Node viasContingenciaNode = documentoExtendido.getElementsByTagName("viasContingencia").item(0);
				if (viasNormalNode != null && viasNormalNode.getTextContent() != null && !viasNormalNode.getTextContent().trim().isEmpty())
					viasNormal = Integer.parseInt(viasNormalNode.getTextContent());
				if (viasContingenciaNode != null && viasContingenciaNode.getTextContent() != null && !viasContingenciaNode.getTextContent().trim().isEmpty())
					viasContingencia = Integer.parseInt(viasContingenciaNode.getTextContent());
			}

			documento.setTipoImpressao(documento.getTipoEnvio());

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("emitente", documento.getEmitente());
			map.put("documento", documento);
			map.put("filaImpressao", documento.getFila());

			String propriedade = ConfigCache.INSTANCE.getString("IMPRESSAO_AUTOMATICA_DANFSE_" + documento.getEmitente().getCodigoMunicipio());

			// recupera propriedade para saber se é para imprimir remotamente.
			if (documento.getFila().isImpressaoAutomatica() && !documento.getFila().isContingenciaAutomatica() && propriedade != null && Boolean.valueOf(propriedade) && StringUtils.isNotEmpty(documento.getUrlImp()) && !documento.getFila().isImpressaoRemota()) {
				// This path is reached only when the queue prints automatically, is not in
				// automatic contingency and is not remote, the per-municipality property parses as
				// true, and the document has a URL.
				try {
					RemoteDocumentPrinter printer = new RemoteDocumentPrinter(documento);
					printer.print();
				} catch (Exception e) {
					LOGGER.error("Nao foi possivel imprimir direto do site da prefeitura. Imprimindo documento padrao Acme", e);
					DocumentPrinter.getInstance(map).print(this.documento, viasNormal, viasContingencia, this.printMode);
				}

			} else {
				DocumentPrinter.getInstance(map).print(this.documento, viasNormal, viasContingencia, this.printMode);
			}
			// For an event job, the event is re-read by id and emitter code before being flagged
			// printed, and the document record is left unchanged.
			if (this.evento != null) {
				EventoDAO eventoDAO = AbstractDAOFactory.getFactory().getEventoDAO();
				Evento ev = AbstractDAOFactory.getFactory().getEventoDAO().getEvento(evento.getId(), evento.getEmitente().getCodigo());
				ev.setImpresso(true);
				eventoDAO.atualizar(ev);
			} else {
				AbstractDAOFactory.getFactory().getDocumentoDAO().updateTipoImpressao(this.documento);
			}
		} catch (EmContingenciaException e) {
			// Only these checked exceptions are logged here, which skips the update. Runtime
			// exceptions end the run and are held in the Future returned by submit.
			LOGGER.error(e);
		} catch (SAXException e) {
			LOGGER.error(e);
		} catch (IOException e) {
			LOGGER.error(e);
		}
	}
}
