/*
 * Starts and supervises the application's child JVMs. main publishes the bootstrap web service and
 * applies pending updates. start then runs an optional extra command, the system process and, when
 * enabled, an embedded Tomcat process, each command built from bootstrap.properties values. The
 * singleton holds both Process handles, so stop can destroy them whether it is called from the
 * shutdown hook or from the web service. A Sysout thread drains each child's stdout and stderr,
 * either copying them raw to this JVM's console or logging them line by line.
 */
package com.evbenix.bootstrap;

import com.evbenix.bootstrap.update.Updater;
import com.evbenix.bootstrap.ws.BaseMonitor;
import com.evbenix.bootstrap.ws.BootstrapWS;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Classe responsável por inicializar a aplicação
 * 
 */
public class Main {

	/**
	 * Instância única
	 */
	private static Main MAIN;

	/**
	 * Processo do sistema
	 */
	private Process sistema;

	/**
	 * Processo do Tomcat
	 */
	private Process tomcat;

	/**
	 * Logger
	 */
	private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(Main.class);

	/**
	 * Construtor
	 */
	private Main() {
		super();
	}

	/**
	 * Retorna a única instância do objeto main
	 * 
	 * @return
	 */
	public static Main getInstance() {
		// Lazily creates the single instance that main, the shutdown hook and BootstrapWS share,
		// so all of them see the same Process handles.
		if (MAIN == null) {
			MAIN = new Main();
		}
		return MAIN;
	}

	/**
	 * Retorna o processo do Sistema
	 * 
	 * @return
	 */
	public Process getSystemProcess() {
		return sistema;
	}

	/**
	 * Retorna o processo do Tomcat
	 * 
	 * @return
	 */
	public Process getTomcatProcess() {
		return tomcat;
	}

	/**
	 * Realiza o update do sistema
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		// Passes false, so Updater maps update/... onto the working directory itself; MainBatSh
		// passes true instead.
		Updater.update(false);
	}

	/**
	 * Método principal
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// The hook destroys the child processes when this JVM shuts down, so they are not left
		// running without the bootstrap.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				getInstance().stop();
			}
		});

		String bootstrapLogger = Config.getProperty("g2ka.bootstrap.loggerProperties");
		// The log4j configuration file path itself comes from bootstrap.properties, so Config is
		// read before logging is set up.
		PropertyConfigurator.configure(bootstrapLogger);

		String port = Config.getProperty("g2ka.wsPort");
		port = port != null ? ":" + port : "";
		
		// Publishing happens outside the try, so a SocketException rethrown by BaseMonitor ends
		// main before any update or process start.
		BaseMonitor.publish(new BootstrapWS(), port + "/g2ka/bootstrap");

		try {
			// Update runs before start, so files moved out of the update folder are in place when
			// the child JVMs load their classpath.
			getInstance().update();

			getInstance().start();

			// start either assigned the system process or threw, so this blocks main until the
			// system process exits, then until Tomcat exits; any failure above is only logged.
			getInstance().getSystemProcess().waitFor();
			Process tomcatProcess = getInstance().getTomcatProcess();
			if (tomcatProcess != null) {
				tomcatProcess.waitFor();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Inicia a aplicação e o embedded Tomcat
	 * 
	 * @throws IOException
	 */
	public void start() throws IOException {
		// Rodando o extra comand
		runExtraCommand();

		// Pegando o java pelo embedded
		String java = getJavaEmbedded();

		// The system process is launched before Tomcat, and both receive the same java prefix,
		// which already ends with a space.
		runServer(java);
		runTomcatEmbedded(java);
	}

