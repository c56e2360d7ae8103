/*
 * Resolves the Lexsom cancellation record type and finds the stored document that a cancellation
 * XML refers to. A static map, filled once in the static initializer, binds the tag "CANCELAMENTO"
 * to a CancelamentoLexsom builder, and getTypeFor answers any other tag with null. getDocumento
 * reads the first Cnpj element and the id attribute of the first InfPedidoCancelamento, finds the
 * issuer by that CNPJ and asks the document DAO for the document with that key. getChave returns
 * just the id. Missing data and SQL errors are logged and end in null.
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

public class CancelamentoNFSeLexsomTypeFactory
extends CancelamentoNFSeTypeFactory {
    private static Logger logger = Logger.getLogger(CancelamentoNFSeLexsomTypeFactory.class);
    /**
     * getInstance hands out this single shared instance, typed as the base factory.
     */
    private static CancelamentoNFSeLexsomTypeFactory INSTANCE = new CancelamentoNFSeLexsomTypeFactory();
    /**
     * Keyed by record tag; protected so subclasses reach the same registrations.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_LEXSOM = new HashMap<String, Type>();

    public static CancelamentoNFSeTypeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Type getTypeFor(String tag) {
        return MAP_CANCELAMENTO_LEXSOM.get(tag);
    }

    @Override
    public IDocumento getDocumento(Document xml, Document nfe) {
        Emitente emitente;
        if (xml != null) {
            // Only the first match of each tag is used, in document order.
            NodeList nodeListCnpj = xml.getElementsByTagName("Cnpj");
            NodeList nodeListInfPedidoCancelamento = xml.getElementsByTagName("InfPedidoCancelamento");
            Node node = null;
            if (nodeListCnpj.getLength() > 0) {
                node = nodeListCnpj.item(0);
            }
            Node infPedidoCancelamento = null;
            if (nodeListInfPedidoCancelamento.getLength() > 0) {
                infPedidoCancelamento = nodeListInfPedidoCancelamento.item(0);
            }
            if (node != null) {
                // The Cnpj text must be a plain number; a NumberFormatException from parseLong is
                // not caught here and leaves the method.
                Long cnpj = Long.parseLong(node.getTextContent());
                String chave = null;
                if (infPedidoCancelamento != null) {
                    // The key is the id attribute, the same value CancelamentoLexsom writes from
                    // its record's second field.
                    chave = infPedidoCancelamento.getAttributes().getNamedItem("id").getTextContent();
                } else {
                    logger.error((Object)"N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                    return null;
                }
                try {
                    // Both lookups share one try, so a failure in either is logged with the same
                    // message and yields null.
                    emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
                    return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
                }
                catch (SQLException sqle) {
                    logger.error((Object)"N\u00e3o foi encontrado o emitente do Cancelamento, atrav\u00e9s das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                    logger.error((Object)sqle.getMessage(), (Throwable)sqle);
                }
            } else {
                logger.error((Object)"N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a tag Cnpj no xml do Cancelamento!");
            }
        } else {
            logger.error((Object)"N\u00e3o foi encontrado o xml do documento do Cancelamento!");
        }
        return null;
    }

    @Override
    public String getChave(Document xml, Document nfeProc) {
        try {
            // item(0) is null when no InfPedidoCancelamento exists, and casting null succeeds, so
            // that case returns null instead of throwing.
            Element infPedidoCancelamento = (Element)xml.getElementsByTagName("InfPedidoCancelamento").item(0);
            if (infPedidoCancelamento == null) {
                return null;
            }
            return infPedidoCancelamento.getAttribute("id");
        }
        catch (DOMException domenex) {
            logger.error((Object)domenex.getMessage(), (Throwable)domenex);
            return null;
        }
    }

    static {
        // Runs after the map field is initialised, because static initialisers run in textual
        // order.
        MAP_CANCELAMENTO_LEXSOM.put("CANCELAMENTO", new CancelamentoLexsom());
    }
}
