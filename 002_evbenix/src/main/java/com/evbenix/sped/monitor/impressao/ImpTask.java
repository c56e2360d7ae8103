/*
 * Lazily builds the fixed-size thread pool that subclasses submit print jobs to, sized by the
 * QTD_IMP setting.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.monitor.DefaultThreadFactory;
import com.evbenix.sped.monitor.SecurityTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public abstract class ImpTask extends SecurityTask {

	private static Logger LOGGER = Logger.getLogger(ImpTask.class);

	/**
	 * This pool is created on first use. ImpressaoSequencialTask shuts it down and resets it to
	 * null, so the next getThreadPool call builds a new pool.
	 */
	ExecutorService service = null;

	ExecutorService getThreadPool() {
		if (service == null) {
			int qtd = 2;
			try {
				String qtdImp = ConfigCache.INSTANCE.getString("QTD_IMP");
				// A missing or empty value keeps 2 threads; a non-numeric value such as "abc"
				// throws, is logged, and also keeps 2.
				if (qtdImp != null && !qtdImp.equals(""))
					qtd = Integer.parseInt(qtdImp);
			} catch (Exception e) {
				LOGGER.error("Propriedade QTD_IMP com valor inválido. Assumindo valor padrão 2.");
			}
			
			service = Executors.newFixedThreadPool(qtd, new DefaultThreadFactory("Impressao Monitor", "imp"));			
		}
		return service;
	}

}