	/**
	 * Inicia o embedded Tomcat
	 * 
	 * @param java
	 * @throws IOException
	 */
	public void runTomcatEmbedded(String java) throws IOException {

		String tomcat = Config.getProperty("TOMCAT_EMBEDDED");

		// Only the value TRUE, in any letter case, enables Tomcat; any other value leaves the
		// tomcat field as it was.
		if (tomcat != null && "TRUE".equalsIgnoreCase(tomcat)) {

			String xmx = Config.getProperty("tomcat.Xmx");
			String xms = Config.getProperty("tomcat.Xms");
			String mainClass = Config.getProperty("tomcat.mainclass");
			String processLoggerProperties = Config.getProperty("g2ka.process.loggerProperties");

			StringBuilder startCommand = new StringBuilder();

			if (mainClass != null && !mainClass.equals("")) {
				startCommand.append(java);
				if (xmx != null && !xmx.equals("")) {
					startCommand.append("-Xmx").append(xmx).append(" ");
				}
				if (xms != null && !xms.equals("")) {
					startCommand.append("-Xms").append(xms).append(" ");
				}
				startCommand.append("-cp ").append(classPath("binTomcat")).append(" ").append(mainClass).append(" ").append(processLoggerProperties);
			}

			// Debugando o tipo de java
			Process p = Runtime.getRuntime().exec(java + " -version");
			// Runs java -version and logs its stdout at info and its stderr at error level, so the
			// log shows which JVM the configured path resolves to.
			copy(p.getInputStream(), false);
			copy(p.getErrorStream(), true);

			// Iniciando servidor
			this.tomcat = Runtime.getRuntime().exec(startCommand.toString());
			// Tomcat output is copied raw to this JVM's console rather than logged; draining both
			// streams keeps the child from blocking on full pipe buffers.
			copy(this.tomcat.getInputStream(), System.out);
			copy(this.tomcat.getErrorStream(), System.err);
		}
	}

	/**
	 * Inicia o processo do sistema
	 * 
	 * @param java
	 * @throws IOException
	 */
	private void runServer(String java) throws IOException {
		String xmx = Config.getProperty("g2ka.Xmx");
		String xms = Config.getProperty("g2ka.Xms");
		String xss = Config.getProperty("g2ka.Xss");
		String mainClass = Config.getProperty("g2ka.mainclass");
		String processLoggerProperties = Config.getProperty("g2ka.process.loggerProperties");

		StringBuilder startCommand = new StringBuilder();

		if (mainClass != null && !mainClass.equals("")) {
			startCommand.append(java);
			if (xmx != null && !xmx.equals("")) {
				startCommand.append("-Xmx").append(xmx).append(" ");
			}
			if (xms != null && !xms.equals("")) {
				startCommand.append("-Xms").append(xms).append(" ");
			}
			if (xss != null && !xss.equals("")) {
				startCommand.append("-Xss").append(xss).append(" ");
			}
			// Same layout as the Tomcat command plus an optional -Xss, but with the bin classpath.
			startCommand.append("-cp ").append(classPath("bin")).append(" ").append(mainClass).append(" ").append(processLoggerProperties);
		}

		String g2kaLibraryPath = Config.getProperty("g2ka.library.path");
		if (g2kaLibraryPath != null && !g2kaLibraryPath.isEmpty()) {
			// g2ka.library.path goes last, as one more program argument after the
			// logger-properties path.
			startCommand.append(" ").append(g2kaLibraryPath);
		}
		
		// Debugando o tipo de java
		Process p = Runtime.getRuntime().exec(java + " -version");
		copy(p.getInputStream(), false);
		copy(p.getErrorStream(), true);

		// Iniciando servidor
		sistema = Runtime.getRuntime().exec(startCommand.toString());
		copy(sistema.getInputStream(), System.out);
		copy(sistema.getErrorStream(), System.err);
	}

	/**
	 * Classpath do processo: "bin\*;config;danfse;." no Windows, entre aspas; bin/*:config:danfse:.
	 * nos demais sistemas, onde Runtime.exec nao retira as aspas
	 */
	private static String classPath(String bin) {
		// bin names the jar folder: bin for the system process and binTomcat for Tomcat.
		String cp = bin + File.separator + "*" + File.pathSeparator + "config" + File.pathSeparator + "danfse" + File.pathSeparator + ".";
		return File.separatorChar == '\\' ? "\"" + cp + "\"" : cp;
	}

