/*
 * Builds the tomador's Endereco group from positional values and adds it under Tomador in the main
 * document, with a deep copy in the extended one. The municipality code is translated with
 * Util.deParaCodigoCidades before it is written. Children are appended in a fixed order in which
 * CodigoPais precedes Cep. Both parents are returned, so the caller keeps the Tomador nodes rather
 * than the new group.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Grupo Endereco do Tomador, filho de Tomador
public class TcEnderecoTomador implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        //nó raiz
        Element elEnderecoTomador = document.createElement(TcEnderecoTomador_elementName);
        //nó Endereco
        if(values != null && values.length > 0 && values[0] != null && !values[0].isEmpty())
        {
            // Most checks here use isEmpty without trim, so a value made only of spaces is still
            // written. Uf is the only field checked after trimming.
            Element elEndereco = document.createElement(TcEnderecoTomador_Endereco_elementName);
            elEndereco.setTextContent(values[0]);
            elEnderecoTomador.appendChild(elEndereco);
        }

        //nó Numero
        if(values != null && values.length > 1 && values[1] != null && !values[1].isEmpty())
        {
            Element elNumero = document.createElement(TcEnderecoTomador_Numero_elementName);
            elNumero.setTextContent(values[1]);
            elEnderecoTomador.appendChild(elNumero);
        }

        //nó Complemento
        if(values != null && values.length > 2 && values[2] != null && !values[2].isEmpty())
        {
            Element elComplemento = document.createElement(TcEnderecoTomador_Complemento_elementName);
            elComplemento.setTextContent(values[2]);
            elEnderecoTomador.appendChild(elComplemento);
        }

        //nó Bairro
        if(values != null && values.length > 3 && values[3] != null && !values[3].isEmpty())
        {
            Element elBairro = document.createElement(TcEnderecoTomador_Bairro_elementName);
            elBairro.setTextContent(values[3]);
            elEnderecoTomador.appendChild(elBairro);
        }

        //nó CodigoMunicipio (código IBGE convertido para o código do município)
        if(values != null && values.length > 4 && values[4] != null && !values[4].isEmpty())
        {
            // parseInt throws NumberFormatException on a non-numeric value. The int returned for
            // the "IBGE" to "GOIANIA" arguments is written back as text.
            Element elCodigoMunicipio = document.createElement(TcEnderecoTomador_CodigoMunicipio_elementName);
            elCodigoMunicipio.setTextContent(Integer.toString(Util.deParaCodigoCidades(Integer.parseInt(values[4]), "IBGE", "GOIANIA")));
            elEnderecoTomador.appendChild(elCodigoMunicipio);
        }

        //nó UF
        if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty())
        {
            // A blank Uf is skipped because this check trims the value first.
            Element elUf = document.createElement(TcEnderecoTomador_Uf_elementName);
            elUf.setTextContent(values[5]);
            elEnderecoTomador.appendChild(elUf);
        }

        //nó CodigoPais
        if(values != null && values.length > 12 && values[12] != null && !values[12].isEmpty())
        {
            // CodigoPais reads index 12 yet is appended before Cep from index 6. Indices 7 through
            // 11 are not used by this method.
            Element elCodigoPais = document.createElement(TcEnderecoTomador_CodigoPais_elementName);
            elCodigoPais.setTextContent(values[12]);
            elEnderecoTomador.appendChild(elCodigoPais);
        }

        //nó CEP
        if(values != null && values.length > 6 && values[6] != null && !values[6].isEmpty())
        {
            Element elCep = document.createElement(TcEnderecoTomador_Cep_elementName);
            elCep.setTextContent(values[6]);
            elEnderecoTomador.appendChild(elCep);
        }

        parent.appendChild(elEnderecoTomador);
        extendedParent.appendChild(extendedDocument.importNode(elEnderecoTomador, true));
        // Returns the parents rather than the new Endereco nodes, as TcContatoTomador does.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "Tomador".equals(node.getNodeName());
    }

    // CONSTANTS

    private static final String TcEnderecoTomador_elementName = "Endereco";
    /**
     * The group and its street child share the name Endereco, so getElementsByTagName("Endereco")
     * on a Tomador matches both the group and the nested street element.
     */
    private static final String TcEnderecoTomador_Endereco_elementName = "Endereco";
    private static final String TcEnderecoTomador_Numero_elementName = "Numero";
    private static final String TcEnderecoTomador_Complemento_elementName = "Complemento";
    private static final String TcEnderecoTomador_Bairro_elementName = "Bairro";
    private static final String TcEnderecoTomador_CodigoMunicipio_elementName = "CodigoMunicipio";
    private static final String TcEnderecoTomador_Uf_elementName = "Uf";
    private static final String TcEnderecoTomador_CodigoPais_elementName = "CodigoPais";
    private static final String TcEnderecoTomador_Cep_elementName = "Cep";

}
