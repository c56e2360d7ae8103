/*
 * Launches the console in an embedded Tomcat. main optionally configures log4j, resolves the
 * folder and the port from system properties, then calls start and blocks on the returned server.
 * start sets up its singletons before creating Tomcat.
 */
package com.evbenix.sped.web;

import com.evbenix.sped.web.ajax.dwr.DWRLocator;
import com.evbenix.sped.web.controller.auth.ServerAuthenticator;
import com.evbenix.sped.web.module.Module;
import com.evbenix.sped.web.util.FilePathProvider;
import com.evbenix.sped.web.util.locator.LocatorFactory;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.PropertyConfigurator;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * The web console's start (bootstrap.properties tomcat.mainclass): an embedded Tomcat on
 * localhost serving the web application in the folder named by -Dconsole.webapp (default
 * ./webapp) on port -Dconsole.port (default 8080). The argument is the launcher's logger
 * properties file.
 */
public class TomcatMain {

	public static void main(String[] args) throws Exception {
		// The logger file is applied only when the argument names an existing regular file;
		// otherwise the call is skipped without error.
		if (args.length > 0 && new File(args[0]).isFile()) {
			PropertyConfigurator.configure(args[0]);
		}
		File webapp = new File(System.getProperty("console.webapp", "webapp"));
		// Integer.getInteger falls back to 8080 when the property is missing or not a valid
		// integer, and await blocks the main thread until the server gets its shutdown command.
		start(webapp, Integer.getInteger("console.port", 8080)).getServer().await();
	}

	/**
	 * Installs what the console needs before its first call (the settings locator, the
	 * authenticator of the server's users) and starts Tomcat on localhost.
	 */
	public static Tomcat start(File webapp, int port) throws LifecycleException {
		String root = webapp.getAbsolutePath();
		FilePathProvider.getInstance().init(root);
		LocatorFactory.setFactory(new DWRLocator());
		Module.getInstance().setAuthenticator(new ServerAuthenticator());

		Tomcat tomcat = new Tomcat();
		// One base directory per port under the temp folder (port 8080 gives console-tomcat.8080),
		// so consoles on different ports keep separate work files.
		tomcat.setBaseDir(new File(System.getProperty("java.io.tmpdir"), "console-tomcat." + port).getAbsolutePath());
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "localhost");
		// Tomcat's default web.xml is not added, which is why the default servlet is registered by
		// hand below.
		tomcat.setAddDefaultWebXmlToWebapp(false);
		Context context = tomcat.addWebapp("", root);
		// Classes not found in the webapp resolve through the launcher's class loader, where the
		// singletons above were set.
		context.setParentClassLoader(TomcatMain.class.getClassLoader());
		((StandardJarScanner) context.getJarScanner()).setScanClassPath(false);
		// The container's default servlet serves the pages' static files and the servlets' forwards.
		Tomcat.addServlet(context, "default", new DefaultServlet());
		// Under the servlet mapping rules, "/" makes this the fallback for any path no other
		// mapping claims.
		context.addServletMappingDecoded("/", "default");
		tomcat.start();
		return tomcat;
	}
}
