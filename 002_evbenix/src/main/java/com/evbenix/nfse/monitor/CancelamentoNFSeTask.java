/*
 * Runs the inherited cancellation task for NFS-e documents. The only change is where the service
 * URL comes from. Construction passes every argument straight to the parent.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.Map;

/**
 * Cancellation pass of the NFS-e: as CancelamentoTask, but the municipality's cancellation URL
 * always comes from the ServiceLocator (NFS-e has no SCAN series, so the series is not read).
 */
public class CancelamentoNFSeTask<T extends IDocumento> extends CancelamentoTask<T> {

	public CancelamentoNFSeTask(Produto modulo, DAOFactory<T> factory, Integer tipoAmbiente, CancelamentoMonitor<T> monitor) {
		super(modulo, factory, tipoAmbiente, monitor);
	}

	@Override
	protected String getURL(Map<String, Object> contexto) throws SQLException {
		// The whole request context goes to the locator, which picks the URL; nothing in the
		// context is read or checked here.
		return ServiceLocator.getInstance().getURL(contexto);
	}
}
