/*
 * Turns a split cancellation record into a CancelarNfseEnvio XML request. The first value is the
 * emitter CNPJ, the second the key placed in the Id attribute, and the third the NFSe number. The
 * emitter is looked up by the padded CNPJ to add its registration and municipality code when
 * found. The request is returned twice: once as built in the main document, and once as a deep
 * copy imported into the extended document.
 */
package com.evbenix.nfse.rps.cancelamento;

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

public final class CancelamentoRPS implements AbstractType, DocumentRecord {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoRPS.class);

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
	// Records with fewer than four fields are rejected before any lookup.
	if (values.length < 4) {
	    throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
	}
	String cnpjEmitente = values[0];
	// Same 14-digit left padding as the factory: "123" becomes eleven zeros followed by "123".
	cnpjEmitente = "00000000000000".substring(0, 14 - (cnpjEmitente.length() > 14 ? 14 : cnpjEmitente.length())) + cnpjEmitente;
	String im = null;
	Integer codmun = null;
	try {
	    // A bad CNPJ or a missing emitter is only logged. The XML is still built, just without
	    // InscricaoMunicipal and CodigoMunicipio.
	    Long cnpj = Long.parseLong(cnpjEmitente);
	    DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
	    Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
	    if (emitente != null) {
		// The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual value.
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
	cancelarNfseEnvio.setAttribute("xmlns", "http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml");
	Element pedido = document.createElement("Pedido");
	cancelarNfseEnvio.appendChild(pedido);
	Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
	// getChave and getDocumento in the factory later read this Id back from InfPedidoCancelamento.
	infPedidoCancelamento.setAttribute("Id", values[1]);
	pedido.appendChild(infPedidoCancelamento);
	Element identificacao = document.createElement("IdentificacaoNfse");
	infPedidoCancelamento.appendChild(identificacao);
	if (values[2] != null) {
	    Element numero = document.createElement("Numero");
	    // Keeps only the last 15 characters: a 20-character number yields substring(5, 20).
	    if (values[2].length() > 15) {
		numero.setTextContent(String.valueOf(values[2]).substring(values[2].length() - 15,
			values[2].length()));
	    } else {
		numero.setTextContent(values[2]);
	    }
	    identificacao.appendChild(numero);
	}
	Element cnpj = document.createElement("Cnpj");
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
	// The fixed code "2" matches the "|2|" written in the factory's cancellation text.
	codigoCancelamento.setTextContent("2");
	infPedidoCancelamento.appendChild(codigoCancelamento);
	// The first node belongs to document. importNode deep-copies the finished tree, so every child
	// must be appended before this line to appear in extendedDocument.
	return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true) };
    }

    @Override
    public boolean isChildOf(Node node) {
	return true;
    }
}
