/*
 * Adapts RetornoRPSTask to reply documents whose elements are named CompNfsd, Nfsd and InfNfsd.
 * The overrides find a note by its RPS number, read its verification code, issue date and number,
 * turn a reply into a status code, and decide whether a document query should be repeated. All
 * lookups run through XPath or getElementsByTagName on the DOM passed in.
 */
package com.evbenix.nfse.infinity.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskInfinity extends RetornoRPSTask{
    
    private static final Logger logger = Logger.getLogger(RetornoRPSTaskInfinity.class);

    public RetornoRPSTaskInfinity(Integer tipoAmbiente, boolean scan) {
       super(tipoAmbiente, scan);
    }

    @Override
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        // Selects the first CompNfsd anywhere under the root whose
        // Nfsd/InfNfsd/IdentificacaoRps/Numero text equals numeroDocumento; it returns null when
        // no note matches.
        return (Element)XPathAPI.selectSingleNode(doc, "*//CompNfsd[Nfsd/InfNfsd/IdentificacaoRps/Numero='" + numeroDocumento + "']");
    }

    @Override
    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        // Reads the first CodigoVerificacao under the element; when none exists, item(0) is null
        // and the call throws a NullPointerException.
        return nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
                
    }

    @Override
    protected String getDataEmissaoNFSe(Element nfseElement) {
        return nfseElement.getElementsByTagName("DataEmissao").item(0).getTextContent();
    }

    @Override
    protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
        // The absolute path only matches when CompNfsd is the root element of dadosExtendidos.
        return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfsd/Nfsd/InfNfsd/Numero");
    }

    @Override
    protected String getCodigoStatus(Document doc) {
        int length = 0;
 
        // Any ListaMensagemRetorno element under the root makes the status "3", whatever Situacao
        // holds.
        if(doc != null && 
        		doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno") != null &&
    			doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength() > 0)
        	length = doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength();
    	

    	if(length > 0)
    		return "3";

    	Node item = null;

    	if(doc != null &&
    			doc.getElementsByTagName("Situacao") != null &&
    				doc.getElementsByTagName("Situacao").item(0) != null)
    		item = doc.getElementsByTagName("Situacao").item(0);

    	// A missing or blank Situacao gives "erro". Otherwise the text is returned without
    	// trimming, so <Situacao> 4 </Situacao> yields " 4 ".
    	if(item == null || item.getTextContent().trim().isEmpty())
    		return "erro";
    	else
    		return item.getTextContent();
    }
    
    @Override
    public boolean refazConsultaDocumento(Document doc)
    {
        try
        {
            // The query should be repeated when the reply has no MensagemRetorno anywhere below
            // its root, or when the XPath fails. It returns false as soon as at least one message
            // is present.
            NodeList nodeList = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
            if (nodeList.getLength() <= 0)
            {
                return true;
            }
        } catch (TransformerException e)
        {
            logger.error(e.getMessage(), e);
            return true;
        }
        return false;
    }
    
}
