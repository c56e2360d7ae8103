/*
 * Runs database backup import and export as background tasks, with at most one unfinished task at
 * a time held in the static currentTask slot and guarded by the synchronized static methods.
 * importarBase and exportarBase get a task from the web-service factory and start it.
 * cancelarMigracaoBase passes a stop request to that task, and getStatus wraps the task's status
 * map in a Status object for callers to poll. ImportarBaseTask sorts zip entries by name prefix,
 * refuses a file whose recorded version differs from the system version, then feeds each group to
 * its importer in a fixed order. ExportarBaseTask writes the selected components of each issuer
 * into a timestamped zip, then the gathered queue, optional components, general configuration and
 * a version entry.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorConfigGeral;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorUsuario;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

/**
 * Classe responsvel por gerenciar importao e exportao da base de dados.
 * 
 */
public class MigracaoBase {
	private static final Logger logger = Logger.getLogger(MigracaoBase.class);

	/**
	 * Holds the running or most recently run task; it is only ever reassigned and never cleared,
	 * so getStatus keeps reporting the last task after it ends, and a new task can replace it only
	 * once its thread state is TERMINATED.
	 */
	private static AbstractMigracaoBaseTask currentTask;

	/**
	 * Cria uma {@link ImportarBaseTask} e a executa, desde que no existam
	 * outras tarefas em andamento.
	 * 
	 * @throws IllegalStateException
	 *             Caso j exista uma tarefa de importao/exportao em andamento
	 *             ainda.
	 */
	public static synchronized void importarBase(String nomeArquivo,
			boolean importar) throws IllegalStateException {
		// A task that exists and has not reached TERMINATED blocks a new import; because the
		// method is synchronized, two callers cannot both pass this check.
		if (currentTask != null
				&& currentTask.getState() != Thread.State.TERMINATED) {
			throw new IllegalStateException(
					StringDecoder.decode(""));
		}

		// The factory is given an empty parameter map; the task is stored before it is started so
		// that cancel and status calls can reach it at once.
		currentTask = AbstractWsFactory.getFactory(
				Collections.<String, String> emptyMap())
				.getImportarBaseTask(importar, nomeArquivo);

		currentTask.start();
	}

	/**
	 * Cria uma {@link ExportarBaseTask} e executa, desde que no exista outra
	 * tarefa em andamento.
	 * 
	 * @throws IllegalStateException
	 *             Caso j exista uma tarefa de importao/exportao em andamento
	 *             ainda.
	 */
	public static synchronized void exportarBase(ParametroExportacaoBase param)
			throws IllegalStateException {
		// Same guard as importarBase on the same field, so an export is refused while an import is
		// still running, and the reverse.
		if (currentTask != null
				&& currentTask.getState() != Thread.State.TERMINATED) {
			throw new IllegalStateException(
					StringDecoder.decode(""));
		}

		currentTask = AbstractWsFactory.getFactory(
				Collections.<String, String> emptyMap())
				.getExportarBaseTask(param);

		currentTask.start();
	}

	/**
	 * Mtodo invocado para interromper a tarefa atual, caso exista.
	 */
	public static synchronized void cancelarMigracaoBase() {
		// Cancelling only forwards the request through interromper; nothing here waits for the
		// thread or clears currentTask.
		if (currentTask != null) {
			currentTask.interromper();
		}
	}

	/**
	 * Retorna o objeto responsvel por fornecer o mapa de status da tarefa
	 * atual, podendo ser uma de Importao ou Exportao. Caso no exista tarefa
	 * atual retorna null.
	 */
	public static synchronized Status getStatus() {
		// Returns null only when no task was ever created; the cast to HashMap holds for both task
		// classes below, whose status maps are HashMaps.
		if (currentTask != null) {
			Status leitorStatus = new Status();
			leitorStatus.setMapStatus((HashMap<String, String>) currentTask
					.getStatus());
			return leitorStatus;
		}

		return null;
	}

