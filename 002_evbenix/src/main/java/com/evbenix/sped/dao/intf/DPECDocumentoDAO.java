/*
 * Declares storage for DPECDoc records keyed by Emitente and chave: create, persist, update, two
 * lookups with the same parameters, removal with a boolean flag, and bulk removal by chave list.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.DPECDoc;
import com.evbenix.sped.model.Emitente;

import java.util.List;

public interface DPECDocumentoDAO {

	public DPECDoc retornarDPECDocumento(final Emitente emitente, final String chave);
	
	public void persistirDPECDoc(final DPECDoc documento);
	
	public DPECDoc criarDPECDoc();

	public void removerDPEC(final boolean removerDocumento, final DPECDoc doc);

	public DPECDoc getDPEC(final Emitente emitente, final String chave);

	public void removerDPECs(final List<String> chaves);

	public void updateDPEC(final DPECDoc documento);

}
