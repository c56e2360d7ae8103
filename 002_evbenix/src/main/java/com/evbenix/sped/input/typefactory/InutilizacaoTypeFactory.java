/*
 * Abstract base for factories that create an Inutilizacao through newInstance and build a return
 * document from it with geraDocumentoRetorno; type lookup and registration use a static map, and
 * init returns both documents unchanged.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Inutilizacao;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class InutilizacaoTypeFactory extends AbstractDocumentTypeFactory implements NaoPersisteErroXSDTypeFactory {
	/**
	 * Shared by all subclasses, since both accessors qualify it by this class name; it is a
	 * separate table from ImpressaoTypeFactory.MAP.
	 */
	protected static final Map<String, Type> MAP = new HashMap<String, Type>();

	public abstract Inutilizacao<?> newInstance();

	public abstract Document geraDocumentoRetorno(Inutilizacao<?> inutilizcao)
			throws ParserConfigurationException;

	@Override
	public void setTypeFor(String typeName, Type type) {
		InutilizacaoTypeFactory.MAP.put(typeName, type);
	}

	@Override
	public Type getTypeFor(String type) {
		return InutilizacaoTypeFactory.MAP.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}
}
