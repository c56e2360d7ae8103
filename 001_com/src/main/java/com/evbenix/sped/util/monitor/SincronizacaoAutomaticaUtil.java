/*
 * Decides whether a document status triggers automatic synchronization for an emitente and, when
 * it does, schedules that synchronization after a configurable delay. The status codes come from a
 * comma-separated setting looked up per emitente, then per municipality. Both isSincronismo
 * overloads end in validaStatus, which matches the statuses against those codes.
 */
package com.evbenix.sped.util.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.monitor.SincronizacaoAutomaticaTask;
import com.telnolia.fw.impl.cache.ParametroCache;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SincronizacaoAutomaticaUtil {
	
	private static final String SINCRONISMO_AUTOMATICO = "SINCRONISMO_AUTOMATICO";
	private static final Logger LOGGER = Logger.getLogger(SincronizacaoAutomaticaUtil.class);
	
	private SincronizacaoAutomaticaUtil(){}
	
	/**
	 * Each call creates its own Timer and schedules one SincronizacaoAutomaticaTask for the
	 * document, with the delay in milliseconds.
	 */
	public static void agendaSincronismo(IDocumento documento){

		String delayParaSincronismoString = ConfigCache.INSTANCE.getString("SINCRONISMO_AUTOMATICO_DELAY");
		// The default of 60000 ms (one minute) applies when the setting is absent, or, through the
		// catch below, when it is not a valid long such as "abc".
		Long delayParaSincronismo = 60_000L;
		try {
			if(delayParaSincronismoString != null){
				delayParaSincronismo = Long.valueOf(delayParaSincronismoString);
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar a propriedade SINCRONISMO_AUTOMATICO_DELAY, o valor vai ser o padrão 1 minuto", e);
		}
		Timer timer = new Timer();
		timer.schedule(new SincronizacaoAutomaticaTask(documento), delayParaSincronismo);
	}
	
	public static boolean isSincronismo(List<String> listaDeStatus, Emitente emitente){
		boolean sincronismo = false;
		List<String> codigos = loadCodigosSincronismo(emitente);
		if(codigos != null && listaDeStatus!= null){
			sincronismo = validaStatus(listaDeStatus, codigos);
		}
		return sincronismo;
	}

	private static List<String> loadCodigosSincronismo(Emitente emitente) {
		List<String> codigos = null;
		
		// The first non-empty value wins, looked up in this order: the typed cache with emitente
		// then municipality parameters, then the plain key SINCRONISMO_AUTOMATICO_<codigo>, then
		// SINCRONISMO_AUTOMATICO_<municipio>.
		String codigosSincronismo = ConfigCacheServiceImpl.getInstance().getStringByTypes(SINCRONISMO_AUTOMATICO, 
				new ParametroCache(Integer.valueOf(emitente.getCodigo()), ConfiguracaoType.EMITENTE), 
				new ParametroCache(emitente.getCodigoMunicipio(), ConfiguracaoType.MUNICIPIO));
		
		if(StringUtils.isEmpty(codigosSincronismo)){
			codigosSincronismo = ConfigCache.INSTANCE.getString(SINCRONISMO_AUTOMATICO + "_" + emitente.getCodigo());
		}
		
		if(StringUtils.isEmpty(codigosSincronismo)){
		    codigosSincronismo =  ConfigCache.INSTANCE.getString(SINCRONISMO_AUTOMATICO + "_" + emitente.getCodigoMunicipio());
		}
		
		if(StringUtils.isNotEmpty(codigosSincronismo)){
			// The split does no trimming, so "100,135" yields "100" and "135", but "100, 135"
			// yields " 135", which does not match "135". If every source is empty this returns
			// null and isSincronismo answers false.
			codigos = Arrays.asList(codigosSincronismo.split(","));
		}
		
		return codigos;
	}
	
	public static boolean isSincronismo(String status, Emitente emitente) {
		ArrayList<String> listaDeStatus = new ArrayList<>();
		listaDeStatus.add(status);
		return isSincronismo(listaDeStatus, emitente);	
	}

	private static boolean validaStatus(List<String> listaDeStatus, List<String> codigos) {
		boolean sincronismo = false;
		for(String status : listaDeStatus){
			// Returns true at the first status found among the codes; an empty status list gives
			// false.
			if(codigos.contains(String.valueOf(status))){
				sincronismo = true;
				break;
			}
		}
		
		return sincronismo;
	}

}
