/*
 * Maps record L to an IdentificacaoPrestador element with the child names Cnpj and
 * InscricaoMunicipal through the inherited array-type builder, placed under Nota.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class TcIdentificacaoPrestador extends ArrayAbstractTypeImpl implements ExtendedType {

    public TcIdentificacaoPrestador() {
        super("L", "IdentificacaoPrestador", new String[]{"Cnpj", "InscricaoMunicipal"});
    }

    @Override
    public boolean isChildOf(final Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
