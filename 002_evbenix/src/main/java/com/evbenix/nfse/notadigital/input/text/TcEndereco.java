/*
 * Builds an Endereco element under a Tomador node from address fields. It adds each non-blank
 * field as a child in a fixed element order that differs from the field order. It returns the
 * element with a deep copy imported into the extended document.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {

    @Override
    public boolean isChildOf(Node registro) {
        return "Tomador".equals(registro.getNodeName());
    }

    @Override
    public Node[] genNodes(Node registro, Node registroEx, Document doc, Document docEX, String... campos) {
        Node endereco = doc.createElement("Endereco");

        // A non-null campos must hold at least twelve entries, because index 11 is read without
        // any length check and a shorter array throws ArrayIndexOutOfBoundsException.
        if (campos != null) {
            // Elements follow this order rather than field order: Uf (5), CodigoIbgeCidade (4),
            // Cep (6), Bairro (3), TipoLogradouro (7), Logradouro (0), Numero (1), Complemento
            // (2), Pais (11). Blank fields are skipped. A record with only a CEP in field 6
            // therefore yields Endereco containing just Cep.
            if (StringUtils.isNotBlank(campos[5])) { // Uf
                Element elUf = doc.createElement("Uf"); //$NON-NLS-1$
                elUf.setTextContent(campos[5]);
                endereco.appendChild(elUf);
            }
            if (StringUtils.isNotBlank(campos[4])) { // CodigoIbgeCidade
                Element elCodigoIbgeCidade = doc.createElement("CodigoIbgeCidade"); //$NON-NLS-1$
                elCodigoIbgeCidade.setTextContent(campos[4]);
                endereco.appendChild(elCodigoIbgeCidade);
            }
            if (StringUtils.isNotBlank(campos[6])) { // Cep
                Element elCep = doc.createElement("Cep"); //$NON-NLS-1$
                elCep.setTextContent(campos[6]);
                endereco.appendChild(elCep);
            }
            if (StringUtils.isNotBlank(campos[3])) { // Bairro
                Element elBairro = doc.createElement("Bairro"); //$NON-NLS-1$
                elBairro.setTextContent(campos[3]);
                endereco.appendChild(elBairro);
            }
            if (StringUtils.isNotBlank(campos[7])) { // TipoLogradouro
                Element elTipoLogradouro = doc.createElement("TipoLogradouro"); //$NON-NLS-1$
                elTipoLogradouro.setTextContent(campos[7]);
                endereco.appendChild(elTipoLogradouro);
            }
            if (StringUtils.isNotBlank(campos[0])) { // Logradouro
                Element elLogradouro = doc.createElement("Logradouro"); //$NON-NLS-1$
                elLogradouro.setTextContent(campos[0]);
                endereco.appendChild(elLogradouro);
            }
            if (StringUtils.isNotBlank(campos[1])) { // Numero
                Element elNumero = doc.createElement("Numero"); //$NON-NLS-1$
                elNumero.setTextContent(campos[1]);
                endereco.appendChild(elNumero);
            }
            if (StringUtils.isNotBlank(campos[2])) { // Complemento
                Element elComplemento = doc.createElement("Complemento"); //$NON-NLS-1$
                elComplemento.setTextContent(campos[2]);
                endereco.appendChild(elComplemento);
            }
            if (StringUtils.isNotBlank(campos[11])) { // Pais
                Element elPais = doc.createElement("Pais"); //$NON-NLS-1$
                elPais.setTextContent(campos[11]);
                endereco.appendChild(elPais);
            }
            // Attached to registro only inside the non-null branch. When campos is null, the empty
            // element is created and imported but not attached.
            registro.appendChild(endereco);
        }

        // The import runs after all children are added, so the copy matches the main element.
        Node enderecoEs = docEX.importNode(endereco, true);

        return new Node[] { endereco, enderecoEs };
    }

}
