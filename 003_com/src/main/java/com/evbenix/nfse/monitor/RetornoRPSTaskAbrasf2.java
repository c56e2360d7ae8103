/*
 * Looks up the NFSe element for a given number using an XPath built by putting the number between
 * two decoded fragments; it returns null when no node matches.
 */
package com.evbenix.nfse.monitor;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class RetornoRPSTaskAbrasf2 extends RetornoRPSTask {

    public RetornoRPSTaskAbrasf2(Integer index, boolean lote) {
        super(index, lote);
    }

    @Override
    protected Element getNFSeElement(Document document, String numero) throws TransformerException {
        String xPath = StringDecoder.decode("") + numero + StringDecoder.decode("");
        return (Element) XPathAPI.selectSingleNode(document, xPath);
    }
}
