/*
 * Turns one cancellation text record into a CancelarNfse request, built with the same element
 * structure twice: once in the main document and once in the extended document. Both roots are
 * returned in that order. values[0] is the emitter CNPJ, values[1] the Id and values[2] the NFSe
 * number. The CNPJ drives a DAO lookup of the emitter. When the emitter is found, its registration
 * and municipality code are added to IdentificacaoNfse; a failed lookup is only logged, and those
 * elements are left out.
 */
package com.evbenix.nfse.dbseller.cancelamento;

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

public class CancelamentoDbSeller implements AbstractType, DocumentRecord {

    private static final Logger LOGGER = Logger
                    .getLogger(CancelamentoDbSeller.class);

    /**
     * Both trees nest CancelarNfse > CancelarNfseEnvio > Pedido > InfPedidoCancelamento.
     * InfPedidoCancelamento holds IdentificacaoNfse (Numero, Cnpj, InscricaoMunicipal,
     * CodigoMunicipio, where only Cnpj is unconditional), followed by CodigoCancelamento.
     */
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // At least four values are required, even though only the first three are read here; fewer
        // raises IllegalArgumentException before any lookup.
        if (values.length < 4) {
            throw new IllegalArgumentException(
                            "Registro de cancelamento por quantidade de campos invalida");
        }
        // Both stay null when the CNPJ cannot be parsed, the emitter is missing or the query
        // fails, and a null value makes the matching element below be skipped.
        String im = null;
        Integer codmun = null;
        try {
            Long cnpj = Long.parseLong(values[0]);

            @SuppressWarnings("unchecked")
            final DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory
                            .getFactory();
            // The lookup can throw SQLException, which is logged without stopping generation of
            // the request.
            Emitente emitente = factory.getEmitenteDAO()
                            .getEmitenteByCNPJ(cnpj);
            if (emitente != null) {
                // The value later written as InscricaoMunicipal comes from the emitter's
                // getInscricaoEstadual.
                im = emitente.getInscricaoEstadual();
                codmun = emitente.getCodigoMunicipio();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + values[0]);
            }
        } catch (final NumberFormatException nfe) {
            LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
        } catch (final SQLException sqle) {
            LOGGER.error(sqle.getMessage(), sqle);
        }

        // Every element is created separately in each document because a DOM node can only be
        // appended within the document that created it.
        Element cancelarNfse = document.createElement("CancelarNfse");
        Element cancelarNfseEx = extendedDocument
                        .createElement("CancelarNfse");
        Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
        cancelarNfse.appendChild(cancelarNfseEnvio);
        Element cancelarNfseEnvioEx = extendedDocument
                        .createElement("CancelarNfseEnvio");
        cancelarNfseEx.appendChild(cancelarNfseEnvioEx);

        Element pedido = document.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);
        Element pedidoEx = extendedDocument.createElement("Pedido");
        cancelarNfseEnvioEx.appendChild(pedidoEx);

        Element infPedidoCancelamento = document
                        .createElement("InfPedidoCancelamento");
        pedido.appendChild(infPedidoCancelamento);
        Element infPedidoCancelamentoEx = extendedDocument
                        .createElement("InfPedidoCancelamento");
        pedidoEx.appendChild(infPedidoCancelamentoEx);
        // Only the extended tree carries the Id attribute;
        // CancelamentoNFSeDbSellerTypeFactory.getDocumento reads the NFSe key from there.
        infPedidoCancelamentoEx.setAttribute("Id", values[1]);

        Element identificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacao);
        Element identificacaoEx = extendedDocument
                        .createElement("IdentificacaoNfse");
        infPedidoCancelamentoEx.appendChild(identificacaoEx);

        if (values[2] != null) {
            Element numero = document.createElement("Numero");
            Element numeroEx = extendedDocument.createElement("Numero");
            // Numbers longer than 15 characters keep only their last 15: a 20-character value such
            // as 12345678901234567890 becomes 678901234567890.
            if (values[2].length() > 15) {
                numero.setTextContent(String.valueOf(values[2]).substring(
                                values[2].length() - 15, values[2].length()));
                numeroEx.setTextContent(String.valueOf(values[2]).substring(
                                values[2].length() - 15, values[2].length()));
            } else {
                numero.setTextContent(values[2]);
                numeroEx.setTextContent(values[2]);
            }
            identificacao.appendChild(numero);
            identificacaoEx.appendChild(numeroEx);
        }

        // Cnpj is written from the raw field text, so it appears even when parsing or the emitter
        // lookup failed.
        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(values[0]);
        identificacao.appendChild(cnpj);
        Element cnpjEx = extendedDocument.createElement("Cnpj");
        cnpjEx.setTextContent(values[0]);
        identificacaoEx.appendChild(cnpjEx);
        if (im != null) {
            Element inscricaoMunicipal = document
                            .createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(String.valueOf(im));
            identificacao.appendChild(inscricaoMunicipal);
            Element inscricaoMunicipalEx = extendedDocument
                            .createElement("InscricaoMunicipal");
            inscricaoMunicipalEx.setTextContent(String.valueOf(im));
            identificacaoEx.appendChild(inscricaoMunicipalEx);
        }

        if (codmun != null) {
            Element codigoMunicipio = document.createElement("CodigoMunicipio");
            codigoMunicipio.setTextContent(String.valueOf(codmun));
            identificacao.appendChild(codigoMunicipio);
            Element codigoMunicipioEx = extendedDocument
                            .createElement("CodigoMunicipio");
            codigoMunicipioEx.setTextContent(String.valueOf(codmun));
            identificacaoEx.appendChild(codigoMunicipioEx);
        }

        // The same fixed code is written to both trees, whatever the record's fields hold.
        Element codigoCancelamento = document
                        .createElement("CodigoCancelamento");
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);

        Element codigoCancelamentoEx = extendedDocument
                        .createElement("CodigoCancelamento");
        codigoCancelamentoEx.setTextContent("2");
        infPedidoCancelamentoEx.appendChild(codigoCancelamentoEx);

        return new Node[] { cancelarNfse, cancelarNfseEx };
    }

    /**
     * Accepts any parent node.
     */
    public boolean isChildOf(Node node) {
        return true;
    }

}
