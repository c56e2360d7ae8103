/*
 * Handles replies from the DPEC contingency service, either for one document or for a batch, and
 * records the outcome. Each process overload reads cStat, xMotivo and the optional dhRegDPEC from
 * the reply DOM, then branches on the status code. Service-unavailable codes and unlisted codes
 * are logged to each affected document's history and raised as exceptions. Success codes are
 * stored through DAOs obtained from AbstractDAOFactory. For a single document, code 485 triggers a
 * follow-up consultation: a consDPEC request is built, validated and sent, and its reply decides
 * whether the stored record is inserted or updated.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DPECDocumentoDAO;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.model.DPEC;
import com.evbenix.sped.model.DPECDoc;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.consultadpec.WSConsultaDPEC;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Generic over the document type so that the DAOs from the factory work with the same IDocumento
 * subtype that is passed to process.
 */
public class RetornarDPECProcessor<T extends IDocumento> {

    /**
     * Parses dhRegDPEC values written as a date, a literal T, then the time to the second, with no
     * zone part. SimpleDateFormat is not thread-safe, so every use below synchronizes on this
     * shared instance.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    private static Logger LOGGER = Logger.getLogger(RetornarDPECProcessor.class);

    /**
     * Built once in the constructor and used both to create the consultation request and to parse
     * its reply.
     */
    private DocumentBuilder docBuilder;
    
    private final DAOFactory<T> factory;

    /**
     * Chooses between persisting a new single-document DPEC record (true) and updating an existing
     * one (false). It is set during a single-document call and read later in that same call.
     */
    private boolean inserir = true;

