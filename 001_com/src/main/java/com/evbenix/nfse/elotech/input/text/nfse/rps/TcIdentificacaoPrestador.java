/*
 * Creates DadosPrestador > IdentificacaoPrestador > CpfCnpj in both documents and fills Cnpj
 * (value 0), InscricaoMunicipal (value 1) and RazaoSocial (value 3); value 2 is not read.
 * TcEndereco later looks up the DadosPrestador created here to add the provider address, so this
 * type has to run first on the same parent.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * tcDadosPrestador
 */
public class TcIdentificacaoPrestador implements DependentType {

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Element dadosPrestador = document.createElement("DadosPrestador");
    parent.appendChild(dadosPrestador);
    Element dadosPrestadorEx = extendedDocument.createElement("DadosPrestador");
    extendedParent.appendChild(dadosPrestadorEx);

    Element identificacaoPrestador = document.createElement("IdentificacaoPrestador");
    dadosPrestador.appendChild(identificacaoPrestador);
    Element identificacaoPrestadorEx = extendedDocument.createElement("IdentificacaoPrestador");
    dadosPrestadorEx.appendChild(identificacaoPrestadorEx);

    Element cpfCnpj = document.createElement("CpfCnpj");
    identificacaoPrestador.appendChild(cpfCnpj);
    Element cpfCnpjEx = extendedDocument.createElement("CpfCnpj");
    identificacaoPrestadorEx.appendChild(cpfCnpjEx);

    // Each field goes to its own level: Cnpj inside CpfCnpj, InscricaoMunicipal inside
    // IdentificacaoPrestador, and RazaoSocial directly inside DadosPrestador.
    XMLUtil.validateAndSetElementValue(document.createElement("Cnpj"), 0, cpfCnpj, cpfCnpjEx, false, true, values);
    XMLUtil.validateAndSetElementValue(document.createElement("InscricaoMunicipal"), 1, identificacaoPrestador, identificacaoPrestadorEx, false, true, values);
    XMLUtil.validateAndSetElementValue(document.createElement("RazaoSocial"), 3, dadosPrestador, dadosPrestadorEx, false, true, values);

    return new Node[] { parent, extendedParent };
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
}
