/*
 * Turns one pipe-split cancellation record into an Agili CancelarNfseEnvio element and returns it
 * twice: once in the request document and once in an extended document that also carries the NFSe
 * key. genNodes first looks up the issuer by the numeric first field to fill the provider's
 * inscription and private key, then builds the IdentificacaoNfse block from a message template,
 * prepends the NFSe number and appends the cancellation code. isChildOf accepts any parent node.
 */
package com.evbenix.nfse.agili.cancelamento;

import com.evbenix.nfse.agili.webservices.util.IdentificacaoPrestador;
import com.evbenix.nfse.agili.webservices.util.MessageTemplates;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoAgili implements AbstractType, DocumentRecord {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoAgili.class);

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // Index 5 (cancellation code) is the highest field read, so six fields are the minimum;
        // indexes 3 and 4 are never read here.
        if (values.length < 6) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

        IdentificacaoPrestador prestador = new IdentificacaoPrestador();
        // A non-numeric first field throws here, before the try block, so it reaches the caller
        // instead of the NumberFormatException handler below.
        prestador.setId(Long.valueOf(values[0]));

        try {
            DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = null;
            emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(prestador.getId());
            // When the issuer is not found or the lookup fails, the prestador goes to the template
            // without inscription or key being set, and the XML is still built.
            if (emitente != null) {
                prestador.setInscricao(emitente.getInscricaoEstadual());
                prestador.setChave(emitente.getParametro().getChavePrivada());
            } else {
                LOGGER.error("Emitente nao encontrado para: " + values[0]);
            }


        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        Element elCancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
        elCancelarNfseEnvio.setAttribute("xmlns", "http://www.agili.com.br/nfse.xsd");

        Element elPedido = document.createElement("PedidoCancelamento");
        elCancelarNfseEnvio.appendChild(elPedido);

        // The template lives in its own Document, so Numero is created there and the whole root is
        // then deep-copied with importNode; appending a node from another document directly is
        // rejected by DOM.
        Document docIdentificacaoNfse = MessageTemplates.getMensagem(null, "IdentificacaoNfse", prestador);

        Element elNumero = docIdentificacaoNfse.createElement("Numero");
        elNumero.setTextContent(values[2]);
        // Numero becomes the first child of the identification block, ahead of everything the
        // template produced.
        docIdentificacaoNfse.getDocumentElement().insertBefore(elNumero, docIdentificacaoNfse.getDocumentElement().getFirstChild());

        elPedido.appendChild(document.importNode(docIdentificacaoNfse.getDocumentElement(), true));

        Element codigoCancelamento = document.createElement("CodigoCancelamento");
        codigoCancelamento.setTextContent(values[5]);
        elPedido.appendChild(codigoCancelamento);

        // The extended copy additionally carries the NFSe key used to locate the document later
        Node elCancelarNfseEnvioEx = extendedDocument.importNode(elCancelarNfseEnvio, true);

        Element elChave = extendedDocument.createElement("Chave");
        elChave.setTextContent(values[1]);
        elCancelarNfseEnvioEx.appendChild(elChave);

        // Index 0 belongs to document and index 1 to extendedDocument; only the second holds the
        // Chave element that the factory later reads back.
        return new Node[]{elCancelarNfseEnvio, elCancelarNfseEnvioEx};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Returns true for every node, so this record may be placed under any parent.
        return true;
    }
}
