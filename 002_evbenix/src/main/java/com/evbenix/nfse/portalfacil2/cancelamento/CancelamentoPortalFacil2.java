/*
 * Builds a cancellation request element tree from a text record. values[0] is the CNPJ, values[1]
 * the request Id and values[2] the note number. The CNPJ is used to look up the issuer, which
 * supplies the optional registration and municipality elements. Lookup failures are logged and
 * those elements are left out. The tree is returned twice: once owned by the main document and
 * once as a deep copy imported into the extended document.
 */
package com.evbenix.nfse.portalfacil2.cancelamento;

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

public final class CancelamentoPortalFacil2 implements AbstractType,DocumentRecord {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoPortalFacil2.class);	
	
	/**
	 * Written as the xmlns attribute of the CancelarNfseEnvio root.
	 */
	private final String xmlNS;
	
	public CancelamentoPortalFacil2(String xmlNS){
		this.xmlNS = xmlNS;
	}
	
	public CancelamentoPortalFacil2(){
		this.xmlNS ="http://www.abrasf.org.br/nfse.xsd";
	}
	
	public Node[] genNodes(Document document, Document extendedDocument,String... values) {
		// Four fields are required even though only the first three are read below.
		if(values.length < 4)throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		/*
		 * Recuperando inscricao estadual no BD
		 */
		String im = null;
		Integer codmun = null;
		try {
			// A non-numeric CNPJ is caught below, leaving im and codmun null. The Cnpj element
			// still gets the raw string values[0].
			Long cnpj = Long.parseLong(values[0]);
			@SuppressWarnings("unchecked")
			DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if(emitente != null){
				// The issuer's state registration is what fills the InscricaoMunicipal element.
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			}else{
				LOGGER.error("Emitente nao encontrado para: "+ values[0]);
			}
		} catch(NumberFormatException e){
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(),e);
		}
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns", xmlNS);		
			Element pedido = document.createElement("Pedido");
			cancelarNfseEnvio.appendChild(pedido);				
				Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
				pedido.appendChild(infPedidoCancelamento);
				infPedidoCancelamento.setAttribute("Id", values[1]);
					Element identificacao = document.createElement("IdentificacaoNfse");
					infPedidoCancelamento.appendChild(identificacao);																
					//numero
					if(values[2] != null){
						Element numero = document.createElement("Numero");
						// Keeps only the last 15 characters, e.g. "12345678901234567" becomes
						// "345678901234567"; shorter values pass through unchanged.
						if(values[2].length()>15){//compativel com numero da nota
							numero.setTextContent(String.valueOf(values[2]).substring(values[2].length()-15,values[2].length()));
						}else{
							numero.setTextContent(values[2]);
						}
						identificacao.appendChild(numero);					
					}
					//cnpj
					Element cnpj = document.createElement("Cnpj");
					cnpj.setTextContent(values[0]);	
					Element CpfCnpj = document.createElement("CpfCnpj");					
					CpfCnpj.appendChild(cnpj);
					identificacao.appendChild(CpfCnpj);
						
						
					// Added only when the issuer lookup succeeded.
					if(im != null){
					//inscricao estadual
					Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");							
					inscricaoMunicipal.setTextContent(String.valueOf(im));
					identificacao.appendChild(inscricaoMunicipal);
					}
					
					if(codmun != null) {
					//codigo municipio
					Element codigoMunicipio = document.createElement("CodigoMunicipio");	
					codigoMunicipio.setTextContent(String.valueOf(codmun));
					identificacao.appendChild(codigoMunicipio);
					}					
				Element codigoCancelamento = document.createElement("CodigoCancelamento");
				// Every request carries the same fixed code "2".
				codigoCancelamento.setTextContent("2");
				infPedidoCancelamento.appendChild(codigoCancelamento);;
		// Neither node is attached to a tree; the second is a deep import so the caller can append
		// a copy into the extended document.
		return new Node[]{cancelarNfseEnvio,extendedDocument.importNode(cancelarNfseEnvio, true)};
	}
	
	/**
	 * Accepts any parent node.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}

}
