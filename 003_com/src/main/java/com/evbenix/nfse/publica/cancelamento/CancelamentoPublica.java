/*
 * Turns the fields of a CANCELAMENTO record into a CancelarNfseEnvio element in the publica
 * namespace. It pads the CNPJ and looks up the emitter through the NFSe DAO factory to fill
 * InscricaoMunicipal, taken from the emitter's state registration field, and CodigoMunicipio. The
 * remaining elements take the key, the number and the cancellation code from the record. Lookup
 * failures are only logged and leave those two elements empty, so generation continues.
 */
package com.evbenix.nfse.publica.cancelamento;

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

public final class CancelamentoPublica implements AbstractType, DocumentRecord {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoPublica.class);
	
	@Override
	public Node[] genNodes(Document doc, Document docRaiz, String... valores) {
		// Indexes 0, 1, 2 and 4 are read; at least six fields are required.
		if(valores.length < 6)
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		// Pads to 14 digits, e.g. "1234567000189" becomes "01234567000189"; a value longer than 14
		// characters gives a negative index and throws StringIndexOutOfBoundsException.
		final String cnpj = valores[0],
				cnpjFormatado = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj; 
		
		String inscricaoMunicipal = null;
		Integer codigoMunicipio = null;
		Emitente emitente = null;
		try {
			Long cnpjL = Long.parseLong(cnpjFormatado);
			// The cast is needed to reach getEmitenteDAO from the NFSe factory.
			emitente = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO().getEmitenteByCNPJ(cnpjL);
			if (emitente != null) {
				inscricaoMunicipal = emitente.getInscricaoEstadual();
				codigoMunicipio = emitente.getCodigoMunicipio();
			} else {
				LOGGER.error("Emitente nao encontrado para: " + valores[0]);
			}
		} catch (NumberFormatException nfe) {
			LOGGER.error("CNPJ invalido para cancelamento: " + valores[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		Element raizNfse = doc.createElement("CancelarNfseEnvio");
		// Set as an ordinary attribute, so it appears when serialized, though the element itself
		// is created without a namespace.
		raizNfse.setAttribute("xmlns", "http://www.publica.inf.br");
		
		Element pedido = doc.createElement("Pedido");
		raizNfse.appendChild(pedido);

		Element infPedido = doc.createElement("InfPedidoCancelamento");
		infPedido.setAttribute("id",valores[1]);
		pedido.appendChild(infPedido);
		
		Element identificacaoNfse = doc.createElement("IdentificacaoNfse");
		infPedido.appendChild(identificacaoNfse);
		
		Element numeroNfse = doc.createElement("Numero");
		numeroNfse.setTextContent(valores[2]);
		identificacaoNfse.appendChild(numeroNfse);

		Element cnpjPrestador = doc.createElement("Cnpj");
		cnpjPrestador.setTextContent(cnpjFormatado);
		identificacaoNfse.appendChild(cnpjPrestador);
		
		// Appended even when empty, so the child order of IdentificacaoNfse stays fixed.
		Element im = doc.createElement("InscricaoMunicipal");
		if(inscricaoMunicipal != null)
			im.setTextContent(inscricaoMunicipal);
		identificacaoNfse.appendChild(im);
		
		Element codigoMunicipioElem = doc.createElement("CodigoMunicipio");
		if(codigoMunicipio != null)
			codigoMunicipioElem.setTextContent(String.valueOf(codigoMunicipio));
		identificacaoNfse.appendChild(codigoMunicipioElem);

		
		Element codigoCancelamento = doc.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent(valores[4]);
		infPedido.appendChild(codigoCancelamento);

		
		// The first node belongs to doc but is not attached by this method; the second is a deep
		// copy imported into docRaiz.
		return new Node[] { raizNfse, docRaiz.importNode(raizNfse, true) };
	}

	@Override
	public boolean isChildOf(Node parent) {
		// Accepts any parent node.
		return true;
	}
}
