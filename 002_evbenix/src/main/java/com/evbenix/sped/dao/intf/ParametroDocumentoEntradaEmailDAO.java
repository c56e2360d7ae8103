/*
 * Declares persistence for ParametroDocumentoEntradaEmail keyed by emitter code: a factory,
 * lookup, active and filtered listings, update, insert and delete.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;

import java.sql.SQLException;
import java.util.List;

public interface ParametroDocumentoEntradaEmailDAO {
	
	public ParametroDocumentoEntradaEmail newInstance();

	public ParametroDocumentoEntradaEmail getParametroByCodigoEmitente(Integer codigoEmitente) throws SQLException;

	public List<ParametroDocumentoEntradaEmail> retornarParametrosAtivos() throws SQLException;

	public List<ParametroDocumentoEntradaEmail> retornarParametros(String orderBy, String filterByText, Integer maxResults) throws SQLException;
	
	public void atualizar(ParametroDocumentoEntradaEmail parametro);
	
	public void inserir(ParametroDocumentoEntradaEmail parametro);

	/**
	 * The key is a primitive int and cannot be null, while the lookup takes a boxed Integer.
	 */
	public void excluir(int codigoEmitente);
	
}
