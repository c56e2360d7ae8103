/*
 * Declares creation of the monitors for batch assembly, cancellation and document sending, plus
 * the start task for a given Emitente.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.StartEmitenteTask;

public interface MonitorFactory {
	public Monitor newMontarLoteMonitor();
	public Monitor newCancelamentoMonitor();
	public Monitor newEnviarDocumentosMonitor();
	public StartEmitenteTask getStartEmitenteTask(Emitente emitente);
	
}