	private MigracaoBase() {
		// Construtor no deve ser usado.
	}

	/**
	 * Mtodo que varre o diretrio de backups, em busca dos backups realizados
	 * na verso antiga.
	 */
	public static List<String> getArquivosAntigos() {
		// Returns an empty list, not null, when the backup directory does not exist.
		List<String> arquivosAntigos = new ArrayList<String>();
		File diretorioBackup = null;
		File[] files = null;

		diretorioBackup = new File(StringDecoder.decode(""));
		if (!diretorioBackup.exists()) {
			return arquivosAntigos;
		}

		// Keeps only regular files whose absolute path ends with one fixed suffix and whose name
		// starts with one fixed prefix.
		files = diretorioBackup.listFiles(new FileFilter() {
			public boolean accept(File file) {
				if (file.isFile()
						&& file.getAbsolutePath().endsWith(
								StringDecoder.decode(""))
						&& file.getName().startsWith(
								StringDecoder.decode(""))) {
					return true;
				} else {
					return false;
				}
			}
		});

		// The order of the result follows listFiles, which gives no sorting guarantee.
		for (File file : files) {
			arquivosAntigos.add(file.getAbsolutePath());
		}

		return arquivosAntigos;
	}

	/**
	 * Classe responsvel pela tarefa de Importao da base de dados.
	 * 
	 */
	public static class ImportarBaseTask extends AbstractMigracaoBaseTask {
		private final String arquivo;
		/**
		 * Passed to every importer the run builds, except the general configuration importer,
		 * which takes no argument.
		 */
		private final boolean flagImportacao;
		private static final Logger logger = Logger
				.getLogger(ImportarBaseTask.class);
		/**
		 * Written by run and importarEntradas and returned as is by getStatus, so callers polling
		 * it see progress as the import advances.
		 */
		private final Map<String, String> status = new HashMap<String, String>();
		private boolean interrompido;

