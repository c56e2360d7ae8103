/*
 * Resolves the "CANCELAMENTO" record type to a CancelamentoLexsom builder, and from a generated
 * cancellation XML recovers the request key and the stored document it cancels. getDocumento reads
 * the first Cnpj element and the id attribute of the first InfPedidoCancelamento, the places where
 * CancelamentoLexsom writes them. It then finds the issuer by CNPJ and the document by key and
 * issuer. A single shared instance is handed out by getInstance.
 */
package com.evbenix.nfse.lexsom.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CancelamentoNFSeLexsomTypeFactory extends CancelamentoNFSeTypeFactory
{
    private static Logger                                    logger               = Logger
                                                                                      .getLogger(CancelamentoNFSeLexsomTypeFactory.class);
    private static CancelamentoNFSeLexsomTypeFactory         INSTANCE             = new CancelamentoNFSeLexsomTypeFactory();
    /**
     * Holds the only registered type; a lookup with any other key returns null.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_LEXSOM = new HashMap<String, Type>();

    static {
		// Filled once at class load, before any caller can reach getInstance.
		MAP_CANCELAMENTO_LEXSOM.put("CANCELAMENTO", new CancelamentoLexsom());
	}
    
    public static CancelamentoNFSeTypeFactory getInstance(){
         return INSTANCE;
    }
    
    public Type getTypeFor(String type){
        return MAP_CANCELAMENTO_LEXSOM.get(type);
    }
    
    /**
     * Returns null, after logging the reason, when doc is null, when it has no Cnpj or no
     * InfPedidoCancelamento, or when the database query fails.
     */
    public IDocumento getDocumento(Document doc, Document extendedDocument){
        if ( doc != null ) {
            
            NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
            NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
            
            Node nohCnpj = null;
            // Only the first match is used; in XML built by CancelamentoLexsom, the only Cnpj sits
            // inside IdentificacaoNfse.
            if ( nohsCnpj.getLength() > 0 ){
                nohCnpj = nohsCnpj.item(0);
            }
            
            Node nohChaveNFSe = null;
            if ( nohsChaveNFSe.getLength() > 0 ){
                nohChaveNFSe = nohsChaveNFSe.item(0);
            }
            
            if ( nohCnpj != null ){
                Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
                String chaveNFSe = null;
                if ( nohChaveNFSe != null ){
                    // The request id doubles as the NFS-e key used to find the stored document.
                    chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("id").getTextContent();
                    try {
                        // Uses the sped AbstractDAOFactory here, not the NFSe factory used when
                        // the XML was built.
                        Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
                        return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
                    } catch ( SQLException e ){
                        logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                        logger.error(e.getMessage(), e);
                    }
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                }
            }else{
                logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
            }
        }else{
            logger.error("Não foi encontrado o xml do documento do Cancelamento!");
        }
        return null;
    }
    
    /**
     * Returns the id attribute of the first InfPedidoCancelamento, or null when that element is
     * missing or a DOM error occurs; extendedDocument is not read.
     */
    public String getChave( Document document, Document extendedDocument){
        try {
            Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
            if (element == null) {
                return null;
            }
            return element.getAttribute("id");

        } catch (DOMException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    
    }
}
