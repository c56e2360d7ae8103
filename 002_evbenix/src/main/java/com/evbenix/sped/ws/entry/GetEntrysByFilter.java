package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getEntrysByFilter complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilter", propOrder = { "entryFilter",
		"primeiroRegistro",
		"limite"
})
public class GetEntrysByFilter {

    // This is the request wrapper for getEntrysByFilter. propOrder puts entryFilter,
    // primeiroRegistro and limite in the same order as the parameters of
    // InputQueueWS.getEntrysByFilter.
    protected EntryFilter entryFilter;
    // Both paging values are boxed, so either may be left null, and its element is then omitted.
    // No range check is made here, so negative values are sent as given.
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Gets the value of the entryFilter property.
     * 
     * @return possible object is {@link EntryFilter }
     * 
     */
    public EntryFilter getEntryFilter() {
	return entryFilter;
    }

    /**
     * Sets the value of the entryFilter property.
     * 
     * @param value
     *            allowed object is {@link EntryFilter }
     * 
     */
    public void setEntryFilter(EntryFilter value) {
	this.entryFilter = value;
    }

    /**
     * Gets the value of the primeiroRegistro property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPrimeiroRegistro() {
	return primeiroRegistro;
    }

    /**
     * Sets the value of the primeiroRegistro property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setPrimeiroRegistro(Integer value) {
	this.primeiroRegistro = value;
    }

    /**
     * Gets the value of the limite property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getLimite() {
	return limite;
    }

    /**
     * Sets the value of the limite property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setLimite(Integer value) {
	this.limite = value;
    }

}
