/*
 * Handles NFSe cancellation requests that arrive as XML. It finds the issuer and the target NFSe
 * from the request, then delegates the work. persist asks the cancellation factory chosen for that
 * issuer to generate a cancellation text, then feeds that text back through a text queue scanner
 * under the name CAN.TXT. getEmitente, getNNFIni and getChave read the same XPath nodes (//Cnpj,
 * //InscricaoMunicipal, //NumeroNFSE) and log failures instead of throwing. geraDocumentoRetorno
 * builds the response XML and hands it to padronizarRetorno, which returns a document rooted at
 * Cancelamento.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.AbstractDocumentTypeFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.OutputStream;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Many interface methods here are empty or return null, false or a fixed value; the real work is
 * in persist, the lookups and the two return-document builders.
 */
public class NoOperationCancelamentoTypeFactory<T extends IDocumento> extends AbstractDocumentTypeFactory implements CancelamentoTypeFactory<NFSe>, NaoPersisteErroXSDTypeFactory {

    /**
     * Shared by every method that catches an exception and logs it instead of propagating it.
     */
    private static Logger LOGGER = Logger.getLogger(NoOperationCancelamentoTypeFactory.class);

    @Override
    public void setXmlRps(byte[] xmlRps) {
    }

    @Override
    public byte[] getXmlRps() {
        // setXmlRps stores nothing, so this always returns null.
        return null;
    }

    public Type getTypeFor(String type) {
        return null;
    }

    public void setTypeFor(String typeName, Type type) {
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {

            Node nodeCnpj = XPathAPI.selectSingleNode(document, "//Cnpj");
            Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(document, "//InscricaoMunicipal");

            if (nodeCnpj == null || nodeInscricaoMunicipal == null) {
                return null;
            }

            // Long.valueOf drops leading zeros, so "01234" is looked up as 1234; non-numeric text
            // throws NumberFormatException, which the catch below turns into null.
            Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
            String inscricaoMunicipal = nodeInscricaoMunicipal.getTextContent();

            return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(inscricaoMunicipal, cnpj);
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return null;
    }

    @Override
    public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, PersistenceEventoException, DocumentoNaoEncontradoException {
        try {
            Node nodeCodigoMotivo = XPathAPI.selectSingleNode(doc, "//CodigoMotivo");
            Node nodeMotivo = XPathAPI.selectSingleNode(doc, "//Motivo");
            Node nodeNumeroNFSE = XPathAPI.selectSingleNode(doc, "//NumeroNFSE");

            // NumeroNFSE is required: if it is absent, nodeNumeroNFSE is null and the
            // NullPointerException is wrapped in a RuntimeException by the last catch.
            Long numeroNFSE = Long.valueOf(nodeNumeroNFSE.getTextContent());

            @SuppressWarnings("unchecked")
			IDocumento documento = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNFSE, emitente);

            // This exception has its own catch below, which rethrows it unchanged and without
            // logging.
            if (documento == null) {
                throw new DocumentoNaoEncontradoException("Cancelamento não pode ser realizado documento numero " + numeroNFSE + " do emitente " + emitente.getFantasia() + " não encontrado!");
            }

            // The issuer under the key "emitente" is what AbstractTypeFactory.getFactory uses to
            // choose the cancellation factory for this issuer.
            Map<String, Emitente> contexto = new HashMap<String, Emitente>();
            contexto.put("emitente", emitente);
            // A missing Motivo or CodigoMotivo is passed on as an empty string rather than null.
            String nodeMotivoString = "";
            if (nodeMotivo != null) {
                nodeMotivoString = nodeMotivo.getTextContent();
            }
            String nodeCodigoMotivoString = "";
            if (nodeCodigoMotivo != null) {
                nodeCodigoMotivoString = nodeCodigoMotivo.getTextContent();
            }

            @SuppressWarnings("unchecked")
            CancelamentoTypeFactory<NFSe> cancelamentoFactory = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
            // Passes the queue code, the stored document's key, both reason texts and the issuer
            // code; version and protocol are passed as null.
            String arquivoCancelamento = cancelamentoFactory.geraDocumentoCancelamento(documento, fila.getCodigo(), null, documento.getChave(), null, nodeMotivoString,
                nodeCodigoMotivoString, emitente.getCodigo());

            // The generated text is read through a StringReader under the name CAN.TXT, so it
            // takes the normal text-file input path with the same cancellation factory.
            TextFileFilaScanner scanner = new TextFileFilaScanner(fila);
            scanner.read(new StringReader(arquivoCancelamento), cancelamentoFactory, "CAN.TXT");

        } catch (DocumentoNaoEncontradoException documentoNaoEncontradoException) {
            throw documentoNaoEncontradoException;
        } catch (Exception e) {
            // Each checked exception that persist declares is rethrown with its own type after
            // logging. Anything else, such as a NumberFormatException from the number parse, is
            // wrapped in a RuntimeException.
            LOGGER.error(e);
            if (e instanceof SQLException) {
                throw (SQLException) e;
            }
            if (e instanceof ScanNaoHabilitadoException) {
                throw (ScanNaoHabilitadoException) e;
            }
            if (e instanceof DocumentoAutorizadoException) {
                throw (DocumentoAutorizadoException) e;
            }
            if (e instanceof PersistenceEventoException) {
                throw (PersistenceEventoException) e;
            }
            throw new RuntimeException(e);
        }

    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

    }

