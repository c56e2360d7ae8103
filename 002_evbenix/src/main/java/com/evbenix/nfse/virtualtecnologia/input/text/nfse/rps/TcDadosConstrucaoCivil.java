/*
 * Delegates all node building to ArrayAbstractTypeImpl, supplying only the record keyword, the
 * group name and the child names. isChildOf restricts the group to InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

// Registro "Q": grupo ConstrucaoCivil (CodigoObra, Art)
public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl
{
    public TcDadosConstrucaoCivil()
    {
        super("Q", "ConstrucaoCivil", new String[]{"CodigoObra", "Art"});
    }

    public boolean isChildOf(Node node)
    {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }
}
