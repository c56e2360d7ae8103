package com.evbenix.log.usuario.control;

import com.evbenix.log.usuario.model.ITipoLog;
import com.evbenix.log.usuario.model.IUsuario;
import com.evbenix.log.usuario.persistence.IDAOFactorySupportsLogUsuario;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Holds one shared manager that a subclass provides. The subclass supplies the DAO factory and the
 * known log types.
 */
public abstract class LogUsuarioManager {

	private static final Logger LOGGER = Logger.getLogger(LogUsuarioManager.class);

	/**
	 * Stays null until setLogUsuarioManager is called, so both getters return null until then.
	 */
	private static LogUsuarioManager manager;

	/**
	 * Define o manager que permite realizar operações nas entidades e seus respectivos DAO's
	 * 
	 * @param manager
	 *            O manager que permite realizar operações nas entidades e seus respectivos DAO's
	 */
	public static void setLogUsuarioManager(LogUsuarioManager manager) {
		LogUsuarioManager.manager = manager;
	}

	/**
	 * @return o manager que permite realizar operações nas entidades e seus respectivos DAO's
	 */
	public static LogUsuarioManager getLogUsuarioManager() {
		return manager;
	}

	/**
	 * @param clazz
	 *            A classe do manager
	 * @return o manager convertido para a classe informada
	 */
	public static <T extends LogUsuarioManager> T getLogUsuarioManager(Class<T> clazz) {
		// Throws ClassCastException if the manager is of another class. Returns null while no
		// manager is set.
		return clazz.cast(manager);
	}

	/**
	 * @return a fabrica de DAO's que possibilita operar em todas entidades que possuam suporte de log
	 */
	public abstract IDAOFactorySupportsLogUsuario getDAOFactory();

	/**
	 * @return vetor contendo todos os tipos de log disponiveis
	 */
	public abstract ITipoLog[] getTodosTiposLog();

	/**
	 * Obtém o tipo de log através de seu identificador único
	 * 
	 * @param identificador
	 * @return o tipo de log
	 */
	public abstract ITipoLog getTipoLog(String identificador);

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
	 * @throws ImpossivelLogarException
	 */
	protected void buildLogUsuario(String chave, ITipoLog tipo, Date dataHora, IUsuario usuario, String detalhe) throws ImpossivelLogarException {
		// Any exception, including IllegalArgumentException for a null argument or SQLException
		// from insert, is logged and rethrown as ImpossivelLogarException.
		try {
			LogUsuarioFactory factory = LogUsuarioFactory.getInstance();
			factory.buildLogUsuario(chave, tipo, dataHora, usuario, detalhe);
		}
		catch (Exception e) {
			// tipo may be null here. The concatenation then prints "null".
			LOGGER.error("Não foi possível criar o log do tipo " + tipo, e);
			throw new ImpossivelLogarException(e);
		}
	}
}
