/*
 * Queries the status of a submitted NFS-e batch. sendData looks up the stored Lote, fills the
 * request template from getBody with that Lote's receipt number, signs the root element and sends
 * it through the inherited call under the ConsultaInformacoesLote operation. It then parses the
 * reply into a DOM Document. getBody builds a PedidoInformacoesLote element whose Cabecalho
 * carries the sender CNPJ from getCnpjRemetente and the zero-padded InscricaoPrestador. The
 * namespace and SOAP action prefix given to the constructor feed the xmlns:p1 declaration,
 * getXmlNs and getSoapAction.
 */
package com.evbenix.nfse.sp.webservice.retrecepcao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeSP extends WSRetRecepcao {

    /**
     * Pads a numeric CNPJ to 14 digits with leading zeros, so 1234567000189 becomes
     * 01234567000189.
     */
    private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
    private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeSP.class);
    private final Emitente emitente;
    private final String namespace;
    private final String namespaceSoapAction;

    /**
     * The emitente and namespace are passed to the superclass and also kept here, because getBody
     * and getXmlNs read them from these fields; the operation name passed up matches
     * getOperationName.
     */
    public WsRetRecepcaoNFSeSP(String url, Emitente emitente, String namespace, String namespaceSoapAction) {
        super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe,
                namespace,
                "ConsultaInformacoesLote",
                Produto.NFSe.getModuleName());
        this.emitente = emitente;
        this.namespace = namespace;
        this.namespaceSoapAction = namespaceSoapAction;
    }

    /**
     * Returns a String.format template rather than finished XML: NumeroLote holds %3$s, so the
     * caller must format it with at least three arguments before parsing it.
     */
    protected String getBody() {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document document = builder.newDocument();

            // The p1 prefix is declared by setting xmlns:p1 as a plain attribute on an element
            // created without a namespace URI, so the binding appears in the serialized text that
            // sendData later re-parses.
            Element reqConsultaLote = document.createElement("p1:PedidoInformacoesLote");
            reqConsultaLote.setAttribute("xmlns:p1", namespace);
            reqConsultaLote.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            document.appendChild(reqConsultaLote);

            StringBuilder sb = new StringBuilder();

            sb.append("<Cabecalho Versao=\"1\">");
            sb.append("<CPFCNPJRemetente>");
            sb.append("<CNPJ>");
            sb.append(getCnpjRemetente(emitente));
            sb.append("</CNPJ>");
            sb.append("</CPFCNPJRemetente>");
            sb.append("<NumeroLote>%3$s</NumeroLote>");
            sb.append("<InscricaoPrestador>");

            String inscricaoPrestador = emitente.getInscricaoEstadual();
            // Left-pads the registration to eight characters based on its trimmed length, so
            // "1234567" becomes "01234567"; a trimmed value longer than eight characters makes
            // substring throw StringIndexOutOfBoundsException.
            sb.append("00000000".substring(0, 8 - inscricaoPrestador.trim().length()) + inscricaoPrestador);

            sb.append("</InscricaoPrestador>");
            sb.append("</Cabecalho>");

            String cabecalho = sb.toString();

            // The header is parsed as its own document, so it must be imported with importNode
            // before appendChild, since DOM rejects nodes owned by another Document.
            Document docCabec = FilaScanner.createDocument(cabecalho);
            Node ndCabec = document.importNode(docCabec.getDocumentElement(), true);
            reqConsultaLote.appendChild(ndCabec);

            return FilaScanner.extractDocument(document);
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the 14-digit sender CNPJ. When the UTILIZA_CERTIFICADO_MATRIZ setting contains this
     * CNPJ as a substring, the value from Util.retornaCnpjMatriz is used instead; a null or empty
     * setting keeps the emitente's own CNPJ.
     */
    private String getCnpjRemetente(Emitente emitente) {
        String cnpj = NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
        String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");

        if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
            return Util.retornaCnpjMatriz(cnpj);
        } else {
            return cnpj;
        }
    }

    /**
     * numeroLote must be an Integer, because it is cast for the Lote lookup; the result is the
     * parsed service reply, or null when signing throws SignatureException.
     */
    public Document sendData(ParametroEmitente parametro,
                             String numeroRecibo,
                             Number numeroLote) throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote "
                + "Lote " + numeroLote);

        String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
        // Pads the digits to 14 with leading zeros, so 1234567000189 gives 01234567000189; more
        // than 14 digits makes substring throw.
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

        Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametro.getEmitente(),
                (Integer) numeroLote);

        // The template from getBody references only the third argument, the receipt number stored
        // on the Lote looked up above.
        String body = String.format(getBody(), parametro.getEmitente().getCodigoMunicipio(), cnpj,
                lote.getNumeroRecibo());

        Document document = FilaScanner.createDocument(body);

        IEmitenteProvider provider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return parametro.getEmitente();
            }
        };

        String bytesBodyAssinado = null;

        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

        try {
            // assinarNohRaiz signs the document's root element and returns bytes, which are turned
            // back into a String with the platform default charset.
            bytesBodyAssinado = new String(documentSignature.assinarNohRaiz(provider, document));
        } catch (SignatureException e) {
            LOGGER.error(e.getMessage());
            return null;
        }

        // The signed XML goes through the inherited call, tagged with MessageType.RET_RECEPCAO and
        // the batch number as text.
        String ret = call(parametro.getEmitente(), null,
                bytesBodyAssinado,
                this.getOperationName(),
                Produto.NFSe.getModuleName(),
                false, MessageType.RET_RECEPCAO, numeroLote.toString());

        LOGGER.info("Retorno do webService de retorno de recepção de lote " + "Lote " + numeroLote + " : " + ret);

        // getBytes re-encodes the response as UTF-8 before parsing.
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes(StandardCharsets.UTF_8));
        return XMLUtils.parse(bais);
    }

    protected String getSoapAction() {
        // Joins the constructor's SOAP action prefix with the operation path, so a prefix P yields
        // P/consultaInformacoesLote.
        return namespaceSoapAction + "/consultaInformacoesLote";
    }

    public String getOperationName() {
        return "ConsultaInformacoesLote";
    }

    protected String getXmlNs() {
        return namespace;
    }
}
