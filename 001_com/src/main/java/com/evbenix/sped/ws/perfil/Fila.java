package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de fila complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="fila">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ativa" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="capturaRemota" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="contingenciaAutomatica" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="diretorio" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="impressaoAutomatica" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="impressaoAutomaticaEventos" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="impressaoDocumentoEmLote" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="impressaoRemota" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="impressoraContingencia" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="impressoraDocumentoAuxiliar" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="impressoraNormal" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="modeloContingencia" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="modeloNormal" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="modoImpressaoAutoEventos" type="printMode" minOccurs="0"/>
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="preImpressao" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="retornoRemoto" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="tpImpressoraContingencia" type="printerType" minOccurs="0"/>
 *         &lt;element name="tpImpressoraNormal" type="printerType" minOccurs="0"/>
 *         &lt;element name="viasContingencia" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="viasDocumentoAuxiliar" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="viasNormal" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fila", propOrder = {
    "ativa",
    "capturaRemota",
    "codigo",
    "contingenciaAutomatica",
    "diretorio",
    "impressaoAutomatica",
    "impressaoAutomaticaEventos",
    "impressaoDocumentoEmLote",
    "impressaoRemota",
    "impressoraContingencia",
    "impressoraDocumentoAuxiliar",
    "impressoraNormal",
    "modeloContingencia",
    "modeloNormal",
    "modoImpressaoAutoEventos",
    "nome",
    "preImpressao",
    "retornoRemoto",
    "tpImpressoraContingencia",
    "tpImpressoraNormal",
    "viasContingencia",
    "viasDocumentoAuxiliar",
    "viasNormal"
})
public class Fila {

    // With FIELD access JAXB reads and writes these fields directly, not through the getters and
    // setters. Each field name must appear in propOrder, and a field renamed without updating
    // propOrder stops the JAXB context from being built. Output element order follows propOrder,
    // not this declaration order.
    protected boolean ativa;
    // Primitive booleans start as false. A new Fila, or a document that omits the element, reads
    // as false, so an absent flag cannot be told apart from an explicit false.
    protected boolean capturaRemota;
    // Optional in the schema (minOccurs="0"). A null value writes no element at all.
    protected Integer codigo;
    protected boolean contingenciaAutomatica;
    // The schema lists this string as required, but the field still accepts null. A null field is
    // left out of the output instead of being written as an empty element.
    protected String diretorio;
    protected boolean impressaoAutomatica;
    protected boolean impressaoAutomaticaEventos;
    protected boolean impressaoDocumentoEmLote;
    protected boolean impressaoRemota;
    protected String impressoraContingencia;
    protected String impressoraDocumentoAuxiliar;
    protected String impressoraNormal;
    protected String modeloContingencia;
    protected String modeloNormal;
    // This field and both tpImpressora fields are optional in the schema. Null leaves their
    // elements out.
    protected PrintMode modoImpressaoAutoEventos;
    // Optional in the schema, so null is a valid state and produces no element.
    protected String nome;
    protected boolean preImpressao;
    protected boolean retornoRemoto;
    protected PrinterType tpImpressoraContingencia;
    protected PrinterType tpImpressoraNormal;
    // The three vias counts are Integer, not int, so a new Fila holds null here rather than 0.
    // Code that unboxes them must check for null first.
    protected Integer viasContingencia;
    protected Integer viasDocumentoAuxiliar;
    protected Integer viasNormal;

    /**
     * Obtm o valor da propriedade ativa.
     * 
     */
    public boolean isAtiva() {
        // Returns false both for an explicit false and for a missing element.
        return ativa;
    }

    /**
     * Define o valor da propriedade ativa.
     * 
     */
    public void setAtiva(boolean value) {
        this.ativa = value;
    }

    /**
     * Obtm o valor da propriedade capturaRemota.
     * 
     */
    public boolean isCapturaRemota() {
        return capturaRemota;
    }

    /**
     * Define o valor da propriedade capturaRemota.
     * 
     */
    public void setCapturaRemota(boolean value) {
        this.capturaRemota = value;
    }

    /**
     * Obtm o valor da propriedade codigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigo() {
        // Returns null when codigo was never set or its element was absent.
        return codigo;
    }

    /**
     * Define o valor da propriedade codigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigo(Integer value) {
        // Null is accepted and removes the element from the next marshalled output.
        this.codigo = value;
    }

    /**
     * Obtm o valor da propriedade contingenciaAutomatica.
     * 
     */
    public boolean isContingenciaAutomatica() {
        return contingenciaAutomatica;
    }

    /**
     * Define o valor da propriedade contingenciaAutomatica.
     * 
     */
    public void setContingenciaAutomatica(boolean value) {
        this.contingenciaAutomatica = value;
    }

    /**
     * Obtm o valor da propriedade diretorio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDiretorio() {
        // May return null even though the schema marks diretorio as required.
        return diretorio;
    }

    /**
     * Define o valor da propriedade diretorio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDiretorio(String value) {
        // The string is stored as given, with no check. An empty string is written as an empty
        // element, while null omits the element.
        this.diretorio = value;
    }

    /**
     * Obtm o valor da propriedade impressaoAutomatica.
     * 
     */
    public boolean isImpressaoAutomatica() {
        return impressaoAutomatica;
    }

    /**
     * Define o valor da propriedade impressaoAutomatica.
     * 
     */
    public void setImpressaoAutomatica(boolean value) {
        this.impressaoAutomatica = value;
    }

    /**
     * Obtm o valor da propriedade impressaoAutomaticaEventos.
     * 
     */
    public boolean isImpressaoAutomaticaEventos() {
        return impressaoAutomaticaEventos;
    }

