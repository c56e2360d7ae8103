/*
 * Builds the cancellation request XML for one text record. genNodes reads the CNPJ (values[0]), a
 * key (values[1]) and the note number (values[2]). It looks the issuer up by CNPJ to get a
 * municipal registration, a municipality code and a derived Id, then builds a CancelarNfseEnvio
 * tree in doc. A deep copy is imported into extDoc, and in that copy the Id attribute is replaced
 * with values[1]. Both roots are returned, with the doc root first.
 */
package com.evbenix.nfse.tecnos.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoTecnos implements AbstractType, DocumentRecord {
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoTecnos.class); 
	
	public Node[] genNodes(Document doc, Document extDoc, String... values) {
		// At least four fields are required, though this method reads only the first three.
		if (values.length < 4)
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida"); 
		String im = null;
		Integer codmun = null;
		String idSignature = null; 
		String nnf = values[2];
		try {
			// values[0] must parse as a long. A parse failure or an SQLException from the DAO is
			// only logged, which leaves im, codmun and idSignature null, and the XML is still
			// built.
			Long cnpj = Long.parseLong(values[0]);
			
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			
			if (emitente != null) {
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
				idSignature = getIdSignature(emitente, nnf);
			 } else {  
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}	
			
		} catch (NumberFormatException e) { 
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch  (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		Element cancelarNfseEnvio = doc.createElement("CancelarNfseEnvio"); 
		cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		   
		Element pedido = doc.createElement("Pedido"); 
		cancelarNfseEnvio.appendChild(pedido); 
		
		Element infPedidoCancelamento = doc.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);
		
		// In doc the Id comes from the issuer lookup; the imported copy gets values[1] instead,
		// further down.
		infPedidoCancelamento.setAttribute("Id", idSignature); 
		
		Element identificacao = doc.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);	
			
		Element numero = doc.createElement("Numero");
		numero.setTextContent(nnf);
		identificacao.appendChild(numero);
		
		Element cpfCnpj = doc.createElement("CpfCnpj");
		identificacao.appendChild(cpfCnpj);
			
		Element cnpj = doc.createElement("Cnpj");
		cnpj.setTextContent(values[0]);
		cpfCnpj.appendChild(cnpj);
		
		// InscricaoMunicipal and CodigoMunicipio are added only when the issuer was found, so a
		// failed lookup yields an IdentificacaoNfse holding just Numero and CpfCnpj.
		if (im != null) {
			Element inscricaoMunicipal = doc.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(im);
			identificacao.appendChild(inscricaoMunicipal);
		}
		if (codmun != null) {
			Element codigoMunicipio = doc.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun)); 
			identificacao.appendChild(codigoMunicipio);      
		} 
		// The cancellation code and reason text are the same fixed values on every request built
		// here.
		Element codigoCancelamento = doc.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent("1");
		infPedidoCancelamento.appendChild(codigoCancelamento);
			    
		Element motivoCancelamento = doc.createElement("MotivoCancelamento");
		motivoCancelamento.setTextContent("Problema na geracao da nota");
		infPedidoCancelamento.appendChild(motivoCancelamento);
			
		// The import happens after the tree is complete, so the copy carries every child built
		// above.
		Node nodeExtendDocument = extDoc.importNode(cancelarNfseEnvio, true);
		try {
			// The path is evaluated from the imported root: "*" steps to its Pedido child, and
			// "//" then finds InfPedidoCancelamento below it.
			Element elNodeInfPedidoCancelamento = ((Element) XPathAPI.selectSingleNode(nodeExtendDocument, "*//InfPedidoCancelamento"));
			elNodeInfPedidoCancelamento.setAttribute("Id", values[1]);
		} catch (TransformerException e) { 
			LOGGER.error("Erro ao setar o valor da chave: " + values[1], e); 
		}
		return new Node[]{ cancelarNfseEnvio, nodeExtendDocument};
	}	
	
	/**
	 * The Id is "2" followed by the CNPJ left-padded to 14 characters and the note number
	 * left-padded to 16. For example, CNPJ 123 and nnf "57" give "2" + "00000000000123" +
	 * "0000000000000057", which is 31 characters.
	 */
	private String getIdSignature(Emitente emitente, String nnf) { 
		String cnpjFormatado = StringUtils.leftPad(emitente.getCnpj().toString(), 14, "0");
		String nnfFormatado = StringUtils.leftPad(nnf.toString(), 16, "0"); 
		return "2".concat(cnpjFormatado).concat(nnfFormatado);
	}	
	
	/**
	 * Any node is accepted as a parent for this record.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}	
}
