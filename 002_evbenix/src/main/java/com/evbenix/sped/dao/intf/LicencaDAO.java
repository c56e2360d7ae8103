/*
 * Declares data access for Licenca records: paged listing per Emitente and product with a count,
 * insert, update, removal, lookup by serial number, product, cpfCnpj and user, and a factory.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;

import java.util.List;

public interface LicencaDAO {

	/**
	 * Differs from the next overload only by the extra pagina argument.
	 */
	public List<Licenca> retornarLicencas(Emitente emitente, Licenca.Produto produto, Integer maximo, Integer primeiro, Integer pagina);

	public List<Licenca> retornarLicencas(Emitente emitente, Licenca.Produto produto, Integer maximo, Integer primeiro);

	public Long retornarQuantidadeLicencas(Emitente emitente, Licenca.Produto produto);

	public void remover(Licenca licenca);

	public void atualizar(Licenca licenca);

	public void inserir(Licenca licenca);

	public Licenca getLicenca(Long numeroSerie, Licenca.Produto produto, Integer cpfCnpj, String usuario);

	public Licenca newInstance();
	
}
