/*
 * Builds the cancellation request XML for one text record, where values[0] is the provider CNPJ,
 * values[1] the request Id and values[2] the note number. The CNPJ is used to look up the emitter,
 * whose registration and city code are added when found. Lookup failures are only logged, so the
 * request is still produced without those two elements. The result is the root element plus a deep
 * copy of it imported into the extended document.
 */
package com.evbenix.nfse.intersol.cancelamento;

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

public class CancelamentoIntersol implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoIntersol.class);

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any parent node, so this record is never rejected by position.
		return true;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// Four fields are required, though only the first three are read below.
		if (values.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		String im = null;
		Integer codmun = null;
		try {
			// A non-numeric CNPJ or a database error is logged and swallowed, leaving im and
			// codmun null.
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
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfseEnvio = document.createElement("p:CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns:p", "http://ws.speedgov.com.br/cancelar_nfse_envio_v1.xsd");
		cancelarNfseEnvio.setAttribute("xmlns:p1", "http://ws.speedgov.com.br/tipos_v1.xsd");

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = document.createElement("p1:InfPedidoCancelamento");

		pedido.appendChild(infPedidoCancelamento);

		infPedidoCancelamento.setAttribute("Id", values[1]);

		Element identificacao = document.createElement("p1:IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);

		if (values[2] != null) {
			Element numero = document.createElement("p1:Numero");
			// Keeps only the last 15 characters; for example, "12345678901234567" (17 chars)
			// becomes "345678901234567".
			if (values[2].length() > 15) {
				numero.setTextContent(String.valueOf(values[2])
						.substring(values[2].length() - 15, values[2].length()));
			} else {
				numero.setTextContent(values[2]);
			}
			identificacao.appendChild(numero);
		}

		Element cnpj = document.createElement("p1:Cnpj");
		// Writes the raw field text rather than the parsed Long, so any leading zeros are kept.
		cnpj.setTextContent(values[0]);
		identificacao.appendChild(cnpj);

		if (im != null) {
			Element inscricaoMunicipal = document.createElement("p1:InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}

		if (codmun != null) {
			Element codigoMunicipio = document.createElement("p1:CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}

		Element codigoCancelamento = document.createElement("p1:CodigoCancelamento");
		// The cancellation code is fixed at "2" for every request.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);

		// importNode with deep=true copies the whole tree into extendedDocument; the first element
		// is created by document but not appended to it here.
		return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true) };
	}

}
