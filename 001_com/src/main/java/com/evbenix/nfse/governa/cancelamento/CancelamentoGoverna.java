/*
 * Builds a cancellation request for one text record. The record's CNPJ and NFS-e number are used
 * to load the emitente and the stored NFS-e through the DAO factory. Their registration, access
 * key and receipt protocol fill a tcLoteCancelamento element. The method returns that element plus
 * a deep copy in the extended document, and only the copy gets Cnpj and Chave children. Field
 * positions read are 0 (CNPJ), 1 (key), 2 (number) and 4 (reason); position 3 is not read.
 */
package com.evbenix.nfse.governa.cancelamento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoGoverna implements AbstractType, DocumentRecord {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoGoverna.class);

    /**
     * Accepts any parent node: this type never restricts where it is placed.
     */
    @Override
    public boolean isChildOf(Node node) {
        return true;
    }

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // Index 4 is the highest field read, so at least five values are required; extra values
        // are ignored.
        if (values.length < 5) {
            throw new IllegalArgumentException("Registro de cancelamento com quantidade de campos invalida");
        }

        String cnpj = values[0];

        String numeroNfse = values[2];

        // Both lookups run before any element is built; getEmitente returns null after it logs a
        // parse or database failure.
        Emitente emitente = this.getEmitente(cnpj);
        NFSe nfse = this.getNFSe(emitente, numeroNfse);
        String motivoCancelamento = values[4];

        Element elLoteCancelamento = document.createElement("tcLoteCancelamento");

        Element elCodCadBic = document.createElement("tsCodCadBic");
        Element elVrsArq = document.createElement("tsVrsArq");
        Element elChvAcs = document.createElement("tsChvAcs");
        Element elNotCan = document.createElement("tcNotCan");
        Element elInfNotCan = document.createElement("tcInfNotCan");
        Element elNumNot = document.createElement("tsNumNot");
        Element elCodVer = document.createElement("tsCodVer");
        Element elDesMotCan = document.createElement("tsDesMotCan");

        // Append order fixes the child order in the output: three header fields, then
        // tcNotCan/tcInfNotCan holding number, verification code and reason.
        elLoteCancelamento.appendChild(elCodCadBic);
        elLoteCancelamento.appendChild(elVrsArq);
        elLoteCancelamento.appendChild(elChvAcs);
        elLoteCancelamento.appendChild(elNotCan);
        elNotCan.appendChild(elInfNotCan);
        elInfNotCan.appendChild(elNumNot);
        elInfNotCan.appendChild(elCodVer);
        elInfNotCan.appendChild(elDesMotCan);

        elCodCadBic.setTextContent(emitente.getInscricaoEstadual());
        elVrsArq.setTextContent("1");
        // The access key comes from the private key held in the emitente's parameters.
        elChvAcs.setTextContent(emitente.getParametro().getChavePrivada());
        elNumNot.setTextContent(numeroNfse);
        // The stored NFS-e's receipt protocol is used as the verification code.
        elCodVer.setTextContent(nfse.getProtocoloRecebimento());
        elDesMotCan.setTextContent(motivoCancelamento);

        // The deep import copies the whole tree, so the Cnpj and Chave appended next exist only in
        // the extended copy, not in the element returned first.
        Node rootExtended = extendedDocument.importNode(elLoteCancelamento, true);

        Element elCnpj = extendedDocument.createElement("Cnpj");
        elCnpj.setTextContent(cnpj);
        rootExtended.appendChild(elCnpj);
        Element elChave = extendedDocument.createElement("Chave");
        // The factory reads this Chave back by XPath to find the document and key.
        elChave.setTextContent(values[1]);
        rootExtended.appendChild(elChave);

        return new Node[]{elLoteCancelamento, rootExtended};
    }

    private Emitente getEmitente(String cnpj) {
        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
        Emitente emitente = null;
        try {
            // The CNPJ is parsed as a long, so leading zeros are dropped: "00123" becomes 123.
            emitente = emitenteDAO.getEmitenteByCNPJ(Long.parseLong(cnpj));
        } catch (NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return emitente;
    }

    private NFSe getNFSe(Emitente emitente, String numeroNfse) {
        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        // The factory's generic document DAO is cast to NFSeDAO to look up by number and emitente.
        NFSeDAO nfseDAO = (NFSeDAO) factory.getDocumentoDAO();
        NFSe nfse = null;
        try {
            nfse = nfseDAO.getDocumento(Long.valueOf(numeroNfse), emitente);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return nfse;
    }

}
