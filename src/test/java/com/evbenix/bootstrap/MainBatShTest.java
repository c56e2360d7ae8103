/*
 * Builds a new installation under batsh, runs MainBatSh in a separate JVM whose working directory
 * is batsh/server, and checks the files once that process has ended.
 */
package com.evbenix.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The update run from the installation's .bat/.sh: MainBatSh, started in <install>/server,
 * moves server/update's files over the installation (<install>), then removes the update folder.
 */
public class MainBatShTest {

	@Test
	public void appliesServerUpdateOverTheInstallation() throws Exception {
		File install = new File("batsh").getAbsoluteFile();
		// Removes what an earlier run left, so the assertions only pass on files this run created.
		FileUtils.deleteQuietly(install);
		File server = new File(install, "server");
		write(new File(server, "config/bootstrap.properties"), "g2ka.bootstrap.loggerProperties=config/log4j.properties\n");
		write(new File(install, "bin/lib.jar"), "antigo");
		// Paths under server/update are taken from the installation root, one level above the
		// working directory: update/bin/lib.jar replaces batsh/bin/lib.jar, and
		// update/server/config lands in batsh/server/config.
		write(new File(server, "update/bin/lib.jar"), "novo");
		write(new File(server, "update/server/config/nfse.properties"), "x=1");

		// The child JVM uses the test classpath; its output and errors go together into out.log at
		// the installation root, outside the update folder.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), MainBatSh.class.getName())
				.directory(server).redirectErrorStream(true).redirectOutput(new File(install, "out.log")).start();
		// waitFor returns false if MainBatSh is still running after 60 seconds; the process is not
		// destroyed in that case.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));

		assertEquals("novo", read(new File(install, "bin/lib.jar")));
		assertEquals("x=1", read(new File(server, "config/nfse.properties")));
		assertFalse(new File(server, "update").exists());
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
