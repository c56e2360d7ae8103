/*
 * Passes the record key "Q", the element name ConstrucaoCivil and the field names CodigoObra and
 * Art to the shared array type, and matches only a parent named InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.portalfacil2.input.text;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

    public TcDadosConstrucaoCivil() {
        super("Q", "ConstrucaoCivil", new String[]{"CodigoObra", "Art"});
    }


    @Override
    public boolean isChildOf(Node parentNode) {
        return "InfDeclaracaoPrestacaoServico".equals(parentNode.getNodeName());
    }

}