    /**
     * Define o valor da propriedade impressaoAutomaticaEventos.
     * 
     */
    public void setImpressaoAutomaticaEventos(boolean value) {
        this.impressaoAutomaticaEventos = value;
    }

    /**
     * Obtm o valor da propriedade impressaoDocumentoEmLote.
     * 
     */
    public boolean isImpressaoDocumentoEmLote() {
        return impressaoDocumentoEmLote;
    }

    /**
     * Define o valor da propriedade impressaoDocumentoEmLote.
     * 
     */
    public void setImpressaoDocumentoEmLote(boolean value) {
        this.impressaoDocumentoEmLote = value;
    }

    /**
     * Obtm o valor da propriedade impressaoRemota.
     * 
     */
    public boolean isImpressaoRemota() {
        return impressaoRemota;
    }

    /**
     * Define o valor da propriedade impressaoRemota.
     * 
     */
    public void setImpressaoRemota(boolean value) {
        this.impressaoRemota = value;
    }

    /**
     * Obtm o valor da propriedade impressoraContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraContingencia() {
        return impressoraContingencia;
    }

    /**
     * Define o valor da propriedade impressoraContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraContingencia(String value) {
        this.impressoraContingencia = value;
    }

    /**
     * Obtm o valor da propriedade impressoraDocumentoAuxiliar.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraDocumentoAuxiliar() {
        return impressoraDocumentoAuxiliar;
    }

    /**
     * Define o valor da propriedade impressoraDocumentoAuxiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraDocumentoAuxiliar(String value) {
        this.impressoraDocumentoAuxiliar = value;
    }

    /**
     * Obtm o valor da propriedade impressoraNormal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraNormal() {
        return impressoraNormal;
    }

    /**
     * Define o valor da propriedade impressoraNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraNormal(String value) {
        this.impressoraNormal = value;
    }

    /**
     * Obtm o valor da propriedade modeloContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeloContingencia() {
        return modeloContingencia;
    }

    /**
     * Define o valor da propriedade modeloContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeloContingencia(String value) {
        this.modeloContingencia = value;
    }

    /**
     * Obtm o valor da propriedade modeloNormal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeloNormal() {
        return modeloNormal;
    }

    /**
     * Define o valor da propriedade modeloNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeloNormal(String value) {
        this.modeloNormal = value;
    }

    /**
     * Obtm o valor da propriedade modoImpressaoAutoEventos.
     * 
     * @return
     *     possible object is
     *     {@link PrintMode }
     *     
     */
    public PrintMode getModoImpressaoAutoEventos() {
        // Returns null when the element was absent from the document.
        return modoImpressaoAutoEventos;
    }

    /**
     * Define o valor da propriedade modoImpressaoAutoEventos.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintMode }
     *     
     */
    public void setModoImpressaoAutoEventos(PrintMode value) {
        this.modoImpressaoAutoEventos = value;
    }

    /**
     * Obtm o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtm o valor da propriedade preImpressao.
     * 
     */
    public boolean isPreImpressao() {
        return preImpressao;
    }

    /**
     * Define o valor da propriedade preImpressao.
     * 
     */
    public void setPreImpressao(boolean value) {
        this.preImpressao = value;
    }

    /**
     * Obtm o valor da propriedade retornoRemoto.
     * 
     */
    public boolean isRetornoRemoto() {
        return retornoRemoto;
    }

    /**
     * Define o valor da propriedade retornoRemoto.
     * 
     */
    public void setRetornoRemoto(boolean value) {
        this.retornoRemoto = value;
    }

    /**
     * Obtm o valor da propriedade tpImpressoraContingencia.
     * 
     * @return
     *     possible object is
     *     {@link PrinterType }
     *     
     */
    public PrinterType getTpImpressoraContingencia() {
        return tpImpressoraContingencia;
    }

    /**
     * Define o valor da propriedade tpImpressoraContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterType }
     *     
     */
    public void setTpImpressoraContingencia(PrinterType value) {
        this.tpImpressoraContingencia = value;
    }

    /**
     * Obtm o valor da propriedade tpImpressoraNormal.
     * 
     * @return
     *     possible object is
     *     {@link PrinterType }
     *     
     */
    public PrinterType getTpImpressoraNormal() {
        return tpImpressoraNormal;
    }

    /**
     * Define o valor da propriedade tpImpressoraNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterType }
     *     
     */
    public void setTpImpressoraNormal(PrinterType value) {
        this.tpImpressoraNormal = value;
    }

    /**
     * Obtm o valor da propriedade viasContingencia.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasContingencia() {
        // Returns null rather than 0 when the count was never set.
        return viasContingencia;
    }

    /**
     * Define o valor da propriedade viasContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasContingencia(Integer value) {
        // No range check is made. Zero or a negative count is stored and written out exactly as
        // passed.
        this.viasContingencia = value;
    }

    /**
     * Obtm o valor da propriedade viasDocumentoAuxiliar.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasDocumentoAuxiliar() {
        // Returns null rather than 0 when unset.
        return viasDocumentoAuxiliar;
    }

    /**
     * Define o valor da propriedade viasDocumentoAuxiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasDocumentoAuxiliar(Integer value) {
        // Stored without validation, so any int, including negatives, is accepted.
        this.viasDocumentoAuxiliar = value;
    }

    /**
     * Obtm o valor da propriedade viasNormal.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasNormal() {
        // Returns null rather than 0 when unset.
        return viasNormal;
    }

    /**
     * Define o valor da propriedade viasNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasNormal(Integer value) {
        // Stored without validation, so any int, including negatives, is accepted.
        this.viasNormal = value;
    }

}
