/*
 * Builds the tomador identity fields of an nfd record in the main document and mirrors each into
 * the extended document through importNode copies. Name, trade name, state and municipal
 * registration are added only when their value is non-blank. tppessoa and cpfcnpjtomador are
 * always appended, possibly empty. The person type comes from whether a CPF or CNPJ was given, and
 * a foreign tomador can then override it to O. The foreign and unidentified flags themselves go
 * only to the extended document.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
        //Razao Social
        if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
            
            Element elRazaoTomador = document.createElement("razaotomador");
            elRazaoTomador.setTextContent(values[3]);
            parent.appendChild(elRazaoTomador);
            
            extendedParent.appendChild(extendedDocument.importNode(elRazaoTomador, true));
            
        } 
        
        //Nome Fantasia
        if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
            
            Element elNomeFantasiaTomador = document.createElement("nomefantasiatomador");
            elNomeFantasiaTomador.setTextContent(values[4]);
            parent.appendChild(elNomeFantasiaTomador);
            
            extendedParent.appendChild(extendedDocument.importNode(elNomeFantasiaTomador, true));
            
        } 
                
        //CNPJ ou CPF
        Element elCpfCnpjTomador = document.createElement("cpfcnpjtomador");
        
        //Tipo Pessoa Nota RPS
        Element elTpPessoa = document.createElement("tppessoa");
        
        // A CPF in values[0] wins over a CNPJ in values[1]; when both are blank, tppessoa and
        // cpfcnpjtomador stay empty but are still appended.
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            
            String cpf = values[0];
            // Left-pads with zeros to 11 digits, e.g. the 10-character 1234567890 becomes
            // 01234567890; a value longer than 11 characters makes substring throw.
            cpf ="00000000000".substring(0, (11 - cpf.length()))+ cpf;
            elCpfCnpjTomador.setTextContent(cpf);
            
            //Tipo Pessoa é Fisica
            elTpPessoa.setTextContent("F");
            
        } else if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            
            String cnpj = values[1];
            // Same padding to 14 digits, so a 13-character CNPJ gets one leading zero.
            cnpj ="00000000000000".substring(0, (14 - cnpj.length()))+ cnpj;
            elCpfCnpjTomador.setTextContent(cnpj);
            
            //Tipo Pessoa é Juridica
            elTpPessoa.setTextContent("J");
            
        } 
        
        parent.appendChild(elTpPessoa);
        // importNode copies the current text, so later changes to elTpPessoa do not reach this
        // copy; a foreign tomador sets both below.
        Node elTpPessoaExtendido = extendedDocument.importNode(elTpPessoa, true);
        extendedParent.appendChild(elTpPessoaExtendido);

        // tppessoa is appended before cpfcnpjtomador, so that is their order in both documents
        // unless the foreign branch moves tppessoa to the end.
        parent.appendChild(elCpfCnpjTomador);
        extendedParent.appendChild(extendedDocument.importNode(elCpfCnpjTomador, true));
                
        //Inscricao Estadual do tomador
        if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
            
            // State registration from values[5] follows cpfcnpjtomador, then municipal
            // registration from values[2].
            Element elInscricaoEstadualTomador = document.createElement("inscricaoestadualtomador");
            elInscricaoEstadualTomador.setTextContent(values[5]);
            parent.appendChild(elInscricaoEstadualTomador);
            
            extendedParent.appendChild(extendedDocument.importNode(elInscricaoEstadualTomador, true));

        }   
        
        //Inscricao Municipal
        if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
            
            Element elInscricaoMunicipalTomador = document.createElement("inscricaomunicipaltomador");
            elInscricaoMunicipalTomador.setTextContent(values[2]);
            parent.appendChild(elInscricaoMunicipalTomador);
            
            extendedParent.appendChild(extendedDocument.importNode(elInscricaoMunicipalTomador, true));
            
        }
        
        //Tomador Estrangeiro
        if (values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
            
            // Created in the extended document only, so the main document keeps just the adjusted
            // tppessoa.
            Element elTomadorEstrangeiro = extendedDocument.createElement("TomadorEstrangeiro");
            elTomadorEstrangeiro.setTextContent(values[8]);
            
            // Only the value 1 switches the person type to O; any other non-blank value is still
            // written as TomadorEstrangeiro but leaves F or J in place.
            if ("1".equals(elTomadorEstrangeiro.getTextContent())) {
                
                //Tipo Pessoa é Outros
                elTpPessoa.setTextContent("O");
                elTpPessoaExtendido.setTextContent("O");
                
                // Re-appending moves the existing tppessoa to the end of parent, and its copy to
                // the end of extendedParent.
                parent.appendChild(elTpPessoa);
                extendedParent.appendChild(elTpPessoaExtendido);
            }
            
            extendedParent.appendChild(elTomadorEstrangeiro);
            
        }
        
        //Tomador Nao Identificado
        if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
            
            // Only the extended document gets TomadorNaoIdentificado, and it does not change
            // tppessoa.
            Element elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
            elTomadorNaoIdentificado.setTextContent(values[9]);
            extendedParent.appendChild(elTomadorNaoIdentificado);
            
        }
        
        return new Node[] { parent, extendedParent };
    }

    public boolean isChildOf(Node node) {
        return "nfd".equals(node.getNodeName());
    }
}
