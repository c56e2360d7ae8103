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

/**
 * Three update overloads exist: with a batch flag, with the next lot number and assignment date,
 * and plain.
 */
public interface LoteDAO<T extends IDocumento> {
	
	void persistLote(final Lote<T> lote) throws SQLException;
	
	void update(final boolean batch, final Lote<T> lote) throws SQLException;

	/**
	 * Writes the next lot number together with the lot, with the date as a separate argument.
	 */
	void update(Lote<T> lote, Integer proximoNumeroLote, Date ultimaAtribuicao) throws SQLException;
	
	void updateStatus(final Lote<T> lote, final LoteStatus loteStatus) throws SQLException;

	void update(final Lote<T> lote) throws SQLException;

	void remover(final Lote<T> lote) throws SQLException;

	Long getLotesNaoProcessados(Emitente emitente) throws SQLException;

	/**
	 * range is a primitive int, while lastId and the two flags are boxed and may be null. With no
	 * LoteStatus given, tipo is an empty array.
	 */
	Collection<Lote<T>> getLotesPorStatus(Emitente emitente,
			Boolean withDocumentos, Boolean sort, Integer lastId, int range,
			LoteStatus... tipo) throws SQLException;
	
	/**
	 * Returns a primitive int and throws SQLException. setNextLoteNumber declares neither.
	 */
	int getNextLoteNumber(Emitente emitente) throws SQLException;
	
	Lote<T> getLoteByNumero(Emitente emitente, int numero);
	
	Lote<T> getLoteByDocumento(String idDocumento);
	
	List<Lote<T>> getLotesByDocumento(String idDocumento);

	/**
	 * Spelled newIstance, not newInstance. Implementations and callers must use this exact name.
	 */
	Lote<T> newIstance();

	/**
	 * Enum... accepts constants of any enum type, not only LoteStatus, and the compiler will not
	 * flag a wrong one.
	 */
	void removerLotes(Emitente emitente, Date periodoInicial,
			Date periodoFinal, Enum... status);

	Integer retornarQuantidadeLotes(Emitente emitente, Date dataInicial,
			Date dataFinal, Enum... status);

	void setNextLoteNumber(Integer lastLoteNumber, Emitente emitente);

	/**
	 * Verifica se o numero do novo lote eh maior que o ultimo lote cadastrado no banco
	 */
	boolean isHigherLotNumber(Integer novoNumero, Emitente emitente) throws InvalidAttributeValueException;

	/**
	 * Returns a single Lote and declares no checked exception.
	 */
	Lote<T> getUltimoLoteAutorizado(Emitente emitente);
	
	/**
	 * 
	 * <p>Obtém os ids dos lotes e de seus detalhes de acordo com o filtro e
	 * os parâmetros de paginação informados.</p>
	 * 
	 */
    List<Object[]> obterIdsNfseLotesPorFiltro(NfseLoteFilter filter, Integer inicio, Integer quantidade);
    
    /**
     * 
     * <p>Remove um lote, garantindo a consistência dos dados.</p>
     * 
     * @param loteFiltrado
     * @throws Exception
     * 
     */
    void removerLote(Lote<T> loteFiltrado) throws Exception;
    
    /**
     * Consulta que realiza contagem dos itens de lote e seus rps, usando os filtros como parametros.
     * @param filter filtro para executar a consulta
     * @return quantidade A quantidade de itens de lote
     * @throws SQLException 
     */
    Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filter) throws SQLException;


}
