/*
 * Reads the Brazilian states, either one by its code or the whole list.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Uf;

import java.util.List;

public interface UfDAO {

	/**
	 * The state of the given IBGE code, or null when there is none.
	 */
	Uf retornarUfByCodigo(int codigoUF);

	/**
	 * Every state, by code.
	 */
	List<Uf> retornarUfs();
}
