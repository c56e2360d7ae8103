/*
 * Turns one split cancellation record into two DOM fragments: a CancelaNFe request element and a
 * CancelaNFe copy in the extended document that also carries the CNPJ and the NFSe key. The issuer
 * is looked up by CNPJ first, and its data fills the request. A record that cannot be resolved to
 * an issuer is rejected with IllegalArgumentException, and no nodes are built.
 */
package com.evbenix.nfse.consist.cancelamento;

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

public final class CancelamentoConsist implements AbstractType, DocumentRecord {
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoConsist.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		// Fields are read by index: values[0] is the CNPJ, values[1] the NFSe key, values[2] the
		// note number and values[3] the reason. Any extra fields are ignored.
		if (values.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		Emitente emitente = null;
		
		// An invalid CNPJ, a missing issuer and a database error are only logged here. Each leaves
		// emitente null and ends in the exception below, so callers see one failure type.
		try {
			Long cnpj = CNPJFormatter.parse(values[0]);
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente == null) {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch (CNPJInvalidoException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		if (emitente == null) {
			throw new IllegalArgumentException("Emitente nao encontrado para cancelamento: " + values[0]);
		}
		
		Element cancelarNfseEnvio = document.createElement("CancelaNFe");
		Element cancelarNfseEnvioExtended = extendedDocument.createElement("CancelaNFe");
		
		// InsMunicipal
		Element im = document.createElement("InsMunicipal");
		im.setTextContent(emitente.getInscricaoEstadual());
		cancelarNfseEnvio.appendChild(im);
		
		// Senha
		Element senha = document.createElement("senha");
		senha.setTextContent(emitente.getParametro().getUsuarioUrl());
		cancelarNfseEnvio.appendChild(senha);
		
		// numNota
		Element numNota = document.createElement("numNota");
		numNota.setTextContent(values[2]);
		cancelarNfseEnvio.appendChild(numNota);
		
		// motivo
		Element motivo = document.createElement("motivo");
		motivo.setTextContent(values[3]);
		cancelarNfseEnvio.appendChild(motivo);

		// The deep import runs after the four request children are appended and before Cnpj and
		// InfPedidoCancelamento are added. The extended copy therefore holds all six children,
		// while the request holds only four.
		cancelarNfseEnvioExtended.appendChild(extendedDocument.importNode(cancelarNfseEnvio, true));

		// Cnpj
		Element cnpj = extendedDocument.createElement("Cnpj");
		cnpj.setTextContent(values[0]);
		cancelarNfseEnvioExtended.appendChild(cnpj);

		// InfPedidoCancelamento
		Element infPedidoCancelamento = extendedDocument.createElement("InfPedidoCancelamento");
		infPedidoCancelamento.setAttribute("Id", values[1]);
		cancelarNfseEnvioExtended.appendChild(infPedidoCancelamento);
		
		// Index 0 is the request node owned by document and index 1 the node owned by
		// extendedDocument. Neither is attached to its document here.
		return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioExtended };
	}

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

}
