/*
 * Moves every file under the update folder in the working directory to the matching path outside
 * it, overwriting existing files, then removes the update folder once no files remain in it.
 * stripFolder derives each destination by cutting a suffix off the update folder's absolute path;
 * a file whose destination equals its own path is left in place. Each file is copied and deleted
 * on its own, so one failure is logged and the rest continue.
 */
package com.evbenix.bootstrap.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Updater {

	/**
	 * Nome da pasta de Update
	 */
	private static final String UPDATE_FOLDER = "update";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(Updater.class);

	/**
	 * Realiza o update do sistema
	 */
	public static void update(boolean runBatSh) throws Exception {
		File updateFolder = new File(UPDATE_FOLDER);
		if (updateFolder.exists()) {
			// Pegando os arquivos
			List<File> ret = new ArrayList<File>();
			addFiles(updateFolder, ret);

			for (File file : ret) {
				try {
					// Determinando o tipo de File name
					String filename = "";
					if (runBatSh) {
						// In script mode the working directory must end in server, so
						// /app/server/update/lib/a.jar maps to /app/lib/a.jar.
						filename = stripFolder(file, updateFolder, File.separator + "server" + File.separator + UPDATE_FOLDER);
					} else {
						// Otherwise /app/update/lib/a.jar maps to /app/lib/a.jar.
						filename = stripFolder(file, updateFolder, File.separator + UPDATE_FOLDER);
					}

					// Sem destino diferente da origem o arquivo fica na pasta de update
					if (filename.equals(file.getAbsolutePath())) {
						continue;
					}

					// Criando fis
					FileInputStream fis = new FileInputStream(file);
					File newFile = new File(filename);
					newFile.getParentFile().mkdirs();

					// Remove o arquivo de destino se já existir
					if (newFile.exists()) {
						newFile.delete();
						LOGGER.debug("Removendo arquivo \"" + newFile.getAbsolutePath() + "\"");
					}

					// Criando FOS
					FileOutputStream fos = new FileOutputStream(newFile);

					// Copiando
					fis.getChannel().transferTo(0, fis.getChannel().size(), fos.getChannel());
					fos.flush();

					// Fechando FIS e FOS
					fis.close();
					fos.close();
					LOGGER.debug("Movendo arquivo \"" + file.getAbsolutePath() + "\" para \"" + filename + "\"");

					// Removendo
					file.delete();
					LOGGER.debug("Removendo arquivo \"" + file.getAbsolutePath() + "\"");
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

			// Testando se entre os files sobrou alguém
			ret = new ArrayList<File>();
			addFiles(updateFolder, ret);
			if (ret.isEmpty()) {
				// addFiles lists only regular files, so leftover empty subfolders don't block
				// removal; if any file stayed behind, the whole folder is kept.
				delete(updateFolder);
				LOGGER.debug("Pasta " + updateFolder.getName() + " removida");
			}
		}
	}

	/**
	 * Remove o sufixo da pasta de update somente do início do caminho do arquivo
	 */
	private static String stripFolder(File file, File folder, String suffix) {
		String base = folder.getAbsolutePath();
		if (!base.endsWith(suffix)) {
			return file.getAbsolutePath();
		}
		// Only the leading folder path is replaced, so a folder also named update deeper in the
		// file's path is kept.
		return base.substring(0, base.length() - suffix.length()) + file.getAbsolutePath().substring(base.length());
	}

	/**
	 * Remove um diretório
	 * 
	 * @param source
	 */
	private static void delete(File source) {
		if (source.exists()) {
			File[] f = source.listFiles();
			for (File file : f) {
				if (file.isDirectory()) {
					delete(file);
				}
				file.delete();
			}
			source.delete();
		}
	}

	/**
	 * Adiciona o file e os subfiles
	 * 
	 * @param source
	 * @param toAdd
	 */
	private static void addFiles(File source, List<File> toAdd) {
		File[] files = source.listFiles();
		for (File f : files) {
			if (f.isDirectory()) {
				addFiles(f, toAdd);
			} else {
				toAdd.add(f);
			}
		}
	}

}
