/*
 * NFS-e clean-up task built on LimpezaBase.LimparBaseTask. Its constructor passes the clean-up
 * parameters and the finish listener straight to the base task.
 */
package com.evbenix.nfse.util;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.limpezabase.FinishListener;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.util.Date;

public class LimpezaBaseTaskNFSe extends LimpezaBase.LimparBaseTask<NFSe> {
	
	/**
	 * Has an empty body, so calling it for NFS-e removes nothing.
	 */
	public void excluirDocumentosEntrada(Date dataInicial, Date dataFinal, Emitente emitente) {
		
	}
	
	/**
	 * Has an empty body, so calling it for NFS-e removes nothing.
	 */
	public void excluirInutilizacoes(Date dataInicial, Date dataFinal, Emitente emitente) {
		
	}
	
	public LimpezaBaseTaskNFSe(LimpezaBase.ParametroLimpezaBase params, FinishListener listener) {
		super(params, listener);
	}
	
}
