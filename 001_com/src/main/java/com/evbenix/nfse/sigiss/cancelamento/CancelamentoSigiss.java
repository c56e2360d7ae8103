/*
 * Turns one cancellation text record into XML. values[0] is the issuer CNPJ, values[1] the NFSe
 * key, values[2] the note number and values[4] the reason. The issuer found by CNPJ supplies the
 * credential fields. genNodes returns two nodes: the DescricaoCancelaNota element built in the
 * main document, and a copy imported into the extended document that also carries chave, which the
 * factory's XPath lookups read back.
 */
package com.evbenix.nfse.sigiss.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoSigiss implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoSigiss.class);

	/**
	 * Pads to 14 digits; for example, 1234567000189 is written as 01234567000189.
	 */
	private final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");

	/**
	 * Accepts any parent node.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {

		// values[4] (motivo) e o ultimo campo lido
		if (values.length < 5)
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");

		Emitente emitente = null;
		// The issuer supplies ccm, cnpj, cpf and senha. Lookup failures are logged and the record is rejected.
		try {
			Long cnpj = Long.parseLong(values[0]);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente == null)
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// An unknown issuer, an unparsable CNPJ and a failed lookup all end here, so no element is
		// built without issuer data.
		if (emitente == null)
			throw new IllegalArgumentException("Emitente nao encontrado para cancelamento: " + values[0]);

		Element nodeDescricaoCancelaNota = document.createElement("DescricaoCancelaNota");
		Element elccm = document.createElement("ccm");
		elccm.setTextContent(emitente.getInscricaoEstadual());
		nodeDescricaoCancelaNota.appendChild(elccm);
		
		Element elCnpj = document.createElement("cnpj");
		elCnpj.setTextContent(NUMBER_FORMAT_CNPJ.format(emitente.getCnpj()));
		nodeDescricaoCancelaNota.appendChild(elCnpj);
		
		Element elCpf = document.createElement("cpf");
		elCpf.setTextContent(emitente.getParametro().getUsuarioUrl());
		nodeDescricaoCancelaNota.appendChild(elCpf);
		
		// If the stored password cannot be decoded, the error is logged and the senha element is
		// left out, while the rest of the block is still built.
		try {
			Element elSenha = document.createElement("senha");
			elSenha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim());
			nodeDescricaoCancelaNota.appendChild(elSenha);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		Element elNumeroNota = document.createElement("nota");
		elNumeroNota.setTextContent(values[2]);
		nodeDescricaoCancelaNota.appendChild(elNumeroNota);
		
		Element elNotaSubstitutiva = document.createElement("nota_substitutiva");
		// No replacement note is sent: the value is fixed at 0, and email is left empty.
		elNotaSubstitutiva.setTextContent("0");
		nodeDescricaoCancelaNota.appendChild(elNotaSubstitutiva);
		
		Element elMotivo = document.createElement("motivo");
		elMotivo.setTextContent(values[4]);
		nodeDescricaoCancelaNota.appendChild(elMotivo);
		
		Element elEmail = document.createElement("email");
		elEmail.setTextContent("");
		nodeDescricaoCancelaNota.appendChild(elEmail);
		
		// The import happens after every child is appended, so the copy includes them all. chave
		// is added to the copy only after the import, so it never appears in the main document;
		// the factory finds it with a descendant search.
		Node nodeDescricaoCancelaNotaExtendido = extendedDocument.importNode(nodeDescricaoCancelaNota, true);

		Element elChave = extendedDocument.createElement("chave");
		elChave.setTextContent(values[1]);
		nodeDescricaoCancelaNotaExtendido.getFirstChild().appendChild(elChave);

		return new Node[] { nodeDescricaoCancelaNota, nodeDescricaoCancelaNotaExtendido };
	}

}
