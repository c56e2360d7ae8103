/*
 * Configures the shared ArrayAbstractTypeImpl with "P", "IntermediarioServico" and four child
 * names, and accepts only InfRps as parent.
 */
package com.evbenix.nfse.notadigital.input.text;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcIdentificacaoIntermediario extends ArrayAbstractTypeImpl {

    public TcIdentificacaoIntermediario() {
        super("P", "IntermediarioServico", new String[] { "RazaoSocial", "Cpf", "Cnpj", "InscricaoMunicipal" });
    }

    @Override
    public boolean isChildOf(Node registro) {
        return "InfRps".equals(registro.getNodeName());
    }

}
