/*
 * Passes the base class the name sacado and eight names from descricao to cep, keeping their
 * order, and restricts the parent to a node named boleto.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class Sacado extends ArrayAbstractTypeImpl implements ExtendedType {
    private static final String[] TYPES = {"descricao","cpf","cnpj","logradouro","bairro","municipio","uf","cep"};
    public Sacado(){super("BL35","sacado",TYPES);}
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }
}
