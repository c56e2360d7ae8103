/*
 * Hands the base class the name cedente and six names, descricao through cpfCnpj, and accepts only
 * a boleto parent. All building is inherited.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class Cedente extends ArrayAbstractTypeImpl implements ExtendedType {
    private static final String[] TYPES = {"descricao","agencia","dvAgencia","conta","dvConta","cpfCnpj"};
    public Cedente(){super("","cedente",TYPES);}
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }
}
