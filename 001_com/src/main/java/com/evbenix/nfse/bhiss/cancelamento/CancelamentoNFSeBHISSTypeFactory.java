/*
 * Maps the key "CANCELAMENTO" to one shared CancelamentoBHISS instance, filled once in a static
 * block; getTypeFor returns null for any other key.
 */
package com.evbenix.nfse.bhiss.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeBHISSTypeFactory extends CancelamentoNFSeTypeFactory {

    protected static final Map<String, Type> MAP_CANCELAMENTO_BHISS = new HashMap<String, Type>();

    static {
        MAP_CANCELAMENTO_BHISS.put("CANCELAMENTO", new CancelamentoBHISS());
    }

    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_BHISS.get(type);
    }
}
