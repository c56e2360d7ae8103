/*
 * Builds the CETIL cancellation request as a DOM tree (CancelarNfseEnvio > Pedido >
 * InfPedidoCancelamento) from one text record's fields. The issuer is looked up by the CNPJ in the
 * first field, and its data fills the IdentificacaoNfse block. The finished element is returned
 * together with a deep copy imported into the extended document.
 */
package com.evbenix.nfse.cetil.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoCetil implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoCetil.class);

	/**
	 * Requires at least four params. It reads params[0] as the issuer CNPJ, params[1] as the
	 * request id and params[2] as the NFS-e number.
	 */
	public Node[] genNodes(final Document document, Document extendedDocument, String... params) {
		if (params.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		// Stays null when the CNPJ is invalid, the query fails or no issuer matches. Each case is
		// only logged, so the XML is still built, just without the Cnpj, InscricaoMunicipal and
		// CodigoMunicipio elements.
		Emitente emitente = null;
		try {
			Long cnpj = CNPJFormatter.parse(params[0]);
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente == null) {
				LOGGER.error("Emitente nao encontrado para: " + params[0]);
			}
		} catch (CNPJInvalidoException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + params[0], e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		final Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		final Element pedido = document.createElement("Pedido");
		pedido.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		pedido.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		cancelarNfseEnvio.appendChild(pedido);
		final Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		// This id is the key that CancelamentoNFSeCetilTypeFactory.getChave and getDocumento read
		// back from the request.
		infPedidoCancelamento.setAttribute("id", params[1]);
		pedido.appendChild(infPedidoCancelamento);
		
		//<IdentificacaoNfse>
		final Element identificacao = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);
		
		if (params[2] != null) {
			// <Numero>, limitado aos ultimos 15 caracteres
			final Element numero = document.createElement("Numero");
			// For example, a 17-character number "12345678901234567" becomes substring(2, 17),
			// which is "345678901234567".
			if (params[2].length() > 15) {
				numero.setTextContent(String.valueOf(params[2]).substring(params[2].length() - 15, params[2].length()));
			} else {
				numero.setTextContent(params[2]);
			}
			identificacao.appendChild(numero);
		}
		
		if (emitente != null) {
			// <Cnpj>
			final Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
			identificacao.appendChild(cnpj);
		}
	
		if (emitente != null) {
			// <InscricaoMunicipal>
			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			// Filled from the issuer's getInscricaoEstadual value.
			inscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			identificacao.appendChild(inscricaoMunicipal);
		}
		
		if (emitente != null) {
			// <CodigoMunicipio>
			final Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
			identificacao.appendChild(codigoMunicipio);
		}
		
		// <CodigoCancelamento>
		final Element codigoCancelamento = document.createElement("CodigoCancelamento");
		// The fixed cancellation code matches the "|2|" field written by
		// CancelamentoNFSeCetilTypeFactory.geraDocumentoCancelamento.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);
		
		// The first node belongs to document and is not appended to it here. importNode makes a
		// deep, unattached copy owned by extendedDocument.
		return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any parent node.
		return true;
	}

}
