/*
 * Turns a cancellation record's text fields into a Betha Pedido element for cancelling an NFSe.
 * genNodes looks up the issuer by the record's CNPJ to get the municipal registration and
 * municipality code. It then builds InfPedidoCancelamento with an IdentificacaoNfse block and a
 * fixed cancellation code. Lookup failures are logged rather than thrown, so a Pedido is still
 * produced with those fields left out or empty.
 */
package com.evbenix.nfse.betha.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoBetha implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger(CancelamentoBetha.class);

    @Override
    public boolean isChildOf(Node node) {
        return true;
    }

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // Guards the LayoutCancelamentoV1 indexes read below; a record with fewer than four fields
        // is rejected outright.
        if (values.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

        String im = null;
        Integer codmun = null;
        String cnpjVal = values[LayoutCancelamentoV1.CNPJ.getIndice()];
        // A non-numeric CNPJ, an unknown issuer or a database error all leave im and codmun null,
        // and only a log entry records it.
        try {
            Long cnpj = Long.parseLong(cnpjVal);
            DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            if (emitente != null) {
                im = emitente.getInscricaoEstadual();
                codmun = emitente.getCodigoMunicipio();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + cnpjVal);
            }
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + cnpjVal);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        Element pedido = document.createElement("Pedido");
        Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
        pedido.appendChild(infPedidoCancelamento);
        // The Id attribute carries the record's RPS key field, not the NFSe number.
        infPedidoCancelamento.setAttribute("Id", values[LayoutCancelamentoV1.CHAVE_RPS.getIndice()]);

        Element identificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacao);

        Element numero = document.createElement("Numero");
        // A null number still yields an empty Numero element.
        if (values[LayoutCancelamentoV1.NUMERO.getIndice()] != null) {
            numero.setTextContent(values[LayoutCancelamentoV1.NUMERO.getIndice()]);
        }
        identificacao.appendChild(numero);


        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(cnpjVal);
        identificacao.appendChild(cnpj);

        // InscricaoMunicipal is left out entirely when no issuer was found, while CodigoMunicipio
        // below stays as an empty element.
        if (im != null) {
            Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(String.valueOf(im));
            identificacao.appendChild(inscricaoMunicipal);
        }

        Element codigoMunicipio = document.createElement("CodigoMunicipio");
        if (codmun != null) {
            codigoMunicipio.setTextContent(String.valueOf(codmun));
        }
        identificacao.appendChild(codigoMunicipio);

        Element codigoCancelamento = document.createElement("CodigoCancelamento");
        // The cancellation code is fixed and is never taken from the record.
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);

        // The second node is a deep copy of the same Pedido imported into extendedDocument, so
        // each document owns a separate tree and later edits to one do not reach the other.
        return new Node[]{pedido, extendedDocument.importNode(pedido, true)};
    }

}
