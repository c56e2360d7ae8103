/*
 * Turns one cancellation text record into a Betha cancellation request: a Pedido element wrapping
 * InfPedidoCancelamento. genNodes looks up the emitter by the CNPJ in the first field to get the
 * optional InscricaoMunicipal and CodigoMunicipio values, then builds the tree in doc. It returns
 * that tree together with a deep copy imported into dto. isChildOf accepts every node.
 */
package com.evbenix.nfse.betha.cancelamento;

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

public final class CancelamentoBetha implements AbstractType, DocumentRecord {
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoBetha.class);

	@Override
	public Node[] genNodes(Document doc, Document dto, String... campos) {
		// At least four fields are required, but only the first three are read: the CNPJ, the
		// value of the Id attribute and the NFS-e number.
		if (campos.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		String inscricaoMunicipal = null;
		Integer codigoMunicipio = null;
		
		// A non-numeric CNPJ, an unknown emitter or a database error is only logged. The request
		// is still built, just without InscricaoMunicipal and CodigoMunicipio.
		try {
			Long cnpj = Long.parseLong(campos[0]);
			Emitente e = ((DAOFactory) AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		
			if (e != null) {
				// InscricaoMunicipal is filled from getInscricaoEstadual.
				inscricaoMunicipal = e.getInscricaoEstadual();
				codigoMunicipio = e.getCodigoMunicipio();
			} else {
				LOGGER.error("Emitente nao encontrado para: " + campos[0]);  
			}
			
		} catch (NumberFormatException e1) {
			LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
		} catch (SQLException e) {			
			LOGGER.error(e.getMessage(), e);
		}
		
		Element pedido = doc.createElement("Pedido");
		Element infPedido = doc.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedido);
		
		infPedido.setAttribute("Id", campos[1]);
		
		Element identificacaoNfse = doc.createElement("IdentificacaoNfse");
		infPedido.appendChild(identificacaoNfse);
		
		if (campos[2] != null) {
			Element numero = doc.createElement("Numero");
			// keeps only the last 15 digits of the number
			if(campos[2].length() > 15){
				numero.setTextContent(String.valueOf(campos[2]).substring(campos[2].length() - 15, campos[2].length()));
			}else{
				numero.setTextContent(campos[2]);
			}
			
			identificacaoNfse.appendChild(numero);	
		}
		
		Element cnpj = doc.createElement("Cnpj");
		// The raw field text is used here rather than the parsed number, so any leading zeros in
		// the record are kept.
		cnpj.setTextContent(campos[0]);
		identificacaoNfse.appendChild(cnpj);
		
		if (inscricaoMunicipal != null) {
			Element inscricaoMunicipalElement = doc.createElement("InscricaoMunicipal");
			inscricaoMunicipalElement.setTextContent(String.valueOf(inscricaoMunicipal));
			identificacaoNfse.appendChild(inscricaoMunicipalElement);
		}
		
		if (codigoMunicipio != null) {
			Element codigoMunicipioElement = doc.createElement("CodigoMunicipio");
			codigoMunicipioElement.setTextContent(String.valueOf(codigoMunicipio));
			identificacaoNfse.appendChild(codigoMunicipioElement);		
		}
		
		Element codigoCancelamento = doc.createElement("CodigoCancelamento");
		// The cancellation code is always 2.
		codigoCancelamento.setTextContent("2");
		infPedido.appendChild(codigoCancelamento);
		
		return new Node[] {pedido, dto.importNode(pedido, true)};
	}	

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}
}
