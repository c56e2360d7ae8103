/*
 * Declares how a layout command says whether it handles a queue file and which scanner splits it
 * into documents.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

/**
 * A layout command: recognises a queue file by its name and content and gives the scanner that
 * reads it, or null when the file is not of its layout.
 */
public interface ScannerFinder {

	FilaScanner getScanner(String fileName, String content, Fila fila);
}
