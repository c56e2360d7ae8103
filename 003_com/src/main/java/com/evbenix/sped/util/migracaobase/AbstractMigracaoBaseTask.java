/*
 * Base for a migration run on its own thread. Subclasses implement run(), interromper() to stop,
 * and getStatus(), a string map whose keys are presumably these constants.
 */
package com.evbenix.sped.util.migracaobase;

import java.util.Map;

public abstract class AbstractMigracaoBaseTask  extends Thread
{
	public static final String CANCELADO = "cancelado";

	public static final String PROGRESSO_EMITENTE = "progressoEmitente";
	public static final String PROGRESSO_GERAL = "progressoGeral";
	
	public static final String FILE_NAME = "fileName";
	public static final String ITEM_ATUAL = "itemAtual";
	public static final String EMITENTE_ATUAL = "emitenteAtual";


	public abstract void run();

	public abstract Map<String, String> getStatus();

	public abstract void interromper();
}
