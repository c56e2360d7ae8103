/*
 * JAXB request wrapper for the enviarEmailFiltro operation. It carries a FiltroNFSe filter in
 * arg0, two string lists named destinatarios and apelidos, a tipoAnexoGeral string and two Boolean
 * flags, each as an unqualified child element in propOrder's order. The class only stores what
 * JAXB unmarshals or a caller sets; it does not check the filter or relate the lists to each
 * other.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import com.evbenix.nfse.filter.FiltroNFSe;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "arg0",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral",
    "agruparUnicoEmail"
})
@XmlRootElement(name = "enviarEmailFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
	public class EnviarEmailFiltro {

    // Typed as FiltroNFSe, so that class must itself be bindable by JAXB for this wrapper to
    // marshal.
    @XmlElement(name = "arg0", namespace = "")
    private FiltroNFSe arg0;
    // Each list entry is written as its own repeated destinatarios element; a null list writes no
    // elements.
    @XmlElement(name = "destinatarios", namespace = "")
    private List<java.lang.String> destinatarios;
    @XmlElement(name = "apelidos", namespace = "")
    private List<java.lang.String> apelidos;
    @XmlElement(name = "tipoAnexoGeral", namespace = "")
    private java.lang.String tipoAnexoGeral;
    // Boolean wrappers rather than boolean, so a missing element reads as null, not false.
    @XmlElement(name = "ccoGeral", namespace = "")
    private java.lang.Boolean ccoGeral;
    @XmlElement(name = "agruparUnicoEmail", namespace = "")
    private java.lang.Boolean agruparUnicoEmail;

    public FiltroNFSe getArg0() {
        return this.arg0;
    }

    public void setArg0(FiltroNFSe newArg0)  {
        this.arg0 = newArg0;
    }

    public List<java.lang.String> getDestinatarios() {
        return this.destinatarios;
    }

    // Stores the given list reference as is, so later changes to that list show through the
    // getter.
    public void setDestinatarios(List<java.lang.String> newDestinatarios)  {
        this.destinatarios = newDestinatarios;
    }

    public List<java.lang.String> getApelidos() {
        return this.apelidos;
    }

    public void setApelidos(List<java.lang.String> newApelidos)  {
        this.apelidos = newApelidos;
    }

    public java.lang.String getTipoAnexoGeral() {
        return this.tipoAnexoGeral;
    }

    public void setTipoAnexoGeral(java.lang.String newTipoAnexoGeral)  {
        this.tipoAnexoGeral = newTipoAnexoGeral;
    }

    public java.lang.Boolean getCcoGeral() {
        return this.ccoGeral;
    }

    public void setCcoGeral(java.lang.Boolean newCcoGeral)  {
        this.ccoGeral = newCcoGeral;
    }

    public java.lang.Boolean getAgruparUnicoEmail() {
        return this.agruparUnicoEmail;
    }

    public void setAgruparUnicoEmail(java.lang.Boolean newAgruparUnicoEmail)  {
        this.agruparUnicoEmail = newAgruparUnicoEmail;
    }

}
