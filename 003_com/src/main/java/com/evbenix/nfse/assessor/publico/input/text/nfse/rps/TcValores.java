/*
 * Appends the tax values to the nfse node, with a deep copy of each element in the note. The order
 * is RETIDO, ALIQUOTAAPLICADA, DEDUCAO, IMPOSTO, RETENCAO, PIS, COFINS, INSS, IR, CSLL and
 * OUTRASRETENCOES. They are read from args 7, 12, 1, 8, 9, 2, 3, 4, 5, 6 and 10. Only RETIDO and
 * ALIQUOTAAPLICADA are converted; the others are copied as given. Every element is appended even
 * when its argument is missing or blank, in which case it stays empty. Arguments 0 and 11 are
 * never read.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {

		//RETIDO
		
    	Element retido = nfseDocument.createElement("RETIDO");
    	if (args != null && args.length > 7 && args[7] != null && !args[7].trim().isEmpty()) { 
    		// "1" becomes "S", and any other non-blank value becomes "N". A blank or missing value
    		// leaves RETIDO empty rather than "N".
    		retido.setTextContent(("1".equals(args[7])) ? "S" : "N"); 
    	}        	
    	nfse.appendChild(retido);
    	nota.appendChild(notaDocument.importNode(retido,true));   

    	// ALIQUOTA APLICADA
		
		Element aliquota = nfseDocument.createElement("ALIQUOTAAPLICADA");    		
		if (args != null && args.length > 12 && args[12] != null && !args[12].trim().isEmpty()) {			
			// The rate arrives as a fraction and is written as a percentage through a double. For
			// example, "0.05" times 100 gives 5.0 and the text "5.0". A non-numeric value makes
			// the BigDecimal constructor throw NumberFormatException, which nothing here catches.
			double bAliquota = new BigDecimal(args[12].trim()).multiply(new BigDecimal(100)).doubleValue();
			aliquota.setTextContent(bAliquota+"");
		}        	
     	nfse.appendChild(aliquota);
     	nota.appendChild(notaDocument.importNode(aliquota, true));  
    	
    	// DEDUCAO
     	
     	Element deducao = nfseDocument.createElement("DEDUCAO");    		
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			deducao.setTextContent(args[1]);	
		}        	
     	nfse.appendChild(deducao);
     	nota.appendChild(notaDocument.importNode(deducao, true));  
       	
    	// IMPOSTO
     	
     	Element imposto = nfseDocument.createElement("IMPOSTO");    		
		if (args != null && args.length > 8 && args[8] != null && !args[8].trim().isEmpty()) {
			imposto.setTextContent(args[8]);	
		}        	
     	nfse.appendChild(imposto);
     	nota.appendChild(notaDocument.importNode(imposto, true));  
       	
    	// RETENCAO
     	
     	Element retencao = nfseDocument.createElement("RETENCAO");    		
		if (args != null && args.length > 9 && args[9] != null && !args[9].trim().isEmpty()) {
			retencao.setTextContent(args[9]);	
		}        	
     	nfse.appendChild(retencao);
     	nota.appendChild(notaDocument.importNode(retencao, true)); 
     	
    	// PIS
     	
     	Element pis = nfseDocument.createElement("PIS");    		
		if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) {
			pis.setTextContent(args[2]);	
		}        	
     	nfse.appendChild(pis);
     	nota.appendChild(notaDocument.importNode(pis, true)); 
    	
    	// COFINS
     	
     	Element cofins = nfseDocument.createElement("COFINS");    		
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			cofins.setTextContent(args[3]);	
		}        	
     	nfse.appendChild(cofins);
     	nota.appendChild(notaDocument.importNode(cofins, true)); 
    	
    	// INSS
     	
     	Element inss = nfseDocument.createElement("INSS");    		
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) {
			inss.setTextContent(args[4]);	
		}        	
     	nfse.appendChild(inss);
     	nota.appendChild(notaDocument.importNode(inss, true)); 
    	
    	// IR
     	
     	Element ir = nfseDocument.createElement("IR");    		
		if (args != null && args.length > 5 && args[5] != null && !args[5].trim().isEmpty()) {
			ir.setTextContent(args[5]);	
		}        	
     	nfse.appendChild(ir);
     	nota.appendChild(notaDocument.importNode(ir, true)); 
    	
    	// CSLL
     	
     	Element csll = nfseDocument.createElement("CSLL");    		
		if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) {
			csll.setTextContent(args[6]);	
		}        	
     	nfse.appendChild(csll);
     	nota.appendChild(notaDocument.importNode(csll, true)); 
    	
    	// OUTRAS RETENCOES

     	Element outrasRetencoes = nfseDocument.createElement("OUTRASRETENCOES");
		if (args != null && args.length > 10 && args[10] != null && !args[10].trim().isEmpty()) {
			outrasRetencoes.setTextContent(args[10]);	
		}        	
     	nfse.appendChild(outrasRetencoes);
     	nota.appendChild(notaDocument.importNode(outrasRetencoes, true)); 
       	
		// The same two parent nodes are returned, now holding all eleven appended elements.
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
