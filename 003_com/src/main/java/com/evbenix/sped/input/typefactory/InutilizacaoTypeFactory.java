/*
 * Base for factories whose newInstance yields Inutilizacao objects and which build a return
 * Document from one. Type registration goes through one static map, and init hands back the batch
 * and result documents in the order given.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Inutilizacao;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class InutilizacaoTypeFactory implements NaoPersisteErroXSDTypeFactory, TypeFactory {
	
	/**
	 * Static, so every subclass and instance shares one name-to-Type registry, and a later
	 * setTypeFor with the same name replaces the earlier entry.
	 */
	protected static final Map<String,Type> MAP = new HashMap<String, Type>();
	
	public abstract Inutilizacao<?> newInstance();

	@Override
	public Type getTypeFor(String name) {
		return MAP.get(name);
	}
	
	public abstract Document geraDocumentoRetorno(Inutilizacao<?> obj) throws ParserConfigurationException;
	
	@Override
	public void setTypeFor(String name, Type type) {
		MAP.put(name, type);
	}

	@Override
	public Document[] init(Document loteDocument, Document resultadoDocument) {
		return new Document[]{loteDocument, resultadoDocument};
	}
}
