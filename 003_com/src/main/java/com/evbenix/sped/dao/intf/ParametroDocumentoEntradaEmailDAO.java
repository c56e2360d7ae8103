/*
 * Declares persistence for ParametroDocumentoEntradaEmail records: lookup by emitter code, listing
 * active records or filtering by user, server and emitter, plus insert, update, delete and
 * instance creation.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;

import java.sql.SQLException;
import java.util.List;

public interface ParametroDocumentoEntradaEmailDAO {

	public ParametroDocumentoEntradaEmail getParametroByCodigoEmitente(Integer codigoEmitente) throws SQLException;	
	public List<ParametroDocumentoEntradaEmail> retornarParametrosAtivos() throws SQLException;
	public List<ParametroDocumentoEntradaEmail> retornarParametros(String criterioUsuario, String criterioServidor, Integer emitente) throws SQLException;	
	public void inserir(ParametroDocumentoEntradaEmail parametro);	
	public void atualizar(ParametroDocumentoEntradaEmail parametro);	
	/**
	 * Deletion takes a primitive int code, so a null code cannot be passed.
	 */
	public void excluir(int codigo);	
	public ParametroDocumentoEntradaEmail newInstance();	
}
