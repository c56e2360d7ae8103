package com.evbenix.sped.ws.migracaobase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for parametroExportacaoBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="parametroExportacaoBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emitentes" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="exportarCancelamento" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarDadoExtendidoDocSaida" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarDenegada" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarDenegadaExtendido" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarDocEntrada" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarDocSaida" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarEmitente" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarGuardian" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarInutilizacao" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarPortalB2B" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exportarUsuario" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroExportacaoBase", propOrder = {
    "emitentes",
    "exportarCancelamento",
    "exportarDadoExtendidoDocSaida",
    "exportarDenegada",
    "exportarDenegadaExtendido",
    "exportarDocEntrada",
    "exportarDocSaida",
    "exportarEmitente",
    "exportarGuardian",
    "exportarInutilizacao",
    "exportarPortalB2B",
    "exportarUsuario"
})
public class ParametroExportacaoBase {

    // Elements are written in propOrder order, with emitentes first, so reordering these fields
    // changes nothing but changing propOrder does. Because nillable is true, a null Integer in the
    // list is written as an element marked nil instead of being dropped.
    @XmlElement(nillable = true)
    protected List<Integer> emitentes;
    // The flags are primitive booleans, so each one is always written, which matches the schema
    // where none of them is optional. A flag missing from incoming XML keeps its default of false.
    protected boolean exportarCancelamento;
    protected boolean exportarDadoExtendidoDocSaida;
    protected boolean exportarDenegada;
    protected boolean exportarDenegadaExtendido;
    protected boolean exportarDocEntrada;
    protected boolean exportarDocSaida;
    // exportarEmitente is separate from the emitentes list; nothing in this class ties one to the
    // other.
    protected boolean exportarEmitente;
    protected boolean exportarGuardian;
    protected boolean exportarInutilizacao;
    protected boolean exportarPortalB2B;
    protected boolean exportarUsuario;

    /**
     * Gets the value of the emitentes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emitentes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmitentes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getEmitentes() {
        // The list is created on first access, so this getter never returns null. An instance
        // whose list was never requested keeps a null field, and both that case and an empty list
        // marshal with no emitentes elements.
        if (emitentes == null) {
            emitentes = new ArrayList<Integer>();
        }
        // This returns the live list, not a copy. Since there is no setter, callers add or remove
        // emitentes through it.
        return this.emitentes;
    }

    /**
     * Gets the value of the exportarCancelamento property.
     * 
     */
    public boolean isExportarCancelamento() {
        return exportarCancelamento;
    }

    /**
     * Sets the value of the exportarCancelamento property.
     * 
     */
    public void setExportarCancelamento(boolean value) {
        this.exportarCancelamento = value;
    }

    /**
     * Gets the value of the exportarDadoExtendidoDocSaida property.
     * 
     */
    public boolean isExportarDadoExtendidoDocSaida() {
        return exportarDadoExtendidoDocSaida;
    }

    /**
     * Sets the value of the exportarDadoExtendidoDocSaida property.
     * 
     */
    public void setExportarDadoExtendidoDocSaida(boolean value) {
        this.exportarDadoExtendidoDocSaida = value;
    }

    /**
     * Gets the value of the exportarDenegada property.
     * 
     */
    public boolean isExportarDenegada() {
        return exportarDenegada;
    }

    /**
     * Sets the value of the exportarDenegada property.
     * 
     */
    public void setExportarDenegada(boolean value) {
        this.exportarDenegada = value;
    }

    /**
     * Gets the value of the exportarDenegadaExtendido property.
     * 
     */
    public boolean isExportarDenegadaExtendido() {
        return exportarDenegadaExtendido;
    }

    /**
     * Sets the value of the exportarDenegadaExtendido property.
     * 
     */
    public void setExportarDenegadaExtendido(boolean value) {
        this.exportarDenegadaExtendido = value;
    }

    /**
     * Gets the value of the exportarDocEntrada property.
     * 
     */
    public boolean isExportarDocEntrada() {
        return exportarDocEntrada;
    }

    /**
     * Sets the value of the exportarDocEntrada property.
     * 
     */
    public void setExportarDocEntrada(boolean value) {
        this.exportarDocEntrada = value;
    }

    /**
     * Gets the value of the exportarDocSaida property.
     * 
     */
    public boolean isExportarDocSaida() {
        return exportarDocSaida;
    }

    /**
     * Sets the value of the exportarDocSaida property.
     * 
     */
    public void setExportarDocSaida(boolean value) {
        this.exportarDocSaida = value;
    }

    /**
     * Gets the value of the exportarEmitente property.
     * 
     */
    public boolean isExportarEmitente() {
        return exportarEmitente;
    }

    /**
     * Sets the value of the exportarEmitente property.
     * 
     */
    public void setExportarEmitente(boolean value) {
        this.exportarEmitente = value;
    }

    /**
     * Gets the value of the exportarGuardian property.
     * 
     */
    public boolean isExportarGuardian() {
        return exportarGuardian;
    }

    /**
     * Sets the value of the exportarGuardian property.
     * 
     */
    public void setExportarGuardian(boolean value) {
        this.exportarGuardian = value;
    }

    /**
     * Gets the value of the exportarInutilizacao property.
     * 
     */
    public boolean isExportarInutilizacao() {
        return exportarInutilizacao;
    }

    /**
     * Sets the value of the exportarInutilizacao property.
     * 
     */
    public void setExportarInutilizacao(boolean value) {
        this.exportarInutilizacao = value;
    }

    /**
     * Gets the value of the exportarPortalB2B property.
     * 
     */
    public boolean isExportarPortalB2B() {
        return exportarPortalB2B;
    }

    /**
     * Sets the value of the exportarPortalB2B property.
     * 
     */
    public void setExportarPortalB2B(boolean value) {
        this.exportarPortalB2B = value;
    }

    /**
     * Gets the value of the exportarUsuario property.
     * 
     */
    public boolean isExportarUsuario() {
        return exportarUsuario;
    }

    /**
     * Sets the value of the exportarUsuario property.
     * 
     */
    public void setExportarUsuario(boolean value) {
        this.exportarUsuario = value;
    }

}
