/*
 * Recognises return files of this kind for the queue monitor and supplies both the scanner and the
 * type factory for them. Both entry points run the same check, so a file gets the text scanner and
 * the return factory together or neither, and a null result means the file is not of this kind.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.nfeletronica2.RetornoNfEletronica2TypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.Map;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class NfEletronica2Command implements TypeFactoryFinder, ScannerFinder {


    public FilaScanner getScanner(String name, String content, Fila fila) {
        if (isNfEletronica2ReturnFile(name, content)) {
            return new TextFileFilaScanner(fila);
        }
        return null;
    }


    public TypeFactory getTypeFactory(String fileName, String content) {
        if (isNfEletronica2ReturnFile(fileName, content)) {
        	return new RetornoNfEletronica2TypeFactory();
        }
        return null;
    }


    /*
     * Arquivo .txt contendo a url de impressão da nota com os parâmetros "ccm" e "nf"
     */
    private boolean isNfEletronica2ReturnFile(String name, String content) {
        // The extension check ignores case, so "nota.txt" and "NOTA.TXT" both pass. Everything
        // from the first "http" to the end of the content, trimmed only at its edges, is parsed as
        // the URL, so any text after the URL becomes part of it.
        String nameUpper = name.toUpperCase();
        if (nameUpper.endsWith(".TXT")) {
            int idxUrl = content.indexOf("http");
            if (idxUrl > -1) {
                String url = content.substring(idxUrl).trim();
                Map<String, String> parametros = Util.extractParamsFromUrl(url);
                // Only the presence of ccm and nf is checked; their values are not inspected here.
                if (parametros.containsKey("ccm") && parametros.containsKey("nf"))  {
                    return true;
                }
            }
        }
        return false;
    }

}