		public ImportarBaseTask(final String nomeArquivo,
				final boolean importar) {
			super();
			this.arquivo = nomeArquivo;
			this.flagImportacao = importar;

			// Seeds the status map in the constructor so a status query made right after start
			// already finds entries.
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// Entries are grouped first so that each group can be imported in a set order,
			// whatever their order inside the zip.
			List<ZipEntry> entradasEmitente = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasFila = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasDocumento = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasDocumentoExtendido = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasEvento = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasCancelamento = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasInutilizacao = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasPortalB2B = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasGuardian = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasUsuario = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasConfigGeral = new ArrayList<ZipEntry>();
			List<ZipEntry> entradasTitulo = new ArrayList<ZipEntry>();
			ZipEntry entradaVersao = null;
			ZipFile zipFile = null;

			try {
				zipFile = new ZipFile(new File(arquivo));
				Enumeration<?> entradas = zipFile.entries();

				while (entradas.hasMoreElements()) {
					ZipEntry entry = (ZipEntry) entradas.nextElement();

					// Checa se a entrada no um diretrio.
					if (!entry.isDirectory()) {
						// Checa o prefixo da entrada.
						String nomeEntrada = entry.getName();
						// The first matching prefix wins, so an entry lands in at most one list;
						// entries that match no prefix are ignored.
						if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasEmitente.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasDocumento.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasEvento.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasFila.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasDocumentoExtendido.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasCancelamento.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasInutilizacao.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasPortalB2B.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasGuardian.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasUsuario.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasConfigGeral.add(entry);
						} else if (nomeEntrada
								.startsWith(StringDecoder.decode(""))) {
							entradasTitulo.add(entry);
						}
					}

					// This version test runs for directories too and apart from the grouping
					// above; if several entries match, the last one seen is kept.
					if (entry
							.getName()
							.startsWith(
									StringDecoder.decode(""))) {
						entradaVersao = entry;
					}
				}

				try {
					// Obtm a verso da base de dados de origem
					String versaoArquivo = StringDecoder.decode("");
					if (entradaVersao != null) {
						InputStream versaoIStream = zipFile
								.getInputStream(entradaVersao);
						Properties prop = new Properties();
						// The version entry is read as a properties file and one key is looked up;
						// if that key is absent the value is null, and the equals call below
						// throws, which the catch turns into an aborted import.
						prop.load(versaoIStream);
						versaoArquivo = (String) prop
								.get(StringDecoder.decode(""));
					}

					StringDecoder.decode("");

					// Obtem a verso do sistema destino.
					String versao = AbstractDAOFactory
							.getFactory().getParametroSistemaDAO()
							.getParametroSistema().getVersao();

					// Compara as duas verses e se diferentes, encerra a
					// importao.
					if (!versaoArquivo.equals(versao)) {
						// Any difference in the version text stops the import before any importer
						// runs; the outcome is recorded only in the status map and the debug log.
						logger
								.debug(new StringBuilder(
										StringDecoder.decode(""))
										.append(versaoArquivo).append(StringDecoder.decode(""))
										.append(versao).toString());
						status
								.put(
										"",
										StringDecoder.decode(""));
						return;
					}
				} catch (Exception erro) {
					// A failure while reading either version, such as a database error, also ends
					// the run before any data is imported.
					logger.error(erro.getMessage(), erro);
					status.put("",
							StringDecoder.decode(""));
					return;
				}

				/*
				 * Obtm a fbrica de importadores
				 */
				AbstractImportadorFactory importadorFactory = AbstractImportadorFactory.getInstance();

				/*
				 * Comea a importao pelos Emitentes.
				 */
				logger.debug(StringDecoder.decode(""));
				// Emitters go first and the queue second, followed by documents, extended
				// documents, incoming documents, events, cancellations and disablings; keep this
				// order if importers rely on rows created by earlier groups.
				importarEntradas(entradasEmitente, importadorFactory
						.getImportadorEmitente(flagImportacao), zipFile,
						StringDecoder.decode(""));

				/*
				 * Depois as fila de eventos
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasFila, importadorFactory
						.getImportadorFila(flagImportacao), zipFile, StringDecoder.decode(""));

				/*
				 * Depois os documentos
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasDocumento, importadorFactory
						.getImportadorDocSaida(flagImportacao), zipFile,
						StringDecoder.decode(""));

				/*
				 * Depois os documentos extendido
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasDocumentoExtendido, importadorFactory
						.getImportadorDocSaidaExtendido(flagImportacao), zipFile,
						StringDecoder.decode(""));

				/*
				 * Depois os documentos de entrada
				 */
				logger.debug(StringDecoder.decode(""));
				// Incoming documents come from the list filled by the last prefix test in the
				// grouping loop.
				importarEntradas(entradasTitulo, importadorFactory
						.getImportadorDocEntrada(flagImportacao), zipFile,
                        StringDecoder.decode(""));


				/*
				 * Agora os eventos
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasEvento, importadorFactory
						.getImportadorEvento(flagImportacao), zipFile, StringDecoder.decode(""));

				/*
				 * E os cancelamentos
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasCancelamento, importadorFactory
						.getImportadorCancelamento(flagImportacao),
						zipFile, StringDecoder.decode(""));

				/*
				 * Agora as inutilizaoes
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasInutilizacao, importadorFactory
						.getImportadorInutilizacao(flagImportacao),
						zipFile, StringDecoder.decode(""));

				/*
				 * IMPORTADOR DO PORTAL B2B
				 */
				logger.debug(StringDecoder.decode(""));
				try {
					// The B2B importer is loaded by name at run time and needs a public
					// constructor taking a boolean; if loading or construction fails, the error is
					// logged at debug level and the import goes on with the next group.
					Class<IImportador> importadorB2B = (Class<IImportador>) Class
							.forName(StringDecoder.decode(""));
					Constructor<IImportador> construtor = importadorB2B
							.getConstructor(boolean.class);
					IImportador instanciaImportador = construtor
							.newInstance(flagImportacao);

					importarEntradas(entradasPortalB2B, instanciaImportador,
							zipFile, StringDecoder.decode(""));
				} catch (Exception error) {
					logger.debug(StringDecoder.decode(""));
				}

				/*
				 * IMPORTADOR DO GUARDIAO
				 */
				logger.debug(StringDecoder.decode(""));
				try {
					// Same optional loading as for B2B, applied to the Guardian entries.
					Class<IImportador> importadorGuardiao = (Class<IImportador>) Class
							.forName(StringDecoder.decode(""));
					Constructor<IImportador> construtor = importadorGuardiao
							.getConstructor(boolean.class);
					IImportador instanciaImportador = construtor
							.newInstance(flagImportacao);

					importarEntradas(entradasGuardian, instanciaImportador,
							zipFile, StringDecoder.decode(""));
				} catch (Exception error) {
					logger.debug(StringDecoder.decode(""));
				}

				/*
				 * USURIOS DO SISTEMA
				 */
				logger.debug(StringDecoder.decode(""));
				// Users and general configuration are imported last.
				importarEntradas(entradasUsuario, new ImportadorUsuario(
						flagImportacao), zipFile, StringDecoder.decode(""));

				/*
				 * CONFIGURACOES GERAIS
				 */
				logger.debug(StringDecoder.decode(""));
				importarEntradas(entradasConfigGeral,
						new ImportadorConfigGeral(), zipFile, StringDecoder.decode(""));

				logger.error(StringDecoder.decode(""));

				// Reached when opening the zip and reading its entry list did not throw, since
				// every later step handles its own errors.
				status.put("", StringDecoder.decode(""));
			} catch (ZipException erro) {
				logger.error(erro.getMessage(), erro);
				return;
			} catch (IOException erro) {
				logger.error(erro.getMessage(), erro);
				return;
			} finally {
				// Runs on every path, including the early returns after a version mismatch or a
				// version read failure.
				IOUtils.closeQuietly(zipFile);
			}
		}

