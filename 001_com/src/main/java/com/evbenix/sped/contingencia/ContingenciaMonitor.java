/*
 * Tracks whether an emitente works normally or in contingency, driven by repeated setStatus calls.
 * Offline requests are counted, and only the sixth switches to contingency: the entry date is
 * stored in the emitente's parameters, its non-persistent monitors in Main's registry are stopped,
 * it is marked offline and a periodic task from AbstractWsFactory starts. An online request undoes
 * this and stops the timer once the emitente update succeeds. documentoEmContingencia converts a
 * lote's documents one task each and then re-signs the lote.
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
     * Poll period in milliseconds; it is static, so each new instance with
     * INTERVALO_CONSULTA_CONTINGENCIA set changes it for every later start of any instance.
     */
    private static int MONITOR_INTERVAL = 15000;
    private static final Logger LOGGER = Logger.getLogger(ContingenciaMonitor.class);

    public enum TipoContigencia {

	/**
	 * CONTINGENCIA_FORM_SEG and SVC_RS both carry 5, so getValor alone does not tell them apart.
	 */
	CONTINGENCIA_FORM_SEG(5), CONTINGENCIA_SCAN(3), CONTINGENCIA_DPEC(4), SVC_RS(5), SVC_SP(6);

	private final int valor;

	TipoContigencia(final int valor) {
	    this.valor = valor;
	}

	public int getValor() {
	    return this.valor;
	}
    }

    /**
     * EM_TRANSICAO is neither ONLINE nor a contingency status, so the first qualifying request of
     * either kind takes effect.
     */
    private volatile SistemaStatus status = SistemaStatus.EM_TRANSICAO;
    private final Emitente emitente;
    private Timer timer = null;
    private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
    /**
     * Kept per instance, so only offline requests from this emitente add to its count.
     */
    private volatile int times = 0;

    public ContingenciaMonitor(final Emitente emitente) {
	this.emitente = emitente;

	final String consultaContingencia = ConfigCache.INSTANCE.getString("INTERVALO_CONSULTA_CONTINGENCIA");
	if (consultaContingencia != null) {
	    // The setting is in seconds, e.g. 30 gives 30000 ms; a non-numeric value makes the
	    // constructor throw NumberFormatException.
	    MONITOR_INTERVAL = Integer.parseInt(consultaContingencia.trim()) * 1000;
	}
    }

    @SuppressWarnings("unchecked")
    public static ContingenciaMonitor<?> getInstance(final Emitente emitente) {

	// Null when no monitor of this class is registered for the emitente.
	return (ContingenciaMonitor<?>) Main.getMonitor(emitente, ContingenciaMonitor.class.getName());
    }

    /**
     * 
     * @return retorna o status do servico
     */
    public SistemaStatus getStatus() {
	return this.status;
    }

    public void setStatus(final boolean online) {
	synchronized (this) {
	    // The post-increment does the counting: while times is 0 to 4 the request is only logged,
	    // so the sixth offline request is the first to proceed. An online request while already
	    // ONLINE returns below before the reset, so it leaves the count unchanged.
	    if (!online && times++ < 5) {
		LOGGER.info("Solicitação " + times + " de 5 para entrar em modo de contingencia");
		return;
	    }

	    // Requests for the current state do nothing. Offline is ignored while in either
	    // contingency status.
	    if (online && this.status == SistemaStatus.ONLINE || (!online && (this.status == SistemaStatus.CONTINGENCIA_FORM_CONTING
		    || this.status == SistemaStatus.CONTINGENCIA_DPEC))) {
		return;
	    }

	    // Entering contingency: the entry date is saved first, and a database error there is only
	    // logged, then monitors are paused and polling starts.
	    if (!online) {
		LOGGER.warn("Sistema entrando em modo de contingencia");
		final ParametroEmitenteDAO paramDAO = AbstractDAOFactory.getFactory().getParametroDAO();
		try {
		    final ParametroEmitente p = paramDAO.getParametroByCodigo(this.emitente.getCodigo());
		    p.setDataEntradaContingencia(new Date());
		    paramDAO.atualizar(p);
		} catch (final SQLException e) {
		    LOGGER.error(e.getMessage(), e);
		}
		desabilitar();
		start();
	    } else {
		// Leaving contingency clears the counter and the stored entry date.
		times = 0;
		final ParametroEmitenteDAO paramDAO = AbstractDAOFactory.getFactory().getParametroDAO();
		try {
		    final ParametroEmitente p = paramDAO.getParametroByCodigo(this.emitente.getCodigo());
		    p.setDataEntradaContingencia(null);
		    paramDAO.atualizar(p);
		} catch (final Exception e) {
		    LOGGER.error(e.getMessage(), e);
		}
		LOGGER.warn("Sistema saindo do modo de contingencia");
		// The timer is stopped only when the emitente update succeeded.
		if (habilitar()) {
		    stop();
		}
	    }
	}
    }

    private void desabilitar() {
	// Iterates a copy of the registry view; PersistentMonitor instances, this one included, keep
	// running.
	final ArrayList<Monitor> listaMonitores = new ArrayList<Monitor>(Main.getMonitor(this.emitente));
	for (int i = 0; i < listaMonitores.size(); i++) {
	    final Monitor monitor = listaMonitores.get(i);
	    if (!(monitor instanceof PersistentMonitor)) {
		Main.desabilitar(monitor);
	    }
	}

	this.emitente.setOnline(false);
	try {
	    this.factory.getEmitenteDAO().atualizar(this.emitente);
	} catch (final SQLException e) {
	    LOGGER.error("Erro ao atualizar emitente", e);
	}
	// The status becomes CONTINGENCIA_FORM_CONTING even when saving the emitente failed.
	this.status = SistemaStatus.CONTINGENCIA_FORM_CONTING;
    }

    private boolean habilitar() {

	final ArrayList<Monitor> listaMonitores = new ArrayList<Monitor>(Main.getMonitor(this.emitente));

	for (int i = 0; i < listaMonitores.size(); i++) {
	    final Monitor monitor = listaMonitores.get(i);
	    if (!(monitor instanceof PersistentMonitor)) {
		Main.habilitar(monitor);
	    }
	}

	// ONLINE stays only if the update succeeds. On failure the status is OFFLINE and the timer
	// keeps polling, so the switch is tried again.
	try {
	    this.status = SistemaStatus.ONLINE;
	    this.emitente.setOnline(true);
	    this.factory.getEmitenteDAO().atualizar(this.emitente);
	    return true;
	} catch (final Exception e) {
	    this.status = SistemaStatus.OFFLINE;
	    LOGGER.error("Erro ao atualizar emitente", e);
	    return false;
	}
    }

    private Lote<T> documentoEmContingencia(Lote<T> lote, Emitente emitente, T documento, TipoContigencia tipoContingencia, boolean imprimir, String login, int copias,
	    Fila fila, PrintMode printMode) throws SQLException, SAXException, IOException, TransformerException {

	final AlterarDocumentoParaContingenciaTask<T> contingencia = AbstractWsFactory.getFactory(Collections.EMPTY_MAP).getAlterarDocumentoParaContingenciaTask(lote, emitente,
		documento, tipoContingencia, imprimir, login, copias, fila, printMode);
	return contingencia.alterar();
    }

    @Override
    public void start() {
	try {
	    // Stopping first keeps a repeated start from leaving two timers; the first run comes after
	    // 3 seconds, then every MONITOR_INTERVAL.
	    stop();
	    this.timer = new Timer("Monitor de contingência - " + this.emitente);

	    this.timer.schedule(AbstractWsFactory.getFactory(Collections.emptyMap()).getContingenciaTask(this), 3000L, MONITOR_INTERVAL);
	} catch (final Exception e) {
	    LOGGER.error(e.getMessage(), e);
	}
    }

    @Override
    public void stop() {
	if (this.timer != null) {
	    this.timer.cancel();
	    this.timer = null;
	}
    }

    public void documentoEmContingencia(Lote<T> lote, List<T> documentList, TipoContigencia tipoContigencia, boolean imprimir, String login, int copias, Fila fila,
	    PrintMode printMode) throws SQLException, SAXException, IOException, TransformerException, ParserConfigurationException, TransformerFactoryConfigurationError,
	    CertificadoNotFoundException {

	final ContingenciaLote<T> contingenciaLote = AbstractWsFactory.getFactory(Collections.emptyMap()).getContingenciaLote(lote);

	// The lote is re-read first; a lote already processed successfully is refused with an
	// unchecked exception.
	lote = contingenciaLote.consultaLote(lote);
	if (lote.getStatus() == LoteStatus.PROCESSADO_COM_SUCESSO) {
	    throw new RuntimeException("Este lote está autorizado na sefaz, atualize a página e imprima normalmente");
	}

	boolean alterou = false;
	// The lote is signed only when at least one document was changed, so a null or empty list
	// leaves it unsigned.
	if (documentList != null) {
	    for (final T nfe : documentList) {
		documentoEmContingencia(lote, this.emitente, nfe, tipoContigencia, imprimir, login, copias, fila, printMode);
		alterou = true;
	    }

	    if (alterou) {
		contingenciaLote.assinaLoteEmContingencia(lote);
	    }
	}
    }

    /**
     * @return the emitente
     */
    public Emitente getEmitente() {
	return this.emitente;
    }

    @Override
    public boolean isRunning() {
	// True from start until stop, while polling is active.
	return this.timer != null;
    }
}
