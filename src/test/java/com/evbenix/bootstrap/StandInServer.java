package com.evbenix.bootstrap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands for the server JVM in LauncherTest (the server's Main does not build yet): records the
 * arguments the launcher gave it in started.txt and runs until it is stopped.
 */
public class StandInServer {

	public static void main(String[] args) throws Exception {
		Files.write(new File("started.txt").toPath(), String.join(" ", args).getBytes(StandardCharsets.UTF_8));
		Thread.sleep(Long.MAX_VALUE);
	}
}
