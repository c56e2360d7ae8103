/*
 * Periodically submits pending batches (Lote) for transmission. A Timer runs a SendLoteTask every
 * 3000 ms, or every 5000 ms in scan mode. Each run takes the configured issuer or all active
 * issuers, queries batches in the A_ENVIAR or EM_CONTINGENCIA statuses, and submits one EnviarLote
 * per batch, obtained from the web-service factory, to a configurable pool. It waits on one
 * issuer's batches before querying the next issuer. Only the int constructor enables scan mode and
 * sets the environment passed to the query.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class EnviarDocumentosMonitor<T extends IDocumento> implements Monitor 
{
	/**
	 * Null only for the no-argument monitor, which never enables scan mode, so the comparison with
	 * 2 in start() never unboxes null.
	 */
	private final Integer tipoAmbiente;
	private Emitente emitente;

	private static Logger logger = Logger.getLogger(EnviarDocumentosMonitor.class);

	private Timer timer;
	private final boolean scan;
	private SecurityTask task;
	private final DAOFactory<T> daoFactory;

	public final class SendLoteTask extends SecurityTask
	{
		private ExecutorService executor = null;
		/**
		 * Copied when start() builds the task, so a later setEmitente takes effect only after the
		 * next start().
		 */
		private Emitente emitente;

		public SendLoteTask(Emitente emitente)
		{
			this.emitente = emitente;
		}

		public SendLoteTask()
		{
		}

		private ExecutorService getExecutor() 
		{
			if (executor == null)
			{
				// Stays 4 when the property is absent, equals the excluded value, or is not a
				// number. A value of 0 or below makes newFixedThreadPool throw, because that call
				// is outside the try.
				int poolQty = 4;
				
				try
				{
					String prop = Main.getProperty(StringDecoder.decode(""));
					if (prop != null && !prop.equals(StringDecoder.decode("")))
					{
						poolQty = Integer.parseInt(prop);
					}
				}
				catch (Exception ex)
				{
					logger.error(StringDecoder.decode(""));
				}
				
				executor = Executors.newFixedThreadPool(poolQty, new DefaultThreadFactory(StringDecoder.decode(""), StringDecoder.decode("")));
			}
			return executor;
		}
		
		@Override
		public void execute() throws Exception 
		{
			LoteDAO loteDAO = daoFactory.getLoteDAO();
			EmitenteDAO emitenteDAO = daoFactory.getEmitenteDAO();
			
			List<Emitente> listEmitentes = new ArrayList<Emitente>();
			
			if (emitente == null)
			{
				listEmitentes = emitenteDAO.getEmitentesAtivos();
			}
			else
			{
				listEmitentes.add(emitente);
			}
			
			for (Emitente emitente : listEmitentes)
			{
				long initialTime = System.currentTimeMillis();
	
				//Busca os Lotes dos documentos
				Collection<Lote> lotes = loteDAO.getLotesPorStatus(emitente, false, scan, tipoAmbiente, 20, LoteStatus.A_ENVIAR, LoteStatus.EM_CONTINGENCIA);
				ProfilerLogger.trace(StringDecoder.decode("") + (System.currentTimeMillis() - initialTime));
				
				initialTime = System.currentTimeMillis();
	
				if (lotes != null && !lotes.isEmpty())
				{
					for (Lote lote : lotes)
					{
						EnviarLote enviar = AbstractWsFactory.getFactory(Collections.<String, Object>emptyMap())
								.getEnviarLote(EnviarDocumentosMonitor.this, lote);
						addToExecutionList(getExecutor().submit(enviar));
					}
	
					waitToFinish();
				}
				else
				{
					// Runs once per issuer, so an issuer with no batches releases the pool and the
					// next busy issuer gets a new one.
					if (executor != null && !executor.isShutdown())
					{
						executor.shutdown();
						executor = null;
					}
				}
			}
		}
	}
	
	public EnviarDocumentosMonitor()
	{
		this.tipoAmbiente = null;
		this.daoFactory = AbstractDAOFactory.getFactory();
		this.scan = false;
	}

	@Override
	public void start() 
	{		
		if (timer != null)
		{
			task.cancel();
			timer.cancel();
		}

		long period = 3000;
		
		String name = StringDecoder.decode("");
		name += emitente == null ? StringDecoder.decode("") : StringDecoder.decode("") + emitente;
				
		// Scan mode lengthens the period and adds a thread-name suffix chosen by whether the
		// environment equals 2.
		if (scan)
		{
			period = 5000;
			name += StringDecoder.decode("") + (this.tipoAmbiente == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
		}
		
		timer = new Timer(name);
		task = new SendLoteTask(emitente);
		timer.schedule(task, 0, period);
	}

	@Override
	public void stop() 
	{
		if (timer != null)
			timer.cancel();
	}

	public void setEmitente(Emitente emitente)
	{
		this.emitente = emitente;
	}
	
	public Integer getTipoAmbiente() 
	{
		return tipoAmbiente;
	}
	
	public EnviarDocumentosMonitor(int tipo)
	{
		this.scan = true;
		this.tipoAmbiente = tipo;
		this.daoFactory = AbstractDAOFactory.getFactory();
	}

	public boolean isScan()
	{
		return scan;
	}

}
