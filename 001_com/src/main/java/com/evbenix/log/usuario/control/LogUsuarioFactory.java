package com.evbenix.log.usuario.control;

import com.evbenix.log.usuario.model.ILogUsuario;
import com.evbenix.log.usuario.model.ITipoLog;
import com.evbenix.log.usuario.model.IUsuario;
import com.evbenix.log.usuario.persistence.IDAOFactorySupportsLogUsuario;

import java.sql.SQLException;
import java.util.Date;

/**
 * Builds one log record and persists it right away. The DAOs come from the current
 * LogUsuarioManager.
 */
public class LogUsuarioFactory {
	/** Classe unica de LogUsuarioFactory */
	private static LogUsuarioFactory SINGLETON;

	/**
	 * @return a unica instancia de LogUsuarioFactory do programa.
	 */
	public static LogUsuarioFactory getInstance() {
		if (LogUsuarioFactory.SINGLETON == null) {
			LogUsuarioFactory.SINGLETON = new LogUsuarioFactory();
		}
		return LogUsuarioFactory.SINGLETON;
	}

	/**
	 * Construtor privado proibindo a instanciação de classes de fora
	 */
	private LogUsuarioFactory() {
		// vazio
	}

	/**
	 * Cria o registro de log no banco de dados
	 * 
	 * @param chave
	 *            Chave da operacao
	 * @param tipo
	 *            Tipo do log
	 * @param dataHora
	 *            Data do log
	 * @param usuario
	 *            Usuário do log
	 * @param detalhe
	 *            detalhes adicionais
	 * @return o log de usuario
	 * @throws SQLException
	 */
	public ILogUsuario buildLogUsuario(String chave, ITipoLog tipo, Date dataHora, IUsuario usuario, String detalhe) throws SQLException {
		// Only tipo, dataHora and usuario are required. chave and detalhe may be null and are
		// stored as given.
		if (tipo == null) {
			throw new IllegalArgumentException("Tipo de log precisa ser informado");
		}

		if (dataHora == null) {
			throw new IllegalArgumentException("Data do log precisa ser informada");
		}

		if (usuario == null) {
			throw new IllegalArgumentException("Usuario do log precisa ser informado");
		}

		// setLogUsuarioManager must have been called first. Otherwise this is null and the next
		// line throws NullPointerException.
		LogUsuarioManager logUsuarioManager = LogUsuarioManager.getLogUsuarioManager();
		IDAOFactorySupportsLogUsuario daoFactory = logUsuarioManager.getDAOFactory();

		// The DAO creates the instance, so its concrete class matches what that DAO inserts.
		ILogUsuario logUsuario = daoFactory.getLogUsuarioDAO().newInstance();
		logUsuario.setDataHora(dataHora);
		logUsuario.setChave(chave);
		logUsuario.setUsuario(usuario);
		logUsuario.setDetalhe(detalhe);
		// Runs after the common fields are set and before insert, so the type can fill or
		// overwrite any field first.
		tipo.completaLog(logUsuario);
		daoFactory.getLogUsuarioDAO().insert(logUsuario);
		return logUsuario;
	}
}
