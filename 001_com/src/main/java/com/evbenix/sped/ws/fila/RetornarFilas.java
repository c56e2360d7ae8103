package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFilas complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFilas">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoPerfil" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="diretorio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="registro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="quantidade" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilas", propOrder = {
        "codigoPerfil",
        "descricao",
        "diretorio",
        "registro",
        "quantidade"
})
public class RetornarFilas {

    // The field names are the element names, and propOrder fixes their order in the XML sequence.
    // Adding, removing or renaming a field means updating propOrder to match, or the JAXB context
    // fails to build.
    protected Integer codigoPerfil;
    // For the two strings, null and empty are different on the wire. Null omits the element, while
    // an empty string writes an empty element.
    protected String descricao;
    protected String diretorio;
    // registro and quantidade are Integer so that an omitted element stays null. An int would turn
    // it into 0, which the service could not tell apart from a real zero.
    protected Integer registro;
    protected Integer quantidade;

    /**
     * Gets the value of the codigoPerfil property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * Sets the value of the codigoPerfil property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCodigoPerfil(Integer value) {
        // Setters store the value as given, with no range or null checks. Any limits on these
        // values are enforced only by the service.
        this.codigoPerfil = value;
    }

    /**
     * Gets the value of the descricao property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Sets the value of the descricao property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescricao(String value) {
        this.descricao = value;
    }

    /**
     * Gets the value of the diretorio property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDiretorio() {
        return diretorio;
    }

    /**
     * Sets the value of the diretorio property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDiretorio(String value) {
        this.diretorio = value;
    }

    /**
     * Gets the value of the registro property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getRegistro() {
        return registro;
    }

    /**
     * Sets the value of the registro property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRegistro(Integer value) {
        this.registro = value;
    }

    /**
     * Gets the value of the quantidade property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getQuantidade() {
        return quantidade;
    }

    /**
     * Sets the value of the quantidade property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setQuantidade(Integer value) {
        this.quantidade = value;
    }

}
