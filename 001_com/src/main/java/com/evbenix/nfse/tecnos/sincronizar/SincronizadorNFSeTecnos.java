/*
 * Marks the lot holding a synchronized document as successfully processed, creating and storing a
 * new lot for it when none exists yet.
 */
package com.evbenix.nfse.tecnos.sincronizar;

import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import java.sql.SQLException;
import java.util.Date;

public class SincronizadorNFSeTecnos extends SincronizadorNFSe {
	
	protected void updateLote(IDocumento doc) throws SQLException {
		LoteDAO<IDocumento> loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();
		
		Lote<IDocumento> lote = loteDAO.getLoteByDocumento(doc.getChave());
		if (lote == null) {
			// A new lot takes the emitente's next number, the document's submission data and zero
			// send attempts, and is inserted with persistLote; an existing lot only gets the new
			// status through update.
			lote = loteDAO.newIstance();
			lote.setQtdTentativasEnvio(0);
			lote.setNumber(loteDAO.getNextLoteNumber(doc.getEmitente()));
			lote.setEmitente(doc.getEmitente());
			lote.setData(doc.getDadosEnvio());
			lote.setDataGeracao(new Date());
			lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
			loteDAO.persistLote(lote);
		} else {
			lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
			loteDAO.update(lote);
		}
	}

}
