/*
 * Builds a standalone DadosAuxiliares element holding MunicipioTomador from campos[0] and
 * MunicipioPrestacao from campos[1], each only when non-null. It returns the element together with
 * a deep copy imported into the destination document. It attaches nothing itself; the caller
 * places both nodes. An empty string is still written as an empty child.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosAuxiliares implements ExtendedType, AbstractType {

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

	@Override
	public Node[] genNodes(Document doc, Document docDestino, String... campos) {
		Element dadosAux = doc.createElement("DadosAuxiliares");
		if(campos.length > 0 && campos[0] != null){
			Element municipio = doc.createElement("MunicipioTomador");
			municipio.setTextContent(campos[0]);
			dadosAux.appendChild(municipio);
		}
		if(campos.length > 1 && campos[1] != null){
			Element municipio = doc.createElement("MunicipioPrestacao");
			municipio.setTextContent(campos[1]);
			dadosAux.appendChild(municipio);
		}
		
		return new Node[] {dadosAux,docDestino.importNode(dadosAux, true)};
	}

}
