/*
 * Turns one pipe-separated cancellation record into a pair of DOM nodes. The first is a reduced
 * CancelarNfseEnvio element holding the provider CNPJ and the NFSe number. The second is a copy
 * imported into the extended document that also carries a key, rebuilt from the stored NFSe after
 * looking up the emitter by CNPJ and the document by the record's second field through the DAO
 * factory.
 */
package com.evbenix.nfse.el.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoEl implements AbstractType, DocumentRecord{

	private static final Logger LOGGER = Logger.getLogger(CancelamentoEl.class);
	
	
	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.AbstractType#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 * 
	 *  <CNPJ>|<Chave>|<NFSe Numero>|...
	 *     0      1          2
	 *
	 */
	public Node[] genNodes(final Document document, final Document extendedDocument, String... values) {
		
		// At least four fields are required; fields 0, 1 and 2 are read as the CNPJ, the document
		// key and the NFSe number.
		if( values.length < 4 ) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		Long cnpj = null;
		String numeroNfse = values[2];
		
		try {
			// A non-numeric CNPJ is only logged here, which leaves cnpj null for the steps below.
			cnpj = Long.parseLong(values[0]);
		}catch(NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		}
		
		
		// dados reduzidos
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		{			
			Element elIdentificacaoPrestador = document.createElement("identificacaoPrestador");	cancelarNfseEnvio.appendChild(elIdentificacaoPrestador);
			elIdentificacaoPrestador.setTextContent(cnpj.toString());
			
			Element elNumeroNfse = document.createElement("numeroNfse");							cancelarNfseEnvio.appendChild(elNumeroNfse);
			elNumeroNfse.setTextContent(numeroNfse);
		}
		 			
		// xml extendido
		Node cancelarNfseEnvioEx = extendedDocument.importNode(cancelarNfseEnvio, true);
		{		
			Emitente emitente = null;	
			NFSe nfse = null;
			
			try {
				// The emitter found by CNPJ scopes the document lookup by the key in field 1.
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
				nfse = (NFSe)AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(values[1], emitente);
			}catch(SQLException e) {
				LOGGER.error("Nao foi possivel encontrar a NFSe na base de dados", e);
			}
	
			// chave da NFSe
			String chaveNfse = Util.getChave(
					emitente, 
					nfse.getDataEmissao(), 
					nfse.getSerie(), 
					nfse.getNumeroDocumento());		
			
			Element elChaveRps = extendedDocument.createElement("chaveRps");					
			elChaveRps.setTextContent(chaveNfse);
			cancelarNfseEnvioEx.appendChild(elChaveRps);
			
		}		
		return new Node[]{cancelarNfseEnvio, cancelarNfseEnvioEx};
	}

	/**
	 * Returns true for any node, so this record is accepted under every parent.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}


	
}
