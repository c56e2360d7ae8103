package com.evbenix.log.usuario.model;

import java.util.Date;

/**
 * Contêm as propriedades que um registro de log componha para realizar o log entre usuário e a entidade.
 */
public interface ILogUsuario {
	/**
	 * @return o código do log
	 */
	public String getCodigo();

	/**
	 * LogUsuarioFactory never sets this. Any codigo is left as newInstance created it.
	 */
	public void setCodigo(String codigo);

	/**
	 * @return a chave para descobrir qual entidade o log está associado
	 */
	public String getChave();

	public void setChave(String chave);

	/**
	 * @return o tipo do log, basicamente o código do ITipoLog
	 */
	public String getTipo();

	/**
	 * LogUsuarioFactory does not set this itself. Only ITipoLog.completaLog can fill it.
	 */
	public void setTipo(String tipo);

	/**
	 * @return a data em que o log foi executado
	 */
	public Date getDataHora();

	public void setDataHora(Date data);

	/**
	 * @return o usuário executor do log
	 */
	public IUsuario getUsuario();

	public void setUsuario(IUsuario usuario);

	/**
	 * @return detalhes adicionais sobre a operação, como por exemplo o motivo de determinado recusar de proposta
	 */
	public String getDetalhe();

	public void setDetalhe(String detalhe);
}
