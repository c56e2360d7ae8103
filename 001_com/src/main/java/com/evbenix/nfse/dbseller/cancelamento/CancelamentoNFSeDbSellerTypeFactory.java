/*
 * Supplies the cancellation record type and the document lookup for this layout on top of
 * CancelamentoNFSeTypeFactory. A static map, filled once at class load, binds the key CANCELAMENTO
 * to a CancelamentoDbSeller, and getTypeFor answers from that map alone, returning null for other
 * keys. getDocumento reverses what CancelamentoDbSeller builds. It takes the CNPJ from the main
 * document and the NFSe key from the Id attribute in the extended document, then resolves the
 * emitter and the stored document through the DAO factory.
 */
package com.evbenix.nfse.dbseller.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CancelamentoNFSeDbSellerTypeFactory extends
                CancelamentoNFSeTypeFactory {

    protected static final Map<String, Type> MAP_CANCELAMENTO_DBSELLER = new HashMap<String, Type>();

    private static Logger logger = Logger
                    .getLogger(CancelamentoNFSeDbSellerTypeFactory.class);

    static {
        MAP_CANCELAMENTO_DBSELLER.put("CANCELAMENTO", new CancelamentoDbSeller());

    }

    @Override
    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_DBSELLER.get(type);
    }

    /**
     * The parent is asked with the documents in the given order first. If it yields null or an
     * empty string, it is asked again with them swapped, so a key found in either document is
     * returned.
     */
    @Override
    public String getChave(Document document, Document extendedDocument) {
        String chave = super.getChave(document, extendedDocument);
        if (StringUtils.isEmpty(chave)) {
            chave = super.getChave(extendedDocument, document);
        }

        return chave;
    }

    /*
     * Busca no documento do Cancelamento o elemento Cnpj que possui o CNPJ
     * do Emitente. Busca no documento estendido do Cancelamento o valor do
     * atributo Id do Elemento InfPedidoCancelamento, de onde se obtem a
     * chave da NFSe.
     */

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {

        // Each failure path logs a message and returns null: a missing main document, a missing
        // Cnpj, a missing InfPedidoCancelamento in the main document, or an SQLException from the
        // DAO.
        if (doc != null) {
            NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
            NodeList nohsChaveNFSe = doc
                            .getElementsByTagName("InfPedidoCancelamento");
            NodeList nohsChaveNFSeEx = extendedDocument
                            .getElementsByTagName("InfPedidoCancelamento");
            Node nohCnpj = null;
            // Only the first match of each tag is used.
            if (nohsCnpj.getLength() > 0) {
                nohCnpj = nohsCnpj.item(0);
            }

            Node nohChaveNFSe = null;
            if (nohsChaveNFSe.getLength() > 0) {
                nohChaveNFSe = nohsChaveNFSe.item(0);
            }

            Node nohChaveNFSeEx = null;
            if (nohsChaveNFSeEx.getLength() > 0) {
                nohChaveNFSeEx = nohsChaveNFSeEx.item(0);
            }

            if (nohCnpj != null) {
                // A non-numeric Cnpj text makes Long.parseLong throw NumberFormatException, which
                // this method does not catch.
                Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
                String chaveNFSe = null;
                // Presence is checked in the main document, but the Id is read from the extended
                // document, where CancelamentoDbSeller places it.
                if (nohChaveNFSe != null) {
                    chaveNFSe = nohChaveNFSeEx.getAttributes()
                                    .getNamedItem("Id").getTextContent();
                    try {
                        // The emitter found by CNPJ is passed along with the key, so the stored
                        // document is looked up for that emitter.
                        Emitente emi = AbstractDAOFactory
                                        .getFactory().getEmitenteDAO()
                                        .getEmitenteByCNPJ(cnpjEmi);
                        return AbstractDAOFactory.getFactory()
                                        .getDocumentoDAO()
                                        .getDocumento(chaveNFSe, emi);
                    } catch (SQLException e) {
                        logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
                        logger.error(e.getMessage(),e);
                        return null;
                    }
                } else {
                    logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
                    return null;
                }
            } else {
                logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
                return null;
            }
        } else {
            logger.error("Não foi encontrado o xml do documento do Cancelamento!");
            return null;
        }
    }

}
