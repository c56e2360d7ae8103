/*
 * Builds a cancellation request element tree (CancelarNfseEnvio, Pedido, InfPedidoCancelamento,
 * IdentificacaoNfse) from one text record whose fields are CNPJ, Id and number. The emitter is
 * looked up by CNPJ to add the municipal registration and municipality code. A failed lookup is
 * only logged, and those two elements are then left out. The finished tree is returned twice: once
 * owned by the main document and once as a deep copy imported into the extended document.
 */
package com.evbenix.nfse.abase.cancelamento;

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

public final class CancelamentoAbase implements AbstractType, DocumentRecord {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoAbase.class);

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {

        // At least four fields are required even though only indexes 0 to 2 are read below.
        if (values.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

        // Both stay null when the CNPJ does not parse, no emitter is found or the query fails, and
        // a null value drops its element further down.
        String im = null;
        Integer codmun = null;

        try {
            // A non-numeric CNPJ is logged rather than thrown, so the XML is still built from the
            // raw text.
            Long cnpj = Long.parseLong(values[0]);
            DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

            if (emitente != null) {
                // The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual
                // value.
                im = emitente.getInscricaoEstadual();
                codmun = emitente.getCodigoMunicipio();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + values[0]);
            }
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");

        Element pedido = document.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);

        Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
        pedido.appendChild(infPedidoCancelamento);
        // The Id attribute carries values[1], and CancelamentoNFSeAbaseTypeFactory reads this same
        // attribute back as the document key.
        infPedidoCancelamento.setAttribute("Id", values[1]);

        Element identificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacao);

        //NOTA: números com mais de 15 dígitos são truncados, mantendo apenas os 15 últimos dígitos.
        if (values[2] != null) {
            Element numero = document.createElement("Numero");
            // Example: a 17-digit value "12345678901234567" keeps substring(2, 17), which is
            // "345678901234567".
            if (values[2].length() > 15) {
                numero.setTextContent(String.valueOf(values[2]).substring(values[2].length() - 15, values[2].length()));
            } else {
                numero.setTextContent(values[2]);
            }
            identificacao.appendChild(numero);
        }

        Element cnpj = document.createElement("Cnpj");
        identificacao.appendChild(cnpj);
        // Cnpj receives the raw field text, even when it failed to parse as a number above.
        cnpj.setTextContent(values[0]);
        if (im != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(String.valueOf(im));
            identificacao.appendChild(inscricaoMunicipal);
        }

        if (codmun != null) {
            Element codigoMunicipio = document.createElement("CodigoMunicipio");
            codigoMunicipio.setTextContent(String.valueOf(codmun));
            identificacao.appendChild(codigoMunicipio);
        }

        Element codigoCancelamento = document.createElement("CodigoCancelamento");
        // The cancellation code is always the constant 2, whatever the record contains.
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);

        // importNode with deep set to true gives extendedDocument its own copy, so later changes
        // to one tree do not reach the other.
        return new Node[]{cancelarNfseEnvio,
                    extendedDocument.importNode(cancelarNfseEnvio, true)
                };
    }

    @Override
    public boolean isChildOf(Node node) {
        // Accepts any parent node.
        return true;
    }
}
