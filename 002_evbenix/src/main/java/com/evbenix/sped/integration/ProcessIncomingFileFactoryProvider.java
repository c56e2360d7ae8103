package com.evbenix.sped.integration;

/**
 * Classe utilizada para definir qual ProcessIncomingFileFactory deve ser
 * utilizado, mantendo uma instancia unica do provider
 */
public abstract class ProcessIncomingFileFactoryProvider {

	/**
	 * Stays null until setInstance is called. Each setInstance replaces the previous provider, and
	 * getInstance returns the last one set.
	 */
	private static ProcessIncomingFileFactoryProvider INSTANCE;

	public abstract ProcessIncomingFileFactory getProcessIncomingFileFactory()
			throws Exception;

	public static void setInstance(ProcessIncomingFileFactoryProvider instance) {
		ProcessIncomingFileFactoryProvider.INSTANCE = instance;
	}

	public static ProcessIncomingFileFactoryProvider getInstance() {
		return ProcessIncomingFileFactoryProvider.INSTANCE;
	}

}
