/*
 * Runs at most one base import or export at a time, as a thread obtained from the web-service
 * factory, and exposes cancel and status calls for it. All the synchronized methods share the
 * single PROCESS field. A new task may start only when none exists or the previous one has reached
 * TERMINATED. It also lists earlier export archives on disk.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings("rawtypes")
public class MigracaoBase
{
	private static final Logger LOGGER = Logger.getLogger(MigracaoBase.class);
	/**
	 * Kept after the thread ends, so getStatus keeps reporting the last run's status until a new
	 * task replaces it.
	 */
	private static AbstractMigracaoBaseTask PROCESS;

	private MigracaoBase()
	{
	}

	public static synchronized void importarBase(String fileName, boolean sobrescrever) throws IllegalStateException
	{
		// A task still in NEW, RUNNABLE, BLOCKED or WAITING state counts as in progress; only
		// TERMINATED frees the slot.
		if (PROCESS != null && PROCESS.getState() != Thread.State.TERMINATED)
		{
			throw new IllegalStateException("Já existe um processo de migração de base em andamento.");
		}

		PROCESS = AbstractWsFactory.getFactory(Collections.EMPTY_MAP).getImportarBaseTask(sobrescrever, fileName);
		PROCESS.start();
	}

	public static synchronized void exportarBase(ParametroExportacaoBase parametro) throws IllegalStateException
	{
		if (PROCESS != null && PROCESS.getState() != Thread.State.TERMINATED)
		{
			throw new IllegalStateException("Já existe um processo de migração de base em andamento.");
		}

		PROCESS = AbstractWsFactory.getFactory(Collections.EMPTY_MAP).getExportarBaseTask(parametro);
		PROCESS.start();
	}

	public static synchronized void cancelarMigracaoBase()
	{
		if (PROCESS != null)
		{
			// Cancellation is left to the task's interromper; with no task ever created nothing
			// happens.
			PROCESS.interromper();
		}
	}

	public static List<String> getArquivosAntigos()
	{
		List<String> fileName = new ArrayList<String>();
		// Resolved against the working directory; a missing folder yields an empty list.
		File folder = new File("exportacao_base");

		if (!folder.exists())
		{
			return fileName;
		}

		File[] listFiles = folder.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File pathname)
			{
				// Only regular files named exportacao*.zip are kept, for example exportacao_1.zip
				// but not backup.zip.
				if (pathname.isFile() && (pathname.getAbsolutePath().endsWith(".zip") && pathname.getName().startsWith("exportacao")))
				{
					return true;
				}

				return false;
			}
		});

		for (File f : listFiles)
		{
			fileName.add(f.getAbsolutePath());
		}

		return fileName;
	}

	public static synchronized Status getStatus()
	{
		if (PROCESS != null)
		{
			Status status = new Status();
			status.setMapStatus((HashMap) PROCESS.getStatus());
			return status;
		}

		LOGGER.debug("Status nulo");
		// Null only when no task has been created since the class was loaded.
		return null;
	}

}
