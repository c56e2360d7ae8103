/*
 * Serves the WebGoverno cancellation record type and reads back the request it produces. A
 * singleton maps the record name to one shared CancelamentoNFSe. getDocumento finds the stored
 * document by combining the issuer, found from the ns3:Cnpj text, with the id attribute of
 * ns3:InfPedidoCancelamento. singn serializes the request without signing it.
 */
package com.evbenix.nfse.webgoverno.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoNFSeTypeFactory extends com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory
{
    private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeTypeFactory.class);

    private CancelamentoNFSeTypeFactory()
    {
    }
    
    /**
     * The only instance; the private constructor forces callers through getInstance.
     */
    private static CancelamentoNFSeTypeFactory INSTANCE = new CancelamentoNFSeTypeFactory();
    
    private static final Map<String, Type> MAP_CANCELAMENTO_NFSE_WEB_GOVERNO = new HashMap<String, Type>();
    
    static
    {
    	// One CancelamentoNFSe object serves every lookup, so it must not keep per-call state.
    	MAP_CANCELAMENTO_NFSE_WEB_GOVERNO.put("CANCELAMENTO",new CancelamentoNFSe());
    }
    
    public static CancelamentoNFSeTypeFactory getInstance()
    {
        return INSTANCE;
    }
    
    public Type getTypeFor(String type)
    {
    	// The lookup is exact and case-sensitive. Any name other than "CANCELAMENTO", or null,
    	// yields null.
    	return MAP_CANCELAMENTO_NFSE_WEB_GOVERNO.get(type);
    }
    
    public IDocumento getDocumento(Document doc, Document extendedDocument)
    {
        IDocumento documento = null;

        try{
        	Emitente emitente = getEmitente( doc,  extendedDocument);
        	String chave = getChave( doc,  extendedDocument);
            // Runs even when emitente or chave is null; those null values are passed to the DAO as
            // they are.
            documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento( chave, emitente);
        }
        catch (SQLException ex)
        {
            LOGGER.error("Não foi encontrado o documento xml do cancelamento!", ex);
        }

        return documento;
    }

    public Emitente getEmitente(Document document,  Document documentExtendido)
    {
        Emitente emitente = null;
        
        // Only the first ns3:Cnpj element is read. When there is none, item(0) returns null and
        // the issuer stays null.
        Node node = document.getElementsByTagName("ns3:Cnpj").item(0);
        if(node != null)
        {
        	try {
				Long cnpj = Long.parseLong(node.getTextContent());
				emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
        	} catch (Exception e2) {
        		LOGGER.error("Erro ao localizar o emitente do cancelamento padrão WebGoverno!",e2);
        	}
        }
        
        return emitente;
    }

    public String getChave(Document document,  Document extendedDocument)
    {
    	String id = null;
    	
        Element el = null;
        
        try {
            el = (Element) document.getElementsByTagName("ns3:InfPedidoCancelamento").item(0);
            // A document with no cancellation element has no key.
            if(el == null)
            	return null;
            
			id = el.getAttribute("id");
		} catch (DOMException e) {
    		LOGGER.error("Erro ao localizar a chave do documento padrão WebGoverno!",e);
            return null;
		}        
		
		return id;
    }

    /**
     * Writes the document unsigned to the given stream.
     */
    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// The serialized text is encoded with the platform default charset. The stream is
			// closed afterwards, so callers cannot write to it again. An IOException is only
			// logged and is not turned into a ParseException.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		}
		catch (IOException e)
		{
			LOGGER.error(e.getMessage(),e);
		}
    }
}
