/*
 * Builds the XML cancellation request for one NFS-e from a pipe-separated CANCELAMENTO record. It
 * pads the issuer's CNPJ and looks up the issuer through the DAO factory to get the municipal
 * registration and municipality code. It then builds the request in the main document and imports
 * a copy into the extended document. Only that copy also carries the invoice key, so the signed
 * request stays free of it while later steps can still find the key.
 */
package com.evbenix.nfse.equiplano.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoEquiplano implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoEquiplano.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// CANCELAMENTO|CNPJEMITENTE|CHAVE|NUMERONFSE|2|MOTIVOCANCELAMENTO
		if (values.length < 5) {
			// The header fields are consumed before this call, so values[0] is the CNPJ, [1] the
			// key, [2] the NFS-e number, [3] the fixed 2 and [4] the reason.
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		String cnpjEmitente = values[0];
		// Left-pads with zeros to 14 digits, e.g. "1234567890123" becomes "01234567890123"; the
		// padded value is also what goes into the cnpj tag.
		cnpjEmitente = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;
		String im = null;
		Integer codmun = null;
		// A bad CNPJ or a failed lookup is only logged, and im and codmun stay null, so the
		// request is still built without those values.
		try {
			Long cnpj = Long.parseLong(cnpjEmitente);
			@SuppressWarnings("rawtypes")
      DAOFactory factory = AbstractNFSeDAOFactory.getFactory();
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
			LOGGER.error(e.getMessage(),e);
		}
		// <es:esCancelarNfseEnvio xmlns:es='http://www.equiplano.com.br/esnfs'>
		// <prestador>
		// <nrInscricaoMunicipal/>
		// <cnpj/>
		// <idEntidade/>
		// </prestador>
		// <nrNfse/>
		// <dsMotivoCancelamento/>
		// </es:esCancelarNfseEnvio>

		Element cancelarNfseEnvio = document.createElement("es:esCancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns:es", "http://www.equiplano.com.br/esnfs");
		// prestador
		Element prestador = document.createElement("prestador");
		cancelarNfseEnvio.appendChild(prestador);
		// nrInscricaoMunicipal
		Element nrInscricaoMunicipal = document.createElement("nrInscricaoMunicipal");
		nrInscricaoMunicipal.setTextContent(im);
		prestador.appendChild(nrInscricaoMunicipal);
		// cnpj
		Element cnpj = document.createElement("cnpj");
		cnpj.setTextContent(cnpjEmitente);
		prestador.appendChild(cnpj);
		// idEntidade
		Element idEntidade = document.createElement("idEntidade");
		// If the lookup failed, codmun is null and String.valueOf passes the text "null".
		idEntidade.setTextContent(EquiplanoUtils.getIdEntidade(String.valueOf(codmun)));
		prestador.appendChild(idEntidade);

		// nrNfse
		Element nrNfse = document.createElement("nrNfse");
		if (values != null && values.length > 3) {
			if (values[2] != null)
				nrNfse.setTextContent(values[2]);
		}
		cancelarNfseEnvio.appendChild(nrNfse);
		// dsMotivoCancelamento
		Element dsMotivoCancelamento = document.createElement("dsMotivoCancelamento");
		dsMotivoCancelamento.setTextContent(values[4]);
		cancelarNfseEnvio.appendChild(dsMotivoCancelamento);

		// The extended document needs its own imported copy because a DOM node belongs to one
		// document; chave is appended only to that copy.
		Node cancelarNfseEnvioEx = extendedDocument.importNode(cancelarNfseEnvio, true);
		Element chave = extendedDocument.createElement("chave");
		chave.setTextContent(values[1]);
		cancelarNfseEnvioEx.appendChild(chave);

		return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioEx };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Returns true for any node, so this record is accepted under any parent.
		return true;
	}
}
