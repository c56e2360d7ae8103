package com.evbenix.nfse.dao.intf;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.sql.SQLException;

public interface NFSeDAO extends DocumentoDAO<NFSe> {

	/**
	 * The emitente's document with the RPS number in one of the given status (the most recently
	 * received); null when there is none.
	 */
	NFSe getDocumento(Long numero, Emitente emitente, DocumentoStatus... status) throws SQLException;
}
