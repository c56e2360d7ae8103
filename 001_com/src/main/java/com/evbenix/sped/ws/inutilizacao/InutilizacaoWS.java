/*
 * SOAP service that lists, counts and looks up inutilizações through DAOs obtained from
 * AbstractDAOFactory. The list operations receive raw Object[] rows from the DAO and turn each one
 * into a DadosResumidosInutilizacao through geraDadosResumidosNFe. The single lookups first
 * resolve the emitente by code and then fetch the inutilização scoped to that emitente. The
 * variants without codigoPerfil delegate with a null profile. Every public method wraps any
 * exception in a RuntimeException, so callers see checked failures such as
 * EmitenteNotFoundException only as its cause.
 */
package com.evbenix.sped.ws.inutilizacao;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.ws.exception.EmitenteNotFoundException;
import com.evbenix.sped.ws.inutilizacao.model.DadosResumidosInutilizacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Under JAX-WS defaults every public method becomes an operation, and each WebParam name becomes a
 * request element name. Renaming a WebParam therefore changes the service contract.
 */
@WebService
public class InutilizacaoWS {

	/**
	 * Both DAOs are resolved once, when the service instance is constructed, so the factory must
	 * already be usable at that point. The InutilizacaoDAO is held with a wildcard type, so
	 * lookups come back as Inutilizacao<?>.
	 */
	private final InutilizacaoDAO<?> inutilizacaoDAO = AbstractDAOFactory.getFactory().getInutilizacaoDAO();
	private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

