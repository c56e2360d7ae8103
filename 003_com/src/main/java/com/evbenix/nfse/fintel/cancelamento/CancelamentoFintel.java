/*
 * Turns one cancellation record, given as an array of text fields, into a DOM cancellation request
 * for an NFS-e. The first field is the issuer's CNPJ. It is padded to 14 digits and used to look
 * up the issuer, whose state registration and municipality code fill two optional elements. The
 * second field becomes the Id attribute and the third becomes the invoice number. Lookup failures
 * are only logged, so the request is still built without the optional elements.
 */
package com.evbenix.nfse.fintel.cancelamento;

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

/**
 * Cria xml para cancelamento de nfse. 
 * Layout prefeitura municipal de Ponta Grossa.
 * 
 */
public class CancelamentoFintel implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoFintel.class);

	public Node[] genNodes(Document document, Document xmlFatherNode, String... campos) {

		// Fewer than four fields is rejected before any lookup or XML is built, although only
		// indexes 0 to 2 are read below.
		if (campos.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		String cnpjString = campos[0];

		// Left-pads the CNPJ with zeros to 14 characters. For example, "123" takes 11 zeros and
		// becomes "00000000000123".
		cnpjString = new StringBuilder("00000000000000".substring(0, 14 - cnpjString.length())).append(cnpjString)
				.toString();
		
		// *************** NA PMPG A INSCRICAO MUNICIPAL EH A INSCRICAO ESTADUAL DO EMITENTE **************//
		String inscricaoMunicipal = null;
		Integer codigoMunicipio = null;
		// A non-numeric CNPJ, an unknown issuer or a database error leaves both values null. That
		// drops the InscricaoMunicipal and CodigoMunicipio elements below instead of failing the
		// request.
		try {
			Long cnpj = Long.parseLong(cnpjString);
			Emitente emitente = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO()
					.getEmitenteByCNPJ(cnpj);

			if (emitente != null) {
				inscricaoMunicipal = emitente.getInscricaoEstadual();
				codigoMunicipio = emitente.getCodigoMunicipio();
			} else {
				LOGGER.error("Emitente nao encontrado para: " + campos[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns", "http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd");
		cancelarNfseEnvio.setAttribute("xmlns:dsig", "http://www.w3.org/2000/09/xmldsig#");

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		// The record's second field becomes the Id attribute. The type factory later reads this
		// attribute back as the NFS-e key.
		infPedidoCancelamento.setAttribute("Id", campos[1]);
		pedido.appendChild(infPedidoCancelamento);

		Element identificacaoNfse = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacaoNfse);

		Element numero = document.createElement("Numero");
		numero.setTextContent(campos[2]);
		identificacaoNfse.appendChild(numero);

		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(cnpjString);
		cpfCnpj.appendChild(cnpj);
		identificacaoNfse.appendChild(cpfCnpj);

		if (inscricaoMunicipal != null) {
			Element inscricaoMunicipalElem = document.createElement("InscricaoMunicipal");
			inscricaoMunicipalElem.setTextContent(String.valueOf(inscricaoMunicipal));
			identificacaoNfse.appendChild(inscricaoMunicipalElem);
		}
		if (codigoMunicipio != null) {
			Element codigoMunicipioElem = document.createElement("CodigoMunicipio");
			codigoMunicipioElem.setTextContent(String.valueOf(codigoMunicipio));
			identificacaoNfse.appendChild(codigoMunicipioElem);
		}

		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		// The cancellation code is a fixed literal, and no input field changes it.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);

		// Returns the element built in document plus a deep copy imported into xmlFatherNode. The
		// copy belongs to that document but is not yet attached to any parent.
		return new Node[] { cancelarNfseEnvio, xmlFatherNode.importNode(cancelarNfseEnvio, true) };
	}

	/**
	 * Accepts any node as a parent.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}

}
