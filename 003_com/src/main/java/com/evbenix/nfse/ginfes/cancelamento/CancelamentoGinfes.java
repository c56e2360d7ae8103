/*
 * Turns one cancellation text record into a Ginfes CancelarNfseEnvio XML element. The element
 * holds the provider's CNPJ, a registration number looked up from the database and the NFS-e
 * number. It is built in the factory document and then deep-copied into the destination document.
 * Only that copy gets the Id attribute, and both are returned with the factory element first.
 */
package com.evbenix.nfse.ginfes.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoGinfes implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger
            .getLogger(CancelamentoGinfes.class);

    @Override
    public Node[] genNodes(Document docFactory, Document docDestino,
                           String... campos) {
        // Fields are read by position: 0 is the CNPJ, 1 the value for the Id attribute and 2 the
        // NFS-e number, and a record with fewer than four fields is rejected before any of them is
        // read.
        if (campos.length < 4) {
            throw new IllegalArgumentException(
                    "Registro de cancelamento por quantidade de campos invalida");
        }

        String cnpj = campos[0];
        // Left-pads the CNPJ with zeros to 14 digits, so the 13-character "1234567000101" takes
        // one zero and becomes "01234567000101".
        String cnpjFormatado = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
        // Buscar a inscricao estadual do emitente
        String inscricaoEstadual = null;
        // An unparsable CNPJ, an emitter that is not found or a database error is only logged, so
        // the XML is still built with the registration value left null.
        try {
            Long lCNPJ = Long.parseLong(campos[0]);
            Emitente emitente = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO()
                    .getEmitenteByCNPJ(lCNPJ);
            if (emitente != null) {
                inscricaoEstadual = emitente.getInscricaoEstadual();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + campos[0]);
            }
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        Element cancelarNfseEnvio = docFactory.createElement("tns:CancelarNfseEnvio");
        cancelarNfseEnvio.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
        cancelarNfseEnvio.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos");
        cancelarNfseEnvio.setAttribute("xmlns:tns", "http://www.ginfes.com.br/servico_cancelar_nfse_envio");
        cancelarNfseEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        cancelarNfseEnvio.setAttribute("xsi:schemaLocation", "http://www.ginfes.com.br/servico_cancelar_nfse_envio servico_cancelar_nfse_envio_v03.xsd");

        Element prestador = docFactory.createElement("tns:Prestador");
        cancelarNfseEnvio.appendChild(prestador);

        Element cnpjNode = docFactory.createElement("tipos:Cnpj");
        cnpjNode.setTextContent(cnpjFormatado);
        prestador.appendChild(cnpjNode);

        // The emitter's state registration found above is written into the municipal registration
        // element.
        Element incEstadual = docFactory.createElement("tipos:InscricaoMunicipal");
        incEstadual.setTextContent(inscricaoEstadual);
        prestador.appendChild(incEstadual);

        if (campos[2] != null) {
            Element numeroCanc = docFactory.createElement("tns:NumeroNfse");
            String numeroNFSe;
            // Only the last 15 characters of a longer number are kept, so the 17-character
            // "12345678901234567" becomes "345678901234567"; when field 2 is null no NumeroNfse
            // element is added at all.
            if (campos[2].length() > 15) {
                numeroNFSe = String.valueOf(campos[2]).substring(campos[2].length() - 15, campos[2].length());
                numeroCanc.setTextContent(numeroNFSe);
            } else {
                numeroCanc.setTextContent(campos[2]);
            }
            cancelarNfseEnvio.appendChild(numeroCanc);
        }

        Node node = docDestino.importNode(cancelarNfseEnvio, true);
        ((Element) node).setAttribute("Id", campos[1]);

        return new Node[]{cancelarNfseEnvio, node};
    }

    /**
     * Accepts any parent node.
     */
    @Override
    public boolean isChildOf(Node node) {
        return true;
    }
}
