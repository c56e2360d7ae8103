/*
 * Gives the base class the element name endereco and seven names from logradouro to siglaUF, and
 * accepts only a cedente parent, so this endereco nests under cedente rather than elsewhere.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class EnderecoCedente extends ArrayAbstractTypeImpl implements ExtendedType{
    private static final String[] TYPES = {"logradouro","numero","complemento","bairro","cep","cidade","siglaUF"};
    public EnderecoCedente(){super("","endereco",TYPES);}
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("cedente"); }
}
