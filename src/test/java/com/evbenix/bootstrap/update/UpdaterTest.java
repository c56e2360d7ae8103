/*
 * Drives Updater.update against ./update and ./config in the working directory, writing the files
 * each case needs first. With false the update is applied and the folder removed; with true the
 * update folder is left as it is. A folder named update nested inside the update is copied like
 * any other.
 */
package com.evbenix.bootstrap.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The launcher's update step: files put under ./update replace those of the installation.
 * Surefire runs in target/test-run, so ./update and ./config are there.
 */
public class UpdaterTest {

	@Test
	public void appliesTheUpdateFolderAndRemovesIt() throws Exception {
		File update = new File("update");
		// Old content is written first, so the assertion proves a replacement and not just a fresh
		// file.
		write(new File("config/app.properties"), "old");
		write(new File(update, "config/app.properties"), "new");
		write(new File(update, "bin/lib/added.txt"), "added");

		Updater.update(false);

		assertEquals("new", read(new File("config/app.properties")));
		assertEquals("added", read(new File("bin/lib/added.txt")));
		assertFalse(update.exists());
	}

	@Test
	public void keepsTheServerUpdateWhenNotStartedInServer() throws Exception {
		File update = new File("update");
		File lib = new File(update, "bin/lib.jar");
		write(lib, "novo");

		// true leaves update/bin/lib.jar in place, so the test deletes the folder itself to keep
		// later tests clean.
		Updater.update(true);

		assertEquals("novo", read(lib));
		FileUtils.deleteDirectory(update);
	}

	@Test
	public void keepsAFolderNamedUpdateInsideTheUpdate() throws Exception {
		File notes = new File("bin/update/notes.txt");
		// Deleted first so the assertion can only pass if the update wrote the file, showing
		// bin/update is copied rather than taken for the update folder.
		notes.delete();
		write(new File("update", "bin/update/notes.txt"), "inner");

		Updater.update(false);

		assertEquals("inner", read(notes));
	}

	private static void write(File file, String text) throws Exception {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
