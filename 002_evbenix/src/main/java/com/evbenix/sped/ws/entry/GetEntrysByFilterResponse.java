package com.evbenix.sped.ws.entry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getEntrysByFilterResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilterResponse", propOrder = { "_return"
})
public class GetEntrysByFilterResponse {

    @XmlElement(name = "return", required = true)
    protected List<Entry> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Entry }
     * 
     * 
     */
    public List<Entry> getReturn() {
	// The list is created on first access, so callers never see null. A response with no return
	// elements yields an empty list, and the same instance is handed out on every call, so
	// additions land in this object.
	if (_return == null) {
	    _return = new ArrayList<Entry>();
	}
	return _return;
    }

}