    /**
     * With the disallow-doctype-decl feature set, the parser rejects any input that contains a
     * DOCTYPE. If configuration fails, the stack trace is printed and docBuilder remains null.
     */
    public RetornarDPECProcessor() {
        factory = AbstractDAOFactory.getFactory();

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // bloqueia DTDs e entidades externas no XML de retorno
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            docBuilder = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Interprets the reply for one document. docDpec is the DPEC request that was sent and is used
     * only to recover the access key for a consultation. body is the raw text stored as the
     * record's data. A null reply is raised as EmContingenciaException before anything is read.
     */
    public void process(T doc, Document docDpec, Document retDoc, String body) throws EmContingenciaException, DOMException,
            ParseException, SQLException, DPECException, SAXException, IOException, ServiceException, NumberFormatException,
            TransformerException {
        Emitente emitente = doc.getEmitente();

        HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

        if (retDoc == null) {
            throw new EmContingenciaException();
        }

        // cStat and xMotivo come from the first matching element anywhere in the reply. A missing
        // element makes item(0) null, so the call fails with a NullPointerException.
        Integer cStat = Integer.parseInt(retDoc.getElementsByTagName("cStat").item(0).getTextContent());
        String motivo = retDoc.getElementsByTagName("xMotivo").item(0).getTextContent();

        // dhRegDPEC is optional; when it is absent, the record is stored with a null registration
        // date.
        Node dhRegNode = retDoc.getElementsByTagName("dhRegDPEC").item(0);
        Date dhReg = null;
        if (dhRegNode != null) {
            synchronized (DATE_FORMAT) {
                dhReg = DATE_FORMAT.parse(dhRegNode.getTextContent());
            }
        }

        // Reset so that an earlier call which ended in an update does not leave this call in
        // update mode.
        inserir = true;

        Long nReg = null;

        String message;
        // Codes 108 and 109, and every code not listed, log an error to the document's history and
        // end with EmContingenciaException. Only 124 and 485 reach the persistence step.
        switch (cStat) {
            case 108: // Servico Paralizado MomentaneamentE - NAO RECEBE DPEC
            case 109: // Servico Paralizado SEM Previsao - NAO RECEBE DPEC
                message = "Impossivel enviar DPEC no " + doc.getNumeroDocumento() + ": " + cStat + "-" + motivo;
                LOGGER.error(message);
                historicoDAO.log(doc.getChave(), emitente, message, HistoricoStatus.ERRO);
                throw new EmContingenciaException();
                // Respostas de sucesso.
            case 124:
                // Only this branch requires nRegDPEC. On the other paths nReg stays null unless
                // the consultation supplies it.
                nReg = Long.parseLong(retDoc.getElementsByTagName("nRegDPEC").item(0).getTextContent());
                break;
            // Respostas para consultar o DPEC
            case 485:
                // The consultation schema version is read from the emitter's parameters for the
                // active product's DPEC consultation type. It is used both as the request's versao
                // attribute and as the service header.
                String versao = XMLParser.getDocumentVersion(Produto.getActiveProduct().getType().getDPECConsulta(),
                        emitente.getParametro());

                Document docConsDpec = montarDocumentoConsultaDPEC(emitente, versao, docDpec);
                // retDoc is replaced by the consultation reply. A null result, which
                // executaServicoConsulta returns when the request fails schema validation, is
                // raised as contingency.
                retDoc = executaServicoConsulta(emitente, docConsDpec, versao);
                if (retDoc == null) {
                    throw new EmContingenciaException();
                }

                // Status, registration number, reason and date are replaced only when the
                // consultation reply carries 125. Any other value leaves cStat at 485, nReg null
                // and inserir true, so a new record is inserted with the original reply's values.
                Integer cStatLote = Integer.parseInt(retDoc.getElementsByTagName("cStat").item(0).getTextContent());
                if (cStatLote.equals(125)) {
                    Node retDPEC = retDoc.getElementsByTagName("retDPEC").item(0);
                    // The status comes from infDPECReg/cStat under retDPEC, not from the top-level
                    // cStat read just above, which is the consultation's own status.
                    cStat = Integer.parseInt(XPathAPI.selectSingleNode(retDPEC, "infDPECReg/cStat").getTextContent());
                    nReg = Long.parseLong(retDoc.getElementsByTagName("nRegDPEC").item(0).getTextContent());
                    motivo = retDoc.getElementsByTagName("xMotivo").item(0).getTextContent();
                    dhRegNode = retDoc.getElementsByTagName("dhRegDPEC").item(0);

                    if (dhRegNode != null) {
                        synchronized (DATE_FORMAT) {
                            dhReg = DATE_FORMAT.parse(dhRegNode.getTextContent());
                        }
                    }
                    // A registration already exists for this key, so the stored record is updated
                    // instead of inserted.
                    inserir = false;
                }
                break;
            default:
                message = "Erro ao enviar DPEC no " + doc.getNumeroDocumento() + ": " + cStat + "-" + motivo;
                LOGGER.error(message);
                historicoDAO.log(doc.getChave(), emitente, message, HistoricoStatus.ERRO);
                throw new EmContingenciaException();
        }

        // Criando objeto...
        DPECDocumentoDAO dao = AbstractDAOFactory.getFactory().getDPECDocDAO();
        DPECDoc dpec = dao.criarDPECDoc();
        dpec.setChave(doc.getChave());
        dpec.setEmitente(doc.getEmitente());
        dpec.setMotivo(motivo);
        dpec.setNumeroRegistro(nReg);
        dpec.setStatusSefaz(cStat);
        // The raw body is stored as bytes in the platform default charset.
        dpec.setDados(body.getBytes());
        dpec.setDataRegistro(dhReg);

        try {
            if (inserir) {
                dao.persistirDPECDoc(dpec);
            } else {
                dao.updateDPEC(dpec);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // atualizando historico
        historicoDAO.log(doc.getChave(), emitente, "Documento enviado para ambiente DPEC", HistoricoStatus.SUCESSO);
    }

    /**
     * Batch counterpart of the method above. The same reply fields are read, but every history
     * entry is written once per document in the batch through gravarHistorico. The DPEC record is
     * keyed by the batch number rather than a document key, and 485 here is a rejection instead of
     * a trigger for a consultation.
     */
    public void process(Lote<T> lote, Document retDoc, String body) throws EmContingenciaException, DOMException, ParseException,
            SQLException, DPECException {
        Emitente emitente = lote.getEmitente();
        HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
        
        if (retDoc == null) {
            throw new EmContingenciaException();
        }

        Integer cStat = Integer.parseInt(retDoc.getElementsByTagName("cStat").item(0).getTextContent());
        String motivo = retDoc.getElementsByTagName("xMotivo").item(0).getTextContent();

        Node dhRegNode = retDoc.getElementsByTagName("dhRegDPEC").item(0);
        Date dhReg = null;
        if (dhRegNode != null) {
            synchronized (DATE_FORMAT) {
                dhReg = DATE_FORMAT.parse(dhRegNode.getTextContent());
            }
        }

        Long nReg = null;

        String message;
        // Only code 124 returns normally; every other branch ends in an exception after logging.
        switch (cStat) {
            case 108: // Servico Paralizado MomentaneamentE - NAO RECEBE DPEC
            case 109: // Servico Paralizado SEM Previsao - NAO RECEBE DPEC
                message = "Impossivel enviar DPEC no " + lote.getNumber() + ": " + cStat + "-" + motivo;
                LOGGER.error(message);
                gravarHistorico(lote, emitente, historicoDAO, message, HistoricoStatus.ERRO);
                throw new EmContingenciaException();
                // Respostas de sucesso.
            case 124:
                nReg = Long.parseLong(retDoc.getElementsByTagName("nRegDPEC").item(0).getTextContent());

                // Criando objeto...
                DPECLoteDAO dao = AbstractDAOFactory.getFactory().getDPECLoteDAO();
                
                // A new record is persisted on every success; this path never updates an existing
                // one.
                DPEC dpec = dao.criarDPEC();
                dpec.setIdLote(lote.getNumber());
                dpec.setEmitente(lote.getEmitente());
                dpec.setMotivo(motivo);
                dpec.setNumeroRegistro(nReg);
                dpec.setStatusSefaz(cStat);
                dpec.setDados(body.getBytes());
                dpec.setDataRegistro(dhReg);

                try {
                    dao.persistirDPEC(dpec);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // atualizando historico
                gravarHistorico(lote, emitente, historicoDAO, "Documento enviado para ambiente DPEC", HistoricoStatus.SUCESSO);
                return;
                // Respostas que significa que o documento não pode ser enviado no lote sera alterado status de todos documentos
                // para 'Rejeitado DPEC'
            case 485:
                // Every document in the batch is marked REJEITADO_DPEC and saved one at a time
                // before the error is logged. A DPECException is then raised instead of
                // EmContingenciaException.
                DocumentoDAO<T> docDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
                
                for (T doc : lote.retornarDocumentos()) {
                    doc.setStatus(DocumentoStatus.REJEITADO_DPEC);
                    docDAO.update(doc);
                }
                message = "Erro ao enviar DPEC no " + lote.getNumber() + ": " + cStat + "-" + motivo;
                LOGGER.error(message);
                gravarHistorico(lote, emitente, historicoDAO, message, HistoricoStatus.ERRO);
                throw new DPECException(message, false);
            default:
                message = "Erro ao enviar DPEC no " + lote.getNumber() + ": " + cStat + "-" + motivo;
                LOGGER.error(message);
                gravarHistorico(lote, emitente, historicoDAO, message, HistoricoStatus.ERRO);
                throw new EmContingenciaException();
        }
    }

    /**
     * Writes the same message and status to the history of each document returned by the batch,
     * keyed by its access key. An empty batch writes nothing.
     */
    private void gravarHistorico(Lote<T> lote, Emitente emitente, HistoricoDAO historicoDAO, String message, HistoricoStatus status)
            throws SQLException {
        List<T> documentos = lote.retornarDocumentos();
        for (T doc : documentos) {
            historicoDAO.log(doc.getChave(), emitente, message, status);
        }
    }

    /**
     * Builds a consDPEC request with three children: tpAmb from the emitter's environment code,
     * verAplic from the system parameter version, and chNFe from infDPEC/resNFe/chNFe of the sent
     * DPEC document.
     */
    private Document montarDocumentoConsultaDPEC(Emitente emitente, String versao, Document doc) throws SQLException,
            DOMException, TransformerException {

        Document docDpec = docBuilder.newDocument();
        Element consDPEC = docDpec.createElement("consDPEC");
        String tpAmb = Integer.toString(emitente.getParametro().getTipoAmbiente().getCode());
        String versaoAplicativo = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();
        String chave = XPathAPI.selectSingleNode(doc.getDocumentElement(), "infDPEC/resNFe/chNFe").getTextContent();
        // A key written with the NFe prefix, for example NFe followed by the key digits, is
        // reduced to the digits alone.
        if (chave.startsWith("NFe")) {
            chave = chave.substring(3);
        }

        consDPEC.setAttribute("versao", versao);
        consDPEC.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
        docDpec.appendChild(consDPEC);

        // The children follow append order (tpAmb, verAplic, chNFe), so reordering these steps
        // changes the serialized request that is validated before sending.
        Node nTpAmb = docDpec.createElement("tpAmb");
        nTpAmb.setTextContent(tpAmb);
        consDPEC.appendChild(nTpAmb);

        Node verAplic = docDpec.createElement("verAplic");
        verAplic.setTextContent(versaoAplicativo);
        consDPEC.appendChild(verAplic);

        Node chNFe = docDpec.createElement("chNFe");
        chNFe.setTextContent(chave);
        consDPEC.appendChild(chNFe);

        return docDpec;
    }

    /**
     * Sends the consultation and returns the parsed reply, or null if the request fails schema
     * validation.
     */
    private Document executaServicoConsulta(Emitente emitente, Document docDpec, String versao) throws SAXException, IOException,
            ServiceException {
        // These context keys make ServiceLocator pick the consultation endpoint for DPEC
        // contingency in the emitter's environment.
        Map<String, Object> contexto = new HashMap<String, Object>();
        contexto.put("serviceName", "consulta");
        contexto.put("modoContingencia", "DPEC");
        contexto.put("tipoAmbiente", emitente.getParametro().getTipoAmbiente());

        String url = ServiceLocator.getInstance().getURL(contexto);

        String header = versao;
        // The request DOM is serialized to text, which is then validated and sent. Validation
        // messages go into a StringBuffer that is discarded.
        String body = new String(FilaScanner.extractDocument(docDpec));

        if (!XMLParser.parse(emitente.getParametro(), Produto.getActiveProduct().getType().getDPECConsulta(),
                new ByteArrayInputStream(body.getBytes()), new StringBuffer())) {
            LOGGER.error("Documento invalido: " + body);
            return null;
        }

        // The schema version is sent as the header and the serialized request as the body.
        String ret = new WSConsultaDPEC(url, emitente, Produto.getActiveProduct().getType(),
                Produto.getActiveProduct().getModuleName()).sendDocumento(header, body);

        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        BufferedInputStream buff = new BufferedInputStream(bais);

        // The reply string is parsed with the shared docBuilder, so a reply that contains a
        // DOCTYPE makes parse throw SAXException.
        return docBuilder.parse(buff);
    }

}
