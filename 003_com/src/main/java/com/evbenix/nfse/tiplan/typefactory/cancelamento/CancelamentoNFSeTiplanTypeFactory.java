/*
 * Looks up the parser type for a service-type key. Only the key CANCELAMENTO is registered, built
 * with the ABRASF schema namespace.
 */
package com.evbenix.nfse.tiplan.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeTiplanTypeFactory extends CancelamentoNFSeTypeFactory {

    /**
     * Filled once by the static block and only read afterwards.
     */
    private static Map<String, Type> LOCAL_MAP = new HashMap<String, Type>();

    static {
        LOCAL_MAP.put("CANCELAMENTO", new Cancelamento("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
    }

    @Override
    public Type getTypeFor(String tipoServico) {
        // Any key other than CANCELAMENTO, including null, gets null.
        return LOCAL_MAP.get(tipoServico);
    }
}
