/*
 * Binds the retornarAnexoEmitentePeloCodigo request, whose only child is an unqualified codigo
 * element holding an Integer.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitentePeloCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitentePeloCodigo {

  /**
   * The XML layout matches retornarAnexoEmitente; only the root element name differs, and that
   * name is what selects this class during unmarshalling.
   */
  @XmlElement(name = "codigo", namespace = "")
  private Integer codigo;

  public RetornarAnexoEmitentePeloCodigo() {
    super();
  }

  public Integer getCodigo() {
    return this.codigo;
  }

  public void setCodigo(Integer codigo) {
    this.codigo = codigo;
  }

}
