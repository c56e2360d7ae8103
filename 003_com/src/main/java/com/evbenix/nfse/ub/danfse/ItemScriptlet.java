/*
 * Helpers read values from a DOM element with XPath. retornarTexto returns the text of the first
 * node that matches. retornarValor passes that text to getDouble, which parses it as a number with
 * '.' as the decimal separator. When no node matches, the value is 0.
 */
package com.evbenix.nfse.ub.danfse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ItemScriptlet extends JRDefaultScriptlet {

    /**
     * Symbols start from the default locale, with only the decimal separator forced to '.', so
     * "1234.56" parses the same way under any locale.
     */
    private static final DecimalFormatSymbols DECIMAL_FORMAT = DecimalFormatSymbols.getInstance();

    static {
        DECIMAL_FORMAT.setDecimalSeparator('.');
    }
    
    private double retornarValor(Element node, String xpath) {
        // A missing node gives 0 rather than an error, while unparsable text raises an unchecked
        // exception.
        double valor = 0;
        String conteudo = retornarTexto(node, xpath);
        if(conteudo != null) {
            try {
                valor =  getDouble(conteudo);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
        return valor;
    }
    
    
    private String retornarTexto(Element node, String xpath) {
        Node list = null;
        try {
            // Only the first match is used, and item(0) returns null when nothing matches.
            list = XPathAPI.selectNodeList(node, xpath).item(0);
        }
        catch(TransformerException e) {
            throw new RuntimeException(e);
        }
        if(list != null){
            // getTextContent joins the text of all descendants of the matched node.
            return list.getTextContent();
        }
        return null;
    }

    
    private Double getDouble(String value) throws ParseException {
        Double result = null;
        if(value != null){
            DecimalFormat format = new DecimalFormat("##########################0.000000", DECIMAL_FORMAT);
            // parse reads the longest numeric prefix and ignores what follows, e.g. "12.50abc"
            // gives 12.5; it throws only when the text does not start with a number.
            result = format.parse(value).doubleValue();
        }
        return result;
    }
}
