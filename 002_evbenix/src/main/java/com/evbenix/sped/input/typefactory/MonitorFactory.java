/*
 * Contract that produces three kinds of Monitor and, for a given Emitente, a StartEmitenteTask
 * whose role depends on isMain.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.StartEmitenteTask;

public interface MonitorFactory {
	public Monitor newMontarLoteMonitor();

	public Monitor newEnviarDocumentosMonitor();

	public Monitor newCancelamentoMonitor();

	public StartEmitenteTask getStartEmitenteTask(Emitente emitente,
			boolean isMain);

}
