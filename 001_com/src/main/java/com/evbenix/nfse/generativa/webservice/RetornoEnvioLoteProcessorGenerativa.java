/*
 * Applies a Generativa lot-reception reply to the stored lot and its documents. The status comes
 * from whether the Retorno element reads "true", the receipt number from Protocolo, and the motive
 * from the status. On success each document only receives the protocol, status and motive. On
 * error each document is rejected, collects every Message in the reply into its motive and
 * history, and is synchronized and sent back through a return task. Documents are saved one at a
 * time before the lot itself is saved.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteProcessorGenerativa extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteProcessorGenerativa.class);

	public void process(final Emitente emitente, final int loteNumber, final Document document, final DAOFactory<NFSe> factory)
			throws Exception {
		final Element documentElement = document.getDocumentElement();
		final String codigoStatus = getCodigoStatus(documentElement);
		final String motivo = getMotivo(documentElement, codigoStatus);
		final String nRec = getNumeroRecibo(documentElement);
		final DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		final LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		// The lot must exist, since its setters are called without a null check.
		final Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);

		lote.setEmitente(emitente);
		lote.setStatusSefaz(codigoStatus);
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

		final LoteStatus status = retornarStatusLote(lote, codigoStatus);

		// Returning here saves nothing, so the status code and XML set above are not persisted.
		// This class's retornarStatusLote never yields A_ENVIAR.
		if (status.equals(LoteStatus.A_ENVIAR)) {
			return;
		}

		final HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setDataRecebimento(new Date());
		lote.setNumeroRecibo(nRec);

		final List<NFSe> documentos = lote.retornarDocumentos();

		for (final NFSe documento : documentos) {
			// Failures are caught per document, so one bad document does not stop the loop or the
			// final lot update.
			try {
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);

				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO)) {
					documento.setStatus(DocumentoStatus.REJEITADA);

					// motivo do documento, acrescido das mensagens de erro do retorno
					String motivoDocumento = motivo;
					// The general lot motive goes into the history only if it is not blank.
					if (!motivo.trim().isEmpty()) {
						historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);
					}

					// Error messages are read from the whole reply, not filtered by document, so
					// every rejected document gets the same list. The motive then becomes, for
					// example, "Lote recebido com erro![quebra]E1 - falha".
					for (final String msgErro : getMensagensErro(document.getDocumentElement(), documento)) {
						motivoDocumento += "[quebra]" + msgErro;
						historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
					}

					documento.setMotivo(motivoDocumento);

					sincronizarDocumento(documento);

					RetornoFactory.getRetornoDocumento(documento, false).run();
				}

				// Reached for successful lots too, saving the protocol, status and motive set
				// above.
				nfeDAO.update(documento);
			} catch (final Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		loteDAO.update(lote);
	}

	protected String getCodigoStatus(final Element documentElement) {
		final Node node;
		
		try {
			node = XPathAPI.selectSingleNode(documentElement, "//Retorno");
			
			// Only the exact text "true", with no surrounding whitespace, yields "100"; a missing
			// element or any other text yields "999".
			if (node == null || !"true".equals(node.getTextContent())) {
				return "999";
			} else {
				return "100";
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar o status do retorno do documento!", e);	
		}
		
		// Reached only after an XPath error, which is treated as a failed reply.
		return "999";
	}

	/**
	 * Uses only the status code and ignores the element.
	 */
	protected String getMotivo(final Element documentElement, final String codigoStatus) {
		if ("100".equals(codigoStatus)) {
			return "Lote recebido com sucesso!";
		} else {
			return "Lote recebido com erro!";
		}
	}

	protected String getNumeroRecibo(final Element documentElement) {
		final Node node;
		
		try {
			node = XPathAPI.selectSingleNode(documentElement, "//Protocolo");

			// A reply without a Protocolo element leaves the lot and its documents without a
			// receipt number.
			if (node == null) {
				return null;
			}
			
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar o status do retorno do documento!", e);	
		}
		
		return null;
	}

	/**
	 * Only "100" counts as success; every other code, including null, means the lot was received
	 * with errors.
	 */
	protected LoteStatus retornarStatusLote(final Lote<NFSe> lote, final String statusSefaz) {
		if ("100".equals(statusSefaz)) {
			return LoteStatus.RECEBIDO_COM_SUCESSO;
		} else {
			return LoteStatus.RECEBIDO_COM_ERRO;
		}
	}

	@Override
	protected List<String> getMensagensErro(final Element documentElement, final NFSe documento) {
		final List<String> listaErros = new ArrayList<String>(0);
		final NodeList listMessage = documentElement.getElementsByTagName("Message");

		// Each message is formatted as "Id - Description". A message missing either child throws
		// inside the try, is logged, and is left out of the list.
		for (int i = 0; i < listMessage.getLength(); i++) {
			final Node item = listMessage.item(i);
			try {
				final Node nodeId = XPathAPI.selectSingleNode(item, "Id");
				final Node nodeDescription = XPathAPI.selectSingleNode(item, "Description");
				
				listaErros.add(nodeId.getTextContent() + " - " + nodeDescription.getTextContent());
			} catch (Exception e) {
				LOGGER.error("Erro ao obter campos de erro padrão Generativa!", e);
			}
		}
		
		return listaErros;
	}

}
