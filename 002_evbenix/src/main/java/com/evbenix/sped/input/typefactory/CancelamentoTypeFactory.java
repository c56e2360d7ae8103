/*
 * Base for cancellation factories that keeps a registry of types by name and passes both documents
 * through unchanged in init and orderDocuments.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public abstract class CancelamentoTypeFactory<T extends IDocumento> implements com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory<T>, NaoPersisteErroXSDTypeFactory{
	
	/**
	 * Static, so every subclass and instance shares one registry; registering a name again
	 * replaces the earlier type, and an unknown name gives null.
	 */
	protected static final Map<String, Type> MAP = new HashMap<String, Type>();
	
	@ Override
	public abstract String geraDocumentoCancelamento(IDocumento documento, Integer numero, String serie, String chaveOriginal,
	String numeroProtocolo, String cnpj, String justificativa, Integer ambiente);
	
	@Override
	public void setTypeFor(String typeName, Type type) {
		CancelamentoTypeFactory.MAP.put(typeName, type);
	}

	@Override
	public Type getTypeFor(String type) {
		return CancelamentoTypeFactory.MAP.get(type);
	}
    
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// The array is new, but the documents in it are the same objects that were passed in.
		return new Document[] {documento, documentoExtendido};
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		return new Document[] {documento, documentoExtendido};
	}

}
