/*
 * Base for migration work that runs on its own thread. Subclasses supply run, a way to stop the
 * work, and a status map. The constants name the keys used in that map.
 */
package com.evbenix.sped.util.migracaobase;

import java.util.Map;

public abstract class AbstractMigracaoBaseTask extends Thread
{
    public static final String FILE_NAME = "fileName";
    public static final String CANCELADO = "cancelado";
    public static final String ITEM_ATUAL = "itemAtual";
    public static final String EMITENTE_ATUAL = "emitenteAtual";
    public static final String PROGRESSO_EMITENTE = "progressoEmitente";
    public static final String PROGRESSO_GERAL = "progressoGeral";

    @Override
    public abstract void run();

    public abstract void interromper();

    /**
     * Reported with the key constants above, such as PROGRESSO_GERAL and CANCELADO.
     */
    public abstract Map<String, String> getStatus();
}
