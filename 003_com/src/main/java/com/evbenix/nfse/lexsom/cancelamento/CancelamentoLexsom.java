/*
 * Turns one cancellation text record into a CancelarNfseEnvio element tree. The first field is
 * zero-padded to a 14-digit CNPJ and used to look up the issuer, whose registration number and
 * municipality code are added when found. The second field becomes the request id and the third
 * the NFSe number. The tree is built in xml and a deep copy is imported into root, so the caller
 * gets two independent nodes.
 */
package com.evbenix.nfse.lexsom.cancelamento;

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

public final class CancelamentoLexsom
implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger((Class)CancelamentoLexsom.class);

    @Override
    public Node[] genNodes(Document xml, Document root, String ... record) {
        // At least four fields are required, even though only the first three are read here.
        if (record.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }
        String temp = record[0];
        // Left-pads with zeros to 14 characters, so "123" becomes "00000000000123"; the field must
        // have at most 14 characters or substring throws.
        String cnpjString = "00000000000000".substring(0, 14 - temp.length()) + temp;
        String inscricaoEstadual = null;
        Integer codigoMunicipio = null;
        // A non-numeric CNPJ, an unknown issuer or an SQL error is only logged, and the request is
        // then built without InscricaoMunicipal and CodigoMunicipio.
        try {
            Long cnpjNumber = Long.parseLong(cnpjString);
            Emitente emitente = ((DAOFactory)AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO().getEmitenteByCNPJ(cnpjNumber);
            if (emitente != null) {
                inscricaoEstadual = emitente.getInscricaoEstadual();
                codigoMunicipio = emitente.getCodigoMunicipio();
            } else {
                LOGGER.error((Object)("Emitente nao encontrado para: " + record[0]));
            }
        }
        catch (NumberFormatException nfe) {
            LOGGER.error((Object)("CNPJ invalido para cancelamento: " + record[0]));
        }
        catch (SQLException sqle) {
            LOGGER.error((Object)sqle.getMessage(), (Throwable)sqle);
        }
        Element cancelarNfseEnvio = xml.createElement("CancelarNfseEnvio");
        cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
        Element pedido = xml.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);
        Element infPedidoCancelamento = xml.createElement("InfPedidoCancelamento");
        infPedidoCancelamento.setAttribute("id", record[1]);
        pedido.appendChild(infPedidoCancelamento);
        Element identificacaoNfse = xml.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacaoNfse);
        if (record[2] != null) {
            Element numero = xml.createElement("Numero");
            // Keeps only the last 15 characters, so a 20-character value loses its first five.
            if (record[2].length() > 15) {
                numero.setTextContent(String.valueOf(record[2]).substring(record[2].length() - 15, record[2].length()));
            } else {
                numero.setTextContent(record[2]);
            }
            identificacaoNfse.appendChild(numero);
        }
        Element cnpjElement = xml.createElement("Cnpj");
        // The padded form is written even when the issuer lookup failed.
        cnpjElement.setTextContent(cnpjString);
        identificacaoNfse.appendChild(cnpjElement);
        if (inscricaoEstadual != null) {
            Element inscricaoMunicipal = xml.createElement("InscricaoMunicipal");
            inscricaoMunicipal.setTextContent(String.valueOf(inscricaoEstadual));
            identificacaoNfse.appendChild(inscricaoMunicipal);
        }
        if (codigoMunicipio != null) {
            Element codigoMunicipioElement = xml.createElement("CodigoMunicipio");
            codigoMunicipioElement.setTextContent(String.valueOf(codigoMunicipio));
            identificacaoNfse.appendChild(codigoMunicipioElement);
        }
        Element codigoCancelamento = xml.createElement("CodigoCancelamento");
        // Every request carries the fixed cancellation code 2.
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);
        // importNode copies the whole tree into root's document, and the original stays owned by
        // xml; the array returns the xml node first and the root copy second.
        Node importedCancelamento = root.importNode(cancelarNfseEnvio, true);
        return new Node[]{cancelarNfseEnvio, importedCancelamento};
    }

    /**
     * Always true, so this record type is accepted under any parent.
     */
    @Override
    public boolean isChildOf(Node parent) {
        return true;
    }
}
