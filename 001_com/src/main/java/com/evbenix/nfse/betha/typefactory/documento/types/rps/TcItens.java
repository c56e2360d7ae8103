/*
 * Passes its parent name and node name unchanged to SingleType and adds nothing else.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.SingleType;

public class TcItens extends SingleType
{

    public TcItens(String parent, String nodeName)
    {
        super(parent, nodeName);
    }
    
}