    @Override
    public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
        // Always returns false and leaves the error buffer untouched.
        return false;
    }

    public QueueMessageType getEntryType() {
        // Tags queue entries from this factory as NFSe cancellation messages.
        return QueueMessageType.MSG_TYPE_NFSE_CANCEL;
    }

    public String getURLErro(ParametroEmitente parametro) {
        return null;
    }

    @Override
    public String getSerie(Document doc, Document docExtendido) {
        return null;
    }

    @Override
    public Long getNNFIni(Document doc, Document docExtendido) {
        try {

            Node nodeNumeroNFSE = XPathAPI.selectSingleNode(doc, "//NumeroNFSE");

            return Long.valueOf(nodeNumeroNFSE.getTextContent());

        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

    @Override
    public Long getNNFFin(Document doc, Document docExtendido) {
        return null;
    }

    @Override
    public String getChave(Document document, Document documentExtendido) {
        Emitente emitente = getEmitente(document, documentExtendido);

        if (emitente == null) {
            try {
                Node nodeCnpj = XPathAPI.selectSingleNode(document, "//Cnpj");
                if (nodeCnpj != null) { // busca o emitente apenas pelo CNPJ
                    Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
                    emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
                }
            } catch (Exception e) {
                LOGGER.error("Erro ao obter a chave do documento.", e);
            }
        }

        // An empty string, not null, is returned whenever no document is found or the lookup
        // fails.
        String chave = "";
        Long numeroNFSe = getNNFIni(document, documentExtendido);
        try {
            NFSe documento = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNFSe, emitente);
            if (documento != null) {
                chave = documento.getChave();
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return chave;
    }

    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        return null;
    }

    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        return null;
    }

    public String getDelimiter() {
        return null;
    }

    @Override
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {

    }

    @Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {
        // Keeps the input order: main document first, extended document second.
        return new Document[] { documento, documentoExtendido };
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Cancelamento<NFSe> newInstance() {
        // Each call creates a new CancelamentoNFSeTO, cast through the raw Cancelamento type,
        // which is why the unchecked and rawtypes warnings are suppressed.
        return (Cancelamento) new CancelamentoNFSeTO();
    }

    @Override
    public Document geraDocumentoDistribuicao(Cancelamento<NFSe> cancelamento) {
        return null;
    }

    @Override
    public Document geraDocumentoRetorno(Cancelamento<NFSe> cancelamento) throws ParserConfigurationException {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document document = db.newDocument();

        Element retCancNFSe = document.createElement("retCancNFSe");
        Element infCanc = document.createElement("infCanc");
        Element tpAmb = document.createElement("tpAmb");
        Element cStat = document.createElement("cStat");
        Element xMotivo = document.createElement("xMotivo");
        Element cUF = document.createElement("cUF");
        Element chNFSe = document.createElement("chNFSe");
        Element dhRecbto = document.createElement("dhRecbto");

        tpAmb.setTextContent(String.valueOf(cancelamento.getTipoAmbiente()));
        // String.valueOf writes the text "null" when the status is null; padronizarRetorno writes
        // an empty string for the same case.
        cStat.setTextContent(String.valueOf(cancelamento.getStatusSefaz()));
        xMotivo.setTextContent(cancelamento.getMotivo());
        cUF.setTextContent(String.valueOf(cancelamento.getUf()));
        chNFSe.setTextContent(cancelamento.getChave());
        // The date is formatted in the JVM's default time zone; for example, 5 March at 14:07:09
        // becomes 2024-03-05T14:07:09. A null date gives an empty element.
        dhRecbto.setTextContent(cancelamento.getDataRecebimento() != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(cancelamento.getDataRecebimento()) : "");

        infCanc.appendChild(tpAmb);
        infCanc.appendChild(cStat);
        infCanc.appendChild(xMotivo);
        infCanc.appendChild(cUF);
        infCanc.appendChild(chNFSe);
        infCanc.appendChild(dhRecbto);

        retCancNFSe.appendChild(infCanc);
        document.appendChild(retCancNFSe);

        // The reassignment matters: the standardized document has RetornoCancelamento copied under
        // a new Cancelamento root, so retCancNFSe is kept only if that copy fails.
        document = padronizarRetorno(document, cancelamento);

        return document;
    }

    /**
     * Appends a RetornoCancelamento element to the given document's root, then copies it into a
     * fresh document rooted at Cancelamento. The document must already have a root element, or
     * getDocumentElement returns null.
     */
    public Document padronizarRetorno(Document document, Cancelamento<?> cancelamento) {
        Element nodeRetornoCancelamento = document.createElement("RetornoCancelamento");

        Element nodeNumeroRps = document.createElement("NumeroRps");
        Element nodeNumeroNFSe = document.createElement("NumeroNFSe");
        final Element nodeCnpj = document.createElement("Cnpj");
        final Element nodeInscricaoMunicipal = document.createElement("InscricaoMunicipal");
        final Element nodeCodigoMunicipio = document.createElement("CodigoMunicipio");
        final Element nodeCodigoStatusPrefeitura = document.createElement("CodigoStatusPrefeitura");
        final Element nodeCodigoStatus = document.createElement("CodigoStatus");
        final Element nodeStatus = document.createElement("Status");
        final Element nodeMotivoRetorno = document.createElement("MotivoRetorno");
        final Element nodeTipoAmbiente = document.createElement("TipoAmbiente");
        final Element nodeAmbiente = document.createElement("Ambiente");
        final Element nodeDataHoraCancelamento = document.createElement("DataHoraCancelamento");
        final Element nodeProtocoloCancelamento = document.createElement("ProtocoloCancelamento");

        String numeroRps;
        nodeNumeroRps = document.createElement("NumeroRps");
        // The RPS number comes from the attached document's getNumeroDocumento; with no document
        // attached, the element is empty.
        numeroRps = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getDocumento().getNumeroDocumento()) : "";
        nodeNumeroRps.setTextContent(numeroRps);

        nodeRetornoCancelamento.appendChild(nodeNumeroRps);

        // This cast expects the attached document to be an NFSe; any other IDocumento type throws
        // ClassCastException here.
        NFSe nfse = ((NFSe) cancelamento.getDocumento());
        String numeroNFSe = nfse != null ? String.valueOf(nfse.getNumeroNFSe()) : "";
        nodeNumeroNFSe.setTextContent(numeroNFSe);
        nodeRetornoCancelamento.appendChild(nodeNumeroNFSe);

        // The issuer's CNPJ, registration and municipality code are read only when a document is
        // attached; otherwise each element is left empty.
        String cnpjEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getCnpj()) : "";
        nodeCnpj.setTextContent(cnpjEmitente);
        nodeRetornoCancelamento.appendChild(nodeCnpj);

        String imEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getInscricaoEstadual()) : "";
        nodeInscricaoMunicipal.setTextContent(imEmitente);
        nodeRetornoCancelamento.appendChild(nodeInscricaoMunicipal);

        String codigoMunicipioEmitente = cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()) : "";
        nodeCodigoMunicipio.setTextContent(codigoMunicipioEmitente);
        nodeRetornoCancelamento.appendChild(nodeCodigoMunicipio);

        // The empty-string fallback is reused below when choosing the default MotivoRetorno text.
        String statusCancPrefeitura = cancelamento.getStatusSefaz() != null ? cancelamento.getStatusSefaz() : "";
        nodeCodigoStatusPrefeitura.setTextContent(statusCancPrefeitura);
        nodeRetornoCancelamento.appendChild(nodeCodigoStatusPrefeitura);

        String statusSistema = cancelamento.getStatus() != null ? String.valueOf(cancelamento.getStatus().getCode()) : "";
        nodeCodigoStatus.setTextContent(statusSistema);
        nodeRetornoCancelamento.appendChild(nodeCodigoStatus);

        String status = cancelamento.getStatus() != null ? cancelamento.getStatus().name() : "";
        nodeStatus.setTextContent(status);
        nodeRetornoCancelamento.appendChild(nodeStatus);

        // A non-empty motive is used as is. Otherwise the municipal status decides: with a null
        // motive and status "101" the text is "Cancelamento autorizado pela Prefeitura"; with
        // status "" or "102" it is "Cancelamento rejeitado pela Prefeitura".
        nodeMotivoRetorno.setTextContent(cancelamento.getMotivo() != null && !cancelamento.getMotivo().isEmpty() ? cancelamento.getMotivo() : statusCancPrefeitura.equalsIgnoreCase("101") ? "Cancelamento autorizado pela Prefeitura" : "Cancelamento rejeitado pela Prefeitura");
        nodeRetornoCancelamento.appendChild(nodeMotivoRetorno);

        nodeTipoAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? String.valueOf(cancelamento.getDocumento().getAmbiente()) : "");
        nodeRetornoCancelamento.appendChild(nodeTipoAmbiente);

        // Only when the document's ambiente is set: a tipoAmbiente equal to the PRODUCAO code
        // gives "PRODUÇÃO", and any other value gives "HOMOLOGAÇÃO".
        nodeAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode() ? "PRODUÇÃO" : "HOMOLOGAÇÃO" : "");
        nodeRetornoCancelamento.appendChild(nodeAmbiente);

        // Unlike dhRecbto above, this uses the date's own toString form, not the ISO-like pattern.
        nodeDataHoraCancelamento.setTextContent(cancelamento.getDataRecebimento() != null ? String.valueOf(cancelamento.getDataRecebimento()) : "");
        nodeRetornoCancelamento.appendChild(nodeDataHoraCancelamento);

        String numeroProtCanc = nfse != null && nfse.getProtocoloCancelamento() != null ? String.valueOf(nfse.getProtocoloCancelamento()) : "";
        nodeProtocoloCancelamento.setTextContent(numeroProtCanc);
        nodeRetornoCancelamento.appendChild(nodeProtocoloCancelamento);

        // Appending to the caller's document first means that document also holds
        // RetornoCancelamento, which matters when the fallback below returns it.
        document.getDocumentElement().appendChild(nodeRetornoCancelamento);
        try {

            // copia o retorno para um novo documento com raiz "Cancelamento"
            Document newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            Node nodeCancelamento = newDoc.createElement("Cancelamento");
            newDoc.appendChild(nodeCancelamento);

            // A deep importNode is needed because a node from one Document cannot be appended to
            // another; the whole RetornoCancelamento subtree is copied.
            Node nohImportadoDocAntigo = newDoc.importNode(nodeRetornoCancelamento, true);

            nodeCancelamento.appendChild(nohImportadoDocAntigo);

            return newDoc;
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage());
            // On parser setup failure, the original document is returned, with RetornoCancelamento
            // appended inside its existing root.
            return document;
        }
    }

    @Override
    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
        return null;
    }

}