		/**
		 * @see com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask#interromper()
		 */
		@Override
		public void interromper() {
			// Records the request, which getStatus reports back on its next call.
			interrompido = true;
		}

		/**
		 * @see com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask#getStatus()
		 */
		@Override
		public Map<String, String> getStatus() {
			// Refreshes the interruption entry on every read before returning the map.
			status.put("", String.valueOf(interrompido));
			return status;
		}
		
		private void importarEntradas(List<ZipEntry> entradas,
				IImportador importador, ZipFile zipFile, String chaveStatus) {
			status.put("", chaveStatus);
			// Progress is written after each successful entry as i divided by size, times 100,
			// truncated to int, so with 4 entries it reads 0, 25, 50 and 75; the put after the
			// loop replaces it. An empty list skips the loop and writes only the two outer
			// entries.
			for (int i = 0; i < entradas.size(); i++) {
				ZipEntry entrada = entradas.get(i);
				try {
					importador.importar(zipFile.getInputStream(entrada));
					status.put("", String.valueOf(((int) (i
							/ (float) entradas.size() * 100))) + StringDecoder.decode(""));
				} catch (Exception erro) {
					// A failing entry is logged and skipped, its progress is not written, and the
					// rest of the group still runs.
					logger.error(erro.getMessage(), erro);
				}
			}
			status.put("", StringDecoder.decode(""));
		}

	}

	/**
	 * Exports the issuers chosen in the parameter, component by component, into a new zip file,
	 * and gathers queue items from every component so they can be written together once all
	 * issuers are done.
	 */
	public static class ExportarBaseTask extends AbstractMigracaoBaseTask {
		/**
		 * A null exporter is skipped without any status change; otherwise status is set around the
		 * export, and any queue items the exporter reports are merged into fila for the queue
		 * export that follows the issuer loop.
		 */
		private void exportarComponente(final ZipOutputStream zipOut,
				final IExportador exportador, final String chaveStatus) {

			if (exportador == null)
				return;
			status.put("", StringDecoder.decode(""));
			status.put("", chaveStatus);
			exportador.exportar(zipOut);
			Set<Fila> filaComponente = exportador.getFila();
			if (filaComponente != null && !filaComponente.isEmpty())
				fila.addAll(filaComponente);
			status.put("", StringDecoder.decode(""));
		}

		/**
		 * Checked before each component, so a cancel takes effect between components and never
		 * part way through one.
		 */
		private boolean cancelado = false;
		private final Map<String, String> status = new HashMap<String, String>();
		private final ParametroExportacaoBase parametro;
		/**
		 * Gathers queue items across all issuers and components; being a HashSet, equal items are
		 * kept once.
		 */
		Set<Fila> fila = new HashSet<Fila>();
		/**
		 * Null until run builds the file name, and getStatus puts it in the map as it stands.
		 */
		private String caminhoArquivo;

		public ExportarBaseTask(ParametroExportacaoBase parametro) {
			this.parametro = parametro;
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
			status.put("", StringDecoder.decode(""));
		}

		/**
		 * @see com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask#getStatus()
		 */
		@Override
		public Map<String, String> getStatus() {
			// Both entries are refreshed on each read, so the path shows up as soon as run has set
			// it.
			status.put("", String.valueOf(cancelado));
			status.put("", caminhoArquivo);
			return status;
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			try {
				// Cria o arquivo de backup
				File locBackup = new File(StringDecoder.decode(""));
				locBackup.mkdirs();
				// The name is a fixed prefix, the current millisecond count and a fixed suffix, so
				// each export writes a new file.
				File zipFile = new File(locBackup, StringDecoder.decode("")
						+ System.currentTimeMillis() + StringDecoder.decode(""));
				// Stored before writing begins so status readers can see the destination while the
				// export runs.
				caminhoArquivo = zipFile.getAbsolutePath();

				status.put("", StringDecoder.decode(""));

				// Tempos gasto na operao (debug)
				Long ini = System.currentTimeMillis();

				// Cria o stream de escrita para o arquivo zip
				ZipOutputStream zipOut = new ZipOutputStream(
						new FileOutputStream(zipFile));

				// Obtm a fbrica correta
				AbstractExportadorFactory exportadorFactory = AbstractExportadorFactory
						.getInstance();

				// Exporta os emitentes e dados relacionados a eles.
				for (Integer codEmitente : getParametro().getEmitentes()) {
					// Each issuer is loaded by its code, and its corporate name is put in the
					// status map to show which issuer is being exported.
					Emitente emitente = AbstractDAOFactory.getFactory()
							.getEmitenteDAO().getEmitenteByCodigo(codEmitente);

					// Indica o emitente corrente
					status.put("", emitente.getRazaoSocial());

					// Exporta o emitente
					if (getParametro().isExportarEmitente() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
								.getExportadorEmitente(emitente),
								StringDecoder.decode(""));
					}

					// Documentos de Sada
					if (getParametro().isExportarDocSaida() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
										.getExportadorDocSaida(status, emitente),
										StringDecoder.decode(""));
					}

					// Documentos de Sada Extendido
					if (getParametro().isExportarDadoExtendidoDocSaida() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
										.getExportadorDocSaidaExtendido(status, emitente),
										StringDecoder.decode(""));
					}

					// Events use the same flag as outgoing documents.
					if (getParametro().isExportarDocSaida() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
										.getExportadorEvento(status, emitente),
										StringDecoder.decode(""));
					}

					// Documentos de Entrada
					if (getParametro().isExportarDocEntrada() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
								.getExportadorDocEntrada(status, emitente),
								StringDecoder.decode(""));
					}

					// Cancelamento
					if (getParametro().isExportarCancelamento() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
								.getExportadorCancelamento(status, emitente),
								StringDecoder.decode(""));
					}

					// Inutilizao
					if (getParametro().isExportarInutilizacao() && !cancelado) {
						exportarComponente(zipOut, exportadorFactory
								.getExportadorInutilizacao(emitente, status),
								StringDecoder.decode(""));
					}
				}
				// The queue is exported once after all issuers, even after a cancel, and receives
				// the set gathered from every component exported so far.
				exportarComponente(zipOut,
						exportadorFactory.getExportadorFila(status, fila),
						StringDecoder.decode(""));

				if (getParametro().isExportarPortalB2B() && !cancelado) {
					IExportador exportadorB2B;
					try {
						// Optional exporter loaded by name; it needs a public constructor taking a
						// Map and receives the shared status map. Any failure in loading, building
						// or exporting is logged at debug level and skipped.
						Class<IExportador> exportadorClass = (Class<IExportador>) Class
								.forName(StringDecoder.decode(""));
						exportadorB2B = exportadorClass.getConstructor(
								Map.class).newInstance(status);
						exportarComponente(zipOut, exportadorB2B,
								StringDecoder.decode(""));
					} catch (Exception error) {
						logger.debug(StringDecoder.decode(""));
					}
				}
				if (getParametro().isExportarGuardian() && !cancelado) {
					IExportador exportadorGuardiao;
					try {
						Class<IExportador> exportadorClass = (Class<IExportador>) Class
								.forName(StringDecoder.decode(""));
						exportadorGuardiao = exportadorClass.getConstructor(
								Map.class).newInstance(status);
						exportarComponente(zipOut, exportadorGuardiao,
								StringDecoder.decode(""));
					} catch (Exception error) {
						logger.debug(StringDecoder.decode(""));
					}
				}
				if (getParametro().isExportarUsuario() && !cancelado) {
					exportarComponente(zipOut, exportadorFactory
							.getExportadorUsuario(status), StringDecoder.decode(""));
				}

				// General configuration is exported whether or not the task was cancelled.
				exportarComponente(zipOut, exportadorFactory
						.getExportadorConfiguracaoGeral(status), StringDecoder.decode(""));

				try {
					// The version is read before the entry is opened, so a SQLException leaves the
					// entry out while the zip is still closed and the final status is still
					// written.
					String versao = AbstractDAOFactory.getFactory()
							.getParametroSistemaDAO().getParametroSistema()
							.getVersao();

					ZipEntry entrada = new ZipEntry(StringDecoder.decode(""));
					zipOut.putNextEntry(entrada);
					// getBytes uses the platform default charset.
					zipOut.write((StringDecoder.decode("") + versao).getBytes());
					zipOut.flush();
				} catch (SQLException erro) {
					logger
							.debug(StringDecoder.decode(""));
					logger.error(erro.getMessage(), erro);
				}

				// Closing writes the zip's central directory; before this the file is not a
				// readable zip.
				zipOut.close();

				status.put("", StringDecoder.decode(""));
				status.put("", StringDecoder.decode(""));
				
				// Elapsed time is logged in whole seconds using long division, so 2500 ms logs 2.
				logger
						.debug(StringDecoder.decode("")
								+ (System.currentTimeMillis() - ini) / 1000L);
			} catch (IOException erro) {
				logger.error(erro.getMessage(), erro);
			} catch (SQLException erro) {
				logger.error(erro.getMessage(), erro);
			} catch (IllegalArgumentException erro) {
				logger.error(erro.getMessage(), erro);
			} catch (SecurityException erro) {
				logger.error(erro.getMessage(), erro);
			}
		}

		/**
		 * @see com.evbenix.sped.util.migracaobase.AbstractMigracaoBaseTask#interromper()
		 */
		@Override
		public void interromper() {
			// Read by run before each remaining component.
			cancelado = true;
		}

		public ParametroExportacaoBase getParametro() {
			return parametro;
		}
	}

}
