/*
 * Answers status queries by looking up emitters through EmitenteDAO and reading the status of
 * their contingency monitors, translating each monitor status to SistemaStatus by enum constant
 * name. Both the per-emitter query and the two per-environment SCAN queries fall back to OFFLINE
 * when no monitor is found, and they turn database errors into WebServiceException.
 */
package com.evbenix.sped.ws.emitente;

import java.sql.SQLException;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.contingencia.ContingenciaSCANMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

/**
 * Server side of the service status service (/sped/status): the status that the emitter's
 * contingency monitor holds, and that of the SCAN contingency monitors of each environment. An
 * emitter or environment with no monitor running is offline.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.emitente.StatusWS", serviceName = "StatusWSService", portName = "StatusWSPort", targetNamespace = "http://emitente.ws.sped.evbenix.com/")
public class StatusWSImpl implements StatusWS {

	/**
	 * Obtained from the DAO factory once per service instance and shared by all three operations.
	 */
	private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

	@Override
	public SistemaStatus getStatus(Integer codigoEmitente) {
		try {
			// A null code skips the lookup and fails the same way as an unknown code; a null code
			// gives the message Emitente null não encontrado.
			Emitente emitente = codigoEmitente == null ? null : emitenteDAO.getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				throw new WebServiceException("Emitente " + codigoEmitente + " não encontrado.");
			}
			ContingenciaMonitor<?> monitor = ContingenciaMonitor.getInstance(emitente);
			// Enum.valueOf by name requires SistemaStatus to have a constant for every monitor
			// status name; otherwise it throws IllegalArgumentException.
			return monitor == null ? SistemaStatus.OFFLINE : SistemaStatus.valueOf(monitor.getStatus().name());
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public SistemaStatus getStatusScanProducao() {
		return statusScan(TipoAmbiente.PRODUCAO);
	}

	@Override
	public SistemaStatus getStatusScanHomologacao() {
		return statusScan(TipoAmbiente.HOMOLOGACAO);
	}

	/**
	 * Walks the emitters with SCAN in the given environment in DAO order and reports the first one
	 * that has a running SCAN monitor. An empty list, or one where no emitter has a monitor,
	 * yields OFFLINE.
	 */
	private SistemaStatus statusScan(TipoAmbiente ambiente) {
		try {
			for (Emitente emitente : emitenteDAO.getEmitenteComSCANByTipoAmbiente(ambiente.getCode())) {
				ContingenciaSCANMonitor<?> monitor = (ContingenciaSCANMonitor<?>) Main.getMonitor(emitente, ContingenciaSCANMonitor.class.getName());
				if (monitor != null) {
					return SistemaStatus.valueOf(monitor.getStatus().name());
				}
			}
			return SistemaStatus.OFFLINE;
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

}
