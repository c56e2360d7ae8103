/*
 * Selects the FilaScanner for a file from its name and content; a custom provider set through
 * setInstance is used, otherwise each getInstance call builds a new DefaultScannerProvider.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.model.Fila;

/**
 * Prove FilaScanner conforme o tipo do arquivo... permitindo customizacao.
 */
public abstract class ScannerProvider {
    
    private static ScannerProvider INSTANCE;
    
    public static void setInstance(ScannerProvider instance) {
        INSTANCE = instance;
    }
    
    public static ScannerProvider getInstance() {
        return INSTANCE == null ? new DefaultScannerProvider() : INSTANCE;
    }
    
    public abstract FilaScanner getScanner(String fileName, String content, Fila fila);
    
    public static class DefaultScannerProvider extends ScannerProvider {
        @Override
        public FilaScanner getScanner(String fileName, String content, Fila fila) {
            // .TXT gives a text scanner, .XML an XML scanner, anything else such as .RET gives
            // null.
            fileName = fileName.toUpperCase();
            if (fileName.endsWith(".TXT")) {
               return new TextFileFilaScanner(fila);
            }
            else if (fileName.endsWith(".XML")) {
               return new XMLFileFilaScanner(fila);
            }
            return null;
        }
    }

}
