/*
 * Maps the retornarNotasFiscaisPDFPerfilSimplificado XML element onto a Java object whose fifteen
 * fields and their order match the Perfil request; only the element and type names differ. JAXB
 * fills the fields directly from the XML, and the getters and setters are the Java-side view of
 * the same state. No setter validates, converts or links values, so any pairing of fields is up to
 * the caller.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because access is FIELD, JAXB ignores the accessors. The type and root names must stay distinct
 * from the other request classes in this namespace, since JAXB rejects two classes with the same
 * XML type name in one context. propOrder must cover exactly the fifteen fields, and it makes
 * codigoPerfil the first element written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDFPerfilSimplificado", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
        "codigoPerfil",
        "codigoEmitente",
        "nnfInicial",
        "nnfFinal",
        "serie",
        "nnfseInicial",
        "nnfseFinal",
        "dataInicial",
        "dataFinal",
        "codigoFila",
        "status",
        "tipoEnvio",
        "campoOrdenacao",
        "asc",
        "usuario"
    })
@XmlRootElement(name = "retornarNotasFiscaisPDFPerfilSimplificado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNotasFiscaisPDFPerfilSimplificado {

    // An empty namespace makes this element and the ones after it unqualified under the namespaced
    // root. An element sent qualified does not bind and leaves its field null.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    @XmlElement(name = "nnfInicial", namespace = "")
    private Long nnfInicial;
    @XmlElement(name = "nnfFinal", namespace = "")
    private Long nnfFinal;
    @XmlElement(name = "serie", namespace = "")
    private String serie;
    // Long, not long, so an omitted element gives null instead of 0.
    @XmlElement(name = "nnfseInicial", namespace = "")
    private Long nnfseInicial;
    @XmlElement(name = "nnfseFinal", namespace = "")
    private Long nnfseFinal;
    @XmlElement(name = "dataInicial", namespace = "")
    private Date dataInicial;
    @XmlElement(name = "dataFinal", namespace = "")
    private Date dataFinal;
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "status", namespace = "")
    private Integer status;
    // Boxed Character, so it is null when the element is missing, and unboxing that null throws.
    @XmlElement(name = "tipoEnvio", namespace = "")
    private Character tipoEnvio;
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;
    @XmlElement(name = "usuario", namespace = "")
    private String usuario;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public Long getNnfInicial() {
        return nnfInicial;
    }

    public void setNnfInicial(Long nnfInicial) {
        this.nnfInicial = nnfInicial;
    }

    public Long getNnfFinal() {
        return nnfFinal;
    }

    public void setNnfFinal(Long nnfFinal) {
        this.nnfFinal = nnfFinal;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    public void setNnfseInicial(Long nnfseInicial) {
        this.nnfseInicial = nnfseInicial;
    }

    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    public void setNnfseFinal(Long nnfseFinal) {
        this.nnfseFinal = nnfseFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    // Keeps the very Date passed in, so mutating it afterwards alters this request as well.
    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getCodigoFila() {
        return codigoFila;
    }

    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Character getTipoEnvio() {
        return tipoEnvio;
    }

    public void setTipoEnvio(Character tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    // Can be null, so code that unboxes it into boolean must handle that case.
    public Boolean getAsc() {
        return asc;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

}
