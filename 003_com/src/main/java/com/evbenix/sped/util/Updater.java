/*
 * Updates the installed module from a SOAP update service by comparing file hashes. update reads
 * the installed version from VersionManager. If it differs from the requested version,
 * buscarArquivos fetches the remote name=hash list, hashes the local directory tree and keeps
 * files that are new or changed. atualizar then downloads each file as a zip and extracts it into
 * a fixed directory, with an optional backup first, and restart ends the JVM. Every service call
 * sits between setProxyProperties and clearProxyProperties, which change JVM-wide system
 * properties. The service port is created once and cached in a static field.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.update.UpdateWSService;
import com.evbenix.sped.update.UpdateWSServicePortType;

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class Updater {

	private static final Logger logger = Logger.getLogger(Updater.class);

	/**
	 * Created lazily by getServicePort and kept for the life of the JVM, so a changed service URL
	 * property is not seen after the first call. Access is not synchronized.
	 */
	private static UpdateWSServicePortType servicePort;

	/**
	 * Does nothing when the installed version already equals version. Any exception, including the
	 * RuntimeException wrappers from buscarArquivos, is logged and swallowed, and restart is then
	 * skipped. A failure partway through the atualizar calls leaves the earlier files already
	 * replaced.
	 */
	public static void update(String version) {
		try {
			String baseVersion = getVersaoAtual();
			if (!baseVersion.equals(version)) {
				logger.info(String.format(StringDecoder.decode(""), baseVersion, version));
				List<Arquivo> arquivos = buscarArquivos(version);

				for (Arquivo arquivo : arquivos) {
					atualizar(arquivo.getNome(), version, arquivo.getSituacao());
				}

				restart();
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Recursively writes one line per regular file: prefix, name, a separator, the hash, then
	 * CRLF. Directories add no line of their own. Instead, the directory name plus a separator
	 * extends the prefix for its children, so file b inside directory a is written as a,
	 * separator, b. If hashing fails, the line is written with nothing after the separator.
	 */
	private static void appendFileHashes(StringBuilder sb, String pathPrefix, File file) {
		if (file.isDirectory()) {
			File[] subfiles = file.listFiles();
			for (File subFile : subfiles) {
				appendFileHashes(sb, pathPrefix + file.getName() + StringDecoder.decode(""), subFile);
			}
			return;
		}

		sb.append(pathPrefix);
		sb.append(file.getName());
		sb.append(StringDecoder.decode(""));
		try {
			sb.append(computeFileHash(file));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		sb.append("\r\n");
	}

	/**
	 * Builds the index from the entries directly inside a fixed base directory, so the recorded
	 * paths are relative to that directory.
	 */
	private static String buildLocalFileIndex() {
		File file = new File(StringDecoder.decode(""));

		StringBuilder sb = new StringBuilder();

		File[] files = file.listFiles();
		for (File f : files) {
			appendFileHashes(sb, StringDecoder.decode(""), f);
		}

		return sb.toString();
	}

	/**
	 * Returns null when the service's latest version is not one VersionManager accepts, or when
	 * reading the proxy parameters throws SQLException. Other failures are rethrown wrapped in
	 * RuntimeException. Proxy properties are cleared in every case.
	 */
	public static String retornarUltimaVersao() {
		try {
			setProxyProperties();
			UpdateWSServicePortType service = getServicePort();
			String version = service.retornarUltimaVersao(Produto.getActiveProduct().getModuleName());
			if (!VersionManager.isAvailableVersion(version))
				return null;
			return version;
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			clearProxyProperties();
		}
	}

	/**
	 * Returns an empty list without contacting the service when moduleVersion is not an available
	 * version. The finally block still clears the proxy settings.
	 */
	public static List<Arquivo> buscarArquivos(String moduleVersion) {
		List<Arquivo> arquivos = new ArrayList<Arquivo>();
		try {
			if (!VersionManager.isAvailableVersion(moduleVersion)) {
				return arquivos;
			}
			String module = Produto.getActiveProduct().getModuleName();
			setProxyProperties();
			UpdateWSServicePortType service = getServicePort();
			String fileList = service.retornarArquivos(module, moduleVersion);
			Map<String, String> localHash = new HashMap<String, String>();
			Map<String, String> remoteHash = new HashMap<String, String>();

			String[] hashes = fileList.split(StringDecoder.decode(""));

			for (String hash : hashes) {
				// Splits each line at its first '=' (character code 61). Lines without one, or
				// starting with one, are skipped. The stored hash keeps the '=', because substring
				// starts at tokenIndex. The local loop below does the same, so both values are
				// compared in the same form.
				int tokenIndex = hash.indexOf(61);
				if (tokenIndex > 0) {
					remoteHash.put(hash.substring(0, tokenIndex), hash.substring(tokenIndex));
				}
			}

			String localHashes = buildLocalFileIndex();
			hashes = localHashes.split(StringDecoder.decode(""));

			for (String hash : hashes) {
				int tokenIndex = hash.indexOf(61);
				localHash.put(hash.substring(0, tokenIndex), hash.substring(tokenIndex));
			}

			// Only names present remotely are considered, so files that exist only locally are
			// never reported or removed.
			arquivos = findChangedFiles(remoteHash, localHash, moduleVersion);

			// An optional property lists names to leave out. List.remove uses Arquivo.equals to
			// match the bare Arquivo built here, and it removes only the first match for each
			// name.
			String excluded = Main.getProperty(StringDecoder.decode(""));
			if (excluded != null) {
				for (String file : excluded.split(StringDecoder.decode(""))) {
					arquivos.remove(new Arquivo(file, null));
				}
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			return arquivos;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			clearProxyProperties();
		}

		return arquivos;
	}

	/**
	 * The service list is copied into an ArrayList before filtering. Sorting uses natural String
	 * order, so "1.10" comes before "1.9". A SQLException from proxy setup yields an empty list.
	 * Other exceptions are rethrown with only their message, dropping the original cause.
	 */
	public static List<String> retornarVersoesDisponveis() {
		try {
			setProxyProperties();
			UpdateWSServicePortType service = getServicePort();
			String module = Produto.getActiveProduct().getModuleName();
			List<String> versions = new ArrayList<String>(service.retornarVersoesDispoveis(module));

			List<String> availableVersions = VersionManager.filerAvailableVersions(versions);

			Collections.sort(availableVersions);
			return availableVersions;
		} catch (SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			clearProxyProperties();
		}
		return new ArrayList<String>(0);
	}

	/**
	 * Terminates the JVM with status 0, so update never returns after it applies files.
	 */
	public static void restart() {
		System.exit(0);
	}

	/**
	 * Synchronized on the class, so calls for different files run one at a time. The file is
	 * backed up only when situacao equals one particular status. A failed backup is logged, and
	 * the download still goes ahead. Only SQLException is caught here, so service and runtime
	 * failures propagate to the caller.
	 */
	public static synchronized void atualizar(final String fileName, final String moduleVersion, final String situacao) {
		final String module = Produto.getActiveProduct().getModuleName();

		logger.info(new StringBuilder(StringDecoder.decode("")).append(fileName).append(StringDecoder.decode("")).append(moduleVersion)
				.toString());

		if (StringDecoder.decode("").equals(situacao)) {
			try {
				backupFile(fileName);
			} catch (IOException e) {
				logger.error(e);
			}
		}
		try {
			setProxyProperties();
			UpdateWSServicePortType service = getServicePort();
			// The service returns the requested file packed as a zip archive in a byte array,
			// which unzipTo extracts.
			byte[] data = service.retornarArquivo(module, moduleVersion, Arrays.asList(new String[] { fileName }));

			unzipTo(data, StringDecoder.decode(""));
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		} finally {
			clearProxyProperties();
		}
	}

	/**
	 * Builds the port on first use from a URL property read through Main.getProperty. A missing
	 * property or a malformed URL becomes a RuntimeException and leaves the cache empty, so the
	 * next call tries again.
	 */
	private static UpdateWSServicePortType getServicePort() {
		if (servicePort == null) {
			URL serviceUrl = null;
			try {
				String url = Main.getProperty(StringDecoder.decode(""));
				if (url == null) {
					throw new RuntimeException(StringDecoder.decode(""));
				}

				serviceUrl = new URL(url);
			} catch (MalformedURLException e) {
				throw new RuntimeException(e);
			}
			UpdateWSService ws = new UpdateWSService(serviceUrl, new QName(StringDecoder.decode(""), StringDecoder.decode("")));

			servicePort = ws.getUpdateWSServiceHttpSoap12Endpoint();
		}

		return servicePort;
	}

	/**
	 * Writes each entry to targetDir under its entry name and creates parent directories as
	 * needed. An entry whose canonical path falls outside targetDir raises IOException, which the
	 * catch below prints. That ends the loop, so earlier entries stay written and later ones are
	 * skipped.
	 */
	private static void unzipTo(byte[] data, String targetDir) {
		ZipInputStream inStream = new ZipInputStream(new ByteArrayInputStream(data));
		try {
			ZipEntry entry;
			while ((entry = inStream.getNextEntry()) != null) {
				BufferedOutputStream outStream = null;
				int BUFFER = 2048;
				byte[] dataBuffer = new byte[BUFFER];

				File file = new File(targetDir, entry.getName());
				// Canonical paths resolve ".." and symbolic links, so an entry named "../x" is
				// rejected here.
				if (!isInsideDirectory(new File(targetDir, ""), file)) {
					throw new IOException(entry.getName());
				}

				file.getParentFile().mkdirs();

				FileOutputStream fileOutputStream = new FileOutputStream(file);
				outStream = new BufferedOutputStream(fileOutputStream, BUFFER);

				int readBytes = 0;
				while ((readBytes = inStream.read(dataBuffer, 0, BUFFER)) != -1) {
					outStream.write(dataBuffer, 0, readBytes);
				}

				outStream.flush();
				outStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The separator is appended so that a sibling whose name merely starts with the base name does
	 * not pass. With base /app/dir, /app/dirX/f fails the check while /app/dir/f passes.
	 */
	private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return filePath.startsWith(basePath);
	}

	/**
	 * Makes a service call without setting proxy properties itself. It relies on buscarArquivos,
	 * through findChangedFiles, having set them.
	 */
	private static Long getRemoteFileSize(String updateVersion, String filename) {
		String projectName = Produto.getActiveProduct().getModuleName();
		UpdateWSServicePortType updateWSServicePort = getServicePort();
		return updateWSServicePort.retornarTamanhoArquivo(projectName, updateVersion, filename);
	}

	/**
	 * Digests the file in 8 KB chunks with the algorithm named by the decoded string and returns
	 * the digest as lowercase hex. BigInteger.toString drops leading zeros, so a digest whose
	 * first byte is 0x0a yields text that starts with "a" and is shorter than twice the digest
	 * length. Read and close failures are rethrown as RuntimeException.
	 */
	private static String computeFileHash(File file) throws NoSuchAlgorithmException, FileNotFoundException {
		MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
		InputStream is = new FileInputStream(file);

		byte[] buffer = new byte[8192];
		int read = 0;
		try {
			while ((read = is.read(buffer)) > 0) {
				md.update(buffer, 0, read);
			}
			byte[] md5 = md.digest();
			BigInteger bi = new BigInteger(1, md5);
			return bi.toString(16);
		} catch (IOException e) {
			throw new RuntimeException(StringDecoder.decode(""), e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				throw new RuntimeException(StringDecoder.decode(""), e);
			}
		}
	}

	/**
	 * Marks a file as a candidate when its name is missing locally or its hash text differs, with
	 * a different status value for each case. Each candidate costs one extra service call to fetch
	 * its size. The list follows HashMap iteration order, which is unspecified.
	 */
	private static List<Arquivo> findChangedFiles(Map<String, String> remoteHash, Map<String, String> localHash, String moduleVersion) {
		List<Arquivo> updateCandidates = new ArrayList<Arquivo>();
		Iterator<String> remoteIterator = remoteHash.keySet().iterator();
		while (remoteIterator.hasNext()) {
			String filename = remoteIterator.next();
			String remoteFileHash = remoteHash.get(filename);

			if (!localHash.containsKey(filename)) {
				Arquivo arquivo = new Arquivo(filename, StringDecoder.decode(""));
				arquivo.setTamanho(getRemoteFileSize(moduleVersion, filename));
				updateCandidates.add(arquivo);
			} else {
				String localFileHash = localHash.get(filename);
				if (!remoteFileHash.equals(localFileHash)) {
					Arquivo arquivo = new Arquivo(filename, StringDecoder.decode(""));
					arquivo.setTamanho(getRemoteFileSize(moduleVersion, filename));
					updateCandidates.add(arquivo);
				}
			}
		}
		return updateCandidates;
	}

	/**
	 * Reads the proxy settings from the stored system parameters and decodes the password with
	 * Cripto. If decoding fails, the error is logged and the stored value is used as it is.
	 * Properties are set only when server, port, user and password are all non-null and none
	 * equals the decoded comparison string. Otherwise nothing changes.
	 */
	private static void setProxyProperties() throws SQLException {
		ParametroSistema parametros = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();
		String proxyServer = parametros.getServer();
		Integer proxyPort = parametros.getPort();
		String proxyUser = parametros.getUser();

		String proxyPassword = parametros.getPassword();
		try {
			if (proxyPassword != null) {
				proxyPassword = Cripto.decode(parametros.getPassword());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		if ((proxyServer == null) || (proxyServer.equals(StringDecoder.decode(""))) || (proxyPort == null) || (proxyUser == null)
				|| (proxyUser.equals(StringDecoder.decode(""))) || (proxyPassword == null) || (proxyPassword.equals(StringDecoder.decode("")))) {
			return;
		}

		// These are JVM-wide system properties, so any network code in the process uses the proxy
		// until clearProxyProperties runs.
		System.getProperties().put(StringDecoder.decode(""), StringDecoder.decode(""));
		System.getProperties().put(StringDecoder.decode(""), proxyServer);
		System.getProperties().put(StringDecoder.decode(""), proxyPort.toString());
		System.getProperties().put(StringDecoder.decode(""), proxyUser);
		System.getProperties().put(StringDecoder.decode(""), proxyPassword);
	}

	/**
	 * Copies filename, resolved against the working directory, into the backup directory under the
	 * same relative path, deleting any earlier backup first. The copy is a single
	 * FileChannel.transferTo call over the source's size.
	 */
	private static void backupFile(String filename) throws IOException {
		logger.info(new StringBuilder(StringDecoder.decode("")).append(filename).toString());

		File backupDir = new File(StringDecoder.decode(""));
		backupDir.mkdirs();
		File backupFile = new File(backupDir, filename);
		if (backupFile.exists()) {
			backupFile.delete();
		}

		backupFile.getParentFile().mkdirs();

		FileInputStream in = new FileInputStream(filename);
		FileOutputStream out = new FileOutputStream(backupFile);

		in.getChannel().transferTo(0L, in.getChannel().size(), out.getChannel());

		in.close();
		out.flush();
		out.close();
	}

	/**
	 * Runs even when setProxyProperties changed nothing, because callers invoke it in finally. It
	 * resets one property to a fixed value and removes four others.
	 */
	private static void clearProxyProperties() {
		System.getProperties().put(StringDecoder.decode(""), StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
		System.getProperties().remove(StringDecoder.decode(""));
	}

	/**
	 * Wraps any exception from VersionManager in a RuntimeException, which update catches and
	 * logs.
	 */
	public static String getVersaoAtual() {
		try {
			return VersionManager.getBaseVersion();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
