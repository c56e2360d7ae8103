/*
 * Turns positional text fields into a "tomador" XML element and places it in the XML document.
 * genNodes reads the first non-empty of fields 0 and 1 as the document number, with fields 3, 4
 * and 5 giving the name fields and the state registration. It checks lengths only by logging and
 * never stops on bad input. It returns the element together with a deep copy imported into the
 * second document. isChildOf and insertBefore place the element under an "nfse" node, ahead of its
 * "itens" element when one exists. export writes only the bare "M|" record tag.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Tomador implements AbstractType, ExportType, FixedPositionNode {
    
	private static final Logger LOGGER = Logger.getLogger(Tomador.class);
	/**
	 * Pads a number with leading zeros to 14 digits, so "123.456.789-01", stripped to
	 * "12345678901", is written as "00012345678901".
	 */
	private static NumberFormat NUMBER_FORMAT_14 = new DecimalFormat("00000000000000");
	
	@Override
	public Node[] genNodes(Document doc, Document docImport, String... content) {
		Element el = doc.createElement("tomador");
        
        Element tipo = doc.createElement("tipo");
        Element cpfcnpj = doc.createElement("cpfcnpj");
                
        String str = null;
        // Field 0 wins and gives tipo "F". Field 1 is read only when field 0 is missing or empty,
        // and gives "J". Dots, hyphens and slashes are removed so that the text can be parsed as a
        // long.
        if ( content.length > 0 && content[0] != null && !content[0].equals("") ) {
        	str = content[0].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
        	tipo.setTextContent("F");
        } else if ( content.length > 1 && content[1] != null && !content[1].equals("") ) {
        	str = content[1].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
        	tipo.setTextContent("J");
        }
                
        // When neither field is present, cpfcnpj stays empty but is still appended, and only an
        // error is logged. Any character left after stripping makes Long.parseLong throw
        // NumberFormatException.
        if ( str != null )
        	cpfcnpj.setTextContent( NUMBER_FORMAT_14.format( Long.parseLong(str) ) );
        else
        	LOGGER.error("Padrao IPM - Cpf/Cnpj do Tomador (M/Cpf/Cnpj) nao foi informado!");
        
        Element razaoSocial = doc.createElement("nome_razao_social");
        if ( content.length > 3 && content[3] != null && !content[3].equals("") ) {
        	razaoSocial.setTextContent( content[3] );
            // A name longer than 100 characters is still written in full; the limit only triggers
            // an error log.
            if ( content[3].length() > 100 )
                LOGGER.error("Padrao IPM - Razao Social do Tomador (M/RazaoSocial) informada possui mais de 100 caracteres nao esta de acordo como padrao Ipm!");
        } else
        	LOGGER.debug("Padrao IPM - Razao Social do Tomador (M/RazaoSocial) nao foi informado!");
        		
        Element nomeFantasia = doc.createElement("sobrenome_nome_fantasia");
        if ( content.length > 4 && content[4] != null && !content[4].equals("") ) {
        	nomeFantasia.setTextContent( content[4] );
            if ( content[4].length() > 100 )
                LOGGER.error("Padrao IPM - Nome Fantasia do Tomador (M/NomeFantasia) informado possui mais de 100 caracteres Nome Fantasia nao esta de acordo como padrao Ipm!");
        } else
        	LOGGER.debug("Padrao IPM - Nome Fantasia do Tomador (M/NomeFantasia) nao foi informado!");
        
        Element inscrEstadual = doc.createElement("ie");
        if ( content.length > 5 && content[5] != null && !content[5].equals("") ) {
        	String rg = content[5].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            inscrEstadual.setTextContent( rg );
            // The 16-character limit is checked after punctuation is stripped, so "12.345.678-9"
            // counts as 9 characters.
            if ( rg.length() > 16 )
                LOGGER.error("Padrao IPM - Inscricao Estadual do Tomador (M/InscricaoEstadual) possui mais de 16 caracateres, nao esta de acordo com o padrao Ipm!");
        } else
        	LOGGER.debug("Padrao IPM - Inscricao Estadual do Tomador (M/InscricaoEstadual) nao foi informada!");

        // The children always come in this order, and empty elements are appended as well.
        el.appendChild(tipo);
        el.appendChild(cpfcnpj);
        el.appendChild(inscrEstadual);
        el.appendChild(razaoSocial);
        el.appendChild(nomeFantasia);

        // Index 0 belongs to doc and index 1 is its deep copy owned by docImport, so the two can
        // be changed independently.
        return new Node[] { el, docImport.importNode(el, true) };
    }

    @Override
    public boolean isChildOf(Node node) {
        return "nfse".equals(node.getNodeName());
    }

    @Override
    public void export(Node node, StringBuilder sb) {
        sb.append("M|\r\n");
    }

	@Override
	public Node insertBefore(Node parent) {
        // The parent must be an Element or the cast fails. Without an "itens" descendant, the
        // first child is returned, which is null for an empty parent.
        Element element = (Element) parent;
        Node itens = element.getElementsByTagName("itens").item(0);
        if ( itens != null )
        	return itens;
        else
        	return parent.getFirstChild();
	}
}
