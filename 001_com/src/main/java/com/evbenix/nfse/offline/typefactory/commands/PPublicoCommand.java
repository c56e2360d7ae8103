/*
 * Recognises a municipal return text file and supplies both the queue scanner and the type factory
 * used to read it. Both entry points run the same test, so a file gets a TextFileFilaScanner and a
 * RetornoPPublicoTypeFactory together or neither, and null means the file is not this layout. The
 * test queries the emitter DAO and the per-municipality supplier settings on every call.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.ppublico.RetornoPPublicoTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class PPublicoCommand implements TypeFactoryFinder, ScannerFinder {

	public FilaScanner getScanner(String name, String content, Fila fila) {
        if(isPPublicoReturnFile(name, content)) {
            return new TextFileFilaScanner(fila);    
        }
        return null;
    }

    public TypeFactory getTypeFactory(String fileName, String content) {
        if(isPPublicoReturnFile(fileName, content)) {
            return new RetornoPPublicoTypeFactory();
        }
        return null;
    }

    /*
     * Verifica se trata-se de um arquivo de retorno
     */
    private boolean isPPublicoReturnFile(String name, String content) {
        // Each condition must hold in turn. For example, a name ending in .txt (case ignored) with
        // 78 characters whose first six are 123456 is accepted only if an emitter has registration
        // 123456 and the TEMPLATE setting of its municipality equals PPUBLICO, ignoring case.
        if(name.toUpperCase().endsWith(".TXT")) {
        	if(content.length() == 78) {
        		String inscricaoMunicipal = content.substring(0, 6);
        		Pattern pattern = Pattern.compile("[0-9]{6}");
        		Matcher matcher = pattern.matcher(inscricaoMunicipal);
        		if (matcher.matches()) {
        			Emitente emitente =
                    	AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
            		if(emitente != null) {
            			String template =
            				ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
            			if("PPUBLICO".equalsIgnoreCase(template)) {
            				return true;
            			}
            		}
        		}
        	}
        }
        return false;
    }
}
