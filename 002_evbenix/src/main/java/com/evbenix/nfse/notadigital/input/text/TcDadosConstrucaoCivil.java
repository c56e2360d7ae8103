/*
 * Configures the shared ArrayAbstractTypeImpl with "Q", "ContrucaoCivil" and the names Cei and
 * ArtObra, and accepts only an InfRps node as parent.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

    public TcDadosConstrucaoCivil() {
        super("Q", "ContrucaoCivil", new String[] { "Cei", "ArtObra" });
    }

    @Override
    public boolean isChildOf(Node registro) {
        return "InfRps".equals(registro.getNodeName());
    }

}
