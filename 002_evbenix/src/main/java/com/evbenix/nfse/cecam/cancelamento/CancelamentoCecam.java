/*
 * Turns a cancellation record into an ISSECancelaNFe element. genNodes reads the CNPJ, note number
 * and reason from the fields and looks up the issuer and the stored NFS-e through the DAO factory.
 * It then builds a Header with the issuer's CNPJ and private key, plus a Filtro with the number,
 * validation key and reason. Lookup failures are logged and return null, so the XML is still
 * built, with empty text where data is missing. The element is returned both as built in doc and
 * as a deep copy imported into extDoc.
 */
package com.evbenix.nfse.cecam.cancelamento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoCecam implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoCecam.class);

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		// Returns true for every parent node, unlike the DadosNotaFiscal name checks of the
		// dependent types.
		return true;
	}

	/** {@inheritDoc} */
	// 0-CPF/CNPJ|2-Numero_NF|4-Motivo_Cancelamento 
	@Override
	public Node[] genNodes(Document doc, Document extDoc, String... values) {
		// Five fields are needed because the reason is read from index 4; fields 1 and 3 are never
		// read.
		if (values.length < 5) {
			throw new IllegalArgumentException(
					"Registro de cancelamento por quantidade de campos invalida");
		}
		// obtem os daodos informados no registro de cancelamento
		final String cnpj = values[0];
		// A non-numeric note number throws NumberFormatException here, before any lookup runs.
		final Long numeroNfse = Long.parseLong(values[2]);

		// obtem os registros do banco de dados
		Emitente emitente = this.getEmitente(cnpj);
		// emitente is null when the CNPJ is not numeric or its query fails, and it is passed on as
		// is to the NFS-e lookup and to getHeader.
		NFSe nfse = this.getNFSe(emitente, numeroNfse);

		String motivoCancelamento = values[4];

		// monta o xml do cancelamento
		Element cancelamento = doc.createElement("ISSECancelaNFe");

		// doc is passed as getHeader's extDoc argument, so the Header belongs to the same document
		// as cancelamento and can be appended without importing.
		Element header = getHeader(emitente, doc);
		Element filtro = doc.createElement("Filtro");

		cancelamento.appendChild(header);
		cancelamento.appendChild(filtro);

		Element numerNF = doc.createElement("NumeroNF");
		numerNF.setTextContent(numeroNfse.toString());
		filtro.appendChild(numerNF);

		Element chaveValidacao = doc.createElement("ChaveValidacao");
		// If the NFS-e lookup found no note, the key stays empty and the error is only logged. The
		// validation key is the note's stored receipt protocol, not a value from the record.
		if (nfse != null) {
			chaveValidacao.setTextContent(nfse.getProtocoloRecebimento());
		} else {
			LOGGER.error("Nao foi possivel buscar a NFS-e " + numeroNfse
					+ " para o cancelamento");
		}
		filtro.appendChild(chaveValidacao);
		
		Element motivo = doc.createElement("MotivoCancelamento");
		motivo.setTextContent(motivoCancelamento);		
		filtro.appendChild(motivo);
		
		// retorna o node completo do cancelamento
		return new Node[] { cancelamento, extDoc.importNode(cancelamento, true) };

	}

	/**
	 * Builds a Header with Versao 002, CNPJCPFPrestador and Chave. A null emitente or a missing
	 * parametro is caught as NullPointerException, so whichever value was not yet read stays an
	 * empty string.
	 */
	private Element getHeader(Emitente emitente, Document extDoc) {
		String cnpj = "";
		String chavePrivada = "";

		try {
			cnpj = String.valueOf(emitente.getCnpj());
			chavePrivada = String.valueOf(emitente.getParametro()
					.getChavePrivada());
		} catch (NullPointerException e) {
			LOGGER.error(
					"Nao foi possivel buscar o CNPJ ou chave privada do emitente",
					e);
		}

		Element header = extDoc.createElement("Header");
		Element versao = extDoc.createElement("Versao");
		Element cnpjCpfEmitente = extDoc.createElement("CNPJCPFPrestador");
		Element chave = extDoc.createElement("Chave");

		header.appendChild(versao);
		versao.setTextContent("002");

		header.appendChild(cnpjCpfEmitente);
		cnpjCpfEmitente.setTextContent(cnpj);

		header.appendChild(chave);
		chave.setTextContent(chavePrivada);

		return header;
	}

	/**
	 * Logs and returns null instead of throwing when the CNPJ is not a number or the query raises
	 * SQLException.
	 */
	private Emitente getEmitente(String cnpj) {
		final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
		Emitente emitente = null;

		try {
			emitente = emitenteDAO.getEmitenteByCNPJ(Long.parseLong(cnpj));
		} catch (NumberFormatException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return emitente;
	}

	/**
	 * Returns null when the query fails; the cast assumes the factory's document DAO is an
	 * NFSeDAO.
	 */
	private NFSe getNFSe(Emitente emitente, Long numeroNfse) {
		final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		NFSeDAO nfseDAO = (NFSeDAO) factory.getDocumentoDAO();
		NFSe nfse = null;

		try {
			nfse = nfseDAO.getDocumento(numeroNfse, emitente);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return nfse;
	}

}
