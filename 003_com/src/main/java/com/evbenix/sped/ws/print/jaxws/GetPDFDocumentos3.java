/*
 * Holds the request of getPDFDocumentos3: an extra byte array, then the flag, emitter code and key
 * array that getPDFDocumentos2 takes. JAXB binds the fields directly, with the root in the service
 * namespace and unqualified children. propOrder places pdfAuxiliar first, so the element order
 * differs from getPDFDocumentos2 only by that leading element.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos3", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "pdfAuxiliar",
    "separadorInicio",
    "codigoEmitente",
    "listaChaves"
})
@XmlRootElement(name = "getPDFDocumentos3", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFDocumentos3 {

    // A byte array maps to a single base64 element, not one element per byte. Nillable lets a null
    // value be sent as a nil element instead of being omitted.
    @XmlElement(name = "pdfAuxiliar", namespace = "", nillable = true)
    private byte[] pdfAuxiliar;
    // Boxed, so null marks an absent flag and is distinct from false.
    @XmlElement(name = "separadorInicio", namespace = "")
    private Boolean separadorInicio;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Each entry becomes a separate listaChaves element. XML names are case-sensitive, so the
    // spelling is part of the contract.
    @XmlElement(name = "listaChaves", namespace = "", nillable = true)
    private String[] listaChaves;

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getPdfAuxiliar() {
        // Returns the stored array without copying, so writes to it alter this request.
        return this.pdfAuxiliar;
    }

    /**
     * 
     * @param pdfAuxiliar
     *     the value for the pdfAuxiliar property
     */
    public void setPdfAuxiliar(byte[] pdfAuxiliar) {
        this.pdfAuxiliar = pdfAuxiliar;
    }

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getSeparadorInicio() {
        return this.separadorInicio;
    }

    /**
     * 
     * @param separadorInicio
     *     the value for the separadorInicio property
     */
    public void setSeparadorInicio(Boolean separadorInicio) {
        this.separadorInicio = separadorInicio;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     * 
     * @return
     *     returns String[]
     */
    public String[] getListaChaves() {
        return this.listaChaves;
    }

    /**
     * 
     * @param listaChaves
     *     the value for the listaChaves property
     */
    public void setListaChaves(String[] listaChaves) {
        this.listaChaves = listaChaves;
    }

}
