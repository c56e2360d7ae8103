/*
 * Static facade that forwards each message, at its level, to one log4j Logger; the private
 * constructor keeps the class from being instantiated.
 */
package com.evbenix.sped.util.logger;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class ProfilerLogger {

	/**
	 * The logger name comes from StringDecoder when the class loads, and all five methods share
	 * this instance.
	 */
	private static Logger logger = Logger.getLogger(StringDecoder.decode(""));

	private ProfilerLogger() {
		super();
	}

	public static void trace(String estouAquiA) {
		logger.trace(estouAquiA);
	}

	public static void fatal(String string) {
		logger.fatal(string);
	}

	public static void debug(String str) {
		logger.debug(str);
	}

	public static void error(String inforAUsuario, Throwable erro) {
		logger.error(inforAUsuario, erro);
	}

	public static void info(String resultadoConsulta) {
		logger.info(resultadoConsulta);
	}

}
