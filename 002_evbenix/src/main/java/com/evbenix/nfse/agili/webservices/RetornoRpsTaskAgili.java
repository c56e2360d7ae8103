/*
 * Adapts the RPS return-polling task to this provider's responses. It maps the return code to a
 * document status, but keeps an authorised status only for code "100". It reads the NFS-e element,
 * its number and its authenticity code from DOM documents through XPath. It also decides whether a
 * query should be repeated.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRpsTaskAgili extends RetornoRPSTask {

    public RetornoRpsTaskAgili(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    @Override
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        // A null or blank code becomes "", so the check below never sees null. For example, if the
        // parent maps "" or "101" to AUTORIZADA, this method returns REJEITADA instead.
        final DocumentoStatus status = super.retornarStatusDocumento(StringUtils.defaultIfBlank(codigo, ""));
        if (!StringUtils.defaultIfBlank(codigo, "").equals("100")) {
            if (status == DocumentoStatus.AUTORIZADA) {
                return DocumentoStatus.REJEITADA;
            }
        }
        return status;
    }

    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        if ((nfseElement != null) && (nfseElement.getElementsByTagName("CodigoAutenticidade").getLength() > 0)) {
            // All whitespace is removed, so " AB 12\n" becomes "AB12".
            return StringUtils.defaultIfBlank(nfseElement.getElementsByTagName("CodigoAutenticidade").item(0).getTextContent(), "").replaceAll("\\s+", "");
        }
        return "";
    }

    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        // numeroDocumento is ignored; the first Nfse found below any top-level child is returned.
        return (Element) XPathAPI.selectSingleNode(doc, "*//Nfse");
    }

    protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
        return XPathAPI.selectSingleNode(dadosExtendidos, "/Nfse/Numero");
    }

    public boolean refazConsultaDocumento(Document doc) {
        try {
            // A ListaMensagemRetorno anywhere means no repeat. An XPath failure is logged at debug
            // level and also yields false.
            final Node elListaMensagemRetorno = XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno");
            if (elListaMensagemRetorno != null) {
                return false;
            }
            return true;
        } catch (TransformerException e) {
            LOGGER.debug(e);
        }
        return false;
    }

}
