/*
 * Adds a MetodoInfo footer to an XML message, built from the emitter's parameters and the given
 * method and version. incluirRodapeAutenticacao parses the XML and asks criarGrupoSeguranca and
 * criarGrupoVersao for their groups. It keeps only the groups that got children and appends
 * MetodoInfo to the document root only when it has at least one child. It then serializes the
 * document again. The two helpers share the caller's Document, because DOM nodes can only be
 * appended to the document that created them.
 */
package com.evbenix.nfse.tecnosis.input.text.autenticacao;

import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NFSeTecnosisAutenticacaoUtil {

  private final static String NOME_AUTENTICACAO = "MetodoInfo";
  private final static String NOME_GRUPO_SEGURANCA = "Seguranca";
  private final static String NOME_GRUPO_VERSAO = "Versao";

  private static final String NOME_CHAVE_ACESSO = "ChaveAcesso";
  private static final String NOME_CHAVE_AUTORIZACAO = "ChaveAutorizacao";
  private static final String NOME_VERSAO_NUMERO = "VersaoNumero";
  private static final String NOME_VERSAO_METODO = "VersaoMetodo";

  private NFSeTecnosisAutenticacaoUtil() {
    // NOOP
  }

  /**
   * With a null emitente or a null parameter the XML is still parsed and re-serialized, but no
   * footer is added. The result is always a fresh string built from the parsed document.
   */
  public static String incluirRodapeAutenticacao(Emitente emitente, String xml, String metodo, String versao) {
    Document xmlDoc = FilaScanner.createDocument(xml);

    if ((emitente != null) && (emitente.getParametro() != null)) {
      Element metodoInfo = xmlDoc.createElement(NOME_AUTENTICACAO);
      Element grupoSeguranca = criarGrupoSeguranca(emitente.getParametro(), xmlDoc);
      // Empty groups are left out, so the footer never holds a bare Seguranca or Versao element.
      if (grupoSeguranca.hasChildNodes()) {
        metodoInfo.appendChild(grupoSeguranca);
      }
      Element grupoVersao = criarGrupoVersao(versao, metodo, xmlDoc);
      if (grupoVersao.hasChildNodes()) {
        metodoInfo.appendChild(grupoVersao);
      }
      // Seguranca is appended before Versao, which fixes their order inside MetodoInfo.
      if (metodoInfo.hasChildNodes()) {
        xmlDoc.getDocumentElement().appendChild(metodoInfo);
      }
    }

    return FilaScanner.extractDocument(xmlDoc);
  }

  /**
   * ChaveAcesso takes its value from the parameter's getUsuarioUrl, and ChaveAutorizacao takes its
   * value from getChavePrivada.
   */
  private static Element criarGrupoSeguranca(ParametroEmitente parametro, Document xmlDoc) {
    Element grupoSeguranca = xmlDoc.createElement(NOME_GRUPO_SEGURANCA);

    String valorChaveAcesso = parametro.getUsuarioUrl();
    Element chaveAcesso = TypeUtils.createElement(NOME_CHAVE_ACESSO, xmlDoc, valorChaveAcesso);

    // A null returned by TypeUtils.createElement is skipped, so the group holds only the keys that
    // were created.
    if (chaveAcesso != null) {
      grupoSeguranca.appendChild(chaveAcesso);
    }

    String valorChaveAutorizacao = parametro.getChavePrivada();
    Element chaveAutorizacao = TypeUtils.createElement(NOME_CHAVE_AUTORIZACAO, xmlDoc,
      valorChaveAutorizacao);

    if (chaveAutorizacao != null) {
      grupoSeguranca.appendChild(chaveAutorizacao);
    }

    return grupoSeguranca;
  }

  /**
   * VersaoNumero comes from versao and VersaoMetodo from metodo, in that order. Each one is
   * skipped when TypeUtils.createElement returns null.
   */
  private static Element criarGrupoVersao(String versao, String metodo, Document xmlDoc) {
    Element grupoVersao = xmlDoc.createElement(NOME_GRUPO_VERSAO);

    Element versaoNumero = TypeUtils.createElement(NOME_VERSAO_NUMERO, xmlDoc, versao);

    if (versaoNumero != null) {
      grupoVersao.appendChild(versaoNumero);
    }

    Element versaoMetodo = TypeUtils.createElement(NOME_VERSAO_METODO, xmlDoc, metodo);

    if (versaoMetodo != null) {
      grupoVersao.appendChild(versaoMetodo);
    }

    return grupoVersao;
  }
}
