/*
 * Contract of NFS-e persistence: the shared DocumentoDAO operations plus RPS lookups by number,
 * with or without a series, a filtered and paged listing for screens, its total, and counts
 * grouped by status.
 */
package com.evbenix.nfse.dao.intf;

import com.evbenix.nfse.filter.FiltroNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.sql.SQLException;

import java.util.Date;
import java.util.List;

public interface NFSeDAO extends DocumentoDAO<NFSe> {

	/** The emitente's document with the RPS number in one of the given status (the latest received). */
	NFSe getDocumento(Long numero, Emitente emitente, DocumentoStatus... status) throws SQLException;

	/** The emitente's document with the RPS series and number in one of the given status (the latest received). */
	NFSe getDocumento(String serie, Long numero, Emitente emitente, DocumentoStatus... status) throws SQLException;

	/**
	 * The NFS-e that pass the filter (restricted to the emitentes and queues of its profile), one
	 * page from primeiroRegistro, ordered by campoOrdenacao (a property of the document) or by
	 * RPS number.
	 */
	List<NFSe> retornarNotasFiscais(FiltroNFSe filtro, Integer primeiroRegistro, Integer quantidadeRegistros,
			String campoOrdenacao, Boolean asc);

	/**
	 * Counts the documents that pass the same filter as retornarNotasFiscais, ignoring paging and
	 * ordering, so a screen can size its pages.
	 */
	Long retornarQuantidadeNotasFiscais(FiltroNFSe filtro);

	/**
	 * Rows of [status, quantity] of the emitente's NFS-e emitted in the period (any emitente when
	 * null).
	 */
	List<Object[]> retornarQuantidadeNotasPorStatus(Integer codigoEmitente, Date dataInicial, Date dataFinal);
}
