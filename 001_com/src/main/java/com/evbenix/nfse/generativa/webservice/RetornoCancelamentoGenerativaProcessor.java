/*
 * Interprets a Generativa cancellation reply and applies the outcome to the cancellation record
 * and the stored document. The reply's Description text is mapped to a numeric code, and that code
 * chooses the cancellation status and the saved motive. The cancellation is always saved and
 * passed to retornarAoERP. The matching document is updated and a history entry logged only when
 * the document exists.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

public class RetornoCancelamentoGenerativaProcessor extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoGenerativaProcessor.class);
	
	public RetornoCancelamentoGenerativaProcessor(String module) {
		super(module);
	}

	@Override
	public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			// Reads the text of the first Description element found below the root element's
			// children.
			String motivo = TypeUtils.xpathValue(document, "*//Description");
			// For example, "Nota cancelada com sucesso" gives "100", which becomes 100 and selects
			// CANCELAMENTO_AUTORIZADO with a fixed motive.
			final String codigoStatus = getCodigoStatus(motivo);
			final Date dataRecebimento = new Date();
			
			final int codStat = getCodStat(codigoStatus);
			final CancelamentoStatus status;
	    	
			switch (codStat) {
			case 100:
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO; 
				motivo = "Cancelamento de NFSe homologado";
			break;
			
			case 101:
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO; 
				motivo = "NFSe já cancelada pelo emitente";
			break;

			// Any other code keeps the server's own Description as the motive.
			default:
				status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;	
			}
	    	
			cancelamento.setStatus(status);
			cancelamento.setStatusSefaz(String.valueOf(codStat));
			cancelamento.setMotivo(motivo);
			// The UF is taken from the first two characters of the key; a key beginning "35" gives
			// 35. A shorter or non-numeric prefix throws an exception that the DOMException catch
			// does not handle.
			cancelamento.setUf(Integer.parseInt(chave.substring(0, 2)));
			cancelamento.setDataRecebimento(dataRecebimento);
			cancelamento.setXmlRetorno(document == null ? null : FilaScanner.extractDocument(document).getBytes(Charset.forName("ISO-8859-1")));

			final DocumentoDAO<IDocumento> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			IDocumento doc = documentoDAO.getDocumento(chave, null);
			
			// When no document is found, the cancellation is still saved and retornarAoERP
			// receives null.
			if (doc == null) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Documento " + chave + " não encontrado");
				}
			} else {
				HistoricoStatus histStatus = HistoricoStatus.ERRO;
				
				// An authorized cancellation marks the document CANCELADO, clears emailsSucesso
				// and logs SUCESSO. Any other outcome marks the document ERRO_CANCELAMENT0 and
				// logs ERRO.
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					doc.setProtocoloCancelamento(cancelamento.getProtocolo());
					doc.setStatus(DocumentoStatus.CANCELADO);
					doc.setEmailsSucesso("");
					histStatus = HistoricoStatus.SUCESSO;
				} else {
					doc.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
				}
				
				documentoDAO.update(doc);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), motivo, histStatus);
			}

			AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
			
			retornarAoERP(cancelamento, (NFSe) doc);

		} catch (DOMException e) {
			LOGGER.error("Não foi possível buscar o valor do campo <return> no XML de retorno de cancelamento do padrão Generativa", e);
		}
		
	}

	/**
	 * Only these two exact texts are recognized; any other text, including null, becomes "999".
	 */
	private String getCodigoStatus(String motivo) {
		final String codigoStatus;

		if ("Nota cancelada com sucesso".equals(motivo)) {
			codigoStatus = "100";
		} else if ("Nota já está cancelada".equals(motivo)) {
			codigoStatus = "101";
		} else {
			codigoStatus = "999";
		}

		return codigoStatus;
	}
	
	/**
	 * Returns 0 and logs the error if the code is not numeric. The codes produced by
	 * getCodigoStatus are always numeric, so that path is not reached from process.
	 */
	private int getCodStat(String codigoStatus) {
		int codStat = 0;

		try {
			codStat = Integer.parseInt(codigoStatus);
		} catch (NumberFormatException e) {
			LOGGER.error(e);
		}
		
		return codStat;
	}
}
