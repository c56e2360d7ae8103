/*
 * Serves lookup, count, paging, delete and save of configuration rows. Wire Config beans and
 * models are converted through WSBeans, and the wire filter becomes the model filter via filtro.
 * One DAO, taken at construction, backs all operations. A save first looks the row up to choose
 * between insert and update, then restores the fields a stored row must keep.
 */
package com.evbenix.sped.ws.config;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the settings service (/sped/config): the NG_CONFIGURATION rows (system settings
 * and per-emitter settings) through {@link ConfigDAO}, which reloads the settings cache on each
 * change.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.config.ConfigWS", serviceName = "ConfigWSService", portName = "ConfigWSPort", targetNamespace = "http://config.ws.sped.evbenix.com/")
public class ConfigWSImpl implements ConfigWS {

	private final ConfigDAO configDAO = AbstractDAOFactory.getFactory().getConfigDAO();

	@Override
	public void deleteEmitenteConfig(String configName, Integer codigoEmitente) {
		// Both values are needed because the delete targets only the EMITENTE-typed row of that
		// name for that emitter.
		if (configName == null || codigoEmitente == null) {
			throw new WebServiceException("O nome da configuração e o emitente são obrigatórios.");
		}
		configDAO.deleteConfigByType(configName, ConfiguracaoType.EMITENTE, codigoEmitente);
	}

	@Override
	public Config getConfig(String arg0) {
		return WSBeans.toWS(configDAO.getConfig(arg0), Config.class);
	}

	@Override
	public Config getConfigByNameTypeAndCode(Config arg0) {
		// The request's simple properties are copied onto a fresh model, which then serves as the
		// lookup example.
		return WSBeans.toWS(configDAO.getConfig(WSBeans.copySimple(arg0, configDAO.newInstance())), Config.class);
	}

	@Override
	public Integer getTotalConfigs(ConfigFilter arg0) {
		// A null filter reaches the DAO as null, not as an empty filter.
		return configDAO.getTotalConfigs(filtro(arg0));
	}

	/** Answers only while the service is published, so its answer is always yes. */
	@Override
	public boolean isPublish() {
		return true;
	}

	@Override
	public List<Config> getConfigs(ConfigFilter configFilter, Integer primeiroRegistro, Integer limite) {
		return WSBeans.toWS(configDAO.getConfigs(filtro(configFilter), primeiroRegistro, limite), Config.class);
	}

	@Override
	public Config getSystemConfig(String configName) {
		return WSBeans.toWS(configDAO.getSystemConfig(configName), Config.class);
	}

	@Override
	public void salvaConfig(Config config) throws SaveConfigException_Exception {
		if (config.getCode() == null || config.getCode().trim().isEmpty()) {
			throw fault("O código da configuração é obrigatório.", null);
		}
		// With an id the row is found by id. Without one, the sent fields copied onto a fresh
		// model form the lookup key, so a match updates that row instead of inserting a second
		// one.
		com.evbenix.sped.model.Config model = config.getId() != null ? configDAO.getConfig(config.getId())
				: configDAO.getConfig(WSBeans.copySimple(config, configDAO.newInstance()));
		boolean nova = model == null;
		if (nova) {
			model = configDAO.newInstance();
		}
		// a stored setting keeps its type and codigo (the console's list sends neither)
		ConfiguracaoType tipo = model.getTypeConfig();
		Integer codigo = model.getCodigo();
		// The type and codigo are read before this copy because the copy replaces them with
		// whatever was sent, nulls included.
		WSBeans.copySimple(config, model);
		// A new row with no type becomes a system setting. A new row with a type keeps it, along
		// with the codigo sent.
		if (nova && model.getTypeConfig() == null) {
			model.setTypeConfig(ConfiguracaoType.SISTEMA);
		} else if (!nova) {
			model.setTypeConfig(tipo);
			model.setCodigo(codigo);
		}
		// Stamped after the copy so the server time always wins over the client's value.
		model.setLastUpdated(new Date());
		try {
			if (nova) {
				configDAO.inserir(model);
			} else {
				configDAO.atualizarConfig(model);
			}
		} catch (SQLException e) {
			// The message of an SQL or runtime failure from the DAO is passed to the client inside
			// the declared fault.
			throw fault(e.getMessage(), e);
		} catch (RuntimeException e) {
			throw fault(e.getMessage(), e);
		}
	}

	/**
	 * A null wire filter stays null. Otherwise its simple properties are copied onto a new model
	 * filter.
	 */
	private static com.evbenix.sped.filter.ConfigFilter filtro(ConfigFilter filter) {
		return filter == null ? null : WSBeans.copySimple(filter, new com.evbenix.sped.filter.ConfigFilter());
	}

	private static SaveConfigException_Exception fault(String message, Throwable cause) {
		return WSBeans.fault(SaveConfigException_Exception.class, message, cause);
	}

}
