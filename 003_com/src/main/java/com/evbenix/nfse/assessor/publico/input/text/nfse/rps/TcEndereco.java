/*
 * Adds the buyer's address to the nfse node and to the note, choosing the fields by whether the
 * buyer is foreign. It checks for a TomadorEstrangeiro element already in the note document with
 * text "1", which TcDadosTomador appends. That type must therefore run first; otherwise the
 * domestic branch is always taken. A foreign buyer gets only COMPLEMENTO. A domestic one gets
 * MUNICIPIO, BAIRRO, UF, CEP, PREFIXO, LOGRADOURO, COMPLEMENTO and NUMERO in that order, read from
 * args 4, 3, 5, 6, 7, 0, 2 and 1.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.sun.org.apache.xpath.internal.XPathAPI;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	
	/**
	 * Shared by all instances and used only to log XPath failures.
	 */
	private static Logger logger = Logger.getLogger(TcEndereco.class);

	@Override
	public Node[] genNodes(Node nfse, Node nota, Document nfseDocument, Document notaDocument, String... args) {

		try{
			Node tomadorEstrangeiro = XPathAPI.selectSingleNode(notaDocument, "*//TomadorEstrangeiro");
			
			// Any text other than "1", or no element at all, counts as a domestic buyer.
			if(tomadorEstrangeiro != null && "1".equals(tomadorEstrangeiro.getTextContent())) { 
		    	// COMPLEMENTO
				
				Element complemento = nfseDocument.createElement("COMPLEMENTO");    		
		    	if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) { 
		    		complemento.setTextContent(args[2]);
		    	}
		    	nfse.appendChild(complemento);
		    	nota.appendChild(notaDocument.importNode(complemento, true));	
				
			} else {
				
		    	// MUNICIPIO
				
				Element municipio = nfseDocument.createElement("MUNICIPIO");    		
		    	if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) { 
		    		municipio.setTextContent(args[4]);
		    	}
		    	nfse.appendChild(municipio);
		    	nota.appendChild(notaDocument.importNode(municipio, true));	      	
		    	
		    	// BAIRRO
				
				Element bairro = nfseDocument.createElement("BAIRRO");    		
		    	if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) { 
		    		bairro.setTextContent(args[3]);
		    	}
		    	nfse.appendChild(bairro);
		    	nota.appendChild(notaDocument.importNode(bairro, true));	      	  	
		    	
		    	// UF
				
				Element uf = nfseDocument.createElement("UF");    		
		    	if (args != null && args.length > 5 && args[5] != null && !args[5].trim().isEmpty()) { 
		    		uf.setTextContent(args[5]);
		    	}
		    	// UF is imported into the note but never appended to nfse. The nfse-side element
		    	// exists only as the source of the copy.
		    	nota.appendChild(notaDocument.importNode(uf, true));	      	  	    	
		    	
		    	// CEP
				
				Element cep = nfseDocument.createElement("CEP");    		
		    	if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) { 
		    		cep.setTextContent(args[6]);
		    	}
		    	nfse.appendChild(cep);
		    	nota.appendChild(notaDocument.importNode(cep, true));	      	 

		    	// PREFIXO
				
				Element prefixo = nfseDocument.createElement("PREFIXO");    		
		    	if (args != null && args.length > 7 && args[7] != null && !args[7].trim().isEmpty()) { 
		    		prefixo.setTextContent(args[7]);
		    	}
		    	nfse.appendChild(prefixo);
		    	nota.appendChild(notaDocument.importNode(prefixo, true));	      	 	    	
		    	
		    	// LOGRADOURO
				
				Element logradouro = nfseDocument.createElement("LOGRADOURO");    		
		    	if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) { 
		    		logradouro.setTextContent(args[0]);
		    	}
		    	nfse.appendChild(logradouro);
		    	nota.appendChild(notaDocument.importNode(logradouro, true));	      	 	    	
		    	
		    	// COMPLEMENTO
				
				Element complemento = nfseDocument.createElement("COMPLEMENTO");    		
		    	if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) { 
		    		complemento.setTextContent(args[2]);
		    	}
		    	nfse.appendChild(complemento);
		    	nota.appendChild(notaDocument.importNode(complemento, true));	      	 	
		    	
		    	// NUMERO
				
				Element numero = nfseDocument.createElement("NUMERO");    		
		    	if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) { 
		    		numero.setTextContent(args[1]);
		    	}
		    	nfse.appendChild(numero);
		    	nota.appendChild(notaDocument.importNode(numero, true));	      
				
			}
		} catch(TransformerException e) {
			// An XPath failure skips every address element. The nodes are returned unchanged, so
			// processing continues without an address.
			logger.error(e, e.getCause());
		}

    	return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
