/*
 * Declares data access for Lote records, generic over T extending IDocumento. Besides persist,
 * update and removal, it keeps a lot number sequence per Emitente through getNextLoteNumber,
 * setNextLoteNumber and isHigherLotNumber. It looks lots up by number, document key, status or an
 * NfseLoteFilter.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.NfseLoteFilter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.management.InvalidAttributeValueException;

public interface LoteDAO<T extends IDocumento>{

	public void persistLote(Lote<T> l) throws SQLException;

	public void update(boolean flag, Lote<T> l) throws SQLException;

	public void update(Lote<T> lote, Integer numeroLote, Date dtEnvio) throws SQLException;

	public void update(Lote<T> lote) throws SQLException;

	public void remover(Lote<T> lote) throws SQLException;

	/**
	 * The status filter is varargs, and limite is a primitive int, so it cannot be null.
	 */
	public Collection<Lote<T>> getLotesPorStatus(Emitente emitente, Boolean isAtivo, Boolean isHistorico, Integer ano, int limite, LoteStatus ... status) throws SQLException;

	public int getNextLoteNumber(Emitente emitente) throws SQLException;

	public Lote<T> getLoteByNumero(Emitente emitente, int nro);

	/**
	 * Returns one Lote for a key, while getLotesByDocumento returns every match as a list.
	 */
	public Lote<T> getLoteByDocumento(String chave);

	public List<Lote<T>> getLotesByDocumento(String chave);

	public Lote<T> newIstance();

	public void removerLotes(Emitente emitente, Date inicio, Date fim, Enum... status);

	public Integer retornarQuantidadeLotes(Emitente emitente, Date inicio, Date fim, Enum... status);

	public void setNextLoteNumber(Integer nextNumber, Emitente emitente);

	/**
	 * Declares the checked InvalidAttributeValueException from javax.management, which callers
	 * must catch or rethrow.
	 */
	public boolean isHigherLotNumber(Integer loteNumber, Emitente emitente) throws InvalidAttributeValueException;

	public Lote<T> getUltimoLoteAutorizado(Emitente emitente);
	
	public List<Object[]> obterIdsNfseLotesPorFiltro(NfseLoteFilter filtro, Integer maximo, Integer primeiro);

	/**
	 * Declares a bare Exception, unlike remover above, which declares only SQLException.
	 */
	public void removerLote(Lote<T> lote) throws Exception;
	
	public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filtro) throws SQLException;
}
