/*
 * Decides whether an incoming XML file is a Prescon return file and, if it is, supplies a
 * RetornoPresconTypeFactory to process it, while the scanner lookup here always yields null. The
 * check parses the content, reads the provider document number under DadosPrestador, strips its
 * punctuation and looks up a registered Emitente with that CNPJ through the DAO factory. A nested
 * XMLFileFilaScanner subclass splits one file into its nfe elements and hands each element to the
 * parent reader as a separate input.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.offline.typefactory.prescon.RetornoPresconTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PresconCommand implements TypeFactoryFinder, ScannerFinder {

    private static final Logger LOGGER = Logger.getLogger(PresconCommand.class);

    /**
     * Returns null for any file that the check below rejects, so only matching files get a
     * factory.
     */
    public TypeFactory getTypeFactory(String fileName, String content) {
        if (this.isLencoisPaulistaReturnFile(fileName, content) == true) {
            return new RetornoPresconTypeFactory();
        }
        return null;
    }

    public FilaScanner getScanner(String name, String content, Fila fila) {
        return null;
    }

    /**
     * Every failure on the way ends in false rather than an exception: a wrong extension, short
     * content, a missing element, an SQL error or a non-numeric number.
     */
    private boolean isLencoisPaulistaReturnFile(String name, String content) {
        // The extension test ignores case, so names ending in ".xml" and ".XML" both pass.
        if (name.toUpperCase().endsWith(".XML") == false){
            return false;
        }else{
            // Content of 2447 characters or fewer is rejected without being parsed.
            if(content.length() > 2447){
                String convertedContent = StringUtil.convert(content);
                Document doc = FilaScanner.createDocument(convertedContent);
                Element elCnpj = null;
                try {
                    // If the XPath evaluation fails, the error is logged and elCnpj stays null,
                    // which leads to false.
                    elCnpj = (Element) XPathAPI.selectSingleNode(doc, "//DadosPrestador/documento");
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
                if (elCnpj != null) {
                    String cnpj = elCnpj.getTextContent();
                    if (cnpj != null) {
                        // For example, "12.345.678/0001-90" becomes "12345678000190", which
                        // Long.valueOf then parses to 12345678000190.
                        cnpj = cnpj.replace(".", "").replace("-", "").replace("/", "").replace(" ", "").trim();
                        try {
                            // Text that still holds letters, or is empty after stripping, makes
                            // Long.valueOf throw NumberFormatException, which is caught below as
                            // false.
                            Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
                            if (emi == null) {
                                return false;
                            }else{
                                return true;
                            }
                        } catch (SQLException e) {
                            return false;
                        } catch (NumberFormatException e) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }


    private class CustomXMLFileFilaScanner extends XMLFileFilaScanner {

        public CustomXMLFileFilaScanner(Fila fila) {
            super(fila);
        }

        public void read(Reader reader, TypeFactory typeFactory, String observacao) {
            try {
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                Document doc = FilaScanner.createDocument(sb.toString());
                NodeList lista = XPathAPI.selectNodeList(doc, "*//nfe");

                // each nfe element is read as a separate document
                for (int i = 0; i < lista.getLength(); i++) {
                    Element node = (Element) lista.item(i);
                    // The text that extractElement gives for the single element is passed to the
                    // parent read as its own input, with the same type factory and observacao.
                    super.read(new StringReader(extractElement(node)), typeFactory, observacao);
                }
            } catch (Exception ignore) {
            }
        }

    }
}
