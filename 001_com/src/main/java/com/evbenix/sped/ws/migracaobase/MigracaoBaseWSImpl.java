/*
 * Turns each SOAP operation of the migration service into a call on the static MigracaoBase or on
 * a new EmitenteCsvToXml. That makes the service itself stateless: whatever export or import is
 * running, and its status, is held behind MigracaoBase. Web types are copied into model types by
 * hand on the way in (exportarBase) and back out (getStatus). Because of this, a field added on
 * either side stays unused until it is copied here. The only checked failure is a missing CSV
 * file, reported as FileNotFoundException_Exception.
 */
package com.evbenix.sped.ws.migracaobase;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import com.evbenix.sped.util.migracaobase.MigracaoBase;
import com.evbenix.sped.util.migracaobase.converter.EmitenteCsvToXml;

/**
 * Server side of the database migration service (/sped/migracaobase): export and import of the
 * base as zip files through {@link MigracaoBase}, its status and old exports, and the conversion
 * of an emitente CSV into an importable zip ({@link EmitenteCsvToXml}).
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.migracaobase.MigracaoBaseWS", serviceName = "MigracaoBaseWSService", portName = "MigracaoBaseWSPort", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/")
public class MigracaoBaseWSImpl implements MigracaoBaseWS {

	@Override
	public void cancelarExportacaoBase() {
		MigracaoBase.cancelarMigracaoBase();
	}

	/** Converts the CSV at that path and returns the path of the zip written. */
	@Override
	public String converterEmitente(String arg0) throws FileNotFoundException_Exception {
		// A null path is rejected, and so is a path that is not a regular file, such as a
		// directory. Both are raised as java.io.FileNotFoundException so that the catch below
		// turns them into the SOAP fault. A null path gives the message "Arquivo null nao
		// encontrado".
		try {
			if (arg0 == null || !new File(arg0).isFile()) {
				throw new java.io.FileNotFoundException("Arquivo " + arg0 + " nao encontrado");
			}
			// The conversion must finish before getZipName is read, so the path returned names the
			// zip just written. A FileNotFoundException thrown during the conversion also ends up
			// as the same fault.
			EmitenteCsvToXml conversor = new EmitenteCsvToXml(arg0);
			conversor.convertCsv();
			return conversor.getZipName();
		} catch (java.io.FileNotFoundException e) {
			// The fault detail carries only the message. The original exception goes along as the
			// cause of FileNotFoundException_Exception.
			FileNotFoundException info = new FileNotFoundException();
			info.setMessage(e.getMessage());
			throw new FileNotFoundException_Exception(e.getMessage(), info, e);
		}
	}

	@Override
	public void importarBase(boolean arg0, String arg1) {
		// The web operation's arguments are swapped here: the String goes first and the boolean
		// second, matching MigracaoBase.importarBase's parameter order.
		MigracaoBase.importarBase(arg1, arg0);
	}

	@Override
	public List<String> getArquivosAntigos() {
		return MigracaoBase.getArquivosAntigos();
	}

	@Override
	public void exportarBase(ParametroExportacaoBase arg0) {
		// Every export flag is copied field by field into the model parameter. A flag that is not
		// copied here stays at the model's default and the export ignores what the client sent.
		com.evbenix.sped.model.ParametroExportacaoBase parametro = new com.evbenix.sped.model.ParametroExportacaoBase();
		parametro.setEmitentes(arg0.getEmitentes());
		parametro.setExportarEmitente(arg0.isExportarEmitente());
		parametro.setExportarDocSaida(arg0.isExportarDocSaida());
		parametro.setExportarDadoExtendidoDocSaida(arg0.isExportarDadoExtendidoDocSaida());
		parametro.setExportarDenegada(arg0.isExportarDenegada());
		parametro.setExportarDenegadaExtendido(arg0.isExportarDenegadaExtendido());
		parametro.setExportarDocEntrada(arg0.isExportarDocEntrada());
		parametro.setExportarCancelamento(arg0.isExportarCancelamento());
		parametro.setExportarInutilizacao(arg0.isExportarInutilizacao());
		parametro.setExportarUsuario(arg0.isExportarUsuario());
		parametro.setExportarPortalB2B(arg0.isExportarPortalB2B());
		parametro.setExportarGuardian(arg0.isExportarGuardian());
		MigracaoBase.exportarBase(parametro);
	}

	/** The running or last task's status map; null when no task ever ran. */
	@Override
	public Status getStatus() {
		// No conversion is done when MigracaoBase has no status, so the client receives null
		// instead of an empty map.
		com.evbenix.sped.util.migracaobase.Status status = MigracaoBase.getStatus();
		if (status == null) {
			return null;
		}
		Status ws = new Status();
		// The map object is set even when there are no entries, so a status with an empty map
		// still goes out as a present, empty element. Entries are added in the iteration order of
		// the model map.
		ws.setMapStatus(new Status.MapStatus());
		for (Map.Entry<String, String> e : status.getMapStatus().entrySet()) {
			Status.MapStatus.Entry entry = new Status.MapStatus.Entry();
			entry.setKey(e.getKey());
			entry.setValue(e.getValue());
			ws.getMapStatus().getEntry().add(entry);
		}
		return ws;
	}

}
