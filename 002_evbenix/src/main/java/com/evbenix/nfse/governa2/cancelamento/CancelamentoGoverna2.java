/*
 * Turns one pipe-split cancellation record into a tcLoteCancelamento XML element for a Governa2
 * NFS-e cancellation batch. genNodes looks up the emitter by CNPJ and the stored NFS-e by number,
 * then fills the batch fields from both. It then imports a deep copy into the extended document
 * and adds Cnpj and Chave to that copy only. The factory in this package reads those two elements
 * back to resolve the emitter and the document.
 */
package com.evbenix.nfse.governa2.cancelamento;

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

public class CancelamentoGoverna2 implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger(CancelamentoGoverna2.class);

    @Override
    public boolean isChildOf(Node node) {
        // Accepts any parent node, so placement never rejects this record.
        return true;
    }
    
    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // the cancellation reason is read from values[4]
        if (values.length < 5) {
            // With fewer than five fields the record is rejected before any database lookup.
            throw new IllegalArgumentException("Registro de cancelamento com quantidade de campos invalida");
        }
        // values[0] is the emitter CNPJ, values[1] the document key, which goes only into the
        // extended copy, and values[2] the NFS-e number.
        String cnpj = values[0];String numeroNfse = values[2];
        // Each lookup logs a caught error and then returns null instead of throwing; the NFS-e
        // lookup needs the emitter found first.
        Emitente emitente = getEmitente(cnpj);NFSe nfse = getNFSe(emitente, numeroNfse);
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

        // The batch holds tsCodCadBic, tsVrsArq, tsChvAcs and tcNotCan in that order, and
        // tcInfNotCan holds the number, the verification code and the reason.
        elLoteCancelamento.appendChild(elCodCadBic);
        elLoteCancelamento.appendChild(elVrsArq);
        elLoteCancelamento.appendChild(elChvAcs);
        elLoteCancelamento.appendChild(elNotCan);
        elNotCan.appendChild(elInfNotCan);
        elInfNotCan.appendChild(elNumNot);
        elInfNotCan.appendChild(elCodVer);
        elInfNotCan.appendChild(elDesMotCan);
        elCodCadBic.setTextContent(emitente.getInscricaoEstadual());
        elVrsArq.setTextContent("4");
        // The access key comes from the emitter's parameter record, and the verification code
        // comes from the protocol stored with the NFS-e.
        elChvAcs.setTextContent(emitente.getParametro().getChavePrivada());
        elNumNot.setTextContent(numeroNfse);
        elCodVer.setTextContent(nfse.getProtocoloRecebimento());
        elDesMotCan.setTextContent(motivoCancelamento);
        
        // importNode copies the finished tree deeply, so the Cnpj and Chave children added next
        // exist only in the extended copy.
        Node rootExtended = extendedDocument.importNode(elLoteCancelamento, true);
        Element elCnpj = extendedDocument.createElement("Cnpj");elCnpj.setTextContent(cnpj);rootExtended.appendChild(elCnpj);
        Element elChave = extendedDocument.createElement("Chave");elChave.setTextContent(values[1]);rootExtended.appendChild(elChave);
        
        return new Node[]{elLoteCancelamento, rootExtended};
    }
    
    private Emitente getEmitente(String cnpj) {
        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
        Emitente emitente = null;
        try {
            // Long.parseLong drops leading zeros, so 00012345678901 looks up 12345678901.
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
        NFSeDAO nfseDAO = (NFSeDAO)factory.getDocumentoDAO();
        NFSe nfse = null;
        try {
            nfse = nfseDAO.getDocumento(Long.valueOf(numeroNfse), emitente);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return nfse;
    }
}
