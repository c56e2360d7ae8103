/*
 * Builds the cancellation request element, CancelarNfsdEnvio, for a service invoice from the
 * fields of a text record. It returns the element twice: once in the main document and once as a
 * deep import into the extended document. The issuer's municipal registration and municipality
 * code come from a database lookup by CNPJ. When the CNPJ cannot be parsed, the lookup throws
 * SQLException or no issuer is found, the problem is logged and those two elements are written
 * empty. The fields read are 0 for the CNPJ, 2 for the invoice number, and 3 or 5 for the
 * cancellation code.
 */
package com.evbenix.nfse.notadigital.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe que gera o registro EDI de cancelamento de nota fiscal de Serviço
 */
public class CancelamentoNotaDigital implements AbstractType, DocumentRecord {
    private static final Logger LOGGER = Logger.getLogger(CancelamentoNotaDigital.class);

    /**
     * Accepts any node as parent, so this record is never rejected by its position.
     */
    @Override
    public boolean isChildOf(Node registro) {
        return true;
    }

    @Override
    public Node[] genNodes(Document doc, Document docEX, String... campos) {
        // Fewer than four fields is rejected before any database lookup or element is created.
        if (campos.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida"); //$NON-NLS-1$
        }

        String cnpj = campos[0];
        // Left-pads the CNPJ with zeros to 14 characters, so the 13-character "1234567000190"
        // gains one leading zero. A value longer than 14 characters makes substring throw
        // StringIndexOutOfBoundsException.
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj; //$NON-NLS-1$
        String insMun = null;
        String codigoMunicipio = null;

        try {
            // The unpadded field is parsed. Any non-digit character lands in the
            // NumberFormatException branch, which leaves insMun and codigoMunicipio null.
            Long cnpjLong = Long.parseLong(campos[0]);
            DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpjLong);

            if (emitente != null) {
                insMun = emitente.getInscricaoEstadual();
                codigoMunicipio = emitente.getCodigoMunicipio().toString();
            }
            else {
                LOGGER.error("Emitente não encontrado para o Cnpj: " + campos[0]);
            }
        }
        catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
        }
        catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        // The default namespace and the xmldsig prefix are set as plain attributes on an element
        // created without createElementNS.
        Element cancelarNfseEnvio = doc.createElement("CancelarNfsdEnvio"); //$NON-NLS-1$
        cancelarNfseEnvio.setAttribute("xmlns", "http://www.ws-nfsd-v001.gov.br/");
        cancelarNfseEnvio.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");

        Element pedido = doc.createElement("Pedido"); //$NON-NLS-1$
        cancelarNfseEnvio.appendChild(pedido);

        Element infPedidoCancelamento = doc.createElement("InfPedidoCancelamento"); //$NON-NLS-1$
        // campos[2] serves both as this id attribute and as the Numero text below. The "1"
        // fallback applies only when the array slot itself is null.
        infPedidoCancelamento.setAttribute("id", campos[2] != null ? campos[2] : "1"); //$NON-NLS-1$
        pedido.appendChild(infPedidoCancelamento);

        Element identificacaoNfsd = doc.createElement("IdentificacaoNfsd"); //$NON-NLS-1$
        infPedidoCancelamento.appendChild(identificacaoNfsd);

        Element elNumero = doc.createElement("Numero"); //$NON-NLS-1$
        elNumero.setTextContent(campos[2]);
        identificacaoNfsd.appendChild(elNumero);

        Element elCnpj = doc.createElement("Cnpj"); //$NON-NLS-1$
        elCnpj.setTextContent(cnpj);
        identificacaoNfsd.appendChild(elCnpj);

        Element elIm = doc.createElement("InscricaoMunicipal"); //$NON-NLS-1$
        // A missing lookup result still produces the element, with empty text.
        elIm.setTextContent((insMun != null ? insMun : ""));
        identificacaoNfsd.appendChild(elIm);

        Element elCodigoMunicipio = doc.createElement("CodigoMunicipio"); //$NON-NLS-1$
        elCodigoMunicipio.setTextContent((codigoMunicipio != null ? codigoMunicipio : ""));
        identificacaoNfsd.appendChild(elCodigoMunicipio);

        Element elCodigoCancelamento = doc.createElement("CodigoCancelamento"); //$NON-NLS-1$
        // Defaults to 0001. campos[5] takes priority over campos[3], and blank values are ignored.
        // The chosen field is zero-padded to four characters, so "2" becomes "0002".
        String codigoCancelamento = "0001";
        if (campos.length > 5 && campos[5] != null && StringUtils.isNotBlank(campos[5])) {
            codigoCancelamento = "0000".substring(0, 4 - campos[5].length()) + campos[5];
        }
        else if (campos.length > 3 && campos[3] != null && StringUtils.isNotBlank(campos[3])) {
            codigoCancelamento = "0000".substring(0, 4 - campos[3].length()) + campos[3];
        }
        // Any code other than 0001, 0002 or 0004 falls back to 0001, so "3" becomes "0003" and
        // then "0001". A field longer than four characters makes the padding substring throw.
        if (!"0001".equals(codigoCancelamento) && !"0002".equals(codigoCancelamento) && !"0004".equals(codigoCancelamento)) {
            codigoCancelamento = "0001";
        }
        elCodigoCancelamento.setTextContent(codigoCancelamento);
        infPedidoCancelamento.appendChild(elCodigoCancelamento);

        // The import happens after the whole tree is built, so both returned roots carry identical
        // content. Neither root is appended to a parent here.
        Element cancelarNfseEnvioEx = (Element) docEX.importNode(cancelarNfseEnvio, true);

        LOGGER.debug("XML normal gerado: " + FileFilaScanner.extractElement(cancelarNfseEnvio));
        LOGGER.debug("XML estendido gerado: " + FileFilaScanner.extractElement(cancelarNfseEnvioEx));

        return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioEx };
    }
}
