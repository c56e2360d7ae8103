/*
 * Configures the base class with the boleto name and the names in TYPES (modelo, febraban, vias
 * and ordem), and restricts placement to a documentoAuxiliar parent, the element name
 * DocumentoAuxiliar creates.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Boleto extends ArrayAbstractTypeImpl implements ExtendedType{
    private static final String[] TYPES = {"modelo", "febraban", "vias", "ordem"};
    public Boleto(){ super("BL", "boleto", TYPES); }
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("documentoAuxiliar"); }
    /**
     * This override only delegates to the base implementation and adds no behaviour.
     */
    @Override public Node[] genNodes(Document document, Document extended, String... args) {
        return super.genNodes(document, extended, args);
    }
}
