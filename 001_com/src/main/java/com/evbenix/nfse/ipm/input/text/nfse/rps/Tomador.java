/*
 * Builds a "tomador" element from positional values and adds a copy of it to an extended document.
 * Index 8 equal to "1" marks a foreign taker: the type is "E" and the identifier comes from index
 * 2. Otherwise the CPF at index 0 (type "F") or the CNPJ at index 1 (type "J") is stripped of
 * punctuation and padded to 14 digits. Names come from indexes 3 and 4 and the state registration
 * from index 5, and over-long values are only logged. Only the extended copy receives the extra
 * tags taken from indexes 8 and 9. export writes a fixed "M|" line, and insertBefore places the
 * node ahead of "itens".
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
     * Fourteen zero digits left-pad a number, so the value 12345678909 formats as
     * "00012345678909".
     */
    private static NumberFormat NUMBER_FORMAT_14 = new DecimalFormat("00000000000000");
    
    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {

        Element tomador = document.createElement("tomador");
        
        Element enderecoInformado = document.createElement("endereco_informado");
        
        Element tipo = document.createElement("tipo");
        Element identificador = document.createElement("identificador");
        Element estado = document.createElement("estado");
        Element pais = document.createElement("pais");
        
        Element cpfcnpj = document.createElement("cpfcnpj");

        // Always "1", whatever the inputs are.
        enderecoInformado.setTextContent("1");
        
        // Only the exact value "1" selects the foreign branch. Any other non-blank value at index
        // 8 takes the CPF/CNPJ path but is still copied into TomadorEstrangeiro below.
        if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty() && values[8].equals("1")) {
        	tipo.setTextContent("E");
        	if(values.length > 2 && values[2] != null && !values[2].equals("")) {
            	identificador.setTextContent(values[2]);
            }else {
            	LOGGER.debug("Padrao IPM - Identificador do Tomador (M/InscricaoMunicipal) nao foi informado!");
            }
        }else {
            // Index 0 is checked first, so it wins when both are filled. If neither is filled,
            // tipo and cpfcnpj stay empty and only an error is logged.
            String cnpjSemFormatacao = null;

            if(values.length > 0 && values[0] != null && !values[0].equals("")) {
            	tipo.setTextContent("F");
            	// Only dots, dashes and slashes are removed, for example "123.456.789-09" becomes
            	// "12345678909".
            	cnpjSemFormatacao = values[0].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            }else if(values.length > 1 && values[1] != null && !values[1].equals("")){
            	tipo.setTextContent("J");
            	cnpjSemFormatacao = values[1].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            }

            if(cnpjSemFormatacao != null) {
                // Long.parseLong throws NumberFormatException if any other non-digit remains, and
                // that exception leaves genNodes uncaught.
                cpfcnpj.setTextContent(NUMBER_FORMAT_14.format(Long.parseLong(cnpjSemFormatacao)));
            }else {
            	LOGGER.error("Padrao IPM - Cpf/Cnpj do Tomador (M/Cpf/Cnpj) nao foi informado!");
            }
        }
        
        Element nome_razao_social = document.createElement("nome_razao_social");
        // The length limit is only logged; the full text is still written into the element.
        if(values.length > 3 && values[3] != null && !values[3].equals("")) {
            nome_razao_social.setTextContent(values[3]);
            if(values[3].length() > 100) {
            	LOGGER.error("Padrao IPM - Razao Social do Tomador (M/RazaoSocial) informada possui mais de 100 caracteres nao esta de acordo como padrao Ipm!");
            }
        }else {
        	LOGGER.debug("Padrao IPM - Razao Social do Tomador (M/RazaoSocial) nao foi informado!");
        }

        Element sobrenome_nome_fantasia = document.createElement("sobrenome_nome_fantasia");
        if(values.length > 4 && values[4] != null && !values[4].equals("")) {
            sobrenome_nome_fantasia.setTextContent(values[4]);
            if(values[4].length() > 100) {
            	LOGGER.error("Padrao IPM - Nome Fantasia do Tomador (M/NomeFantasia) informado possui mais de 100 caracteres Nome Fantasia nao esta de acordo como padrao Ipm!");
            }
        }else {
        	LOGGER.debug("Padrao IPM - Nome Fantasia do Tomador (M/NomeFantasia) nao foi informado!");
        }

        Element ie = document.createElement("ie");
        if(values.length > 5 && values[5] != null && !values[5].equals("")) {
        	String ieSemFormatacao;
        	ieSemFormatacao = values[5];
        	// The same punctuation stripping as for CPF/CNPJ is applied, and the 16-character
        	// check runs on the stripped value.
        	ieSemFormatacao = ieSemFormatacao.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            ie.setTextContent(ieSemFormatacao);
            if(ieSemFormatacao.length() > 16) {
            	LOGGER.error("Padrao IPM - Inscricao Estadual do Tomador (M/InscricaoEstadual) possui mais de 16 caracateres, nao esta de acordo com o padrao Ipm!");
            }
        }else {
        	LOGGER.debug("Padrao IPM - Inscricao Estadual do Tomador (M/InscricaoEstadual) nao foi informada!");
        }
        
        // The order of appends fixes the child order in the output.
        tomador.appendChild(enderecoInformado);
        tomador.appendChild(tipo);
        // The estado and pais elements are never filled; they are added empty, and only for type
        // "E". A tipo with no text reads as "" here, so the other types skip this block.
        if(tipo.getTextContent().equals("E")) {
        	tomador.appendChild(identificador);
            tomador.appendChild(estado);
            tomador.appendChild(pais);
        }
        tomador.appendChild(cpfcnpj);
        tomador.appendChild(ie);
        tomador.appendChild(nome_razao_social);
        tomador.appendChild(sobrenome_nome_fantasia);
        
        // A deep copy is made in the extended document, so the tags added below are not present in
        // the returned tomador.
        Node extendedParent = extendedDocument.importNode(tomador, true);
        // This runs for any non-blank value at index 8, not only "1".
        if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
        	Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
            elTomadorEstrangeiro.setTextContent(values[8]);
            extendedParent.appendChild(elTomadorEstrangeiro);
        }
        
        if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
        	Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorNaoIdentificado");
            elTomadorEstrangeiro.setTextContent(values[9]);
            extendedParent.appendChild(elTomadorEstrangeiro);
        }

        return new Node[]{tomador, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // This type attaches beneath a node named "nfse".
        return "nfse".equals(node.getNodeName());
    }

    @Override
    public void export(Node node, StringBuilder sb) {
        // The output is a constant marker line ending in CRLF, whatever the node contains.
        sb.append("M|\r\n");
    }

    @Override
    public Node insertBefore(Node parentNode) {
        // The node is placed before the first "itens" descendant at any depth. If there is none,
        // it goes before the parent's first child. The cast requires an Element.
        Node item = ((Element) parentNode).getElementsByTagName("itens").item(0);
        if (item != null) {
            return item;
        }
        return parentNode.getFirstChild();
    }
}
