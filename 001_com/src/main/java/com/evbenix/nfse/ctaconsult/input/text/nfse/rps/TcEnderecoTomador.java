/*
 * Fills the taker's address node, found by XPath under nfseLote/tomador in both documents, using
 * the same value positions as the provider address. Those positions are logradouro 0, complemento
 * 2, bairro 3, cep 6, descricaoMunicipio 9 and codigoEstado 5. The municipality code is converted
 * from IBGE to SIAFI numbering, and the state name comes from values[5]. The address is then
 * repositioned: before email in the main document, but before razaoSocial in the extended one.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType{
	private static final Logger LOGGER = Logger.getLogger(TcEnderecoTomador.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		try {
			Node endereco = XPathAPI.selectSingleNode(document, "//nfseLote/tomador/endereco");
			Node extendedEndereco = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/tomador/endereco");
			XMLUtil.validateAndSetElementValue(document.createElement("p:logradouro"), 0, endereco, extendedEndereco, false, true, values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:complemento"), 2, endereco, extendedEndereco, false, true, values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:bairro"), 3, endereco, extendedEndereco, false, true, values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:cep"), 6, endereco, extendedEndereco, false, true, values);
			
			// A non-numeric values[4] throws NumberFormatException, which the TransformerException
			// handler does not catch.
			String siafiMunicipio = String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(values[4]), "IBGE", "SIAFI"));
			XMLUtil.validateAndSetElementValue(document.createElement("p:codigoMunipio"), 0, endereco, extendedEndereco, false, true, siafiMunicipio);
			XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoMunicipio"), 9, endereco, extendedEndereco, false, true, values);
			XMLUtil.validateAndSetElementValue(document.createElement("p:codigoEstado"), 5, endereco, extendedEndereco, false, true, values);
			String descUF = Util.getNomeUF(values[5]);
			XMLUtil.validateAndSetElementValue(document.createElement("p:descricaoEstado"), 0, endereco, extendedEndereco, false, true, descUF);
			
			Node tomador = XPathAPI.selectSingleNode(document, "//nfseLote/tomador");
			Node email = XPathAPI.selectSingleNode(document, "//nfseLote/tomador/email");
			tomador.insertBefore(endereco, email);
			
			Node extendedTomador = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/tomador");
			Node extendedRazaoSocial = XPathAPI.selectSingleNode(extendedDocument, "//nfseLote/tomador/razaoSocial");
			// If razaoSocial is not found, the null reference makes insertBefore append the
			// address as the last child of tomador.
			extendedTomador.insertBefore(extendedEndereco, extendedRazaoSocial);
		} catch (TransformerException e) {
			// On an XPath failure the error is logged and the method still returns the unchanged
			// parents, so generation continues.
			LOGGER.error("Não foi possível carregar o tomador para o padrão CtaConsult", e);
		}
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}
}
