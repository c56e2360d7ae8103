/*
 * Builds the Osasco cancellation request for one CANCELAMENTO record. It creates a tem:Cancelar
 * element in the main document and a deep copy in the extended document, and only the copy also
 * carries the CNPJ and the key. The type factory later queries that extended copy for CNPJ, Chave
 * and NumeroNota.
 */
package com.evbenix.nfse.osasco.cancelamento;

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

public final class CancelamentoOsasco implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoOsasco.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		// Fields are read as CNPJ, key and note number at indexes 0 to 2; a fourth value must be
		// present even though it is not read here.
		if (values.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		try {
			// The issuer lookup only logs problems: a bad CNPJ, a missing issuer or an SQL error
			// does not stop the request from being built.
			Long cnpj = Long.parseLong(values[0]);
			@SuppressWarnings("unchecked")
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO()
					.getEmitenteByCNPJ(cnpj);
			
			if(emitente == null) {
				LOGGER.error("Emitente nao encontrado para: "+values[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: "+values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		
		Element elCancelar = document.createElement("tem:Cancelar");
		elCancelar.setAttribute("xmlns:tem", "http://tempuri.org/");
		elCancelar.setAttribute("xmlns:rgm", "http://schemas.datacontract.org/2004/07/Rgm.Eissnfe.Negocio.WebServices.Mensagem");
		
		Element elRequest = document.createElement("tem:request");
		elCancelar.appendChild(elRequest);
		
		Element elChaveAutenticacao = document.createElement("rgm:ChaveAutenticacao");
		elChaveAutenticacao.setTextContent("CHAVE_AUTENTICACAO");
		elRequest.appendChild(elChaveAutenticacao);
		
		Element elIsHomologacao = document.createElement("rgm:Homologacao");
		elIsHomologacao.setTextContent("true");
		elRequest.appendChild(elIsHomologacao);
		
		Element elNumeroNota = document.createElement("rgm:NumeroNota");
		elNumeroNota.setTextContent(values[2]);
		elRequest.appendChild(elNumeroNota);
		
		// importNode deep-copies the tree into the extended document, so elements added to the
		// copy below do not appear in the main request.
		Node elCancelarExtended = extendedDocument.importNode(elCancelar, true);
		
		Element elCnpj = extendedDocument.createElement("rgm:CNPJ");
		elCnpj.setTextContent(values[0]);
		// getFirstChild is the tem:request element, the only child appended to tem:Cancelar.
		elCancelarExtended.getFirstChild().appendChild(
				elCnpj);
		
		Element elChave = extendedDocument.createElement("rgm:Chave");
		elChave.setTextContent(values[1]);
		elCancelarExtended.getFirstChild().appendChild(
				elChave);
		
		// Index 0 is the main-document node and index 1 the extended-document copy.
		return new Node[] {elCancelar, elCancelarExtended};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any parent node.
		return true;
	}

}
