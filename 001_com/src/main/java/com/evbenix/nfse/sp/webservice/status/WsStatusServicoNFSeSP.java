/*
 * Checks whether the NFS-e service is reachable by sending a signed PedidoConsultaCNPJ request
 * through the inherited call under the ConsultaCNPJ operation. getBody builds that request from
 * the constructor's namespace, with one fixed CNPJ in both the sender and contributor fields.
 * consultar parses the request, signs its root for the given emitente and, on any non-null reply,
 * returns a fixed success map. getSoapAction joins the SOAP action prefix with consultaCNPJ.
 */
package com.evbenix.nfse.sp.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsStatusServicoNFSeSP extends WsStatusServicoNFSe {

    private static Logger LOGGER = Logger.getLogger(WsStatusServicoNFSeSP.class);

    private final String namespace;
    private final String namespaceSoapAction;

    public WsStatusServicoNFSeSP(String url,
                                 Emitente emitente,
                                 String namespace,
                                 String namespaceSoapAction) {
        super(url, emitente);
        this.namespace = namespace;
        this.namespaceSoapAction = namespaceSoapAction;
    }

    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        StringBuffer sb = new StringBuffer();
        // The tipos prefix is bound to the namespace plus "/tipos", and schemaLocation points at
        // the namespace followed by /PedidoConsultaCNPJ_v01.xsd.
        sb.append("<p:PedidoConsultaCNPJ xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"").append(namespace)
                .append("\" xmlns:tipos=\"").append(namespace).append("/tipos\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"")
                .append(namespace)
                .append("/PedidoConsultaCNPJ_v01.xsd\">");
        sb.append("<Cabecalho Versao=\"1\">");
        sb.append("<CPFCNPJRemetente><CNPJ>12345678000195</CNPJ></CPFCNPJRemetente>");
        sb.append("</Cabecalho>");
        sb.append("<CNPJContribuinte><CNPJ>12345678000195</CNPJ></CNPJContribuinte>");
        sb.append("</p:PedidoConsultaCNPJ>");

        return sb.toString();
    }

    /**
     * Signs the root of the fixed request for the given emitente; a SignatureException is only
     * logged.
     */
    public Map<String, Object> consultar(final Emitente emitente) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        // The factory is namespace-aware so the p, tipos and ds prefixes resolve when the root is
        // signed; getBytes here uses the platform default charset.
        Document document = builder.parse(new ByteArrayInputStream(getBody(null, 2, (byte) 1).getBytes()));

        IEmitenteProvider provider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return emitente;
            }
        };


        byte[] xmlAssinado = null;

        DocumentSignature documentSignature =
                DocumentSignatureFactory.getDocumentSignature(emitente);

        try {
            xmlAssinado = documentSignature.assinarNohRaiz(provider, document);
        } catch (SignatureException e) {
            LOGGER.error(e);
        }

        String bytesBodyAssinado = new String(xmlAssinado);

        String call = call(emitente, null,
                bytesBodyAssinado,
                "ConsultaCNPJ",
                Produto.NFSe.getModuleName(),
                false, MessageType.STATUS_SERVICO, "");

        // Only whether a reply arrived is checked, not its content: any non-null response yields
        // cStat 107, the xMotivo text and tMed 1, and a null response yields null.
        if (call != null) {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("cStat", "107");
            result.put("xMotivo", "Serviço em operação");
            result.put("tMed", "1");

            return result;
        } else {
            return null;
        }
    }

    protected String getSoapAction() {
        return namespaceSoapAction + "/consultaCNPJ";
    }
}
