/*
 * Builds the CancelarNfseEnvio XML for one cancellation record given as text fields: fields[0] is
 * the CNPJ, fields[1] the id attribute of InfPedidoCancelamento, fields[2] the NFSe number. The
 * CNPJ is looked up through the emitente DAO to add the registration and municipality code. A
 * failed lookup is only logged, and the request is still built without those two elements. The
 * tree is created in doc, and a deep copy imported into parent is returned alongside it.
 */
package com.evbenix.nfse.abaco.cancelamento;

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

public final class CancelamentoAbaco implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoAbaco.class);

	@Override
	public Node[] genNodes(Document doc, Document parent, String... fields) {
		// A record with fewer than four fields is rejected before any lookup or DOM work.
		if (fields.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		String ie = null;
		Integer codigoMunicipio = null;

		try {
			// A non-numeric CNPJ skips the lookup, so ie and codigoMunicipio stay null and their
			// elements are left out below.
			final Long cnpj = Long.parseLong(fields[0]);
			
			Emitente emitente = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO()
					.getEmitenteByCNPJ(cnpj);
			
			if(emitente != null) {
				ie = emitente.getInscricaoEstadual();
				codigoMunicipio = emitente.getCodigoMunicipio();
			}
			else {
				LOGGER.error(new StringBuilder("Emitente nao encontrado para: ").append(fields[0]).toString());
			}
		} catch (NumberFormatException e) {
			LOGGER.error(new StringBuilder("CNPJ invalido para cancelamento: ").append(fields[0]).toString());
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfseEnvio = doc.createElement("CancelarNfseEnvio");
		Element pedido = doc.createElement("Pedido");

		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = doc.createElement("InfPedidoCancelamento");

		pedido.appendChild(infPedidoCancelamento);
		infPedidoCancelamento.setAttribute("id", fields[1]);

		Element identificacaoNfse = doc.createElement("IdentificacaoNfse");

		infPedidoCancelamento.appendChild(identificacaoNfse);
		
		if(fields[2] != null) {

			Element numero = doc.createElement("Numero");
			// Keeps only the last 15 characters: a 17-character number 12345678901234567 becomes
			// substring(2, 17) = 345678901234567.
			if (fields[2].length() > 15) {
				numero.setTextContent(String.valueOf(fields[2]).substring((fields[2].length() - 15),
						(fields[2].length())));
			}
			else {
				numero.setTextContent(fields[2]);
			}
			identificacaoNfse.appendChild(numero);
		}

		Element cnpj = doc.createElement("Cnpj");

		// The raw text of fields[0] is written, not the parsed Long, so leading zeros survive.
		cnpj.setTextContent(fields[0]);
		identificacaoNfse.appendChild(cnpj);

		if (ie != null) {
			Element inscricaoMunicipal = doc.createElement("InscricaoMunicipal");

			inscricaoMunicipal.setTextContent(String.valueOf(ie));
			identificacaoNfse.appendChild(inscricaoMunicipal);
		}

		if (codigoMunicipio != null) {
			Element element = doc.createElement("CodigoMunicipio");

			element.setTextContent(String.valueOf(codigoMunicipio));
			identificacaoNfse.appendChild(element);
		}

		Element codigoCancelamento = doc.createElement("CodigoCancelamento");

		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);
		
		// Index 0 is the tree owned by doc; index 1 is the deep copy owned by parent.
		return new Node[] { cancelarNfseEnvio, parent.importNode(cancelarNfseEnvio, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any node as parent.
		return true;
	}
}
