/*
 * Singleton factory for cancellation records. Its map resolves the "CANCELAMENTO" record type to
 * CancelamentoGoverna. The other methods read back the Cnpj and Chave elements that
 * CancelamentoGoverna appended to the extended document, and use them to resolve the emitente, the
 * key and the stored document. Signing only writes the document's serialized text to the stream.
 * Failures are logged and turn into null results instead of exceptions.
 */
package com.evbenix.nfse.governa.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeGovernaTypeFactory
        extends CancelamentoNFSeTypeFactory {

    private static Logger LOGGER = Logger.getLogger(CancelamentoNFSeGovernaTypeFactory.class);
    private static CancelamentoNFSeGovernaTypeFactory INSTANCE = new CancelamentoNFSeGovernaTypeFactory();

    /**
     * Record type name to handler; it holds a single entry, filled once when the class loads.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_GOVERNA = new HashMap<>();

    static {
        MAP_CANCELAMENTO_GOVERNA.put("CANCELAMENTO", new CancelamentoGoverna());
    }

    public static CancelamentoNFSeTypeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Type getTypeFor(String type) {

        return MAP_CANCELAMENTO_GOVERNA.get(type);
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }

    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        if (extendedDocument != null) {
            try {
                Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
                // The emitente comes from the Cnpj element of the same extended document; any
                // exception, including a missing Chave node, is logged and falls through.
                return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave.getTextContent(), getEmitente(doc, extendedDocument));
            } catch (Exception e) {
                LOGGER.error("Erro ao encontrar o documento", e);
            }
        }
        // Reached when there is no extended document and also after a caught lookup failure, so a
        // failure logs both messages.
        LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
        return null;
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {
        try {
            Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
            // A missing Chave gives null rather than an exception.
            if (chave == null) {
                return null;
            }

            return chave.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(documentExtendido, "*//Cnpj");
            // A missing or empty Cnpj returns null without touching the database.
            if ((node == null) || (node.getTextContent().isEmpty())) {
                return null;
            }

            NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
            EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
            // Non-numeric text raises NumberFormatException, which is logged below and yields
            // null.
            Long cnpj = Long.parseLong(node.getTextContent());

            return emitenteDAO.getEmitenteByCNPJ(cnpj);
        } catch (SQLException e) {
            LOGGER.error("Erro no acesso a base de dados", e);
            return null;
        } catch (NumberFormatException e) {
            LOGGER.error("Erro ao retornar CNPJ", e);
            return null;
        } catch (TransformerException e) {
            LOGGER.error("Erro ao retornar CNPJ", e);
            return null;
        }
    }
}
