/*
 * Supplies the Abaco cancellation layout: the tag CANCELAMENTO maps to CancelamentoAbaco, which
 * builds the request, and the other overrides read that request back. getChave and getDocumento
 * both take the key from the id attribute of the first InfPedidoCancelamento. getDocumento also
 * parses the text of the first Cnpj element and resolves the emitente, then the document, through
 * the DAO factory. singn serializes the finished document to the output stream.
 */
package com.evbenix.nfse.abaco.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("serial")
public class CancelamentoNFSeAbacoTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Shared static registry, filled once in the static block; any other tag name yields null from
	 * getTypeFor.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_ABACO = new HashMap<String, Type>();
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeAbacoTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_ABACO.put("CANCELAMENTO", new CancelamentoAbaco());
	}

	@Override
	public Type getTypeFor(String nomeTag) {
		return MAP_CANCELAMENTO_ABACO.get(nomeTag);
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document docOriginal) {
		if(doc != null) {
			// Only the first Cnpj element and the first InfPedidoCancelamento element count. Each
			// missing piece is logged and gives null instead of an exception.
			NodeList cnpjNodeList = doc.getElementsByTagName("Cnpj");
			NodeList idNodeList = doc.getElementsByTagName("InfPedidoCancelamento");
			
			Node cnpjNode = null;
			if(cnpjNodeList.getLength() > 0)
				cnpjNode = cnpjNodeList.item(0);
			
			Node idNode = null;
			if(idNodeList.getLength() > 0)
				idNode = idNodeList.item(0);
			
			if(cnpjNode != null) {
				Long cnpj = Long.parseLong(cnpjNode.getTextContent());
				
				Emitente emitente = null;
				IDocumento documento = null;
				
				if(idNode != null) {
					String chave = idNode.getAttributes().getNamedItem("id").getTextContent();
					try {
						// The emitente is fetched first because the document lookup takes it as an
						// argument; an SQLException in either call returns null.
						emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
						documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
					}
					catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						return null;
					}
					
					return documento;
				}
				else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
				
			}
			else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
			
		}
		else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}
	
	@Override
	public String getChave(Document doc, Document docOriginal) {
		try {
			// item(0) is null when the element is absent, and the null check turns that into a
			// null key.
			Element infPedidoCancelamento = (Element)doc.getElementsByTagName("InfPedidoCancelamento").item(0);
			
			if(infPedidoCancelamento == null) 
				return null;
			else 
				return infPedidoCancelamento.getAttribute("id");
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream out) throws ParseException {
			try {
				// getBytes() encodes the serialized text with the platform default charset.
				String assinatura = FilaScanner.extractDocument(doc);
				
				// 05 - GRAVAR NO IARQUIVO DE SAIDA.
				out.write(assinatura.getBytes());
				out.flush();
				// The caller's stream is closed here; an IOException is logged and rethrown
				// unchecked.
				out.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				throw new RuntimeException(e.getMessage(), e);
			}
	}

}
