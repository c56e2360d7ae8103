/*
 * Supplies the NFS-e importers for the base migration: outgoing documents and cancellations each
 * get a new importer, while incoming documents, disablements and extended outgoing documents get
 * null.
 */
package com.evbenix.nfse.util.migracaobase;

import com.evbenix.nfse.util.migracaobase.importadores.ImportadorCancelamento;
import com.evbenix.nfse.util.migracaobase.importadores.ImportadorDocSaida;
import com.evbenix.sped.util.migracaobase.AbstractImportadorFactory;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;

public class AbstractImportadorNFSeFactory extends AbstractImportadorFactory {
	
	public IImportador getImportadorDocEntrada(boolean importacaoCompleta) {
		return null;
	}

	public IImportador getImportadorInutilizacao(boolean importacaoCompleta) {
		return null;
	}

	public IImportador getImportadorDocSaida(boolean importacaoCompleta) {
		// A new importer is made on each call and receives importacaoCompleta unchanged.
		return new ImportadorDocSaida(importacaoCompleta);
	}

	public IImportador getImportadorCancelamento(boolean importacaoCompleta) {
		return new ImportadorCancelamento(importacaoCompleta);
	}

	public IImportador getImportadorDocSaidaExtendido(boolean importacaoCompleta) {
		return null;
	}

}
