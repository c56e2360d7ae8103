/*
 * Plain holder for an auxiliary document tied to a fiscal document: its model, copy count, order,
 * printed flag and raw XML bytes. getDocumento parses those bytes into a DOM Document on demand.
 */
package com.evbenix.sped.model;

import com.evbenix.commons.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Declares no equals or hashCode, so in Documento's HashSet two instances count as distinct unless
 * they are the same object.
 */
public class DocumentoAuxiliar implements IDocumentoAuxiliar {
  private Integer modelo;
  private Integer nroVias;
  private Integer ordem;
  /**
   * Reference to the owning fiscal document; nothing here keeps it in step with that document's
   * set of auxiliaries.
   */
  private IDocumento documentoFiscal;
  /**
   * Boxed, so it is null until set, and isImpresso can then return null.
   */
  private Boolean impresso;
  private byte[] dadosDocumentoAuxiliar;
  
  /** 
   * {@inheritDoc}
   */
  @Override
  public Integer getModelo() {
    return modelo;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setModelo(Integer modelo) {
    this.modelo = modelo;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setNroVias(Integer nroVias) {
    this.nroVias = nroVias;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public Integer getNroVias() {
    return nroVias;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setOrdem(Integer ordem) {
    this.ordem = ordem;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public Integer getOrdem() {
    return ordem;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setDocumentoFiscal(IDocumento chave) {
    this.documentoFiscal = chave;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public IDocumento getDocumentoFiscal() {
    return documentoFiscal;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setImpresso(Boolean impresso) {
    this.impresso = impresso;
  }
  /** 
   * {@inheritDoc}
   */
  @Override
  public Boolean isImpresso() {
    return impresso;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public byte[] getDadosDocumentoAuxiliar() {
    return dadosDocumentoAuxiliar;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setDadosDocumentoAuxiliar(byte[] dadosDocumentoAuxiliar) {
    this.dadosDocumentoAuxiliar = dadosDocumentoAuxiliar;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Document getDocumento() throws SAXException, IOException {
    Document documento = null;
    
    // Só interpreta se houver mais de 38 bytes de dados
    byte[] dadosExtendidos = getDadosDocumentoAuxiliar();
    // Uses the same threshold as Documento.getDocumentoExtendido (38 bytes gives null, 39 are
    // parsed), but parses through XMLUtils.parseNS rather than XMLUtils.parse.
    if (dadosExtendidos != null && dadosExtendidos.length > 38) {
      ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
      documento = XMLUtils.parseNS(bais);
    }
    
    return documento;
  }
  
}
