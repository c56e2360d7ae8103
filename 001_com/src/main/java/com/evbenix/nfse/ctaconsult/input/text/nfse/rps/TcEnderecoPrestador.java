/*
 * Fills the provider's address element, which must already exist as the first p:endereco in each
 * document, from positional values. It then moves that element to sit just before p:email in the
 * first p:prestador of the same document. The municipality code is converted from IBGE to SIAFI
 * numbering using values[4], and the state name is looked up from values[5]. Entries values[1],
 * values[7] and values[8] are not read.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcEnderecoPrestador implements DependentType{

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		Node endereco = document.getElementsByTagName("p:endereco").item(0);
		Node extendedEndereco = extendedDocument.getElementsByTagName("p:endereco").item(0);
		XMLUtil.validateAndSetElementValue(document.createElement("p:logradouro"), 0, endereco, extendedEndereco, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:complemento"), 2, endereco, extendedEndereco, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:bairro"), 3, endereco, extendedEndereco, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:cep"), 6, endereco, extendedEndereco, false, true, values);
		
		// values[4] must parse as an integer, or Integer.valueOf throws before any later element
		// is written.
		String siafiMunicipio = String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(values[4]), "IBGE", "SIAFI"));
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoMunipio"), 0, endereco, extendedEndereco, false, true, siafiMunicipio);
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoMunicipio"), 9, endereco, extendedEndereco, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:codigoEstado"), 5, endereco, extendedEndereco, false, true, values);

		String descUF = Util.getNomeUF(values[5]);
		XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoEstado"), 0, endereco, extendedEndereco, false, true, descUF);
		
		Node prestador = document.getElementsByTagName("p:prestador").item(0);
		Node email = document.getElementsByTagName("p:email").item(0);
		// insertBefore moves the existing node rather than copying it. If no p:email exists, the
		// null reference makes DOM append endereco as the last child.
		prestador.insertBefore(endereco, email);
		
		Node extendedPrestador = extendedDocument.getElementsByTagName("p:prestador").item(0);
		Node extendedEmail = extendedDocument.getElementsByTagName("p:email").item(0);
		extendedPrestador.insertBefore(extendedEndereco, extendedEmail);
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
