/*
 * Base for cancellation factories. Subclasses build the cancellation, return and distribution
 * documents and create instances. This class keeps a type registry and passes documents through
 * init and orderDocuments unchanged.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class CancelamentoTypeFactory implements TypeFactory,
    NaoPersisteErroXSDTypeFactory {

  /**
   * The map is static, so one registry is shared by every subclass. Keys are stored and looked up
   * exactly as given, and an unknown key returns null.
   */
  protected static final Map<String, Type> MAP = new HashMap<String, Type>();

  public abstract Document geraDocumentoRetorno(Cancelamento<?> documento) throws ParserConfigurationException;

  public abstract Document geraDocumentoDistribuicao(Cancelamento<?> documento);

  public abstract Cancelamento<?> newInstance();

  @Override
  public void setTypeFor(String key, Type type) {
    MAP.put(key, type);
  }

  @Override
  public Type getTypeFor(String key) {
    return MAP.get(key);
  }

  public abstract String geraDocumentoCancelamento(IDocumento documento, Integer codUF, String tpAmb, String chaveAcesso, String protocolo, String justificativa, String xJust, Integer numSeriaVersao);

  @Override
  public Document[] init(Document xmlDocument, Document acbrDocument) {
    // Returns both documents as received, input first, with no setup work.
    return new Document[]{
        xmlDocument,
        acbrDocument
    };
  }

  /**
   * Nao ordena
   */
  @Override
  public Document[] orderDocuments(Document inputDocument, Document tmpPrincipal) {
    return new Document[]{
        inputDocument,
        tmpPrincipal
    };
  }
}
