package com.evbenix.sped.dao.intf;

import com.evbenix.log.usuario.persistence.ILogUsuarioDAO;

/**
 * Interface DAO responsável pelo controle da persistência do objeto de
 * {@code Log de usuário}. 
 */
public interface LogUsuarioDAO extends ILogUsuarioDAO {
	

}
