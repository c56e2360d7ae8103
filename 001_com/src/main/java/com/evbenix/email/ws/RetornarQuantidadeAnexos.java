package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarQuantidadeAnexos complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAnexos", propOrder = {
    "codigoEmail",
    "nomeDoAnexo",
    "statusDoAnexo",
    "emailComAnexoOption",
    "filterFlags"
})
public class RetornarQuantidadeAnexos {

    // This has the same fields and order as retornarAnexos, without offset and size. JAXB binds
    // the fields directly, so names must match propOrder, and the listed order sets the XML
    // element order.
    protected Long codigoEmail;
    protected String nomeDoAnexo;
    protected Integer statusDoAnexo;
    // Wrapper types let null mean "not sent", so a null field is left out of the XML rather than
    // sent as false or zero.
    protected Boolean emailComAnexoOption;
    protected FilterFlagsEmail filterFlags;

    /**
     * Gets the value of the codigoEmail property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCodigoEmail() {
        // This returns null when no codigoEmail was set or received.
        return codigoEmail;
    }

    /**
     * Sets the value of the codigoEmail property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

    /**
     * Gets the value of the nomeDoAnexo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNomeDoAnexo() {
        return nomeDoAnexo;
    }

    /**
     * Sets the value of the nomeDoAnexo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNomeDoAnexo(String value) {
        this.nomeDoAnexo = value;
    }

    /**
     * Gets the value of the statusDoAnexo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatusDoAnexo() {
        return statusDoAnexo;
    }

    /**
     * Sets the value of the statusDoAnexo property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatusDoAnexo(Integer value) {
        this.statusDoAnexo = value;
    }

    /**
     * Gets the value of the emailComAnexoOption property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEmailComAnexoOption() {
        // This may return null, so check it before unboxing into a boolean or a
        // NullPointerException follows.
        return emailComAnexoOption;
    }

    /**
     * Sets the value of the emailComAnexoOption property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEmailComAnexoOption(Boolean value) {
        this.emailComAnexoOption = value;
    }

    /**
     * Gets the value of the filterFlags property.
     *
     * @return possible object is {@link FilterFlagsEmail }
     *
     */
    public FilterFlagsEmail getFilterFlags() {
        return filterFlags;
    }

    /**
     * Sets the value of the filterFlags property.
     *
     * @param value allowed object is {@link FilterFlagsEmail }
     *
     */
    public void setFilterFlags(FilterFlagsEmail value) {
        this.filterFlags = value;
    }

}
