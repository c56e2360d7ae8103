/*
 * Supplies the SCAN contingency web service URLs for one environment. getScanFactory resolves the
 * int through TipoAmbiente.get and returns the production implementation only when the result is
 * PRODUCAO; every other case gets the homologation one. Each getter builds a new context map
 * holding the service name, the contingency mode SCAN and the environment code, then passes it to
 * the ServiceLocator singleton, which returns the URL. The two nested classes differ only in the
 * environment code they put in that map.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public abstract class ScanFactory {

	/**
	 * Responsável pelo endereço de status do SCAN
	 */
	public abstract String getWsStatus();

	/**
	 * Responsável por informar o endereço de recepção do SCAN
	 */
	public abstract String getWsRecepcao();

	/**
	 * Responsável por informar o endereço de retorno da recepção do SCAN
	 */
	public abstract String getWsRetorno();

	/**
	 * Responsável por informar o endereço de cancelamento do SCAN
	 */
	public abstract String getWsCancelamento();

	/**
	 * Responsável por informar o endereço de inutilização do SCAN
	 */
	public abstract String getWsInutilizacao();

	/**
	 * Any code that does not resolve to PRODUCAO yields the homologation factory, not only the
	 * homologation code itself, so a wrong code selects homologation endpoints. A new instance is
	 * returned on each call.
	 */
	public static ScanFactory getScanFactory(int tipoAmbiente) throws SQLException {
		if (TipoAmbiente.get(tipoAmbiente) == TipoAmbiente.PRODUCAO) {
			return new ProducaoFactory();
		}

		return new HomologacaoFactory();
	}

	private static class ProducaoFactory extends ScanFactory {

		public ProducaoFactory(){}

		/**
		 * A new map is built on each call, so the factory keeps no state between lookups. Only the
		 * environment code differs from the homologation copy below.
		 */
		private Map<String, Object> getContexto(String nomeServico) {
			Map<String, Object> contexto = new HashMap<String, Object>();

			contexto.put("serviceName", nomeServico);
			contexto.put("modoContingencia", "SCAN");
			contexto.put("tipoAmbiente", TipoAmbiente.PRODUCAO.getCode());

			return contexto;
		}

		@Override
		public String getWsStatus() {
			// The getters differ only in the service name passed: statusServico, recepcao,
			// retRecepcao, cancelamento or inutilizacao.
			return ServiceLocator.getInstance().getURL(getContexto("statusServico"));
		}

		@Override
		public String getWsRecepcao() {
			return ServiceLocator.getInstance().getURL(getContexto("recepcao"));
		}

		@Override
		public String getWsRetorno() {
			return ServiceLocator.getInstance().getURL(getContexto("retRecepcao"));
		}

		@Override
		public String getWsCancelamento() {
			return ServiceLocator.getInstance().getURL(getContexto("cancelamento"));
		}

		@Override
		public String getWsInutilizacao() {
			return ServiceLocator.getInstance().getURL(getContexto("inutilizacao"));
		}
	}

	private static class HomologacaoFactory extends ScanFactory {

		public HomologacaoFactory(){}

		private Map<String, Object> getContexto(String nomeServico) {
			Map<String, Object> contexto = new HashMap<String, Object>();

			contexto.put("serviceName", nomeServico);
			contexto.put("modoContingencia", "SCAN");
			contexto.put("tipoAmbiente", TipoAmbiente.HOMOLOGACAO.getCode());

			return contexto;
		}

		@Override
		public String getWsStatus() {
			return ServiceLocator.getInstance().getURL(getContexto("statusServico"));
		}

		@Override
		public String getWsRecepcao() {
			return ServiceLocator.getInstance().getURL(getContexto("recepcao"));
		}

		@Override
		public String getWsRetorno() {
			return ServiceLocator.getInstance().getURL(getContexto("retRecepcao"));
		}

		@Override
		public String getWsCancelamento() {
			return ServiceLocator.getInstance().getURL(getContexto("cancelamento"));
		}

		@Override
		public String getWsInutilizacao() {
			return ServiceLocator.getInstance().getURL(getContexto("inutilizacao"));
		}
	}
}
