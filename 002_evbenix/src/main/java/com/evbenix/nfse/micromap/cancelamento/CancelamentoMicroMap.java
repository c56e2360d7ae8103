/*
 * Turns one cancellation record into two "cartaCancelamento" elements: one for the main document,
 * and a copy for the extended document with extra fields. Fields are read by position: values[0]
 * is the issuer CNPJ, [1] the access key, [2] the RPS/NFS-e number, [3] the taker CNPJ and [4] the
 * reason. The issuer is looked up in the database by CNPJ and supplies the formatted CNPJ, key,
 * password and registration, and lookup failures are logged instead of thrown.
 */
package com.evbenix.nfse.micromap.cancelamento;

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

public class CancelamentoMicroMap implements AbstractType, DocumentRecord {

	private static Logger LOGGER = Logger.getLogger(CancelamentoMicroMap.class);
	
	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		// o motivo do cancelamento fica em values[4]
		if(values.length < 5) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		Emitente emitente = null;
		try {
			// Non-digits are stripped, so a masked CNPJ such as 12.345.678/0001-90 parses as
			// 12345678000190. An empty or all-letter value raises NumberFormatException.
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0].replaceAll("\\D", "")));
			if(emitente == null) {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch(NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		Element cartaCancelamento = document.createElement("cartaCancelamento");
		
		Element cnpj = document.createElement("cpf_cnpj_pre");
		// When no issuer was found, every issuer-derived field is written as empty text and the
		// record is still built.
		cnpj.setTextContent(emitente != null ? CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()) : "");
		cartaCancelamento.appendChild(cnpj);
		Element cnpjTomador = document.createElement("cpf_cnpj_tom");
		cnpjTomador.setTextContent(values[3]);
		cartaCancelamento.appendChild(cnpjTomador);
		Element key = document.createElement("key");
		key.setTextContent(emitente != null ? emitente.getParametro().getChavePrivada() : "");
		cartaCancelamento.appendChild(key);
		Element motivoCancelamento = document.createElement("motivoCancelamento");
		motivoCancelamento.setTextContent(values[4]);
		cartaCancelamento.appendChild(motivoCancelamento);
		Element num_RPS = document.createElement("num_RPS");
		num_RPS.setTextContent(values[2]);
		cartaCancelamento.appendChild(num_RPS);
		Element pass = document.createElement("pass");
		pass.setTextContent(emitente != null ? emitente.getParametro().getSenhaUrl() : "");
		cartaCancelamento.appendChild(pass);
		
		// Deep copy into the extended document; the three elements added below go only into this
		// copy, so the main document's element stays without them.
		Node cartaCancelamentoEx = extendedDocument.importNode(cartaCancelamento, true);
		
		Element inscMunicipal = extendedDocument.createElement("InscricaoMunicipal");
		inscMunicipal.setTextContent(emitente != null ? emitente.getInscricaoEstadual() : "");
		cartaCancelamentoEx.appendChild(inscMunicipal);
		Element numeroNFSe = extendedDocument.createElement("numeroNFSe");
		// Same value as num_RPS, here under the NFS-e number name.
		numeroNFSe.setTextContent(values[2]);
		cartaCancelamentoEx.appendChild(numeroNFSe);
		Element chaveAcesso = extendedDocument.createElement("ChaveAcesso");
		chaveAcesso.setTextContent(values[1]);
		cartaCancelamentoEx.appendChild(chaveAcesso);
		
		return new Node[] {cartaCancelamento, cartaCancelamentoEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

}
