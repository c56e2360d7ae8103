/*
 * Picks one of two private subclasses from an environment id. For each of five web service
 * operations (retorno, cancelamento, inutilizacao, status, recepcao), the chosen subclass asks
 * ServiceLocator for a URL. Each call builds a fresh three-entry parameter map whose keys and some
 * values come from StringDecoder. The map's last entry is 1 in ProducaoFactory and 2 in
 * HomologacaoFactory. Nothing is cached, so every getter call goes back to ServiceLocator.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public abstract class ScanFactory {

	public abstract String getWsRetorno();

	public abstract String getWsCancelamento();

	public abstract String getWsInutilizacao();

	public abstract String getWsStatus();

	/**
	 * Only idAmbiente 1 yields ProducaoFactory; every other value, including 0 or a negative
	 * number, falls through to HomologacaoFactory. Callers must handle the declared SQLException.
	 */
	public static ScanFactory getScanFactory(int idAmbiente) throws SQLException {

		if (idAmbiente == 1) {
			return new ProducaoFactory();
		}

		return new HomologacaoFactory();
	}

	public abstract String getWsRecepcao();

	private static class HomologacaoFactory extends ScanFactory {

		public HomologacaoFactory() {}

		@Override
		public String getWsRetorno() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsInutilizacao() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsCancelamento() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		} 

		@Override
		public String getWsRecepcao() { 
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsStatus() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		/**
		 * Builds a new HashMap on each call holding the funcionalidade argument, a second decoded
		 * value and the integer 2. ProducaoFactory builds a map of the same shape with 1, which
		 * matches the idAmbiente that selects it.
		 */
		private Map<String, Object> parametros(String funcionalidade) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(StringDecoder.decode(""), funcionalidade);
			map.put(StringDecoder.decode(""), StringDecoder.decode(""));
			map.put(StringDecoder.decode(""), 2);
			return map;
		}
	}

	private static class ProducaoFactory extends ScanFactory {

		@Override
		public String getWsCancelamento() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsRecepcao() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		private Map<String, Object> parametros(String funcionalidade) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(StringDecoder.decode(""), funcionalidade);
			map.put(StringDecoder.decode(""), StringDecoder.decode(""));
			map.put(StringDecoder.decode(""), 1);
			return map;
		}

		public ProducaoFactory() {}

		@Override
		public String getWsRetorno() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsInutilizacao() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}

		@Override
		public String getWsStatus() {
			return ServiceLocator.getInstance().getURL(parametros(StringDecoder.decode("")));
		}
	}
}
