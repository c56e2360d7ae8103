/*
 * Turns a delimited cancellation record into an ABRASF-style CancelarNfseEnvio element, reading
 * the issuer CNPJ from the first field, the request id from the second and the NFS-e number from
 * the third. The CNPJ is padded to 14 digits and used to look up the issuer through the NFSe DAO
 * factory. When the issuer is found, its registration number and municipality code are added.
 * Lookup failures are only logged, so the XML is still produced with the data at hand.
 */
package com.evbenix.nfse.lexsom.cancelamento;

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

public final class CancelamentoLexsom implements AbstractType, DocumentRecord {
    
    private static final Logger LOGGER = Logger.getLogger(CancelamentoLexsom.class);

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        // At least four fields are required; with fewer, the record is rejected before any lookup
        // or element is built.
        if (values.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }
        String cnpjEmitente = values[0];
        // Left-pads with zeros to 14 characters, e.g. the 12-digit "123456000199" becomes
        // "00123456000199".
        cnpjEmitente = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;
        String im = null;
        Integer codmun = null;
        // A non-numeric CNPJ or a database error is logged and leaves im and codmun null, so the
        // optional elements below are left out.
        try {
            Long cnpj = Long.parseLong(cnpjEmitente);
            DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            if (emitente != null) {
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
        cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
        Element pedido = document.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);
        Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
        infPedidoCancelamento.setAttribute("id", values[1]);
        pedido.appendChild(infPedidoCancelamento);
        Element identificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(identificacao);
        if (values[2] != null) {
            Element numero = document.createElement("Numero");
            // Keeps only the last 15 characters, e.g. a 17-character number loses its first two.
            if (values[2].length() > 15) {
                numero.setTextContent(String.valueOf(values[2]).substring(values[2].length() - 15, values[2].length()));
            } else {
                numero.setTextContent(values[2]);
            }
            identificacao.appendChild(numero);
        }
        Element cnpj = document.createElement("Cnpj");
        // The padded CNPJ is written even when the issuer lookup failed.
        cnpj.setTextContent(cnpjEmitente);
        identificacao.appendChild(cnpj);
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
        // The cancellation code is fixed at 2 for every record.
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);
        // The first node belongs to document; the deep copy imported into extendedDocument lets
        // the caller attach the same tree to the extended output.
        return new Node[]{cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true)};
    }

    @Override
    public boolean isChildOf(Node parent) {
        return true;
    }
}
