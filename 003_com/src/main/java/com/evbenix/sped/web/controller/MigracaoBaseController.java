/*
 * Drives export and import of the system database through the remote migration service, which is
 * looked up on first use and cached statically. Export, cancel, status and import each wrap any
 * service failure in a ControllerException. The listing of old migration files adds each file's
 * last-modified time, read from the local file system.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.migracaobase.MigracaoBaseWS;
import com.evbenix.sped.ws.migracaobase.ParametroExportacaoBase;
import com.evbenix.sped.ws.migracaobase.Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe de controle para eventos relacionados à migração da base de dados do sistema
 * 
 * 
 */
public class MigracaoBaseController {

	private static MigracaoBaseWS migracaoBaseService = null;

	/**
	 * A null lookup throws and is retried on the next call.
	 */
	private static MigracaoBaseWS getService() throws ControllerException {

		if (migracaoBaseService == null) {
			migracaoBaseService = ServiceFactory.getService().getMigracaoBaseService();

			if (migracaoBaseService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return migracaoBaseService;

	}

	/**
	 * Recupera a lista de arquivos de migração antigos com a data de modificação de cada um
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public Map<String, String> getArquivosAntigos() throws ControllerException {
		
		Map<String, String> ret = new HashMap<String, String>();
		
		List<String> af = getService().getArquivosAntigos();
		// The pattern uses hh, a 12-hour clock with no AM/PM marker, so a file changed on 5 March
		// at 15:30 shows as 05-03 03:30.
		SimpleDateFormat format = new SimpleDateFormat("dd-MM' 'hh:mm");
		
		for (String f : af) {
			// Paths are resolved on this machine's file system. File.lastModified returns 0 for a
			// missing file, which formats as the epoch in the local time zone. Repeated paths keep
			// only the last entry.
			File fi = new File(f);
			long lastModified = fi.lastModified();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(lastModified);
			ret.put(fi.getAbsolutePath(), format.format(cal.getTime()));
		}
		
		return ret;
		
		
	}

	/**
	 * Exporta a base de dados do sistema
	 * 
	 * @param parametro
	 * 
	 * @throws ControllerException
	 */
	public void exportarBase(final ParametroExportacaoBase parametro) throws ControllerException {

		try {
			getService().exportarBase(parametro);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

	}

	/**
	 * Cancela a exportação da base
	 * 
	 * @throws ControllerException
	 */
	public void cancelarExportacaoBase() throws ControllerException {

		try {
			getService().cancelarExportacaoBase();
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

	}

	/**
	 * Recupera o status do processo de importação ou exportação da base de dados
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public Status getStatus() throws ControllerException {

		try {
			return getService().getStatus();
		} catch (Exception e) {
			// Unlike the other operations, only the message is kept here and the cause is not
			// attached.
			throw new ControllerException(e.getMessage());
		}
	}

	/**
	 * Importa a base de dados do sistema
	 * 
	 * @throws ControllerException
	 */
	public void importarBase(final boolean sobrescrever, final String fileName) throws ControllerException {

		try {
			getService().importarBase(sobrescrever, fileName);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
	}

}
