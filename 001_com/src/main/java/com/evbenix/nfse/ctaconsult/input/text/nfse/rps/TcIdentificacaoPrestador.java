/*
 * Builds a p:prestador element in the main document from positional values, then appends it to the
 * parent and a deep imported copy to the extended parent, so both trees get identical content. An
 * empty p:endereco is placed between razaoSocial and email as a slot that TcEnderecoPrestador
 * fills later.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType{

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		Element elPrestador = document.createElement("p:prestador");
		// tipoPessoa reads index 0, the same entry used for cnpj, with "2" passed as its default.
		XMLUtil.validateAndSetElementValueDefault(document.createElement("p:tipoPessoa"), 0, elPrestador, null, "2", values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:cnpj"), 0, elPrestador, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:inscricaoMunicipal"), 1, elPrestador, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:razaoSocial"), 3, elPrestador, false, true, values);
		Element elEndereco = document.createElement("p:endereco");
		elPrestador.appendChild(elEndereco);
		XMLUtil.validateAndSetElementValue(document.createElement("p:email"), 7, elPrestador, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:telefoneDdd"), 4, elPrestador, false, true, values);
		XMLUtil.validateAndSetElementValue(document.createElement("p:telefoneNumero"), 5, elPrestador, false, true, values);
		
		parent.appendChild(elPrestador);
		// The import happens only after all children are set, so the copy carries every field.
		// Anything added to elPrestador later would not reach the extended document.
		extendedParent.appendChild(extendedDocument.importNode(elPrestador, true));
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}
}
