/*
 * Turns a delimited cancellation record into a CancelarNfseOffLine element whose child names match
 * what CancelamentoNFSeOffLineTypeFactory reads back by XPath: CodigoEmitente for the issuer,
 * ChaveRPS for the key and MotCancelamento for the reason. The issuer is resolved from the
 * record's CNPJ and contributes its code, CNPJ, registration, municipality and that municipality's
 * TEMPLATE setting.
 */
package com.evbenix.nfse.offline.typefactory.cancelamento;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoOffLine implements AbstractType, DocumentRecord{
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoOffLine.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		// Fields are positional: 0 is the issuer CNPJ, 1 the RPS key, 2 the NFS-e number and 4 the
		// reason; fewer than five values is rejected.
		if (values.length < 5){
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		Emitente emitente = null;
		try {
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		if (emitente == null) {
			throw new RuntimeException("Emitente não localizado para o CNPJ : " + values[0]);
		}
		
		//cria as elements
		Element cancelarNfseOffLine = document.createElement("CancelarNfseOffLine");
		
		Element codigoEmitente = document.createElement("CodigoEmitente");
		codigoEmitente.setTextContent(String.valueOf(emitente.getCodigo()));
		cancelarNfseOffLine.appendChild(codigoEmitente);

		Element cnpjEmitente = document.createElement("CnpjEmitente");
		cnpjEmitente.setTextContent(String.valueOf(emitente.getCnpj()));
		cancelarNfseOffLine.appendChild(cnpjEmitente);

		Element inscMunicipalEmitente = document.createElement("InscMunicipalEmitente");
		// InscMunicipalEmitente is filled from getInscricaoEstadual.
		inscMunicipalEmitente.setTextContent(emitente.getInscricaoEstadual());
		cancelarNfseOffLine.appendChild(inscMunicipalEmitente);

		Element codigoCidadeEmitente = document.createElement("CodigoCidadeEmitente");
		codigoCidadeEmitente.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
		cancelarNfseOffLine.appendChild(codigoCidadeEmitente);
		
		String padraoXsdOffLine = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		Element padraoOffLine = document.createElement("PadraoOffLine");
		padraoOffLine.setTextContent(padraoXsdOffLine);
		cancelarNfseOffLine.appendChild(padraoOffLine);
				
		// Chave RPS
		Element chaveRPS = document.createElement("ChaveRPS");
		chaveRPS.setTextContent(values[1]);
		cancelarNfseOffLine.appendChild(chaveRPS);
		
		// Numero da NFSe
		Element numeroNFSe = document.createElement("NumeroNFSe");
		numeroNFSe.setTextContent(values[2]);
		cancelarNfseOffLine.appendChild(numeroNFSe);
		
		// Motivo Cancelamento
		Element motivo = document.createElement("MotCancelamento");
		motivo.setTextContent(values[4]);
		cancelarNfseOffLine.appendChild(motivo);
		
		// The element is created in document but not attached; the second node is a deep copy
		// owned by extendedDocument, so each document gets its own tree.
		return new Node[] {cancelarNfseOffLine, extendedDocument.importNode(cancelarNfseOffLine, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any node as parent.
		return true;
	}
}
