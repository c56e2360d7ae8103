/*
 * Declares lookups, paged searches with matching counts, and insert, update and delete for
 * Emitente records. Searches key on CNPJ, CNPJ base, inscricao, razao social, municipal code,
 * ambiente type, integration type and Perfil. Most methods declare SQLException, but newInstance,
 * getNextIdNumber and the lookups by inscricao, Long CNPJ base, municipal code, plain CNPJ and
 * CNPJ with inscricao municipal do not.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

public interface EmitenteDAO {
	
	public Emitente getEmitente(String email, Long cnpj) throws SQLException;
	
	public Emitente getEmitenteByCNPJ(Long cnpj) throws SQLException;
	
	public List<Emitente> getEmitenteByTipoAmbiente(int tipoAmbiente) throws SQLException;

	public List<Emitente> getEmitenteComSCANByTipoAmbiente(int tipoAmbiente) throws SQLException;

	public Emitente getEmitenteByCodigo(int parseInt) throws SQLException;

	/**
	 * Takes a Perfil and an Integer code, while getEmitentesCNPJBase further down takes a Long.
	 * The two names differ by one letter and are separate methods.
	 */
	public List<Emitente> getEmitentesCNPJBBase(Perfil perfil, Integer codigoCNPJBase) throws SQLException;

	public List<Emitente> getEmitentesRazaoSocial(final Integer cnpjBase) throws SQLException;

	public List<Emitente> getEmitentesDisponiveis(final Perfil perfil) throws SQLException;

	public Emitente newInstance();

	public List<Emitente> getEmitentes() throws SQLException;

	public List<Emitente> getEmitentes(final String razaoSocial, final String cnpj, final Integer inicio, final Integer quantidade) throws SQLException;
	
	/**
	 * Adds an Integer perfil filter to the overload above. getQuantidadeEmitentes has matching
	 * overloads, with and without perfil, for the total behind each page.
	 */
	public List<Emitente> getEmitentes(final Integer perfil, final String razaoSocial, final String cnpj, final Integer inicio, final Integer quantidade) throws SQLException;
	
	/**
	 * Paged by inicio and quantidade. getEmitentesCountByCNPJ takes the same tipo and cnpj for the
	 * total.
	 */
	public List<Emitente> getEmitentesPorCNPJ(final Integer tipo, final Long cnpj, final Integer inicio, final Integer quantidade) throws SQLException;
	
	public Long getEmitentesCountByCNPJ(final Integer tipo, final Long cnpj) throws SQLException;
	
	public List<Emitente> getEmitentesPorTipoIntegracao(final Integer tipo, final String tipoIntegracao, final String tipoServicoEnvio, final Integer intervalo, final Integer codigoEmitente) throws SQLException;

	/**
	 * Returns one Emitente, while getEmitentesByInscricao returns every match for the same
	 * inscricao.
	 */
	public Emitente getEmitenteByInscricao(final String inscricao);

	public List<Emitente> getEmitentesByInscricao(final String inscricao);

	public long getQuantidadeEmitentes(final String razaoSocial, final String cnpj) throws SQLException;

	public long getQuantidadeEmitentes(final Integer perfil, final String razaoSocial, final String cnpj) throws SQLException;

	public void atualizar(Emitente emitente) throws SQLException;
	
	public void inserir(Emitente emitente) throws SQLException;
	
	public void excluir(Emitente emitente) throws SQLException;

	public Integer getNextIdNumber();

	public List<Emitente> getEmitentesCNPJBase(Long cnpjBase);

	public List<Emitente> getEmitentesByCodigoMunicipio(final Integer codigo);

	public List<Emitente> getEmitentesAtivos() throws SQLException;
	
	public List<Emitente> getEmitentesByCnpjAndInscricaoMunicipal(final Long cnpj, final String insricaoMunicipal);

	public List<Emitente> getEmitentesByCnpj(final Long cnpj);

}
