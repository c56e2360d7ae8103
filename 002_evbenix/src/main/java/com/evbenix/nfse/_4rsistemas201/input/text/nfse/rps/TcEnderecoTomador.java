/*
 * Builds a tomador address element from the positional values of one input record and attaches it
 * under a Tomador node in two parallel documents. Each non-blank value at indexes 0 to 6 and 12
 * becomes its own child element. Blank, null or missing values are skipped. The element is
 * assembled in rpsDoc, and a deep-imported copy goes into rps2Doc.
 */
package com.evbenix.nfse._4rsistemas201.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType{

	/**
	 * The handler attaches only under a node whose name is exactly "Tomador".
	 */
	@Override
	public boolean isChildOf(Node rps) {
		return "Tomador".equals(rps.getNodeName());
	}

	/**
	 * The order of the if blocks is the order of the child elements in the output: Endereco,
	 * Numero, Complemento, Bairro, CodigoMunicipio, Uf, CodigoPais, Cep.
	 */
	@Override
	public Node[] genNodes(Node rps, Node rps2, Document rpsDoc, Document rps2Doc, String... visaoBlocoReg) {
		// The outer Endereco is created and appended even when every value is skipped, which
		// leaves an empty element. Its first child also has the tag name Endereco.
		Element elEnderecoTomador = rpsDoc.createElement("Endereco");

        // Each field is skipped if the array is null or too short for that index, or if the value
        // is null or only whitespace. A value that is kept is written untrimmed. For example,
        // {"Rua A", "  ", null} yields only the inner Endereco child.
        if(visaoBlocoReg != null && visaoBlocoReg.length > 0 && visaoBlocoReg[0] != null && !visaoBlocoReg[0].trim().isEmpty()){
            Element elEndereco = rpsDoc.createElement("Endereco");
            elEndereco.setTextContent(visaoBlocoReg[0]);
            elEnderecoTomador.appendChild(elEndereco);
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 1 && visaoBlocoReg[1] != null && !visaoBlocoReg[1].trim().isEmpty()){
            Element elNumero = rpsDoc.createElement("Numero");
            elNumero.setTextContent(visaoBlocoReg[1]);
            elEnderecoTomador.appendChild(elNumero);
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 2 && visaoBlocoReg[2] != null && !visaoBlocoReg[2].trim().isEmpty()){
            Element elComplemento = rpsDoc.createElement("Complemento");
            elComplemento.setTextContent(visaoBlocoReg[2]);
            elEnderecoTomador.appendChild(elComplemento);
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 3 && visaoBlocoReg[3] != null && !visaoBlocoReg[3].trim().isEmpty()){
            Element elBairro = rpsDoc.createElement("Bairro");
            elBairro.setTextContent(visaoBlocoReg[3]);
            elEnderecoTomador.appendChild(elBairro);
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 4 && visaoBlocoReg[4] != null && !visaoBlocoReg[4].trim().isEmpty()){
            Element elCodigoMunicipio = rpsDoc.createElement("CodigoMunicipio");
            elCodigoMunicipio.setTextContent(visaoBlocoReg[4]);
            elEnderecoTomador.appendChild(elCodigoMunicipio);
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 5 && visaoBlocoReg[5] != null  && !visaoBlocoReg[5].trim().isEmpty()){
            Element elUf = rpsDoc.createElement("Uf");
            elUf.setTextContent(visaoBlocoReg[5]);
            elEnderecoTomador.appendChild(elUf);
        }
        // Index 12 is handled before index 6 so that CodigoPais comes before Cep. Exactly "1058",
        // untrimmed, produces no CodigoPais. Any other value is converted by Util.getCodigoPais4R
        // before it is written.
        if(visaoBlocoReg != null && visaoBlocoReg.length > 12 && visaoBlocoReg[12] != null && !visaoBlocoReg[12].trim().isEmpty()){
            Element elCodigoPais = rpsDoc.createElement("CodigoPais");
            if (!StringUtils.equals("1058", visaoBlocoReg[12])) {
				String codigoPais4r = Util.getCodigoPais4R(visaoBlocoReg[12]);
				elCodigoPais.setTextContent(codigoPais4r);
				elEnderecoTomador.appendChild(elCodigoPais);
			}
        }
        if(visaoBlocoReg != null && visaoBlocoReg.length > 6 && visaoBlocoReg[6] != null && !visaoBlocoReg[6].trim().isEmpty()){
            Element elCep = rpsDoc.createElement("Cep");
            elCep.setTextContent(visaoBlocoReg[6]);
            elEnderecoTomador.appendChild(elCep);
        }

        // A DOM node belongs to one document, so rps2 receives a deep import rather than the same
        // element.
        rps.appendChild(elEnderecoTomador);
        rps2.appendChild(rps2Doc.importNode(elEnderecoTomador, true));

        // The method returns the two parent nodes, not the new Endereco element.
        return new Node[]{rps,rps2};
	}

}
