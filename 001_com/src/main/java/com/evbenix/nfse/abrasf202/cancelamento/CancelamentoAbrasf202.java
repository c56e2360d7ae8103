/*
 * Builds the element tree for a cancellation request from a text record. values[0] holds the
 * issuer's CNPJ digits, values[2] the note number, and values[5] or else values[3] the
 * cancellation code. The CNPJ is looked up through the DAO factory to fill the municipal
 * registration and the municipality code. A parse or lookup failure is only logged, and those two
 * fields then stay null. The finished tree is deep-imported into the extended document, and both
 * roots are returned with the normal one first.
 */
package com.evbenix.nfse.abrasf202.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoAbrasf202 implements AbstractType, DocumentRecord {

	private final static Logger LOGGER = Logger.getLogger(CancelamentoAbrasf202.class);

	private static final int QTD_MINIMA_CAMPOS = 4;

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any node, so where this record is placed does not depend on the parent's name.
		return true;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		// Records with fewer than four fields are rejected before any parsing or database access,
		// so values[0] through values[3] are always present below.
		if(values.length < QTD_MINIMA_CAMPOS) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		// The raw field is kept as the fallback, so if the digits fail to parse, the Cnpj element
		// gets the unformatted text.
		String cnpjEmitente = values[0];
		String insMun = null, codigoMunicipio = null;

		try {
			Long cnpj = Long.parseLong(values[0]);
			cnpjEmitente = CNPJFormatter.formatCNPJ(cnpj);

			// The DAO factory is fetched for each call, and only once the CNPJ has parsed as a
			// number.
			DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

			if (emitente != null) {
				insMun = emitente.getInscricaoEstadual();
				codigoMunicipio = emitente.getCodigoMunicipio().toString();
			}
			else {
				// With no issuer record, the registration and municipality code stay null and
				// generation continues.
				LOGGER.error("Emitente não encontrado para o Cnpj: " + values[0]);
			}
		} catch (NumberFormatException e) {
			// A non-numeric CNPJ skips the lookup entirely, so cnpjEmitente keeps the raw text and
			// both issuer-derived fields remain null.
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível buscar o emitente a partir do CNPJ: " + values[0], e);
		}

		/* CRIA O DOCUMENTO NORMAL */		
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);

		/* IDENTIFICAÇÃO NFSE */
		Element identificacaoNfse = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacaoNfse);

		// The note number comes from values[2]; values[1] is not read in this method.
		TypeUtils.createElementAndAdd("Numero", values[2], document, identificacaoNfse, true);

		Element elCpfCnpj = document.createElement("CpfCnpj");
		identificacaoNfse.appendChild(elCpfCnpj);

		TypeUtils.createElementAndAdd("Cnpj", cnpjEmitente, document, elCpfCnpj, true);

		TypeUtils.createElementAndAdd("InscricaoMunicipal", insMun, document, identificacaoNfse, false);

		TypeUtils.createElementAndAdd("CodigoMunicipio", codigoMunicipio, document, identificacaoNfse, true);

		// The code defaults to "1", and values[5] takes priority over values[3]. For example, with
		// six fields where values[5] is blank and values[3] is "2", the result is "2"; with four
		// fields and a blank values[3], it stays "1".
		String codigoCancelamento = "1";
		if(values.length > 5 && values[5] != null && StringUtils.isNotBlank(values[5])) {
			codigoCancelamento = values[5];
		}
		else if(values.length > 3 && values[3] != null && StringUtils.isNotBlank(values[3])) {
			codigoCancelamento = values[3];
		}
		TypeUtils.createElementAndAdd("CodigoCancelamento", codigoCancelamento, document, infPedidoCancelamento, false);

		/* CRIA O DOCUMENTO ESTENDIDO COM OS DADOS DE CANCELAMENTO */
		Element cancelarNfseEnvioEx = (Element) extendedDocument.importNode(cancelarNfseEnvio, true);


		LOGGER.debug("XML normal gerado: " + FileFilaScanner.extractElement(cancelarNfseEnvio));
		LOGGER.debug("XML estendido gerado: " + FileFilaScanner.extractElement(cancelarNfseEnvioEx));


		// The second node is a deep import owned by extendedDocument, so it is a separate copy and
		// later edits to one tree do not reach the other.
		return new Node[] {cancelarNfseEnvio, cancelarNfseEnvioEx};
	}

}
