/*
 * Builds a DadosTomador element for the service taker in the main document and fills it with the
 * non-blank identification fields. It then appends the element to the EmissaoNota parent and
 * deep-copies the finished element into the extended data. Unlike the other types here, it returns
 * the two new DadosTomador nodes instead of the parents it received. DadosTomador is the parent
 * name that TcContatoTomador and TcEnderecoTomador accept in isChildOf.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    // The element is always created and appended, so it appears even when every value is blank.
    Element elDadosTomadorServico = xmlDocument.createElement("DadosTomador");
    
    // CPF takes precedence over CNPJ
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      Element elCpf = xmlDocument.createElement("NumCpf");
      elCpf.setTextContent(values[0]);
      elDadosTomadorServico.appendChild(elCpf);
    } else if ((values != null) && (values.length > 1) && (values[1] != null) &&
               !values[1].trim().isEmpty()) {
      Element elCnpj = xmlDocument.createElement("NumCnpj");
      elCnpj.setTextContent(values[1]);
      elDadosTomadorServico.appendChild(elCnpj);
    }
    
    if ((values != null) && (values.length > 2) && (values[2] != null) &&
        !values[2].trim().isEmpty()) {
      // values[2] is the taker's municipal registration, added whether the CPF or the CNPJ branch
      // ran.
      Element elInscricaoMunicipal = xmlDocument.createElement("InscMunicipalTomador");
      elInscricaoMunicipal.setTextContent(values[2]);
      
      elDadosTomadorServico.appendChild(elInscricaoMunicipal);
    }
    
    if ((values != null) && (values.length > 3) && (values[3] != null) &&
        !values[3].trim().isEmpty()) {
      Element elRazaoSocial = xmlDocument.createElement("RazaoSocial");
      elRazaoSocial.setTextContent(values[3]);
      
      elDadosTomadorServico.appendChild(elRazaoSocial);
    }
    
    if ((values != null) && (values.length > 5) && (values[5] != null) &&
        !values[5].trim().isEmpty()) {
      Element elInscricaoEstadual = xmlDocument.createElement("InscricaoEstadual");
      elInscricaoEstadual.setTextContent(values[5]);
      
      elDadosTomadorServico.appendChild(elInscricaoEstadual);
    }
    
    if ((values != null) && (values.length > 8) && (values[8] != null) &&
        !values[8].trim().isEmpty()) {
      Element elTomadorEstrangeiro = xmlDocument.createElement("StaEstrangeiro");
      // Only the exact text "1" yields S. Any other non-blank value, including " 1", yields N.
      elTomadorEstrangeiro.setTextContent("1".equals(values[8]) ? "S" : "N");
      
      elDadosTomadorServico.appendChild(elTomadorEstrangeiro);
    }
    
    xmlRootNode.appendChild(elDadosTomadorServico);
    
    // The import runs after all children are added, so the copy holds them. Changes made to the
    // main element afterwards do not reach the copy.
    Node elDadosTomadorServicoEx = xmlDocumentDadosExtendidos.importNode(elDadosTomadorServico,
                                                                         true);
    xmlRootNodeDadosExtendido.appendChild(elDadosTomadorServicoEx);
    
    return new Node[] { elDadosTomadorServico, elDadosTomadorServicoEx };
  }
  
  @Override
  public boolean isChildOf(Node node) {
    
    return "EmissaoNota".equals(node.getNodeName());
  }
  
}
