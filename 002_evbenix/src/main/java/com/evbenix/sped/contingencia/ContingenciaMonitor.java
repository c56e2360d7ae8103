/*
 * Tracks whether one emitente can reach the authorizing web service and moves it into and out of
 * contingency mode. A timer task from the web-service factory polls the service and reports each
 * result through setStatus; ContingenciaTask in this package works this way. Entering contingency
 * records the entry date, disables the emitente's non-persistent monitors, marks the emitente
 * offline and restarts the timer. Leaving clears the date and re-enables the monitors, and the
 * timer stops once the emitente is saved as online. It also moves the documents of a lot into
 * contingency and signs the lot again.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.PersistentMonitor;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class ContingenciaMonitor<T extends IDocumento> implements PersistentMonitor {
	public static final Map<Byte, String> mapaSVCsAtivos = new HashMap<Byte, String>(0);
	/**
	 * tempo entre as tentativas de consulta: 15 segundos
	 */
	private static int MONITOR_INTERVAL = 15 * 1000;
	private static final Logger LOGGER = Logger.getLogger(ContingenciaMonitor.class);

	/**
	 * getValor is not unique: CONTINGENCIA_FORM_SEG and SVC_RS both return 5, so a value cannot be
	 * mapped back to one constant.
	 */
	public enum TipoContigencia {
		CONTINGENCIA_FORM_SEG(5),
		CONTINGENCIA_SCAN(3),
		CONTINGENCIA_DPEC(4),
		SVC_RS(5),
		SVC_SP(6);

		private final int valor;

		TipoContigencia(int valor) {
			this.valor = valor;
		}

		public int getValor() {
			return valor;
		}
	}

	/**
	 * EM_TRANSICAO matches neither no-op case in setStatus. Writes happen under the lock in
	 * setStatus, while getStatus reads without it, hence volatile.
	 */
	private volatile SistemaStatus status = SistemaStatus.EM_TRANSICAO;
	private final Emitente emitente;
	private Timer timer;
	private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
	/**
	 * Per instance, so the offline count is kept per emitente.
	 */
	private volatile int times = 0;

	public ContingenciaMonitor(Emitente emitente) {
		this.emitente = emitente;
		String consultaContingencia = ConfigCache.INSTANCE.getString("INTERVALO_CONSULTA_CONTINGENCIA");

		if (consultaContingencia != null) {
			// The setting is in seconds and overwrites the static interval shared by every
			// instance, so the last monitor built decides it; "30" gives 30000 ms. A non-numeric
			// value makes parseInt throw and the constructor fail.
			MONITOR_INTERVAL = Integer.parseInt(consultaContingencia.trim()) * 1000;
		}
	}

	public static ContingenciaMonitor<?> getInstance(Emitente emitente) {
		// The cast throws ClassCastException if Main holds some other object under this class
		// name.
		return (ContingenciaMonitor<?>) Main.getMonitor(emitente, ContingenciaMonitor.class.getName());
	}

	public SistemaStatus getStatus() {
		return status;
	}

	public void setStatus(final boolean online) {
		synchronized (this) {
			// On the first five offline reports times goes from 0 to 4 before the increment, so
			// each only logs (as 1 to 5 of 5) and returns. The sixth finds 5 and goes on, and
			// later ones keep counting and pass straight through. A repeated online report while
			// ONLINE returns below without resetting times.
			if (!online && times++ < 5) {
				LOGGER.info("Solicitação " + times + " de 5 para entrar em modo de contingencia");
				return;
			}

			// Already in the requested state, so nothing is done. Repeated online reports do not
			// re-enable monitors and repeated offline reports do not restart the timer.
			// EM_TRANSICAO and OFFLINE match neither case, so the next report always acts.
			if (online && status == SistemaStatus.ONLINE
					|| !online && (status == SistemaStatus.CONTINGENCIA_FORM_CONTING
							|| status == SistemaStatus.CONTINGENCIA_DPEC)) {
				return;
			}

			if (!online) {
				LOGGER.warn("Sistema entrando em modo de contingencia");
				ParametroEmitenteDAO paramDAO = AbstractDAOFactory.getFactory().getParametroDAO();

				// Only SQLException is caught, so any other exception here leaves setStatus before
				// the monitors are disabled and the timer restarted.
				try {
					ParametroEmitente p = paramDAO.getParametroByCodigo(emitente.getCodigo());
					p.setDataEntradaContingencia(new Date());
					paramDAO.atualizar(p);
				} catch (SQLException e) {
					LOGGER.error(e.getMessage(), e);
				}

				// desabilitar sets CONTINGENCIA_FORM_CONTING, so later offline reports become
				// no-ops. start then replaces any running timer.
				desabilitar();
				start();
			} else {
				times = 0;
				ParametroEmitenteDAO paramDAO = AbstractDAOFactory.getFactory().getParametroDAO();

				try {
					ParametroEmitente p = paramDAO.getParametroByCodigo(emitente.getCodigo());
					p.setDataEntradaContingencia(null);
					paramDAO.atualizar(p);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}

				LOGGER.warn("Sistema saindo do modo de contingencia");
				// If saving the emitente failed, habilitar leaves status OFFLINE and the timer
				// keeps polling. The next online report then passes the no-op check and retries.
				if (habilitar()) {
					stop();
				}
			}
		}
	}

	/**
	 * Desabilita todos os monitores, menos este e atualiza o emitente como
	 * offline.
	 */
	private void desabilitar() {
		// Works on a copy of the registry. It skips every PersistentMonitor, so this monitor is
		// never disabled here.
		ArrayList<Monitor> listaMonitores = new ArrayList<Monitor>(Main.getMonitor(emitente));
		for (int i = 0; i < listaMonitores.size(); i++) {
			Monitor monitor = listaMonitores.get(i);
			if (!(monitor instanceof PersistentMonitor)) {
				Main.desabilitar(monitor);
			}
		}
		emitente.setOnline(false);

		try {
			factory.getEmitenteDAO().atualizar(emitente);
		} catch (SQLException e) {
			LOGGER.error("Erro ao atualizar emitente", e);
		}

		status = SistemaStatus.CONTINGENCIA_FORM_CONTING;
	}

	/**
	 * Habilita todos os monitores e atualiza o emitente como online
	 * 
	 * @return se habilitou os monitores
	 */
	private boolean habilitar() {
		boolean habilitou;
		ArrayList<Monitor> listaMonitores = new ArrayList<Monitor>(Main.getMonitor(emitente));
		for (int i = 0; i < listaMonitores.size(); i++) {
			Monitor monitor = listaMonitores.get(i);

			if (!(monitor instanceof PersistentMonitor)) {
				Main.habilitar(monitor);
			}
		}

		try {
			// ONLINE is replaced by OFFLINE if the save throws. The monitors enabled above stay
			// enabled in both cases.
			status = SistemaStatus.ONLINE;
			emitente.setOnline(true);
			factory.getEmitenteDAO().atualizar(emitente);
			habilitou = true;
		} catch (Exception e) {
			habilitou = false;
			status = SistemaStatus.OFFLINE;
			LOGGER.error("Erro ao atualizar emitente", e);
		}

		return habilitou;
	}

	private Lote<T> documentoEmContingencia(Lote<T> lote, Emitente emitente, T documento,
			TipoContigencia tipoContingencia, boolean imprimir, String login, int copias, Fila fila,
			PrintMode printMode)
			throws SQLException, SAXException, IOException, TransformerException {
		// chama o servico web que possua a logica de acordo para a inclusao em
		// contingencia
		@SuppressWarnings("unchecked")
		AlterarDocumentoParaContingenciaTask<T> contingencia = (AlterarDocumentoParaContingenciaTask<T>) AbstractWsFactory
				.getFactory(Collections.EMPTY_MAP)
				.getAlterarDocumentoParaContingenciaTask(lote, emitente, documento, tipoContingencia,
						imprimir, login, copias, fila, printMode);
		return contingencia.alterar();
	}

	@Override
	public void start() {
		try {
			if (timer != null) {
				timer.cancel();
			}
			// Cancelling first keeps an instance from having two timers polling at once. A
			// cancelled Timer takes no new tasks, hence a new one.
			timer = new Timer("Monitor de contingência - " + emitente);
			// The first run comes after 3000 ms, then every MONITOR_INTERVAL ms as it stood at
			// this call.
			timer.schedule(AbstractWsFactory.getFactory(Collections.emptyMap()).getContingenciaTask(this),
					3000,
					MONITOR_INTERVAL);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Coloca em contingencia cada documento da lista e assina o lote novamente
	 * quando algum documento foi alterado.
	 * 
	 * @throws CertificadoNotFoundException
	 */
	public void documentoEmContingencia(Lote<T> lote, List<T> documentList, TipoContigencia tipoContigencia,
			boolean imprimir, String login, int copias, Fila fila, PrintMode printMode)
			throws SQLException, SAXException, IOException, TransformerException, ParserConfigurationException,
			TransformerFactoryConfigurationError, CertificadoNotFoundException {
		@SuppressWarnings("unchecked")
		ContingenciaLote<T> contingenciaLote = (ContingenciaLote<T>) AbstractWsFactory
				.getFactory(Collections.emptyMap()).getContingenciaLote(lote);
		// The lot is replaced by the result of the remote status query, and that copy is what the
		// documents and the signing use.
		lote = contingenciaLote.consultaLote(lote);

		if (lote.getStatus() == LoteStatus.PROCESSADO_COM_SUCESSO) {
			throw new RuntimeException(
					"Este lote está autorizado na sefaz, atualize a página e imprima normalmente");
		} else {
			boolean alterou = false;

			if (documentList != null) {
				for (T nfe : documentList) {
					documentoEmContingencia(lote, emitente, nfe, tipoContigencia, imprimir, login, copias,
							fila,
							printMode);
					alterou = true;
				}

				// Signing happens once, after the loop, and only if a document went through, so a
				// null or empty list changes nothing. An exception from any document propagates
				// before signing, leaving earlier documents altered without the lot being signed
				// again.
				if (alterou) {
					contingenciaLote.assinaLoteEmContingencia(lote);
				}
			}
		}
	}

	public Emitente getEmitente() {
		return emitente;
	}
}