	/**
	 * Retorna uma lista de inutilizações de acordo com os filtros aplicados.
	 *
	 * @param codigoPerfil
	 *            Código do perfil.
	 * @param codigoEmitente
	 *            Código do emitente.
	 * @param serie
	 *            Série das inutilizações.
	 * @param recebimentoInicial
	 *            Data do recebimento inicial.
	 * @param recebimentoFinal
	 *            Data do recebimento final.
	 * @param codigoStatus
	 *            Código do status.
	 * @param primeiroRegistro
	 *            Número do primeiro resultado a ser exibido.
	 * @param quantidadeRegistros
	 *            Quantidade de resultados retornados.
	 * @param campoOrdenacao
	 *            Campo utilizado para ordenação.
	 * @param asc
	 *            Ordenação ascendente.
	 *
	 * @return Retorna uma lista de registros ({@link DadosResumidosInutilizacao})
	 *         das inutilizações encontradas.
	 */
	public List<DadosResumidosInutilizacao> retornarInutilizacoesPerfil(
			@WebParam(name = "codigoPerfil") final Integer codigoPerfil,
			@WebParam(name = "codigoEmitente") final Integer codigoEmitente,
			@WebParam(name = "serie") final String serie,
			@WebParam(name = "recebimentoInicial") final Date recebimentoInicial,
			@WebParam(name = "recebimentoFinal") final Date recebimentoFinal,
			@WebParam(name = "codigoStatus") final Integer codigoStatus,
			@WebParam(name = "primeiroRegistro") final Integer primeiroRegistro,
			@WebParam(name = "quantidadeRegistros") final Integer quantidadeRegistros,
			@WebParam(name = "campoOrdenacao") final String campoOrdenacao,
			@WebParam(name = "asc") final Boolean asc) {
		try {
			// All ten arguments go to the DAO in the same order, nulls included. The profile-less
			// variant relies on this by passing a null codigoPerfil.
			final Collection<Object[]> retorno = this.inutilizacaoDAO.retornarDadosSimplificadosInutilizacoes(codigoPerfil, codigoEmitente, serie,
					recebimentoInicial, recebimentoFinal, codigoStatus, primeiroRegistro, quantidadeRegistros, campoOrdenacao, asc);

			// The list is presized to the row count. If the DAO returned null, the size call would
			// throw a NullPointerException, which the catch below wraps.
			final List<DadosResumidosInutilizacao> ret = new ArrayList<>(retorno.size());
			for (final Object[] map : retorno) {
				// Rows are converted in the order the DAO returns them, so any ordering and paging
				// applied by the query carry through. A null or empty row becomes a null entry in
				// the list rather than being skipped.
				ret.add(this.geraDadosResumidosNFe(map));
			}

			return ret;
		} catch (final Exception e) {
			// Any failure ends up here as an unchecked RuntimeException with the original as
			// cause. That includes a ClassCastException from a row whose columns do not match
			// geraDadosResumidosNFe.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retorna uma lista de inutilizações do emitente, sem filtro de perfil.
	 *
	 * @param codigoEmitente
	 *            Código do emitente.
	 * @param serie
	 *            Série das inutilizações.
	 * @param recebimentoInicial
	 *            Data do recebimento inicial.
	 * @param recebimentoFinal
	 *            Data do recebimento final.
	 * @param codigoStatus
	 *            Código do status.
	 * @param primeiroRegistro
	 *            Número do primeiro resultado a ser exibido.
	 * @param quantidadeRegistros
	 *            Quantidade de resultados retornados.
	 * @param campoOrdenacao
	 *            Campo utilizado para ordenação.
	 * @param asc
	 *            Ordenação ascendente.
	 * @return o mesmo resultado de {@link #retornarInutilizacoesPerfil(Integer, Integer,
	 *         String, Date, Date, Integer, Integer, Integer, String, Boolean)}
	 */
	public List<DadosResumidosInutilizacao> retornarInutilizacoes(
			@WebParam(name = "codigoEmitente") final Integer codigoEmitente,
			@WebParam(name = "serie") final String serie,
			@WebParam(name = "recebimentoInicial") final Date recebimentoInicial,
			@WebParam(name = "recebimentoFinal") final Date recebimentoFinal,
			@WebParam(name = "codigoStatus") final Integer codigoStatus,
			@WebParam(name = "primeiroRegistro") final Integer primeiroRegistro,
			@WebParam(name = "quantidadeRegistros") final Integer quantidadeRegistros,
			@WebParam(name = "campoOrdenacao") final String campoOrdenacao,
			@WebParam(name = "asc") final Boolean asc) {
		// Passing null as codigoPerfil makes this operation return exactly what the profile
		// variant returns for the same remaining arguments.
		return this.retornarInutilizacoesPerfil(null, codigoEmitente, serie, recebimentoInicial, recebimentoFinal,
				codigoStatus, primeiroRegistro, quantidadeRegistros, campoOrdenacao, asc);
	}

	/**
	 * Retorna a quantidade de inutilizações existentes de acordo com os filtros
	 * aplicados. O código do perfil não é utilizado na contagem.
	 *
	 * @param codigoPerfil
	 *            Código do perfil.
	 * @param codigoEmitente
	 *            Código do emitente.
	 * @param serie
	 *            Série das inutilizações.
	 * @param recebimentoInicial
	 *            Data do recebimento inicial.
	 * @param recebimentoFinal
	 *            Data do recebimento final.
	 * @param codigoStatus
	 *            Código do status.
	 * @return a quantidade de notas inutilizadas de acordo com os filtros
	 *         aplicados.
	 */
	public Long retornarQuantidadeInutilizacoesPerfil(
			@WebParam(name = "codigoPerfil") final Integer codigoPerfil,
			@WebParam(name = "codigoEmitente") final Integer codigoEmitente,
			@WebParam(name = "serie") final String serie,
			@WebParam(name = "recebimentoInicial") final Date recebimentoInicial,
			@WebParam(name = "recebimentoFinal") final Date recebimentoFinal,
			@WebParam(name = "codigoStatus") final Integer codigoStatus) {
		try {
			// The count receives only the five filters, with no paging or ordering. It therefore
			// covers every matching row whatever primeiroRegistro or quantidadeRegistros the list
			// call used.
			return this.inutilizacaoDAO.retornarQuantidadeInutilizacoes(codigoEmitente, serie, recebimentoInicial,
					recebimentoFinal, codigoStatus);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retorna o total de inutilizações por emitente, aplicando os filtros
	 * informados.
	 *
	 * @param codigoEmitente
	 *            Código do emitente.
	 * @param serie
	 *            Série das inutilizações.
	 * @param recebimentoInicial
	 *            Data do recebimento inicial.
	 * @param recebimentoFinal
	 *            Data do recebimento final.
	 * @param codigoStatus
	 *            Código do status.
	 * @return o mesmo resultado da função
	 *         {@link #retornarQuantidadeInutilizacoesPerfil(Integer, Integer,
	 *         String, Date, Date, Integer)} de acordo com os parâmetros informados.
	 */
	public Long retornarQuantidadeInutilizacoes(
			@WebParam(name = "codigoEmitente") final Integer codigoEmitente,
			@WebParam(name = "serie") final String serie,
			@WebParam(name = "recebimentoInicial") final Date recebimentoInicial,
			@WebParam(name = "recebimentoFinal") final Date recebimentoFinal,
			@WebParam(name = "codigoStatus") final Integer codigoStatus) {
		// The profile is ignored by the counting method anyway, so this operation and the profile
		// variant always give the same count for the same filters.
		return this.retornarQuantidadeInutilizacoesPerfil(null, codigoEmitente, serie, recebimentoInicial,
				recebimentoFinal, codigoStatus);
	}

	/**
	 * Obtém a inutilização com o identificador informado, vinculada ao emitente
	 * com o código informado. Caso o emitente não seja encontrado, é lançada uma
	 * RuntimeException.
	 *
	 * @param codigoEmitente
	 *            Código do emitente representado.
	 * @param id
	 *            ID da inutilização.
	 * @return um registro ({@link DadosResumidosInutilizacao}) com as informações
	 *         da inutilização encontrada. Estará nula, caso não exista
	 *         inutilização.
	 */
	public DadosResumidosInutilizacao retornarInutilizacao(
			@WebParam(name = "codigoEmitente") final Integer codigoEmitente,
			@WebParam(name = "id") final String id) {
		try {
			// ret stays null unless the inutilização is found. A missing record therefore yields a
			// null response, while a missing emitente throws.
			DadosResumidosInutilizacao ret = null;
			// Recuperando o emitente.
			final Emitente emitente = this.emitenteDAO.getEmitenteByCodigo(codigoEmitente);
			// A null emitente stops the call before the inutilização query, because
			// getInutilizacaoById is scoped by the resolved emitente object.
			if (emitente == null) {
				throw new EmitenteNotFoundException();
			}

			// Recupera a inutilização pelo id, no ambiente do emitente especificado.
			final Inutilizacao<?> inutilizacao = this.inutilizacaoDAO.getInutilizacaoById(emitente, id);
			if (inutilizacao != null) {
				// Gera o objeto a ser retornado ao usuário.
				ret = new DadosResumidosInutilizacao();
				// The emitente code is taken from the resolved emitente, not from the request
				// argument. The other ten fields are copied one to one, the same set
				// geraDadosResumidosNFe fills from a row.
				ret.setCodigoEmitente(emitente.getCodigo());
				ret.setDataRecebimento(inutilizacao.getDataRecebimento());
				ret.setIdentificador(inutilizacao.getId());
				ret.setJustificativa(inutilizacao.getJustificativa());
				ret.setMotivo(inutilizacao.getMotivo());
				ret.setNumeroFinal(inutilizacao.getNumeroFinal());
				ret.setNumeroInicial(inutilizacao.getNumeroInicial());
				ret.setProtocolo(inutilizacao.getProtocolo());
				ret.setSerie(inutilizacao.getSerie());
				ret.setStatus(inutilizacao.getStatus());
				ret.setStatusSEFAZ(inutilizacao.getStatusSefaz());
			}

			return ret;
		} catch (final Exception e) {
			// The EmitenteNotFoundException thrown above also lands in this catch, so callers
			// receive it wrapped in a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Verifica se existem o emitente e a inutilização informados. Caso algum
	 * deles não seja encontrado, é lançada uma RuntimeException.
	 *
	 * @param id
	 *            Identificador da inutilização.
	 * @param codigoEmitente
	 *            Código do emitente a quem a inutilização está vinculada.
	 */
	public void retornarInutilizacaoERP(
	                                    @WebParam(name = "id") final String id,
	                                    @WebParam(name = "codigoEmitente") final Integer codigoEmitente)
	        throws EmitenteNotFoundException {
		try {
			// This operation fetches its DAOs from the factory on every call instead of using the
			// instance fields.
			final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			// Recuperando o emitente.
			final Emitente emitente = emitenteDAO.getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				throw new EmitenteNotFoundException();
			}

			final InutilizacaoDAO<?> inutilizacaoDAO = AbstractDAOFactory.getFactory().getInutilizacaoDAO();
			// Recuperando a inutilização.
			final Inutilizacao<?> inutilizacao = inutilizacaoDAO.getInutilizacaoById(emitente, id);
			if (inutilizacao == null) {
				throw new EmitenteNotFoundException();
			}

		} catch (final Exception e) {
			// Both not-found throws above are caught here. The caller therefore gets a
			// RuntimeException whose cause is the EmitenteNotFoundException, never the declared
			// checked exception itself.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Função encarregada de converter o array de dados retornados pelo banco de
	 * dados em um objeto especificado para facilitar o acesso aos dados resumidos
	 * da inutilização.
	 *
	 * @param map mapa unidimensional atrelado a uma inutilização
	 * @return um objeto com informações resumidas a respeito da inutilização
	 */
	private DadosResumidosInutilizacao geraDadosResumidosNFe(final Object[] map) {
		// The result stays null for a null or zero-length row, and the caller adds that null to
		// its list unchanged.
		DadosResumidosInutilizacao dados = null;
		if (map != null && map.length > 0) {
			dados = new DadosResumidosInutilizacao();
			// Column positions are a fixed contract with the DAO query and must stay in step with
			// its select order. A row of only five entries passes the length check but throws
			// ArrayIndexOutOfBoundsException at map[5], which reaches the caller wrapped in a
			// RuntimeException.
			dados.setCodigoEmitente((Integer) map[0]);
			dados.setIdentificador((String) map[1]);
			// The casts are exact: a column holding an Integer where a Long is expected throws
			// ClassCastException instead of being widened. The same applies to the protocolo
			// column.
			dados.setNumeroInicial((Long) map[2]);
			dados.setNumeroFinal((Long) map[3]);
			dados.setSerie((String) map[4]);
			dados.setJustificativa((String) map[5]);
			dados.setDataRecebimento((Date) map[6]);
			dados.setProtocolo((Long) map[7]);
			dados.setMotivo((String) map[8]);
			dados.setStatusSEFAZ((Integer) map[9]);
			// The last column must already be an InutilizacaoStatus object, not a raw code, so the
			// query has to produce the mapped status type.
			dados.setStatus((InutilizacaoStatus) map[10]);
		}
		return dados;
	}

}
