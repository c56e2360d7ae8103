/*
 * Reads a ZIP export, sorts its file entries into groups by name prefix and checks the MANIFEST
 * entry's VERSION property against the system version. If the versions match, it passes each
 * group, in a fixed order, to an importer that reads one entry stream at a time. Progress and the
 * current item are kept in a string map that getStatus hands to pollers. interromper sets a flag
 * that the import loop checks between entries.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.util.migracaobase.AbstractImportadorFactory;
import com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Task destinado para importar o banco de dados para o SPED
 * 
 */
public class ImportarBaseTask extends AbstractMigracaoBaseTask {
	private static final Logger LOGGER = Logger.getLogger(ImportarBaseTask.class);

	/**
	 * interromper writes this from another thread and importar reads it between entries; volatile
	 * makes the write visible without locking.
	 */
	private volatile boolean stop;
	private final boolean sobrescrever;
	private final String fileName;
	/**
	 * Pollers read progressoGeral, progressoEmitente, emitenteAtual, itemAtual and cancelado, with
	 * percentages stored as text such as "25%".
	 */
	private final Map<String, String> status;

	/**
	 * 
	 * @param fileName
	 *            - Nome do arquivo ZIP que será importado
	 * @param sobrescrever
	 *            - Define se os dados importados devem substituir os dados
	 *            existentes ou não
	 */
	public ImportarBaseTask(final String fileName, final boolean sobrescrever) {
		this.status = new HashMap<String, String>();

		this.fileName = fileName;
		this.sobrescrever = sobrescrever;

		status.put("progressoGeral", "0%");
		status.put("progressoEmitente", "0%");
		status.put("emitenteAtual", "Carregando...");
		status.put("itemAtual", "Carregando...");
	}

	@Override
	public Map<String, String> getStatus() {
		// The cancel flag is copied into the map at each poll, so the map only shows it after
		// getStatus has been called.
		status.put("cancelado", String.valueOf(stop));

		return status;
	}

	@Override
	public void interromper() {
		this.stop = true;
	}

	/**
	 * Método executado pela thread
	 */
	@Override
	public void run() {
		List<ZipEntry> emitZipFiles = new ArrayList<ZipEntry>();
		List<ZipEntry> filaFiles = new ArrayList<ZipEntry>();
		List<ZipEntry> docSaidaFiles = new ArrayList<ZipEntry>();
		List<ZipEntry> cancelamentoFiles = new ArrayList<ZipEntry>();
		List<ZipEntry> usuarioFiles = new ArrayList<ZipEntry>();
		List<ZipEntry> geralFiles = new ArrayList<ZipEntry>();
		ZipEntry manifest = null;
		ZipFile zipf = null;

		try {
			zipf = new ZipFile(new File(fileName));

			Enumeration<? extends ZipEntry> entries = zipf.entries();

			// Agrupa as entidades para importar
			while (entries.hasMoreElements()) {
				ZipEntry element = entries.nextElement();

				// Directories are not grouped, but the MANIFEST test below runs on every entry,
				// and the last matching entry wins. Prefix checks are case-sensitive, only Saida
				// needs a trailing slash, and names matching no prefix are ignored.
				if (!element.isDirectory()) {
					String name = element.getName();

					if (name.startsWith("emitente")) {
						emitZipFiles.add(element);
					} else if (name.startsWith("Saida/")) {
						docSaidaFiles.add(element);
					} else if (name.startsWith("Fila")) {
						filaFiles.add(element);
					} else if (name.startsWith("Cancelamento")) {
						cancelamentoFiles.add(element);
					} else if (name.startsWith("Usuario")) {
						usuarioFiles.add(element);
					} else if (name.startsWith("Geral")) {
						geralFiles.add(element);
					}
				}

				if (element.getName().startsWith("MANIFEST")) {
					manifest = element;
				}
			}

			// Se não houver versao ou versao diferente do sistema a importacao sera cancelada
			try {
				// With no manifest the version stays empty and matches only an empty system
				// version. A manifest without VERSION leaves null here, so equals throws and the
				// catch below logs and returns.
				String versao = "";
				if (manifest != null) {
					InputStream manifestIn = zipf.getInputStream(manifest);
					
					Properties prop = new Properties();
					prop.load(manifestIn);
					
					versao = (String) prop.get("VERSION");
				}

				String versaoSistema = "";
				versaoSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();

				
				if (!versao.equals(versaoSistema)) {
					LOGGER.debug("Importação de base não será realizada pois a versão do pacote de importação é incompatível com a versão do sistema.\r\n"
							+ "Versao do pacote: " + versao + "\r\n" + "Versao do sistema:" + versaoSistema);
					return;
				}
			} catch (Exception e) {
				// Any failure while reading the manifest or the system version also ends the task
				// before any importer runs.
				LOGGER.error(e.getMessage(), e);
				return;
			}

			// Factory de importacao
			AbstractImportadorFactory impFac = AbstractImportadorFactory.getInstance();

			// Groups run in this order: filas, usuarios, general settings, emitentes, output
			// documents, cancellations. After a cancel, each remaining call still sets itemAtual
			// and progressoEmitente but imports nothing.
			LOGGER.debug("Importando filas");
			importar(filaFiles, impFac.getImportadorFila(sobrescrever), zipf, "Filas");
			
			LOGGER.debug("Importando usuários");
			importar(usuarioFiles, new ImportadorUsuario(sobrescrever), zipf, "Usuarios");
			
			LOGGER.debug("Importando configurações gerais");
			importar(geralFiles, new ImportadorConfigGeral(), zipf, "Configurações gerais");
			
			LOGGER.debug("Importando emitentes");
			importar(emitZipFiles, impFac.getImportadorEmitente(sobrescrever), zipf, "Emitente");
			
			LOGGER.debug("Importando documentos");
			importar(docSaidaFiles, impFac.getImportadorDocSaida(sobrescrever), zipf, "Documentos de saída");
			
			LOGGER.debug("Importando cancelamentos");
			importar(cancelamentoFiles, impFac.getImportadorCancelamento(sobrescrever), zipf, "Cancelamentos");

			LOGGER.info("Importação finalizada");
		} catch (ZipException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			// Progress is forced to 100% on every path, so pollers see the task finish even when
			// nothing was imported.
			status.put("progressoGeral", "100%");
			// closeQuietly accepts null, which covers a ZipFile constructor that failed.
			IOUtils.closeQuietly(zipf);
		}
	}

	/**
	 * Métodos que realiza a importação das classes
	 */
	private void importar(List<ZipEntry> itens, IImportador importador, ZipFile zipf, String item) {
		status.put("itemAtual", item);
		LOGGER.info("Iniciando: " + item);
		
		// The flag is checked before each entry, so a cancel lets the current entry finish and
		// skips the rest.
		for (int i = 0; i < itens.size() && !stop; i++) {
			ZipEntry zipEntry = itens.get(i);
			try {
				LOGGER.info("Importando: " + zipEntry.getName());
				
				InputStream inutIS = zipf.getInputStream(zipEntry);
				importador.importar(inutIS);
				
				// Progress counts entries finished before this one: with 4 entries it reads 0%,
				// 25%, 50%, 75%, then 100% after the loop. A failed entry leaves the previous
				// value.
				status.put("progressoEmitente", ((int) (((float) i / (float) itens.size()) * 100)) + "%");

			} catch (Exception e) {
				// A failing entry is logged and skipped so the rest of the group still imports.
				LOGGER.error(e.getMessage(), e);
			}
		}

		status.put("progressoEmitente", "100%");
	}
}
