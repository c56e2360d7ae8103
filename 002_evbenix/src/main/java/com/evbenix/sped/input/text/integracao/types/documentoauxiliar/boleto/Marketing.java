/*
 * Configures the base class with the name marketing and a single name, imagem, and accepts only a
 * boleto parent. Everything else is inherited.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class Marketing extends ArrayAbstractTypeImpl implements ExtendedType{
    private static final String[] TYPES = {"imagem"};
    public Marketing(){super("BL44","marketing",TYPES);}
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }
}
