/*
 * JAXB maps the retornarImpressoesDoDocumentoResponse element onto this bean, which holds a list
 * of DocumentoImpressao objects sent as repeated return elements.
 */
package com.evbenix.sped.ws.documento.jaxws;

import com.evbenix.sped.ws.documento.DocumentoImpressao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarImpressoesDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarImpressoesDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarImpressoesDoDocumentoResponse {

	/**
	 * Each list entry becomes one unqualified return element; a null list writes none, because the
	 * element is not nillable.
	 */
	@XmlElement(name = "return", namespace = "")
    private List<DocumentoImpressao> _return;
    
    /**
     * 
     * @return
     * returns List<DocumentoImpressao>
     */
    public List<DocumentoImpressao> getReturn() {
        return this._return;
    }

    /**
     * 
     * @param list
     * the value for the _return property
     */
    public void setReturn(List<DocumentoImpressao> list) {
        // Keeps the caller's list by reference, so later additions to it are marshalled too.
        this._return = list;
    }

}
