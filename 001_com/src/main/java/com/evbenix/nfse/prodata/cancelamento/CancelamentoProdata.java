/*
 * Turns a cancellation text record into an ABRASF CancelarNfseEnvio element tree. values[0] is the
 * emitter CNPJ, values[1] the Id of InfPedidoCancelamento and values[2] the optional NFSe number.
 * The emitter found by CNPJ supplies the optional InscricaoMunicipal and CodigoMunicipio elements,
 * and any lookup failure only drops those two. The tree is built in the main document and
 * deep-copied into the extended one.
 */
package com.evbenix.nfse.prodata.cancelamento;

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

public class CancelamentoProdata implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoProdata.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// At least four fields are required, though only the first three are read.
		if(values.length < 4 ) throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		String cnpjEmitente = values[0];
		// Pads to 14 digits, so "123456" becomes eight zeros followed by "123456".
		cnpjEmitente = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;
		String im = null;
		Integer codmun = null;
		try {
			Long cnpj = Long.parseLong(cnpjEmitente);
			@SuppressWarnings("unchecked")
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if(emitente != null){
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			}else{
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		}catch(NumberFormatException e){
			// With a non-numeric CNPJ the record is still built, only without the two
			// emitter-derived elements.
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		//CancelarNfseEnvio
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns","http://www.abrasf.org.br/nfse.xsd");
		
		//Pedido
		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);
		
		//InfPedidoCancelamento
		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		infPedidoCancelamento.setAttribute("Id", values[1]);
		pedido.appendChild(infPedidoCancelamento);
		
		//IdentificacaoNfse
		Element identificacao = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);
		
		//Numero
		if(values[2] != null){
			Element numero = document.createElement("Numero");
			numero.setTextContent(values[2]);
			identificacao.appendChild(numero);
		}
		
		//CpfCnpj
		Element cpfCnpj = document.createElement("CpfCnpj");
		cancelarNfseEnvio.appendChild(cpfCnpj);
		
		//Cnpj
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(cnpjEmitente);
		cpfCnpj.appendChild(cnpj);
		
		// appendChild moves the node, so CpfCnpj ends up inside IdentificacaoNfse after Numero,
		// not directly under CancelarNfseEnvio.
		identificacao.appendChild(cpfCnpj);
		
		//InscricaoMunicipal
		if(im !=  null){
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}
		
		if(codmun !=  null){
			//CodigoMunicipio
			Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}
		
		//CodigoCancelamento
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		// The cancellation code is fixed at "2" and sits after IdentificacaoNfse inside
		// InfPedidoCancelamento.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);
		
		// The first node belongs to document and the second is a deep copy owned by
		// extendedDocument; neither is attached to its document here.
		return new Node[] { cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio,true) };
	}

	/**
	 * Accepts any node as a parent.
	 */
	@Override
	public boolean isChildOf(Node node) {
		return true;
	}
}
