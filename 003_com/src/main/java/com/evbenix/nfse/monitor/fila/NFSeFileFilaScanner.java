/*
 * Scans file-based queues for NFSe, accepting only files whose upper-cased name ends with one of
 * three decoded suffixes, so the case of the name itself does not matter.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.io.File;
import java.io.FilenameFilter;

import unnamed.StringDecoder;

public class NFSeFileFilaScanner extends FileFilaScanner {

    public NFSeFileFilaScanner(Fila fila) {
        super(fila);

    }

    public FilenameFilter getFileFilter() {
        // A new stateless anonymous filter is built on each call; it ignores the directory
        // argument.
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                name = name.toUpperCase();
                return name.endsWith(StringDecoder.decode(""))
                        || name.endsWith(StringDecoder.decode(""))
                        || name.endsWith(StringDecoder.decode(""));
            }
        };
    }
}
