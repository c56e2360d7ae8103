/*
 * Turns one cancellation record into two DOM nodes that the caller must attach. The first is a
 * Nfse element in the main document that holds a CancelaNota request. The second is a deep copy of
 * that request in the extended document, carrying the RPS key and the padded CNPJ. The provider's
 * municipal registration is looked up by CNPJ through the NFSe DAO factory.
 */
package com.evbenix.nfse.giap.cancelamento;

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

public class CancelamentoGiap implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoGiap.class);

	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		// Fields read are 0 CNPJ, 1 RPS key, 2 RPS and note number, and optionally 5 a reason
		// code. At least five values are required.
		if (values.length < 5) {
			throw new IllegalArgumentException(
					"Registro de cancelamento por quantidade de campos invalida");
		}

		String chaveRPS = values[1];

		String cnpjEmitente = values[0];
		// Left-pads to 14 digits, so 1234 becomes ten zeros followed by 1234. A CNPJ longer than
		// 14 characters gives a negative end index and throws.
		cnpjEmitente = "00000000000000".substring(0,
				14 - cnpjEmitente.length())
				+ cnpjEmitente;

		// If the provider lookup fails, im stays null and the attribute below is written as
		// "null".
		String im = null;
		try {
			Long cnpj = Long.parseLong(cnpjEmitente);
			@SuppressWarnings("unchecked")
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(
					cnpj);

			if (emitente != null) {
				im = emitente.getInscricaoEstadual();
			} else {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfse = document.createElement("Nfse");
		Element cancelarNfseEnvio = document.createElement("CancelaNota");
		cancelarNfseEnvio.setAttribute("NumeroRps", values[2]);
		cancelarNfseEnvio.setAttribute("InscricaoMunicipal", String.valueOf(im));
		cancelarNfseEnvio.setAttribute("Operacao", "4");
		cancelarNfse.appendChild(cancelarNfseEnvio);

		Element elNumero = document.createElement("NumeroNota");
		elNumero.setTextContent(values[2]);
		cancelarNfse.appendChild(elNumero);

		// The reason code is added only when a sixth field exists and is not blank.
		if (values.length > 5 && values != null && values.length > 0
				&& values[5] != null && !values[5].trim().isEmpty()) {
			Element codigoCancelamento = document.createElement("CodigoMotivo");
			codigoCancelamento.setTextContent(values[5]);
			cancelarNfse.appendChild(codigoCancelamento);
		}

		// The deep copy includes the attributes set above but not the NumeroNota or CodigoMotivo
		// siblings, which sit on the Nfse parent.
		Node cancelarNfseEnvioEx = extendedDocument.importNode(
				cancelarNfseEnvio, true);
		Element chave = extendedDocument.createElement("chave");
		chave.setTextContent(chaveRPS);
		cancelarNfseEnvioEx.appendChild(chave);

		// This CNPJ element comes before the second cnpj element, which holds the note number, so
		// a first-match lookup of cnpj in this node finds the CNPJ.
		Element cnpjEx = extendedDocument.createElement("cnpj");
		cnpjEx.setTextContent(cnpjEmitente);
		cancelarNfseEnvioEx.appendChild(cnpjEx);

		Element nota = extendedDocument.createElement("cnpj");
		nota.setTextContent(values[2]);
		cancelarNfseEnvioEx.appendChild(nota);

		return new Node[] { cancelarNfse, cancelarNfseEnvioEx };
	}

	public boolean isChildOf(Node node) {
		return true;
	}
}
