/*
 * Base for cancellation factories. It stores named Type entries in one static map and passes both
 * input documents through unchanged in init and orderDocuments, leaving the cancellation XML and
 * document parsing to subclasses.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

/**
 *========================================================<br>
 *Descrição: Factory de documentos do tipo Cancelamento de Nota Fiscal Eletrônica<br>
 *<br>
 *========================================================<br>
 */
public abstract class CancelamentoTypeFactory<T extends IDocumento> extends AbstractDocumentTypeFactory implements com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory<T>, NaoPersisteErroXSDTypeFactory {

	/**
	 * Static, so every subclass and instance shares one registry. A name registered anywhere is
	 * visible everywhere, and registering it again replaces the previous Type.
	 */
	protected static final Map<String, Type> MAP = new HashMap<String, Type>();

	@Override
	public abstract String geraDocumentoCancelamento(final IDocumento documento, final Integer numero, final String serie, final String modelo, final String justificativa, final String protocolo, final String protocoloCancelado, final Integer origem);

	public abstract IDocumento getDocumento(final Document doc, final Document extendedDocument);

	@Override
	public void setTypeFor(final String typeName, final Type type) {
		CancelamentoTypeFactory.MAP.put(typeName, type);
	}

	@Override
	public Type getTypeFor(final String type) {
		return CancelamentoTypeFactory.MAP.get(type);
	}

	/**
	 * Element 0 is the main document and element 1 the extended one, each returned unchanged,
	 * nulls included.
	 */
	@Override
	public Document[] init(final Document documento, final Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}
}
