/*
 * Builds the XML request that cancels one NFSe. genNodes looks up the issuer by the CNPJ in its
 * first argument and, when found, adds registration and municipality elements. It nests the
 * request under a root marked with identificador, then returns that tree together with a deep copy
 * imported into a second document.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class Cancelamento implements DocumentRecord , AbstractType {
	
	private static final Logger logger = Logger.getLogger(Cancelamento.class);
	
	/**
	 * Written as the same attribute value on both the root and its first child.
	 */
	private final String identificador;

	public Cancelamento() {
		this.identificador = "";
	}

	public Cancelamento(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * Namespace of the cancellation request; the ABRASF 1 one unless a layout says otherwise.
	 */
	protected String getXmlNS() {
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
	
	@Override
	public Node[] genNodes(Document document, Document destino, String... strings) {
		if (strings.length < 4) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		
		String inscricaoEstadual = null;
		Integer codCidade = null;
		
		// A non-numeric strings[0], an unknown issuer or a database error is only logged, and the
		// two optional elements are left out.
		try {
			Long cnpj = Long.parseLong(strings[0]);
			NFSeDAOFactory daoFactory = AbstractNFSeDAOFactory.getNFSeFactory();
			Emitente emitente = ((DAOFactory) daoFactory).getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			
			if (emitente != null) {
				inscricaoEstadual = emitente.getInscricaoEstadual();
				codCidade = emitente.getCodigoMunicipio();
			} else {
				logger.error(StringDecoder.decode("") + strings[0]);
			}
		} catch (NumberFormatException e) {
			logger.error(StringDecoder.decode("") + strings[0]);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}

		Element nfse = document.createElement(StringDecoder.decode(""));
		nfse.setAttribute(StringDecoder.decode(""), this.identificador );
		Element cancelarNfseEnvio = document.createElement(StringDecoder.decode(""));
		cancelarNfseEnvio.setAttribute(StringDecoder.decode(""), this.identificador);
		nfse.appendChild(cancelarNfseEnvio);
		Element pedido = document.createElement(StringDecoder.decode(""));
		cancelarNfseEnvio.appendChild(pedido);
		pedido.setAttribute(StringDecoder.decode(""), strings[1]);
		Element infPedidoCancelamento = document.createElement(StringDecoder.decode(""));
		pedido.appendChild(infPedidoCancelamento);
		
		if (strings[2] != null) {
			Element codigoCancelamento = document.createElement(StringDecoder.decode(""));
			// only the last 15 characters are kept
			if (strings[2].length() > 15) {
				// For a 20-character code, substring(5, 20) keeps positions 5 to 19.
				codigoCancelamento
						.setTextContent(String.valueOf(strings[2])
								.substring(strings[2].length() - 15,
										strings[2].length()));
			} else {
				codigoCancelamento.setTextContent(strings[2]);
			}
			infPedidoCancelamento.appendChild(codigoCancelamento);
		}
		
		// Always carries strings[0] as given, even when it did not parse.
		Element identificacaoNfse = document.createElement(StringDecoder.decode(""));
		identificacaoNfse.setTextContent(strings[0]);
		infPedidoCancelamento.appendChild(identificacaoNfse);
		
		if (inscricaoEstadual != null) {
			Element inscricaoMunicipal = document.createElement(StringDecoder.decode(""));
			inscricaoMunicipal.setTextContent(String.valueOf(inscricaoEstadual));
			infPedidoCancelamento.appendChild(inscricaoMunicipal);
		}
		
		if (codCidade != null) {
			Element codigoMunicipio = document.createElement(StringDecoder.decode(""));
			codigoMunicipio.setTextContent(String.valueOf(codCidade));
			infPedidoCancelamento.appendChild(codigoMunicipio);
		}
		
		// Appended to the request element after the info child, so it is that child's sibling.
		Element complementoPedido = document.createElement(StringDecoder.decode(""));
		complementoPedido.setTextContent(StringDecoder.decode(""));
		pedido.appendChild(complementoPedido);
		
		// importNode copies the whole subtree into destino, but the copy has no parent there, so
		// the caller must attach it.
		return new Node[]{nfse, destino.importNode(nfse, true)};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return true;
	}

}
