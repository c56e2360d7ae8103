/*
 * Ties the "CANCELAMENTO" record type to CancelamentoAbase and reads generated cancellation XML
 * back. getChave returns the Id attribute of the first InfPedidoCancelamento element. getDocumento
 * takes the first Cnpj element and that same Id, finds the emitter by CNPJ, then loads the stored
 * document by key and emitter. Every missing element, missing XML or SQL failure is logged and
 * ends in null.
 */
package com.evbenix.nfse.abase.cancelamento;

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

public class CancelamentoNFSeAbaseTypeFactory extends CancelamentoNFSeTypeFactory {

    /**
     * The map is filled once at class load, so a single CancelamentoAbase instance serves every
     * call, and any other type name returns null.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_ABASE = new HashMap<String, Type>();
    private static Logger logger = Logger.getLogger(CancelamentoNFSeAbaseTypeFactory.class);

    static {
        MAP_CANCELAMENTO_ABASE.put("CANCELAMENTO", new CancelamentoAbase());
    }

    @Override
    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_ABASE.get(type);
    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        if (doc != null) {

            //encontrando emitente
            NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
            // Only the first match of each tag is used, so the Cnpj inside IdentificacaoNfse must
            // be the first Cnpj in the document.
            NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");

            Node nohCnpj = null;
            if (nohsCnpj.getLength() > 0) {
                nohCnpj = nohsCnpj.item(0);
            }

            Node nohChaveNFSe = null;
            if (nohsChaveNFSe.getLength() > 0) {
                nohChaveNFSe = nohsChaveNFSe.item(0);
            }

            if (nohCnpj != null) {
                // A non-numeric Cnpj text throws NumberFormatException, which is not caught here
                // and reaches the caller.
                Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
                String chaveNFSe = null;
                if (nohChaveNFSe != null) {
                    chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
                    //encontrando o cancelamento
                    try {
                        // The emitter lookup and the document lookup share one try, so an
                        // SQLException from either one is logged and falls through to return null.
                        Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
                        return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
                    } catch (SQLException e) {
                        logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                        logger.error(e.getMessage(), e);
                    }
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                }
            } else {
                logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
            }
        } else {
            logger.error("Não foi encontrado o xml do documento do Cancelamento!");
        }

        // Every failure path above ends here.
        return null;
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {

        try {
            // item(0) is null when the element is absent, so the cast yields null and the check
            // below handles it.
            Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
            if (element == null) {
                return null;
            }
            return element.getAttribute("Id");
        } catch (DOMException e) {
            logger.error(e.getMessage(), e);
        }

        return null;
    }
}
