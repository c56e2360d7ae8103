/*
 * Data object for one queue as exchanged with FilaWS, which accepts it in cadastrarFila and
 * returns it from retornarFila and the list operations. With FIELD access, JAXB reads and writes
 * the protected fields directly and emits them in the alphabetical propOrder. Primitive booleans
 * default to false and are always marshalled. The Integer, String, PrintMode and PrinterType
 * fields can be null, which leaves their element out. Print settings come in parallel sets for
 * normal and contingency output, each with a printer name, model, printer type and copy count.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every bound field must appear in propOrder. A new field missing from this list makes JAXB reject
 * the class when the context is built, and the list order fixes the element order on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "fila",
   propOrder = {"ativa", "capturaRemota", "codigo", "contingenciaAutomatica", "diretorio", "impressaoAutomatica", "impressaoAutomaticaEventos", "impressaoDocumentoEmLote", "impressaoRemota", "impressoraContingencia", "impressoraDocumentoAuxiliar", "impressoraNormal", "modeloContingencia", "modeloNormal", "modoImpressaoAutoEventos", "nome", "preImpressao", "retornoRemoto", "tpImpressoraContingencia", "tpImpressoraNormal", "viasContingencia", "viasDocumentoAuxiliar", "viasNormal"}
)
public class Fila {
   // This is a primitive flag, so an absent element unmarshals as false and a reader cannot tell
   // "not sent" from false.
   protected boolean ativa;
   protected boolean capturaRemota;
   // A wrapper type, so unlike the booleans around it, it can be null, and null drops the codigo
   // element.
   protected Integer codigo;
   protected boolean contingenciaAutomatica;
   protected String diretorio;
   protected boolean impressaoAutomatica;
   protected boolean impressaoAutomaticaEventos;
   protected boolean impressaoDocumentoEmLote;
   protected boolean impressaoRemota;
   // Contingency printer name, which pairs with modeloContingencia, tpImpressoraContingencia and
   // viasContingencia.
   protected String impressoraContingencia;
   // The auxiliary document has only a printer and a copy count, with no model or printer type
   // field beside it.
   protected String impressoraDocumentoAuxiliar;
   // Normal printer name, which pairs with modeloNormal, tpImpressoraNormal and viasNormal,
   // mirroring the contingency set.
   protected String impressoraNormal;
   protected String modeloContingencia;
   protected String modeloNormal;
   // The only PrintMode field, placed beside the impressaoAutomaticaEventos flag.
   protected PrintMode modoImpressaoAutoEventos;
   protected String nome;
   protected boolean preImpressao;
   protected boolean retornoRemoto;
   protected PrinterType tpImpressoraContingencia;
   protected PrinterType tpImpressoraNormal;
   // Copy counts are Integer, so zero and null differ: 0 is sent as 0, while null omits the
   // element.
   protected Integer viasContingencia;
   protected Integer viasDocumentoAuxiliar;
   protected Integer viasNormal;

   // Boolean properties use is-prefixed accessors. With FIELD access JAXB does not bind these
   // accessors, so renaming them leaves the XML unchanged.
   public boolean isAtiva() {
      return this.ativa;
   }

   public void setAtiva(boolean value) {
      this.ativa = value;
   }

   public boolean isCapturaRemota() {
      return this.capturaRemota;
   }

   public void setCapturaRemota(boolean value) {
      this.capturaRemota = value;
   }

   // Returns null when no code was set locally or received in the XML.
   public Integer getCodigo() {
      return this.codigo;
   }

   public void setCodigo(Integer value) {
      this.codigo = value;
   }

   public boolean isContingenciaAutomatica() {
      return this.contingenciaAutomatica;
   }

   public void setContingenciaAutomatica(boolean value) {
      this.contingenciaAutomatica = value;
   }

   public String getDiretorio() {
      return this.diretorio;
   }

   public void setDiretorio(String value) {
      this.diretorio = value;
   }

   public boolean isImpressaoAutomatica() {
      return this.impressaoAutomatica;
   }

   public void setImpressaoAutomatica(boolean value) {
      this.impressaoAutomatica = value;
   }

   public boolean isImpressaoAutomaticaEventos() {
      return this.impressaoAutomaticaEventos;
   }

   public void setImpressaoAutomaticaEventos(boolean value) {
      this.impressaoAutomaticaEventos = value;
   }

   public boolean isImpressaoDocumentoEmLote() {
      return this.impressaoDocumentoEmLote;
   }

   public void setImpressaoDocumentoEmLote(boolean value) {
      this.impressaoDocumentoEmLote = value;
   }

   public boolean isImpressaoRemota() {
      return this.impressaoRemota;
   }

   public void setImpressaoRemota(boolean value) {
      this.impressaoRemota = value;
   }

   public String getImpressoraContingencia() {
      return this.impressoraContingencia;
   }

   public void setImpressoraContingencia(String value) {
      this.impressoraContingencia = value;
   }

   public String getImpressoraDocumentoAuxiliar() {
      return this.impressoraDocumentoAuxiliar;
   }

   public void setImpressoraDocumentoAuxiliar(String value) {
      this.impressoraDocumentoAuxiliar = value;
   }

   public String getImpressoraNormal() {
      return this.impressoraNormal;
   }

   public void setImpressoraNormal(String value) {
      this.impressoraNormal = value;
   }

   public String getModeloContingencia() {
      return this.modeloContingencia;
   }

   public void setModeloContingencia(String value) {
      this.modeloContingencia = value;
   }

   public String getModeloNormal() {
      return this.modeloNormal;
   }

   public void setModeloNormal(String value) {
      this.modeloNormal = value;
   }

   // Null when the element was absent, since only primitive fields get a default value.
   public PrintMode getModoImpressaoAutoEventos() {
      return this.modoImpressaoAutoEventos;
   }

   public void setModoImpressaoAutoEventos(PrintMode value) {
      this.modoImpressaoAutoEventos = value;
   }

   public String getNome() {
      return this.nome;
   }

   public void setNome(String value) {
      this.nome = value;
   }

   public boolean isPreImpressao() {
      return this.preImpressao;
   }

   public void setPreImpressao(boolean value) {
      this.preImpressao = value;
   }

   public boolean isRetornoRemoto() {
      return this.retornoRemoto;
   }

   public void setRetornoRemoto(boolean value) {
      this.retornoRemoto = value;
   }

   public PrinterType getTpImpressoraContingencia() {
      return this.tpImpressoraContingencia;
   }

   public void setTpImpressoraContingencia(PrinterType value) {
      this.tpImpressoraContingencia = value;
   }

   public PrinterType getTpImpressoraNormal() {
      return this.tpImpressoraNormal;
   }

   public void setTpImpressoraNormal(PrinterType value) {
      this.tpImpressoraNormal = value;
   }

   public Integer getViasContingencia() {
      return this.viasContingencia;
   }

   public void setViasContingencia(Integer value) {
      this.viasContingencia = value;
   }

   public Integer getViasDocumentoAuxiliar() {
      return this.viasDocumentoAuxiliar;
   }

   public void setViasDocumentoAuxiliar(Integer value) {
      this.viasDocumentoAuxiliar = value;
   }

   public Integer getViasNormal() {
      return this.viasNormal;
   }

   public void setViasNormal(Integer value) {
      this.viasNormal = value;
   }
}
