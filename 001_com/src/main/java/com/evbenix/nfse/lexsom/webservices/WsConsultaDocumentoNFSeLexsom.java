/*
 * Sets up an NFSe document query with fixed settings passed to the base class: all document types,
 * the NFSe product, the ConsultarNFSEPorRPS operation and an ABRASF schema location. It also picks
 * the CompNfse element out of a response document.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsConsultaDocumentoNFSeLexsom extends WsConsultaDocumentoNFSe
{
    public WsConsultaDocumentoNFSeLexsom(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "Consulta Documento NFSe Lexsom",
              "ConsultarNFSEPorRPS", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
    }

    @Override
    protected Element getCompNfseElement(Document document) throws TransformerException {
        // The path starts at the root's child elements, so a CompNfse sitting directly under the
        // root is not matched; only the first match is used.
        Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CompNfse");

        // A CompNfse with no child nodes counts as absent, so null is returned.
        if (compNFSe != null && compNFSe.hasChildNodes()) {
            return compNFSe;
        }
        return null;
    }
}
