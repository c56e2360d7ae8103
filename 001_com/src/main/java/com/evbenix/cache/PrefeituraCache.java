/*
 * Singleton cache of Prefeitura objects keyed by IBGE code in the "cachePrefeitura" region,
 * loading a missing entry from the DAO on first request.
 */
package com.evbenix.cache;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Prefeitura;

public final class PrefeituraCache extends AbstractGenericCache<Integer, Prefeitura> {

	private static PrefeituraCache instance;

	private PrefeituraCache() {
		super("cachePrefeitura");
	}

	public static PrefeituraCache getInstance() {
		if (instance == null) {
			instance = new PrefeituraCache();
		}
		return instance;
	}

	public void initCache() {
		// Refills only keys present in the region whose value is null, fetching each from the DAO.
		for (Integer key : getInstance().getKeys()) {

			if (getInstance().get(key) == null) {
				this.setPrefeitura(key);
			}
		}
	}

	public Prefeitura getPrefeitura(Integer key) {
		Prefeitura prefeitura = super.get(key);

		// On a miss the DAO result is stored and read back, so later calls hit the cache.
		if (prefeitura == null) {
			setPrefeitura(key);
			prefeitura = super.get(key);
		}

		return prefeitura;
	}

	public void putPrefeitura(Integer key, Prefeitura prefeitura) {
		super.put(key, prefeitura);
	}

	private void setPrefeitura(Integer key) {

		putPrefeitura(key, AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(key));
	}
}
