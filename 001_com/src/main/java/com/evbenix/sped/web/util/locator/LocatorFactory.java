/*
 * Keeps one process-wide locator in a static field. The web application installs a concrete
 * subclass with setFactory, and callers fetch it with getFactory. Each abstract method then gives
 * one setting, and any of them may fail with ControllerException.
 */
package com.evbenix.sped.web.util.locator;

import com.evbenix.sped.web.controller.ControllerException;

import java.awt.Point;
import java.io.File;

import org.apache.log4j.Logger;

/**
 * Locates the console's settings: the addresses of the server's services, the branding images
 * and the logger. The web application installs its implementation at start (setFactory).
 */
public abstract class LocatorFactory {

	/**
	 * volatile, so a locator installed on one thread is seen by request threads without locking; a
	 * later setFactory replaces it, and null uninstalls it.
	 */
	private static volatile LocatorFactory factory;

	public static LocatorFactory getFactory() throws ControllerException {
		if (factory == null) {
			// Any call made before installation fails here instead of with a NullPointerException.
			throw new ControllerException("Localizador de configuracao nao instalado");
		}
		return factory;
	}

	public static void setFactory(LocatorFactory locator) {
		factory = locator;
	}

	public abstract String getAddress() throws ControllerException;

	public abstract String getBootstrapAddress() throws ControllerException;

	public abstract File getSystemImage() throws ControllerException;

	public abstract File getClientImage() throws ControllerException;

	public abstract Point getClientImagePadding() throws ControllerException;

	public abstract Point getSystemImagePadding() throws ControllerException;

	public abstract Logger getLog4J(Class<?> clazz) throws ControllerException;
}
