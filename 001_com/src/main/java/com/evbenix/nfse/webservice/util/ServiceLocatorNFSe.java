/*
 * Resolves the municipal NFS-e service URLs on every request and keeps no cache. getURL(context)
 * looks up the Prefeitura by the emitente's municipality code. It then delegates to the private
 * overload, which picks the URL column for the service name and environment code. getURLs repeats
 * this once for each name in SERVICES, which means one Prefeitura lookup per service.
 */
package com.evbenix.nfse.webservice.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URLs of the municipality's services, from the emitente's PREFEITURA row (by IBGE code) and the
 * emitente's environment: 1 production, 2 homologation, any other the internal test URLs.
 * Context keys: "emitente" and "serviceName" (statusServico, recepcao, retRecepcao, consultaLote,
 * consultaProtocolo or consulta, cancelamento).
 */
public class ServiceLocatorNFSe extends ServiceLocator {

	/**
	 * This order becomes the key order of the map that getURLs returns. "consulta" is absent
	 * because it only aliases consultaProtocolo.
	 */
	private static final String[] SERVICES = { "statusServico", "recepcao", "retRecepcao", "consultaLote",
			"consultaProtocolo", "cancelamento" };

	/**
	 * Nothing to load: the URLs are read from PREFEITURA on each call.
	 */
	@Override
	public void loadURLs() {
	}

	/**
	 * Returns null when no Prefeitura matches or the service name is unknown. A missing "emitente"
	 * entry gives a NullPointerException when getCodigoMunicipio is called.
	 */
	@Override
	public String getURL(Map<? extends Object, ? extends Object> context) {
		final Emitente emitente = (Emitente) context.get("emitente");
		final Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
				.retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		if (prefeitura == null) {
			return null;
		}
		// The emitente's parametro must be non-null. Its environment may be null, which the
		// private overload treats as homologation.
		return getURL(prefeitura, emitente.getParametro().getTipoAmbiente(), (String) context.get("serviceName"));
	}

	@Override
	public Map<String, String> getURLs(Map<String, Object> context) {
		final Map<String, String> urls = new LinkedHashMap<String, String>();
		for (String service : SERVICES) {
			// Copies the caller's map so it is never modified and each service gets its own
			// serviceName.
			final Map<String, Object> serviceContext = new LinkedHashMap<String, Object>(context);
			serviceContext.put("serviceName", service);
			// A null URL is stored rather than skipped, so the result always holds exactly six
			// keys.
			urls.put(service, getURL(serviceContext));
		}
		return urls;
	}

	private String getURL(Prefeitura p, TipoAmbiente tipoAmbiente, String serviceName) {
		// A null environment defaults to 2. Code 1 selects the production column, code 2
		// homologation, and any other code, such as 3 or 0, the internal test column.
		final int ambiente = tipoAmbiente == null ? 2 : tipoAmbiente.getCode();
		if ("statusServico".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoStatus() : ambiente == 2 ? p.getUrlHomologacaoStatus() : p.getUrlTesteInternoStatus();
		} else if ("recepcao".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoRecepcao() : ambiente == 2 ? p.getUrlHomologacaoRecepcao() : p.getUrlTesteInternoRecepcao();
		} else if ("retRecepcao".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoConsultaSituacaoLote() : ambiente == 2 ? p.getUrlHomologacaoConsultaSituacaoLote()
					: p.getUrlTesteInternoConsultaSituacaoLote();
		} else if ("consultaLote".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoConsultaLote() : ambiente == 2 ? p.getUrlHomologacaoConsultaLote() : p.getUrlTesteInternoConsultaLote();
		} else if ("consultaProtocolo".equals(serviceName) || "consulta".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoSincronismoDocumentos() : ambiente == 2 ? p.getUrlHomologacaoSincronismoDocumentos()
					: p.getUrlTesteInternoSincronismoDocumentos();
		} else if ("cancelamento".equals(serviceName)) {
			return ambiente == 1 ? p.getUrlProducaoCancelamentoDocumentos() : ambiente == 2 ? p.getUrlHomologacaoCancelamentoDocumentos()
					: p.getUrlTesteInternoCancelamentoDocumentos();
		}
		// Unknown or null service names fall through to here, because equals on a literal is false
		// for null.
		return null;
	}
}
