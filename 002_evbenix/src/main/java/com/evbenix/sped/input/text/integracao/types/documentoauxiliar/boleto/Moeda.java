/*
 * Supplies the base class with the name moeda and the three names especie, quantidade and valor,
 * in that order, and accepts only a boleto parent.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class Moeda extends ArrayAbstractTypeImpl implements ExtendedType{
    private static final String[] TYPES = {"especie", "quantidade", "valor"};
    public Moeda(){ super("BL23", "moeda", TYPES); }
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }
}