	/**
	 * Tenta buscar o java de acordo com a parametrização do arquivo de
	 * configuração, caso não seja possível utiliza o próprio java como java
	 * default
	 * 
	 * @return
	 */
	private String getJavaEmbedded() {
		String java = Config.getProperty("g2ka.java.exe");
		java = (java == null || java.equals("")) ? "java" : java;

		// Verificando se contém alguma propriedade do sistema
		if (java.contains("$")) {
			// The span from the first to the last $ is treated as one name, e.g.
			// "$java.home$/bin/java" becomes the java.home system property followed by /bin/java;
			// an unknown property leaves the text unchanged.
			String enviromentVariable = java.substring(java.indexOf("$"), java.lastIndexOf("$") + 1);
			String file = System.getProperty(enviromentVariable.replace("$", ""));
			if (file != null) {
				java = java.replace(enviromentVariable, file);
			}
		}

		// Verificando se contém alguma variável de ambiente
		Pattern pattern = Pattern.compile("\\%[.:a-zA-Z_0-9/@]*\\%");
		Matcher matcher = pattern.matcher(java);
		while (matcher.find()) {
			String group = matcher.group();
			java = java.replace(group, System.getenv(group.replaceAll("\\%", "")));
		}
		// A path containing spaces is wrapped in quotes, and a trailing space is always added so
		// callers can append options directly.
		java = (java.trim().contains(" ")) ? "\"" + java + "\" " : java + " ";
		return java;
	}

	/**
	 * Executa um comando extra
	 */
	private void runExtraCommand() {
		String extraCommand = Config.getProperty("custom.extra.command");
		if (extraCommand != null && !extraCommand.trim().equals("")) {
			LOGGER.debug("Executando comando: " + extraCommand);
			try {
				// The extra command is started without being waited on or drained; a failure to
				// start it is logged and startup continues.
				Runtime.getRuntime().exec(extraCommand);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Destroi todos os processos
	 */
	public void stop() {
		// Both processes are destroyed but the fields keep their handles, so a later start simply
		// replaces them.
		if (sistema != null) {
			sistema.destroy();
		}
		if (tomcat != null) {
			tomcat.destroy();
		}
	}

	/**
	 * Redireciona a saída do processo para o log
	 * 
	 * @param in
	 * @param error
	 * @throws IOException
	 */
	private void copy(final InputStream in, boolean error) throws IOException {
		// Logging mode: error selects the error or info level for every line.
		new Sysout(in, error).start();
	}

	/**
	 * Faz uma cópia do fluxo de entrada para a saída
	 * 
	 * @param input
	 * @param out
	 * @throws IOException
	 */
	private void copy(final InputStream input, final OutputStream out) throws IOException {
		// Raw mode: bytes are copied one at a time to out until end of stream.
		new Sysout(input, out).start();
	}

	/**
	 * Threading utilizada para fazer a cópia do System do processo realizado
	 * 
	 * 
	 */
	private class Sysout extends Thread {
		private final InputStream in;
		private final OutputStream out;
		/**
		 * error is null in raw mode and out is null in logging mode; run picks the mode by testing
		 * out.
		 */
		private final Boolean error;

		public Sysout(InputStream in, OutputStream out) {
			this.in = in;
			this.out = out;
			this.error = null;
		}

		public Sysout(InputStream in, boolean error) {
			this.in = in;
			this.error = error;
			this.out = null;
		}

		@Override
		public void run() {
			try {
				if (out != null) {
					while (true) {
						int c = in.read();
						if (c == -1) {
							break;
						}
						// write keeps only the low eight bits, so each byte read is written
						// unchanged.
						out.write((char) c);
					}
				} else {
					// Lines are decoded with the platform default charset.
					BufferedReader br = new BufferedReader(new InputStreamReader(in));
					String line = br.readLine();
					while (line != null) {
						if (error) {
							LOGGER.error(line);
						} else {
							LOGGER.info(line);
						}
						line = br.readLine();
					}
				}
			} catch (IOException e) {
				// A read failure ends only this copying thread, with an unchecked exception.
				throw new RuntimeException(e);
			}
		}
	}

}
