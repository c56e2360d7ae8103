package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.Licenca.Produto;

import java.util.List;

public interface LicencaDAO {

	public void atualizar(Licenca licenca);
	
	public void remover(Licenca licenca);

	/**
	 * Consulta a licença para o produto do emitente conforme o ano informado
	 * @param valorID
	 * @param produto
	 * @param ano
	 * @param autorizacao 
	 * @return
	 */
	public Licenca getLicenca(Long valorID, Produto produto, Integer ano, String autorizacao);

	/**
	 * Consulta o total de licenças registradas para o emitente e produto informados
	 * @param emitente
	 * @param produto
	 * @return
	 */
	public Long retornarQuantidadeLicencas(Emitente emitente, Produto produto);
	
	/**
	 * Retorna as licenças registradas conforme os dados informados
	 * @param emitente
	 * @param produto
	 * @param ano
	 * @param mes
	 * @return
	 */
	public List<Licenca> retornarLicencas(Emitente emitente, Produto produto, Integer ano, Integer mes);
	
	/**
	 * Retorna as licenças registradas conforme os dados informados
	 * @param emitente
	 * @param produto
	 * @param ano
	 * @param mes
	 * @param aplicado
	 * @return
	 */
	public List<Licenca> retornarLicencas(Emitente emitente, Produto produto, Integer ano, Integer mes, Integer aplicado);

	public void inserir(Licenca licenca);
	public Licenca newInstance();
}
