/*
 * Builds the XML for an invoice cancellation request from the fields of one text record. values[0]
 * is the issuer CNPJ, used both as text and to look up the issuer's registration and municipality
 * code through the DAO factory. values[1] becomes the request Id, values[2] the invoice number,
 * and values[5] or values[3] the cancellation code. Lookup failures are only logged and drop the
 * elements they would have filled. The result pairs the request built in the main document with a
 * deep copy imported into the extended document.
 */
package com.evbenix.nfse.thema.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoThema extends Cancelamento {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoThema.class);

	public CancelamentoThema(final String xmlNS) {
		super(xmlNS);
	}

	/**
	 * Fewer than four fields are rejected before any lookup; four or five are enough because the
	 * code then falls back to values[3].
	 */
	@Override
	public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
		if (values.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		String im = null;
		Integer codmun = null;
		try {
			// Long.parseLong rejects non-digit text, such as a CNPJ with dots or slashes; that
			// case is logged and leaves im and codmun null.
			final Long cnpj = Long.parseLong(values[0]);
			final DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			final Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente != null) {
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			} else {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch (final NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (final SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// xmlns is set as a plain attribute on both the root and Pedido, while the elements
		// themselves are created without a DOM namespace.
		final Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns", getXmlNS());
		
		final Element pedido = document.createElement("Pedido");
		pedido.setAttribute("xmlns", getXmlNS());
		cancelarNfseEnvio.appendChild(pedido);
		
		final Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);
		
		infPedidoCancelamento.setAttribute("Id", values[1]);

		final Element identificacao = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);

		// A null number omits Numero. A longer one keeps only its last 15 characters, so the 17
		// characters "12345678901234567" become "345678901234567".
		if (values[2] != null) {
			final Element numero = document.createElement("Numero");
			if (values[2].length() > 15) {
				numero.setTextContent( String.valueOf(values[2]).substring(values[2].length()-15, values[2].length() ) ) ;
			} else {
				numero.setTextContent(values[2]);
			}
			
			identificacao.appendChild(numero);
		}
		final Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(values[0]);
		identificacao.appendChild(cnpj);
		// Lookup results are appended only when found, giving the child order Numero, Cnpj,
		// InscricaoMunicipal, CodigoMunicipio.
		if (im != null) {
			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}
		if (codmun != null) {
			final Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}
		String codigoCancelamento = null;
		final Element codigoCancelamentoEl = document.createElement("CodigoCancelamento");
		// the cancellation code is read from the sixth field when present, otherwise from the fourth
		try
		{
			// values[5] is taken whenever the array has six entries, even when blank; only an
			// out-of-range index reaches the catch, so a blank sixth field goes to the default and
			// not to values[3].
			codigoCancelamento = values[5];
		}
		catch(Exception e)
		{
			codigoCancelamento = values[3];
		}
		if(codigoCancelamento != null && !codigoCancelamento.isEmpty())
		{
			codigoCancelamentoEl.setTextContent(codigoCancelamento);
		} 
		else
		{	
			// A null or empty code becomes "2"; for example, the fields [cnpj, id, num, ""]
			// produce CodigoCancelamento 2.
			codigoCancelamentoEl.setTextContent("2");
		}
		infPedidoCancelamento.appendChild(codigoCancelamentoEl);

		// Element 0 belongs to document but is not attached to it here; element 1 is an
		// independent deep copy owned by extendedDocument.
		return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true) };
	}
}
