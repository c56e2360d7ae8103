/*
 * Supplies the monitors and emitente start task used for the NFS-e module. It is a single shared
 * instance with no fields, so its methods are plain constructors. Each call returns a new monitor
 * object. Only the cancellation monitor changes behaviour, and only in how it reads the request's
 * version.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.MonitorFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.MontarLoteMonitor;
import com.evbenix.sped.monitor.StartEmitenteTask;

import org.w3c.dom.Document;

/**
 * The NFS-e monitors that nfse.Main starts (through NFSeModuleTypeFactory.getMonitorFactory): the
 * generic batch and cancellation monitors, and the NFS-e batch sender EnviarRPsMonitor.
 */
public final class NFSeMonitorFactory implements MonitorFactory {

	/**
	 * Created eagerly at class load, and the private constructor keeps it the only instance.
	 */
	private static final NFSeMonitorFactory INSTANCE = new NFSeMonitorFactory();

	private NFSeMonitorFactory() {
	}

	public static NFSeMonitorFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Monitor newMontarLoteMonitor() {
		// The generic batch builder, typed to NFSe.
		return new MontarLoteMonitor<NFSe>();
	}

	@Override
	public Monitor newEnviarDocumentosMonitor() {
		// The NFS-e-specific sender replaces the generic document sender here.
		return new EnviarRPsMonitor();
	}

	@Override
	public Monitor newCancelamentoMonitor() {
		// An NFS-e cancellation request (e.g. ABRASF's CancelarNfseEnvio) has no cancNFSe element:
		// its version is the root's versao attribute when it has one (the NFS-e header ignores it).
		return new CancelamentoMonitor<NFSe>() {
			@Override
			protected String getVersao(Document doc) {
				// DOM returns an empty string for an absent attribute, so the check below turns
				// "no versao" into null instead of an empty version.
				String versao = doc.getDocumentElement().getAttribute("versao");
				return versao.isEmpty() ? null : versao;
			}
		};
	}

	@Override
	public StartEmitenteTask getStartEmitenteTask(Emitente emitente, boolean isMain) {
		// No NFS-e-specific start work: the generic task gets the same arguments.
		return new StartEmitenteTask(emitente, isMain);
	}
}
