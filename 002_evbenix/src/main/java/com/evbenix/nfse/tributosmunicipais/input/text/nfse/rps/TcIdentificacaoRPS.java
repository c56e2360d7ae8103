/*
 * Array type for RPS identification with the child names Numero, Serie and Tipo; the caller sets
 * the record name and tag, and the element belongs under Nota.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class TcIdentificacaoRPS extends ArrayAbstractTypeImpl implements ExtendedType {

  public TcIdentificacaoRPS(String recordName, String tagName) {
    super(recordName, tagName, new String[]{"Numero", "Serie", "Tipo"});
  }

  @Override
  public boolean isChildOf(final Node node) {
    return "Nota".equals(node.getNodeName());
  }
}
