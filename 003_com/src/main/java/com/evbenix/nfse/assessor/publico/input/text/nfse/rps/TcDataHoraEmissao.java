/*
 * Splits an ISO-style date-time from args[0] into a day/month/year DATAEMISSAO and an HORAEMISSAO,
 * both in the nfse node. The note keeps the whole value in its own DATAEMISSAO. COMPETENCIA from
 * args[1] goes to the note only. Each part is skipped when its argument is missing or blank.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataHoraEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota, Document nfseDocument, Document notaDocument, String... args) {
    	
		//DATA E HORA EMISSAO
		
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) { 
    		String dataHoraEmissao = args[0];
    		
	    	//data de emissao
			
			Element dataEmissao = nfseDocument.createElement("DATAEMISSAO");
	    	// Characters 0–3, 5–6 and 8–9 are read as year, month and day and joined as
	    	// DD/MM/YYYY. The separators at positions 4 and 7 are never checked. A value shorter
	    	// than ten characters makes substring throw.
	    	String data = dataHoraEmissao.substring(8,10)+'/'+
	    				  dataHoraEmissao.substring(5,7)+'/'+
	    				  dataHoraEmissao.substring(0,4);
	    	dataEmissao.setTextContent(data);
	    	nfse.appendChild(dataEmissao);
	    	
	    	//hora emissao
			
			Element horaEmissao = nfseDocument.createElement("HORAEMISSAO");
	    	// Everything from position 11 onward becomes the time. For a "YYYY-MM-DDThh:mm:ss"
	    	// value that is "hh:mm:ss". A value of exactly eleven characters gives an empty time,
	    	// and a shorter one throws.
	    	String hora = dataHoraEmissao.substring(11);
	    	horaEmissao.setTextContent(hora);
	    	nfse.appendChild(horaEmissao);

	     	Element dataEmissaoNota = notaDocument.createElement("DATAEMISSAO");
	    	dataEmissaoNota.setTextContent(dataHoraEmissao);
	     	nota.appendChild(dataEmissaoNota);
		}
		
    	// COMPETENCIA
		
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) { 
			Element competencia = notaDocument.createElement("COMPETENCIA");
	    	competencia.setTextContent(args[1]);
	     	nota.appendChild(competencia);
		}
    	      
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}
	
}
