/*
 * Watches a queue's directory and turns each matching file into a queue entry. A Timer fires every
 * 5 seconds. Each run first unpacks the top-level ZIP archives into the directory and deletes
 * them. It then lists the files that pass the filter, oldest modification time first, and passes
 * each one to process. process stores the current file's name, path and content in instance
 * fields, which getTypeFactory, getScanner and rejectToSource read afterwards. So those fields
 * must be set before those calls, and they are overwritten by the next file. Each processed file
 * is deleted at the end, whatever the outcome.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.QueueMessageType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class FileFilaScanner extends FilaScanner {

	private static final Logger	LOGGER	= Logger.getLogger(FileFilaScanner.class);

	/**
	 * Used by getContent as the separator after every kept line, whatever the file's own line
	 * endings were.
	 */
	private static final String	LINE_BREAK	= "\r\n";

	/**
	 * These four fields describe the file being handled right now. The timer runs on one thread,
	 * so timer-driven calls handle one file at a time.
	 */
	private String	fileName;
	private String	filePath;
	private String	fileContent;
	private File	file;

	/**
	 * Null when the queue or its directory is null. In that case extractZipFiles throws on the
	 * first tick, and the catch in ScannerTimer.run logs it.
	 */
	private File	dir;

	private Timer	timer	= null;

	public FileFilaScanner(final Fila fila) {
		super(fila);

		if (fila != null && fila.getDiretorio() != null) {
			this.dir = new File(fila.getDiretorio());
			// Checked only when assertions are enabled. Otherwise a non-directory path is caught
			// later, when listFiles returns null.
			assert this.dir.isDirectory() : "invalid path file";
		}
	}

	@Override
	public void stop() {
		// The timer is null until start runs, so stop may be called before start.
		if (this.timer != null) {
			this.timer.cancel();
		}
		LOGGER.info("Finalizando monitoramento do diretorio " + this.dir + " para fila " +  this.getFila().getNome());
	}

	@Override
	public void start() {
		if (this.getFila() == null) {
			LOGGER.warn("CONFIGURACAO INVALIDA! Verifique as propriedades QUEUE_MONITOR e INTEGRATION_FACTORY");
			throw new IllegalArgumentException();
		}
		LOGGER.info("Iniciando monitoramento do diretorio " + this.dir + " para fila " +  this.getFila().getNome());
		// Each start creates a new Timer whose thread is named after the queue.
		this.timer = new Timer(this.getFila().getNome());
		// Fixed-delay schedule: the first run comes after 5000 ms, then 5000 ms after each run
		// ends. Runs never overlap because a Timer uses one thread.
		this.timer.schedule(new ScannerTimer(this.getFileFilter()),  5000L, 5000L);
	}

	/**
	 * Public and non-final so that subclasses may widen or narrow the accepted names. A null
	 * filter makes ScannerTimer list every file.
	 */
	public FilenameFilter getFileFilter() {
		return new XMLOrTextFilter();
	}

	public void process(final File file) {

		LOGGER.debug("File " + this.getFile());
		final long startTime = System.currentTimeMillis();

		FileReader fileReader = null;

		try {
			this.setFile(file);
			// The name is upper-cased, so later lookups and DAO entries see for example
			// "ENV123.XML" for "env123.xml".
			this.setFileName(FilenameUtils.getName(this.getFile().getName().toUpperCase()));
			this.setFilePath(FilenameUtils.getFullPath(this.getFile().getName()));
			// Must come before getScanner and getTypeFactory, because both choose from this name
			// and content.
			this.setFileContent(this.getContent(this.getFile()));

			final FilaScanner scanner = this.getScanner();

			// The early return still runs the finally block, so a file with no matching scanner is
			// deleted without an entry being stored.
			if (scanner == null)
				return;

			final TypeFactory typeFactory = this.getTypeFactory();
			// When no factory is found, the type falls back to MSG_TYPE_NOT_IDENTIFIED, and that
			// value is stored with the invalid entry.
			final QueueMessageType entryType = typeFactory == null ? QueueMessageType.MSG_TYPE_NOT_IDENTIFIED : typeFactory
					.getEntryType();
			// The raw bytes are stored unchanged. The text in fileContent has had its blank lines
			// removed.
			final byte[] message = FileUtils.readFileToByteArray(file);

			if (typeFactory == null) {
				LOGGER.error(String.format("Impossível determinar tipo de documento para %1s", this.getFileName()));
				AbstractDAOFactory.getFactory().getEntryDAO()
						.createInvalidEntry(message, scanner, entryType, this.getFileName());
			} else if (QueueMessageType.MSG_TYPE_NDD.equals(typeFactory.getEntryType())) {
				// Only NDD documents are streamed to the chosen scanner's read. The reader is
				// closed in the finally block.
				fileReader = new FileReader(this.getFile());
				scanner.read(fileReader, typeFactory, "Arquivo " + this.getFilePath() + this.getFileName());
			} else
				AbstractDAOFactory.getFactory().getEntryDAO()
						.createEntry(message, scanner, entryType, this.getFileName());

		} catch (final FileNotFoundException e) {
			LOGGER.error("Arquivo não localizado", e);
		} catch (final IOException e) {
			LOGGER.error("Erro na cópia de arquivos", e);
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			// Runs on every path, including exceptions. The file is always deleted here, so a
			// failed file is not retried on the next tick.
			try {
				if (fileReader != null)
					fileReader.close();

				LOGGER.debug("Apagando arquivo processado: " + this.getFilePath() + this.getFileName());
				// If forceDelete fails, the catch below logs it with the reader-closing message.
				FileUtils.forceDelete(this.getFile());

			} catch (final IOException e) {
				LOGGER.error("Erro ao fechar reader de arquivo", e);
			}

			LOGGER.info(String.format("File %1s received in %1s milliseconds", this.getFile(),
					(System.currentTimeMillis() - startTime)));
		}
	}

	@Override
	public void read(final Reader reader, final TypeFactory typeFactory, final String observacao) {
	}

	@Override
	public void rejectToSource() {
		// For remote-capture queues nothing is copied or deleted.
		if (this.getFila() != null && this.getFila().isCapturaRemota())
			return;

		FileInputStream source = null;
		FileOutputStream destination = null;

		try {
			// Nothing to reject if the file is already gone.
			if (this.getFile() == null || !this.getFile().exists()) {
				return;
			}

			// The rejected folder sits under the watched directory, not under the file's own
			// parent.
			final File destDir = new File(this.dir, "rejeitado");

			if (!destDir.exists()) {
				destDir.mkdirs();
			}

			source = new FileInputStream(this.getFile());
			// Uses the upper-cased name and overwrites an earlier rejected file of the same name.
			destination = new FileOutputStream(new File(destDir, this.getFileName()));
			final FileChannel sourceChannel = source.getChannel();
			final FileChannel destinationChannel = destination.getChannel();
			sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);

		} catch (final IOException e) {
			LOGGER.debug(e.getMessage(), e);
		} finally {
			this.closeStreams(source, destination);
			// The original is deleted even when the copy failed.
			if (this.getFile() != null) {
				this.getFile().delete();
			}
		}
	}

	/**
	 * Closes each channel before its stream and logs any IOException at debug level, so cleanup
	 * never throws.
	 */
	private void closeStreams(final FileInputStream source, final FileOutputStream destination) {
		try {
			if (source != null) {
				if (source.getChannel().isOpen()) {
					source.getChannel().close();
				}
				source.close();
			}

			if (destination != null) {
				if (destination.getChannel().isOpen()) {
					destination.getChannel().close();
				}
				destination.close();
			}
		} catch (final IOException e) {
			LOGGER.debug(e.getMessage(), e);
		}

	}

	@Override
	protected TypeFactory getTypeFactory() {
		try {
			// Any failure becomes null, and process treats null as an unidentified document.
			return TypeFactoryProvider.getInstance().getTypeFactory(this.getFileName(), this.getFileContent());
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	protected FilaScanner getScanner() {
		try {
			// The provider chooses from the current name, content and queue. If that fails, null
			// is returned, so process skips the file.
			final FilaScanner scanner = ScannerProvider.getInstance().getScanner(this.getFileName(), this.getFileContent(),this.getFila());

			// Copies the current file's state into the chosen scanner, so that its own read or
			// rejectToSource sees the same file.
			if (scanner instanceof FileFilaScanner) {
				((FileFilaScanner) scanner).setFileName(this.getFileName());
				((FileFilaScanner) scanner).setFilePath(this.getFilePath());
				((FileFilaScanner) scanner).setFileContent(this.getFileContent());
				((FileFilaScanner) scanner).setFile(this.getFile());
			}

			return scanner;
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Drops blank or whitespace-only lines and ends each kept line with CRLF. For example "a\n\n
	 * \nb" becomes "a\r\nb\r\n". FileReader decodes with the platform default charset.
	 */
	private String getContent(final File file) throws Exception {
		final BufferedReader reader = new BufferedReader(new FileReader(file));
		String line = reader.readLine();
		final StringBuilder builder = new StringBuilder();

		while (line != null) {
			if (StringUtils.isBlank(line)) {
				line = reader.readLine();
				continue;
			}
			builder.append(line);
			builder.append(LINE_BREAK);
			line = reader.readLine();
		}

		reader.close();

		return builder.toString();
	}

	/**
	 * Runs on the Timer thread: ZIP extraction, then per-file processing.
	 */
	private class ScannerTimer extends TimerTask {

		private final FilenameFilter	filter;

		public ScannerTimer(final FilenameFilter filter) {
			this.filter = filter;
		}

		@Override
		public void run() {
			try {
				// Archives are unpacked first, so their entries can be processed in the same tick
				// if the filter accepts them.
				extractZipFiles(FileFilaScanner.this.dir);
				
				// listFiles returns null when dir is not a directory or cannot be read.
				File[] files = this.filter == null ? FileFilaScanner.this.dir.listFiles() : FileFilaScanner.this.dir
						.listFiles(this.filter);

				if (files == null) {
					return;
				}
				final List<File> fs = Arrays.asList(files);
				// Arrays.asList writes through to the array, so this sorts it in place, oldest
				// first. Collections.sort is stable, so files with equal times keep their listing
				// order.
				Collections.sort(fs, new Comparator<File>() {
					@Override
					public int compare(final File o1, final File o2) {
						if (o1.lastModified() > o2.lastModified())
							return +1;
						else if (o2.lastModified() > o1.lastModified())
							return -1;
						else
							return 0;
					}

				});

				files = fs.toArray(new File[0]);

				if (files != null && files.length > 0) {
					int i = 0;
					long startTime = System.currentTimeMillis();
					for (final File file : files) {
						assert file.exists();

						// Skipped files are not deleted and are checked again on the next tick.
						if (!file.canRead() || !file.canWrite()) {
							continue;
						}

						FileFilaScanner.this.process(file);

						i++;
						// After every 10 processed files, logs the average milliseconds per file
						// and resets the counter and clock.
						if (i % 10 == 0) {
							LOGGER.debug("Tempo medio (ms) "
									+ (System.currentTimeMillis() - startTime) / 10);
							startTime = System.currentTimeMillis();
							i = 0;
						}
					}
				}
			} catch (final Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	private static class XMLOrTextFilter implements FilenameFilter {
		@Override
		public boolean accept(final File dir, String name) {
			// Upper-casing makes the match case-insensitive. For example "env_1.xml" and
			// "x-ped-can.txt" pass, but "nota.xml" fails since it has no listed prefix or suffix.
			name = name.toUpperCase();

			if ((name.endsWith(".TXT") || name.endsWith(".XML") || name.endsWith(".RET"))
					&& (name.startsWith("ENV") || name.startsWith("CAN") || name.startsWith("INU") || name.startsWith("IMP")
							|| name.startsWith("CCE") || name.startsWith("EVEN") || name.startsWith("CONS")
							|| name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase())
							|| name.endsWith("ENVIO.TXT") || name.endsWith("-PED-CAN.TXT") || name.endsWith("-PED-INU.TXT") || name
							.endsWith("PROCNFE.XML")))
				return true;
			else
				return false;
		}
	}
	
	private static class ZipFilter implements FilenameFilter {
		@Override
		public boolean accept(final File dir, String name) {
			name = name.toUpperCase();

			// Matches ".zip" in any letter case.
			if (name.endsWith(".ZIP")) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	
	/**
	 * Metodo para varrer o diretorio com arquivos compactados
	 * e descompacta-los
	 * @param dir
	 */
	public void extractZipFiles(final File dir) {
		// Only archives directly in dir are found. Extracted entries keep their relative paths
		// under that directory.
		final File[] files = dir.listFiles(new ZipFilter());

		if (files != null && files.length > 0) {
			try {
				int i = 0;
				long startTime = System.currentTimeMillis();

				for (final File file : files) {
					assert file.exists();

					// Unreadable or unwritable archives are left in place for a later tick.
					if (!file.canRead() || !file.canWrite()) {
						continue;
					}

					final byte[] buf = new byte[1024];
					ZipInputStream zipInputStream = null;
					FileOutputStream fileOutputStream = null;

					try {
					zipInputStream = new ZipInputStream(new FileInputStream(file));

					ZipEntry zipEntry = zipInputStream.getNextEntry();

					while (zipEntry != null) {
						final String entryName = zipEntry.getName();
						LOGGER.info("Extraindo arquivo do ZIP: " + entryName);

						// entries must not be written outside the ZIP's own directory
						final File targetFile = new File(file.getParentFile(), entryName);
						// Adding the separator stops a sibling such as "/q2" from passing as being
						// inside "/q". An entry "../x" under "/q" resolves to "/x" and is skipped.
						if (!targetFile.getCanonicalPath().startsWith(
								file.getParentFile().getCanonicalPath() + File.separator)) {
							LOGGER.warn("Entrada de ZIP ignorada: " + entryName);
							zipInputStream.closeEntry();
							zipEntry = zipInputStream.getNextEntry();
							continue;
						}

						// Directory entries only create the folder. They have no bytes to copy.
						if (zipEntry.isDirectory()) {
							targetFile.mkdirs();
							zipInputStream.closeEntry();
							zipEntry = zipInputStream.getNextEntry();
							continue;
						}
						// Creates the parent folders for nested entries such as "a/b.xml".
						targetFile.getParentFile().mkdirs();

						fileOutputStream = new FileOutputStream(file.getParent() + "/" + entryName);

						int n;
						// read returns -1 at the end of the current entry, not at the end of the
						// archive.
						while ((n = zipInputStream.read(buf, 0, 1024)) > -1)
							fileOutputStream.write(buf, 0, n);

						fileOutputStream.close();
						zipInputStream.closeEntry();

						zipEntry = zipInputStream.getNextEntry();

					}

					zipInputStream.close();
					} finally {
						// Closes whatever was left open when an exception left the loop early.
						IOUtils.closeQuietly(fileOutputStream);
						IOUtils.closeQuietly(zipInputStream);
					}
					
					// Reached only after every entry was read. An IOException skips this delete
					// and ends the loop for the remaining archives in this tick, so those archives
					// are tried again later.
					FileUtils.forceDelete(file);
					
					i++;
					if (i % 10 == 0) {
						LOGGER.debug("Tempo medio (ms) "
								+ (System.currentTimeMillis() - startTime) / 10);
						startTime = System.currentTimeMillis();
						i = 0;
					}
				}
			} catch (ZipException e) {
				LOGGER.error(e, e.getCause());				
			} catch (IOException e) {
				LOGGER.error(e, e.getCause());
			}
		}
	}

	protected String getFileName() {
		return this.fileName;
	}

	protected void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	protected String getFilePath() {
		return this.filePath;
	}

	protected void setFilePath(final String filePath) {
		this.filePath = filePath;
	}

	protected String getFileContent() {
		return this.fileContent;
	}

	protected void setFileContent(final String fileContent) {
		this.fileContent = fileContent;
	}

	protected File getFile() {
		return this.file;
	}

	protected void setFile(final File file) {
		this.file = file;
	}
}
