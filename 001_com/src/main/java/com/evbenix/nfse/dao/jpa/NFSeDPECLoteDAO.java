/*
 * Callers that share DPEC code with other document types must check DPEC lookups for null here and
 * must not call criarDPEC or persistirDPEC, which throw UnsupportedOperationException.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.Emitente;

/**
 * DPEC (the prior-registration contingency) does not exist for the NFS-e: no NFS-e has a DPEC
 * record, so the lookups find none and removal has nothing to remove; creating or storing one is
 * refused.
 */
public class NFSeDPECLoteDAO implements DPECLoteDAO {

	public DPEC retornarDPECDocumento(final Emitente emitente, final String chave) {
		return null;
	}

	/**
	 * Throws before dpec is read, so even a null argument fails the same way.
	 */
	public void persistirDPEC(final DPEC dpec) {
		throw new UnsupportedOperationException("NFS-e nao possui DPEC");
	}

	public DPEC criarDPEC() {
		throw new UnsupportedOperationException("NFS-e nao possui DPEC");
	}

	public DPEC getDpec(final Emitente emitente, final Integer idLote) {
		return null;
	}

	public void removerDPEC(final Integer idLote, final Emitente emitente) {
		// Nenhum lote de NFS-e possui DPEC.
	}
}
