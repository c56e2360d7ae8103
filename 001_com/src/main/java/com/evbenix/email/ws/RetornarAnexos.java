package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarAnexos complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexos", propOrder = {
    "codigoEmail",
    "nomeDoAnexo",
    "statusDoAnexo",
    "offset",
    "size",
    "emailComAnexoOption",
    "filterFlags"
})
public class RetornarAnexos {

    // JAXB reads and writes these fields directly instead of using the accessors, because access
    // is by field. Each field name must match an entry in propOrder, and renaming one without the
    // other stops the JAXB context from being built.
    protected Long codigoEmail;
    protected String nomeDoAnexo;
    protected Integer statusDoAnexo;
    // This type's propOrder lists offset before size, which is the reverse of retornarEmails. The
    // order is part of the XML contract, so keep each type's own order.
    protected Integer offset;
    protected Integer size;
    // Every field uses a wrapper type so that null can mean "not sent". A null field is left out
    // of the marshalled XML.
    protected Boolean emailComAnexoOption;
    protected FilterFlagsEmail filterFlags;

    /**
     * Gets the value of the codigoEmail property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getCodigoEmail() {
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
     * Gets the value of the offset property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setOffset(Integer value) {
        this.offset = value;
    }

    /**
     * Gets the value of the size property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setSize(Integer value) {
        this.size = value;
    }

    /**
     * Gets the value of the emailComAnexoOption property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEmailComAnexoOption() {
        // This returns a Boolean that may be null, and unboxing it straight into a boolean throws
        // NullPointerException.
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
