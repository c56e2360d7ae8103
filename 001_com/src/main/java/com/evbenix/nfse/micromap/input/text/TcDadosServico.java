/*
 * Adds the service description, execution place, service code and service name from a service-data
 * record to an rps node and its extended counterpart.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

  public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido, String... campos) {
    Element elDiscriminacao = TypeUtils.createElement("descServico", doc, campos, TagJ.DESCRICAO.getIndice(), true);
    // Created with the flag false, so an absent value can come back null, and the loop below skips
    // it.
    Element elCodigoMunicipio = TypeUtils.createElement("localExecucao", doc, campos, TagJ.CODIGO_MUNICIPIO.getIndice(),
            false);
    Element elCodigoServicoPrestado = TypeUtils.createElement("codigoServicoPrestado", doc, campos,
            TagJ.ITEM_LISTA_SERVICO.getIndice(), true);

    // Built from the service item field so that its presence decides whether the element exists at
    // all; its text is then replaced with the description Util.getDescricaoItemListaServico
    // returns for campos[0] under micromap.
    Element elServicoPrestado = TypeUtils.createElement("servicoPrestado", doc, campos,
            TagJ.ITEM_LISTA_SERVICO.getIndice(), true);
    if(elServicoPrestado != null){
      elServicoPrestado.setTextContent(Util.getDescricaoItemListaServico(campos[0], null, "micromap"));  
    }
    

    Element[] elementos = new Element[] { elDiscriminacao, elCodigoMunicipio, elCodigoServicoPrestado, elServicoPrestado };
    for (Element element : elementos) {
      if (element != null) {
        TypeUtils.addElementToParent(element, no, noExtendido, documentoExtendido);
      }
    }

    return new Node[] { no, noExtendido };
  }

  /**
   * Only nodes named rps accept this type as a child.
   */
  public boolean isChildOf(Node node) {
    return "rps".equals(node.getNodeName());
  }

}
