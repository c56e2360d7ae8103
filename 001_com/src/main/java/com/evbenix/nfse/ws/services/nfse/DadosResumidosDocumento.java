/*
 * Abstract summary of a document that JAXB reads and writes by field, emitting its twelve
 * properties in the alphabetical propOrder above. Dates are bound as xs:dateTime, the print type
 * as xs:unsignedShort and status as a DocumentoStatus constant. Every field is a wrapper or object
 * type, so any of them may be null, and a null field is left out of the XML.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosDocumento", propOrder = {
    "chave",
    "codigoEmitente",
    "dataEmissao",
    "dataRecebimento",
    "motivo",
    "numeroDocumento",
    "protocoloCancelamento",
    "protocoloEnvio",
    "protocoloRetorno",
    "serie",
    "status",
    "tipoImpressao"
})
@XmlSeeAlso({
    // Listing the subclass here lets JAXB know DadosResumidosNFSe wherever this abstract type is
    // bound; the abstract base itself cannot be instantiated when reading XML.
    DadosResumidosNFSe.class
})
public abstract class DadosResumidosDocumento {

    protected String chave;
    protected Integer codigoEmitente;
    // Bound as xs:dateTime, so the value carries a date, a time and possibly a time zone offset.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEmissao;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataRecebimento;
    protected String motivo;
    protected Long numeroDocumento;
    protected String protocoloCancelamento;
    protected String protocoloEnvio;
    protected String protocoloRetorno;
    protected String serie;
    // Holds a DocumentoStatus constant, whose XML form is the constant's value() string rather
    // than its Java name.
    protected DocumentoStatus status;
    // Bound as xs:unsignedShort, so the schema admits only 0 to 65535, although the Java field is
    // a full Integer.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoImpressao;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public XMLGregorianCalendar getDataEmissao() {
        return dataEmissao;
    }

    // Stores the calendar object itself, so mutating it after the call also changes this summary.
    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    public XMLGregorianCalendar getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(XMLGregorianCalendar value) {
        this.dataRecebimento = value;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String value) {
        this.motivo = value;
    }

    public Long getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(Long value) {
        this.numeroDocumento = value;
    }

    public String getProtocoloCancelamento() {
        return protocoloCancelamento;
    }

    public void setProtocoloCancelamento(String value) {
        this.protocoloCancelamento = value;
    }

    public String getProtocoloEnvio() {
        return protocoloEnvio;
    }

    public void setProtocoloEnvio(String value) {
        this.protocoloEnvio = value;
    }

    public String getProtocoloRetorno() {
        return protocoloRetorno;
    }

    public void setProtocoloRetorno(String value) {
        this.protocoloRetorno = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public DocumentoStatus getStatus() {
        return status;
    }

    public void setStatus(DocumentoStatus value) {
        this.status = value;
    }

    public Integer getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Integer value) {
        this.tipoImpressao = value;
    }

}
