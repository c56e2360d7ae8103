/*
 * Turns a cancellation record's text fields into an XML CancelarNfseEnvio request. genNodes first
 * looks up the issuer by the CNPJ in the first field to get its registration and municipality
 * code. It then builds Pedido, InfPedidoCancelamento and IdentificacaoNfse in that order. It
 * returns the request element together with a deep copy imported into the second document. Lookup
 * failures are logged rather than thrown, so the request is still built, only without those two
 * fields.
 */
package com.evbenix.nfse.bhiss.cancelamento;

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

/**
 * Representa o cancelamento de uma nfse BHISS.
 */
public class CancelamentoBHISS implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger(CancelamentoBHISS.class);

    @Override
    public Node[] genNodes(Document document, Document documentoProcessado, String ... values) {
        // At least four values are required, checked before any lookup; the code reads index 0 as
        // the CNPJ, index 1 as the Id attribute and index 2 as the NFS-e number.
        if (values.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

        // These stay null when the CNPJ does not parse, no issuer is found or the query fails; the
        // matching elements below are then left out.
        String im = null;
        Integer codmun = null;
        try {
            Long cnpj = Long.parseLong(values[0]);
            DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

            if (emitente != null) {
                im = emitente.getInscricaoEstadual();
                codmun = emitente.getCodigoMunicipio();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + values[0]);
            }
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: "+values[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }


        Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
        cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");

        Element pedido = document.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);
        Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
        pedido.appendChild(infPedidoCancelamento);
        infPedidoCancelamento.setAttribute("Id", values[1]);
        Element identificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacao);
        if (values[2] != null) {
            Element numero = document.createElement("Numero");
            // Only the last 15 characters are kept, so the 17-character value 12345678901234567
            // becomes 345678901234567.
            if (values[2].length() > 15) {
                numero.setTextContent(String.valueOf(values[2]).substring(values[2].length() - 15, values[2].length()));
            } else {
                numero.setTextContent(values[2]);
            }
            identificacao.appendChild(numero);
        }
        Element cpfCnpj = document.createElement("CpfCnpj");
        Element cnpj = document.createElement("Cnpj");
        cnpj.setTextContent(values[0]);
        cpfCnpj.appendChild(cnpj);
        identificacao.appendChild(cpfCnpj);
        // The value comes from the issuer's getInscricaoEstadual and is written as
        // InscricaoMunicipal.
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
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);

        // The first node belongs to document and has no parent here; the second is a deep copy
        // owned by documentoProcessado, so it can be inserted into that document.
        return new Node[]{cancelarNfseEnvio, documentoProcessado.importNode(cancelarNfseEnvio, true)};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Accepts any parent node.
        return true;
    }
}
