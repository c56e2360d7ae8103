/*
 * Singleton factory that resolves cancellation record types and the cancelled document for ABRASF
 * 2.01.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.nfse.abrasf202.cancelamento.CancelamentoAbrasf202;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;

/**
 * Cancellation factory for ABRASF 2.01. The 2.01 CancelarNfseEnvio record has the same layout as
 * 2.02, so "CANCELAMENTO" maps to the ABRASF 2 cancellation type.
 */
public class CancelamentoNFSeAbrasf201TypeFactory extends CancelamentoNFSeTypeFactory {

	private static final Map<String, Type> MAP_CANCELAMENTO_ABRASF_201 = new ConcurrentHashMap<String, Type>();
	private static final CancelamentoNFSeAbrasf201TypeFactory INSTANCE = new CancelamentoNFSeAbrasf201TypeFactory();

	static {
		// Filled once at class load, after INSTANCE is built. Lookups happen later, so the
		// instance always sees this entry.
		MAP_CANCELAMENTO_ABRASF_201.put("CANCELAMENTO", new CancelamentoAbrasf202());
	}

	public static CancelamentoNFSeAbrasf201TypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// Any name other than CANCELAMENTO yields null.
		return MAP_CANCELAMENTO_ABRASF_201.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		// Only doc is read; extendedDocument is ignored.
		return retornarDocByNfseCancelamento(doc);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		IDocumento doc = retornarDocByNfseCancelamento(document);
		// Repeats the lookup of getDocumento instead of caching it. When no document is found, the
		// chave is the empty string.
		return doc == null ? "" : doc.getChave();
	}
}
