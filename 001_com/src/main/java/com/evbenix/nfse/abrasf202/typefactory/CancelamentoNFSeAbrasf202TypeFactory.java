/*
 * Handles ABRASF 2.02 NFS-e cancellation: a single-entry table maps the record key "CANCELAMENTO"
 * to its type, and both the document lookup and the key lookup go through the inherited
 * retornarDocByNfseCancelamento. Signing goes to the superclass. Only when a subclass overrides
 * assinarCancelamento to return false is the XML written to the stream unsigned.
 */
package com.evbenix.nfse.abrasf202.typefactory;

import com.evbenix.nfse.abrasf202.cancelamento.CancelamentoAbrasf202;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CancelamentoNFSeAbrasf202TypeFactory extends
		CancelamentoNFSeTypeFactory {

	/**
	 * Filled once in the static block and only read afterwards, so getTypeFor returns null for any
	 * key other than "CANCELAMENTO".
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_ABRASF_202 = new ConcurrentHashMap<String, Type>();
	/**
	 * Shared instance returned by getINSTANCE. NFSeAbrasf202ModuleTypeFactory does not use it and
	 * builds its own instances.
	 */
	private static CancelamentoNFSeAbrasf202TypeFactory INSTANCE = new CancelamentoNFSeAbrasf202TypeFactory();
	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoNFSeAbrasf202TypeFactory.class);

	static {
		MAP_CANCELAMENTO_ABRASF_202.put("CANCELAMENTO",
				new CancelamentoAbrasf202());
	}

	public static CancelamentoNFSeAbrasf202TypeFactory getINSTANCE() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_ABRASF_202.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		// Hook point: subclasses that return false from assinarCancelamento skip the signing path
		// entirely.
		if (assinarCancelamento()) {
			LOGGER
					.debug("O XML de cancelamento Abrasf 2.02 será assinado.");
			super.singn(doc, provider, baos);
		} else {
			LOGGER
					.debug("O XML de cancelamento Abrasf 2.02 não será assinado.");
			try {
				// Writes the serialized document encoded as UTF-8. It then
				// flushes and closes the caller's stream, so nothing more can be written to it. An
				// IOException is only logged and never reaches the caller.
				baos
						.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
				baos.flush();
				baos.close();
			} catch (IOException e) {
				LOGGER.error(
								"Erro ao não assinar o cancelamento padrao Abrasf 2.02!",
								e);
			}
		}
	}

	/**
	 * Defaults to true, so the signed branch is taken unless a subclass overrides this.
	 */
	protected boolean assinarCancelamento() {
		return true;
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		return retornarDocByNfseCancelamento(doc);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {

		IDocumento doc = retornarDocByNfseCancelamento(document);

		// A missing cancellation document yields an empty key rather than null.
		return doc == null ? "" : doc.getChave();
	}

}
