/*
 * Declares storage for Fila queues: persist, update, remove, creation, and lookup by Integer code
 * through two methods. It also covers filtered paged listings with counts, and listings of active,
 * remote, per-directory and per-emitente available queues.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Fila;

import java.sql.SQLException;
import java.util.List;

public interface FilaDAO {

	public List<Fila> retornarFilas() throws SQLException;

	Fila getFila(final Integer codigo) throws SQLException;

	public List<Fila> retornarFilas(String fila, String rotaImport, Integer startPosition, Integer maxResult) throws SQLException;
	
	/**
	 * The paged listings filter by fila and rotaImport, while the matching counts in
	 * retornarQuantidadeFilas filter by fila and diretorio. Each pair has an overload with a
	 * leading codigoEmitente.
	 */
	public List<Fila> retornarFilas(Integer codigoEmitente, String fila, String rotaImport, Integer startPosition, Integer maxResult) throws SQLException;

	public List<Fila> retornarFilasAtivas() throws SQLException;
	
	public List<Fila> retornarFilasPorDiretorio(final String diretorio) throws SQLException;
	
	public void persistir(Fila fila) throws SQLException;
	
	public void atualizar(Fila fila) throws SQLException;

	public void remover(Fila fila) throws SQLException;

	public long retornarQuantidadeFilas(String fila, String diretorio) throws SQLException;
	
	public long retornarQuantidadeFilas(Integer codigoEmitente, String fila, String diretorio) throws SQLException;

	public Fila retornar(Integer filaID) throws SQLException;

	public Fila criar();

	public List<Fila> retornarFilasRemotas();

	public List<Fila> retornarFilasDisponiveis(final Integer codigoEmitente) throws SQLException;

}
