/*
 * Supplies the Betha cancellation record type and resolves the cancelled document and its key from
 * a parsed cancellation XML. Only the key CANCELAMENTO is registered, so getTypeFor returns null
 * for any other record name.
 */
package com.evbenix.nfse.betha.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class CancelamentoNFSeBethaTypeFactory extends CancelamentoNFSeTypeFactory {

    protected static final Map<String, Type> MAP_CANCELAMENTO_BETHA = new HashMap<String, Type>();

    static {
        MAP_CANCELAMENTO_BETHA.put("CANCELAMENTO", new CancelamentoBetha());
    }

    @Override
    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_BETHA.get(type);
    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        return retornarDocByNfseCancelamento(doc);
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {
        IDocumento doc = retornarDocByNfseCancelamento(document);

        // A document that cannot be resolved gives an empty key rather than null.
        return doc == null ? "" : doc.getChave();
    }

}
