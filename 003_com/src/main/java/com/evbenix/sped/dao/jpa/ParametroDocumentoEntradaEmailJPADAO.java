/*
 * Stores and reads per-emitente settings for incoming-document e-mail, passing every operation to
 * JPAUtil with ParametroDocumentoEntradaEmailTO as the entity. Lookups go by primary key, by the
 * active flag, or by host, username and port together. Removal goes by primary key without loading
 * the entity in this class.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroDocumentoEntradaEmailDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.to.ParametroDocumentoEntradaEmailTO;

import java.sql.SQLException;
import java.util.List;

public final class ParametroDocumentoEntradaEmailJPADAO implements
		ParametroDocumentoEntradaEmailDAO {

	@Override
	public ParametroDocumentoEntradaEmail newInstance() {
		return new ParametroDocumentoEntradaEmailTO();
	}

	@Override
	public ParametroDocumentoEntradaEmail getParametroByCodigoEmitente(
			Integer codigoEmitente) throws SQLException {
		// Primary-key lookup: the emitente code is used directly as the entity's identifier.
		return (ParametroDocumentoEntradaEmail) JPAUtil.retornarObjeto(
				ParametroDocumentoEntradaEmailTO.class, codigoEmitente);
	}

	@Override
	public List<ParametroDocumentoEntradaEmail> retornarParametrosAtivos()
			throws SQLException {
		String sql = "select p from "
				+ ParametroDocumentoEntradaEmailTO.class.getName()
				+ " p where p.ativo = :ativo";
		// The active flag is stored as the character 'S' and is bound here as a Character.
		return JPAUtil.retornarObjetos(sql,
				new Parametro("ativo", Character.valueOf('S')));
	}

	@Override
	public List<ParametroDocumentoEntradaEmail> retornarParametros(String host,
			String username, Integer port) throws SQLException {
		String sql = "select p from "
				+ ParametroDocumentoEntradaEmailTO.class.getName()
				+ " p where p.host = :host and p.username = :username and p.port = :port";
		// All three values must match, and the result is a list because nothing here limits the
		// matches to one.
		return JPAUtil.retornarObjetos(sql, new Parametro("host", host),
				new Parametro("username", username),
				new Parametro("port", port));
	}

	@Override
	public void inserir(ParametroDocumentoEntradaEmail parametro) {
		JPAUtil.inserir(parametro, true);
	}

	@Override
	public void atualizar(ParametroDocumentoEntradaEmail parametro) {
		JPAUtil.atualizar(parametro, true);
	}

	@Override
	public void excluir(int codigo) {
		JPAUtil.remover(ParametroDocumentoEntradaEmailTO.class, codigo);
	}

}
