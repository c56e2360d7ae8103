/*
 * Builds a cancellation request for a service invoice (NFSe) as a pair of DOM nodes, from a
 * five-value record: issuer CNPJ, NFSe key, NFSe number, cancellation code and reason. genNodes
 * looks up the issuer and the stored NFSe through the DAO factories. It fills a Nota element with
 * the version, the normalised municipal registration, a PASNF block holding the next lote number
 * and today's date, the note number, the validation code and the cancellation fields. A deep copy
 * of that element goes into the extended document with two extra children, CnpjEmissor and
 * ChaveNfse, which the type factory in this package reads back later.
 */
package com.evbenix.nfse.lencoispaulista.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoLencoisPaulista implements AbstractType,
		DocumentRecord {
	
	private final static Logger LOGGER = Logger.getLogger(CancelamentoLencoisPaulista.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		// Indexes 0 to 4 are read below, so a shorter array is rejected before any DAO access;
		// extra values are ignored.
		if (values.length < 5) {
			throw new IllegalArgumentException(
					"Registro de cancelamento por quantidade de campos invalida");
		}

		String cnpjEmitente = values[0];
		// Left-pads the CNPJ with zeros to 14 characters, e.g. the 13-character "1222333000181"
		// becomes "01222333000181".
		cnpjEmitente = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;
		

		Emitente emitente = getEmitente(cnpjEmitente);

		Element elNota = document.createElement("Nota");
		Element elVersao = document.createElement("Versao");
		elVersao.setTextContent("1.1");
		elNota.appendChild(elVersao);

		Element elInscricaoMunicipal = document
				.createElement("InscricaoMunicipal");
		// The municipal registration is taken from the issuer's inscricaoEstadual value and then
		// normalised by generateInscricaoMunicipal.
		String inscricaoMunicipal = emitente.getInscricaoEstadual();
		inscricaoMunicipal = generateInscricaoMunicipal(emitente,
				inscricaoMunicipal);
		elInscricaoMunicipal.setTextContent(inscricaoMunicipal);
		elNota.appendChild(elInscricaoMunicipal);

		Element elPasnf = document.createElement("PASNF");
		elNota.appendChild(elPasnf);

		// values[2] must parse as a long, since Long.valueOf throws NumberFormatException
		// otherwise.
		String numeroNfse = values[2];
		NFSe nfse = getDocumentoNfse(Long.valueOf(numeroNfse), emitente);

		Element elNumero = document.createElement("Numero");
		// PASNF/Numero takes the next lote number, not the NFSe number. If the DAO call fails an
		// IllegalStateException is thrown.
		elNumero.setTextContent(String.valueOf(getNextLoteNumber(document,
				emitente)));
		elPasnf.appendChild(elNumero);

		Element elData = document.createElement("Data");
		elData.setTextContent(getDate());
		elPasnf.appendChild(elData);

		Element elNumeroNota = document.createElement("NotaNumero");
		elNumeroNota.setTextContent(String.valueOf(nfse.getNumeroNFSe()));
		elNota.appendChild(elNumeroNota);

		Element elCodigoValidacao = document.createElement("CodigoValidacao");
		elCodigoValidacao.setTextContent(String.valueOf(nfse
				.getProtocoloRecebimento()));
		elNota.appendChild(elCodigoValidacao);

		// The reason (values[4]) is appended before the code (values[3]), so the child order is
		// fixed here and does not follow the field order of the record.
		String motivoCancelamento = values[4];
		Element elDescricaoCancelamento = document
				.createElement("DescricaoCancelamento");
		elDescricaoCancelamento.setTextContent(motivoCancelamento);
		elNota.appendChild(elDescricaoCancelamento);

		String codigoCancelamento = values[3];
		Element elCodigoCancelamento = document
				.createElement("CodigoCancelamento");
		elCodigoCancelamento.setTextContent(codigoCancelamento);
		elNota.appendChild(elCodigoCancelamento);

		// importNode with deep set to true copies the whole Nota subtree into extendedDocument, so
		// the children added below appear only in the extended copy.
		Element elNotaEx = (Element) extendedDocument.importNode(elNota, true);

		Element elCnpjEmissor = extendedDocument.createElement("CnpjEmissor");
		elCnpjEmissor.setTextContent(String.valueOf(emitente.getCnpj()));
		elNotaEx.appendChild(elCnpjEmissor);

		String chaveNfse = values[1];

		Element elChaveNfse = extendedDocument.createElement("ChaveNfse");
		elChaveNfse.setTextContent(chaveNfse);
		elNotaEx.appendChild(elChaveNfse);

		// Callers get the plain node at index 0 and the extended node at index 1.
		return new Node[] { elNota, elNotaEx };
	}
	
	/**
	 * Catches any Exception from the lote DAO, logs it and rethrows it with the original cause
	 * kept.
	 */
	private Integer getNextLoteNumber(Document document, Emitente emitente) {
		NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		Integer loteNumber = null;
		try {
			loteNumber = loteDAO.getNextLoteNumber(emitente);
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel alterar o valor do PASNF", e);
			throw new IllegalStateException("Nao foi possivel alterar o valor do PASNF", e);
		}
		return loteNumber;
	}

	/**
	 * If exactly one character follows the first hyphen, that hyphen and the character are
	 * dropped, e.g. "12345-6" gives "12345" (index 5 + 1 = 6 = length 7 - 1). Otherwise every
	 * hyphen is removed, e.g. "12-345-6" gives "123456" (3 is not 7). On any exception the
	 * issuer's raw value is returned instead.
	 */
	private String generateInscricaoMunicipal(Emitente emitente,
			String inscricaoMunicipal) {
		try {
			if (inscricaoMunicipal.contains("-")) {
				if(inscricaoMunicipal.indexOf("-")+1 == inscricaoMunicipal.length()-1) {
					inscricaoMunicipal = inscricaoMunicipal.substring(0,inscricaoMunicipal.indexOf("-"));
				} else {
					inscricaoMunicipal = inscricaoMunicipal.replace("-", "");
				}				
			}
		} catch (Exception e) {
			inscricaoMunicipal = emitente.getInscricaoEstadual();
			LOGGER.error("Nao foi possivel converter a IM do emitente, pode ocorrer erro de validacao na prefeitura");
		}
		return inscricaoMunicipal;
	}

	/**
	 * Returns null when the CNPJ is not numeric or when the DAO throws SQLException; both cases
	 * are only logged.
	 */
	private Emitente getEmitente(String cnpjEmitente) {
		Emitente emitente = null;
		try {
			Long cnpj = Long.parseLong(cnpjEmitente);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + cnpjEmitente);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return emitente;
	}

	/**
	 * Fetches the stored NFSe by number for this issuer; an SQLException is logged and null is
	 * returned.
	 */
	private NFSe getDocumentoNfse(Long numeroNfse, Emitente emitente) {
		NFSeDAOFactory daoFactory = AbstractNFSeDAOFactory.getFactory();
		NFSeDAO nfseDAO = daoFactory.getDocumentoDAO();

		NFSe nfse = null;
		try {
			nfse = nfseDAO.getDocumento(numeroNfse, emitente);
		} catch (SQLException e) {
			LOGGER.error("Nao foi possivel encontrar o documento para o numero: "+numeroNfse+" e emitente"+emitente.getRazaoSocial());
		}
		return nfse;
	}

	/**
	 * Accepts any parent node.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

	/**
	 * Formats today's date as year-MM-dd with month and day zero-padded to two digits; MONTH is
	 * zero-based, hence the +1, e.g. 5 March gives "-03-05".
	 */
	private String getDate() {
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		Integer year = calendar.get(Calendar.YEAR);
		Integer month = (calendar.get(Calendar.MONTH)) + 1;
		Integer day = calendar.get(Calendar.DAY_OF_MONTH);

		String convertedMonth = "00".substring(0, 2
				- String.valueOf(month).length())
				+ month;
		String convertedDay = "00".substring(0, 2
				- String.valueOf(day).length())
				+ day;
		return year + "-" + convertedMonth + "-" + convertedDay;
	}
}
