/*
 * Turns one cancellation record into a CancelarNfseEnvio element in the Simpliss layout. genNodes
 * reads the CNPJ, document key and NFS-e number from data and looks the issuer up to add its
 * municipal registration and municipality code. It returns the finished element together with a
 * deep copy imported into the original document.
 */
package com.evbenix.nfse.simpliss.cancelamento;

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

public final class CancelamentoSimpliss  implements AbstractType, DocumentRecord {

	private final static Logger LOGGER = Logger.getLogger(CancelamentoSimpliss.class);

	@Override
	public Node[] genNodes(final Document xml, final Document xmlOriginal, String... data) {

		// At least four fields are required; data[0] is the CNPJ, data[1] the key and data[2] the
		// number.
		if(data.length < 4) {
			
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		String inscricaoEstadual = null;
		
		Integer codigoMunicipio = null;

		// A bad CNPJ, a missing issuer or a database error is only logged; the request is still
		// built, just without InscricaoMunicipal and CodigoMunicipio.
		try {

			Long cnpjCpf = Long.parseLong(data[0]);

			Emitente emitente = ((DAOFactory)AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO().getEmitenteByCNPJ(cnpjCpf);
			
			if(emitente != null) {

				inscricaoEstadual = emitente.getInscricaoEstadual();
				codigoMunicipio = emitente.getCodigoMunicipio();
			
			} else {

				LOGGER.error(new StringBuilder("Emitente nao encontrado para: ").append(data[0]).toString());
			}

		} catch(NumberFormatException e) {

			LOGGER.error(new StringBuilder("CNPJ invalido para cancelamento: ").append(data[0]).toString());

		} catch (SQLException e) {

			LOGGER.error(e.getMessage(), e);
		}

		Element cancelarNfseEnvio = xml.createElement("CancelarNfseEnvio");

		Element pedido = xml.createElement("Pedido");
		
		pedido.setAttribute("xmlns", "http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd");

		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = xml.createElement("InfPedidoCancelamento");
		
		infPedidoCancelamento.setAttribute("id", data[1]);
		
		pedido.appendChild(infPedidoCancelamento);

		Element identificacaoNFSe = xml.createElement("IdentificacaoNfse");

		infPedidoCancelamento.appendChild(identificacaoNFSe);

		Element identificacaoNFSENumero = null;

		if(data[2] != null) {

			identificacaoNFSENumero = xml.createElement("Numero");

			// o numero da NFSe usa no maximo os ultimos 15 digitos
			if(data[2].length() > 15) {

				identificacaoNFSENumero.setTextContent(
					String.valueOf(data[2])
						.substring(data[2].length() - 15, data[2].length()));
				
			} else {
				
				identificacaoNFSENumero.setTextContent(data[2]);
		
			}
			
			identificacaoNFSe.appendChild(identificacaoNFSENumero);
		}

		Element cnpj = xml.createElement("Cnpj");

		cnpj.setTextContent(data[0]);

		identificacaoNFSe.appendChild(cnpj);

		if(inscricaoEstadual != null) {

			Element inscricaoMunicipal = xml.createElement("InscricaoMunicipal");

			inscricaoMunicipal.setTextContent(String.valueOf(inscricaoEstadual));

			identificacaoNFSe.appendChild(inscricaoMunicipal);
		}
		
		if(codigoMunicipio != null) {
			
			Element cMunicipio = xml.createElement("CodigoMunicipio");

			cMunicipio.setTextContent(String.valueOf(codigoMunicipio));

			identificacaoNFSe.appendChild(cMunicipio);
		}
		
		
		// Fixed code 2, the same value geraDocumentoCancelamento writes; appended after
		// IdentificacaoNfse so it follows it inside InfPedidoCancelamento.
		Element codigoCancelamento = xml.createElement("CodigoCancelamento");

		codigoCancelamento.setTextContent("2");

		infPedidoCancelamento.appendChild(codigoCancelamento);

		// The import runs after the tree is complete so the copy in xmlOriginal includes every
		// child; the first node belongs to xml.
		return new Node[] {cancelarNfseEnvio,
			xmlOriginal.importNode(cancelarNfseEnvio, true)};
	}

	/**
	 * Accepts any parent node.
	 */
	@Override
	public boolean isChildOf(final Node parent) {
		return true;
	}
}
