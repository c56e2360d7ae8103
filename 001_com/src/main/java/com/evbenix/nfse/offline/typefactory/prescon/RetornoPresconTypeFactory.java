/*
 * Processes Prescon return documents for offline NFS-e by finding the issuing Emitente from the
 * provider document number and marking a matching stored NFS-e as authorized offline. persist
 * reads numeroNota from NfeCabecario as the RPS number and looks up the emitter's document in the
 * RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE status. It then overwrites that document's XML, key,
 * message code, status, receipt date and number. init passes both documents through unchanged, and
 * getNNFIni reuses the same number lookup.
 */
package com.evbenix.nfse.offline.typefactory.prescon;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoPresconTypeFactory extends NFSeOfflineRetornoTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(RetornoPresconTypeFactory.class);

    /**
     * This return produces no e-mail data, so null is returned.
     */
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        return null;
    }

    public Document[] init(Document documento, Document documentoExtendido) {
        return new Document[] { documento, documentoExtendido };
    }

    /**
     * A missing node, an unparsable number or any DAO exception all give null instead of throwing.
     */
    public Emitente getEmitente(Document documento, Document documentoExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(documento, "//DadosPrestador/documento");
            if (node == null) {
                return null;
            }

            String cnpj = node.getTextContent();
            // Uses the same stripping of dots, dashes, slashes and spaces that PresconCommand
            // applies before its own lookup.
            cnpj = cnpj.replace(".", "").replace("-", "").replace("/", "").replace(" ", "").trim();
            return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
        } catch (Exception e) {
            return null;
        }
    }

    public void persist(Emitente emitente, Document documento, Document documentoExtendido, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
        // Without a numeroNota element, nothing is looked up or updated.
        Long numeroRPS = this.getNumeroRPS(documento, documentoExtendido);
        if(numeroRPS==null){
            return ;
        }
        NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
        // Only a document in one of these two statuses is found; if none is found, nothing is
        // written.
        NFSe nfse = nfseDAO.getDocumento(numeroRPS, emitente, new DocumentoStatus[] {DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE});
        if(nfse != null){
            // The whole document is serialized and stored as bytes using the platform default
            // charset, because getBytes is called with no charset.
            nfse.setXmlDadosNFSe(FilaScanner.extractDocument(documento).getBytes());
            nfse.setChaveNFSe(getChave(documentoExtendido, documentoExtendido));
            // Message code "100" is stored together with the AUTORIZADA_OFF_LINE status set on the
            // next line.
            nfse.setCodigoMensagemSefaz("100");
            nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
            nfse.setDataRecebimento(this.getDataRecebimento(documento, documentoExtendido));
            // The NFS-e number is set to the same numeroNota value used as the RPS number, read
            // again from the document.
            nfse.setNumeroNFSe(getNumeroRPS(documento, documentoExtendido));
            nfseDAO.update(nfse);
        }
    }

    /**
     * Only TransformerException is caught here. Non-numeric text makes Long.valueOf throw
     * NumberFormatException, which reaches persist's caller. For example, " 42 " is trimmed and
     * parsed to 42.
     */
    private Long getNumeroRPS(Document documento, Document documentoExtendido) {
        try {
            Element element = (Element) XPathAPI.selectSingleNode( documento, "//NfeCabecario/numeroNota");
            if (element == null) {
                return null;
            }
            return Long.valueOf(element.getTextContent().trim());
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return null;
    }

    private Date getDataRecebimento(Document documento, Document documentoExtendido) {
        return null;
    }

    /**
     * The starting note number is the same numeroNota value that persist uses.
     */
    public Long getNNFIni(Document documento, Document documentoExtendido) {
        return getNumeroRPS(documento, documentoExtendido);
    }
}
