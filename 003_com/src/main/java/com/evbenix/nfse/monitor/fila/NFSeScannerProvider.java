/*
 * Chooses the FilaScanner for a queue by asking a fixed list of ScannerFinder objects in turn and
 * falling back to the default provider. The list is filled once, when the class loads, from twelve
 * classes named by decoded strings; interfaces are skipped and the rest are created with their
 * no-argument constructors. A finder that returns null or throws is passed over, its exception
 * logged, and the first non-null scanner is returned.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.ScannerProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NFSeScannerProvider extends ScannerProvider.DefaultScannerProvider {

    private static final Logger logger = Logger.getLogger(NFSeScannerProvider.class);
    private static List<ScannerFinder> scannerFinders = new ArrayList<ScannerFinder>();

    static {
        // One try covers all loading and creation: a class that fails in Class.forName stops the
        // block before any finder is added, while a failure inside the loop keeps the finders
        // already added, so the list can end up partly filled or empty.
        try {

            List<Class<?>> classes = new ArrayList<Class<?>>(0);

            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));
            classes.add(Class.forName(StringDecoder.decode("")));

            for (Class<?> c : classes) {
                if (!c.isInterface()) {
                    // A class that does not implement ScannerFinder fails here with a
                    // ClassCastException, which stops the classes after it from being added.
                    scannerFinders.add((ScannerFinder) c.newInstance());
                    logger.info(StringDecoder.decode("") + c.getName() + StringDecoder.decode(""));

                }
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public FilaScanner getScanner(String tipo, String url, Fila fila) {

        FilaScanner scanner = null;

        // List order sets priority, so the earliest finder that returns a scanner wins.
        for (ScannerFinder scannerFinder : scannerFinders) {
            try {
                scanner = scannerFinder.getScanner(tipo, url, fila);
                if (scanner == null) {
                    continue;
                }
                return scanner;
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        // Reached when every finder returned null or threw, or when the list is empty.
        return super.getScanner(tipo, url, fila);
    }
}
