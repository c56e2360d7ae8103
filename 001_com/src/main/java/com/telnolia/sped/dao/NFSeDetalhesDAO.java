/*
 * Contract for storing and reading NFS-e detail rows. newInstance supplies the implementation's
 * entity object, which persist inserts and update merges. Rows are read either by the emitter,
 * series and RPS key, or by filter.
 */
package com.telnolia.sped.dao;

import com.telnolia.sped.filter.NFSeDetalhesFilter;
import com.telnolia.sped.model.NFSeDetalhes;

import java.sql.SQLException;
import java.util.List;

/**
 * Acesso aos detalhes de NFS-e (tabela NFSE_DETALHES).
 */
public interface NFSeDetalhesDAO {

	public NFSeDetalhes newInstance();

	public void persist(NFSeDetalhes detalhes) throws SQLException;

	public void update(NFSeDetalhes detalhes) throws SQLException;

	/**
	 * The details of an emitter's RPS, or null when none is stored.
	 */
	public NFSeDetalhes retornarDetalhe(Integer codigoEmitente, String serie, long numeroRps);

	/**
	 * Filter criteria combine with AND, and an empty criterion adds no condition.
	 */
	public List<NFSeDetalhes> retornarDetalhesPorFiltro(NFSeDetalhesFilter filtro);
}
