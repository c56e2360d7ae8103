/*
 * File integration factory whose override of createFilaScanner makes file queues use
 * NFSeFileFilaScanner and so its filename filter.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.integration.FileIntegrationFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

public class NFSeFileIntegrationFactory extends FileIntegrationFactory {

    /**
     * Creates an NFSeFileFilaScanner for the given queue.
     */
    public FilaScanner createFilaScanner(Fila fila) {
        return new NFSeFileFilaScanner(fila);
    }
}
