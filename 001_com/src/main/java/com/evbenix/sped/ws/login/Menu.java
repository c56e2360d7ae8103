/*
 * Permission entry JAXB binds to the XML type menu: a routine code plus three independent flags
 * for viewing, saving and deleting. JAXB reads and writes the fields directly, and the flags
 * default to false when their elements are absent.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menu", propOrder = {
    "codigoRotina",
    "excluir",
    "gravar",
    "ver"
})
public class Menu {

    // Null when the element is missing, since it is an object reference.
    protected CodigoRotina codigoRotina;
    // The primitive flags cannot be null, so an omitted element reads as false.
    protected boolean excluir;
    protected boolean gravar;
    protected boolean ver;

    public CodigoRotina getCodigoRotina() {
        return codigoRotina;
    }

    public void setCodigoRotina(CodigoRotina value) {
        this.codigoRotina = value;
    }

    public boolean isExcluir() {
        return excluir;
    }

    public void setExcluir(boolean value) {
        this.excluir = value;
    }

    public boolean isGravar() {
        return gravar;
    }

    public void setGravar(boolean value) {
        this.gravar = value;
    }

    public boolean isVer() {
        return ver;
    }

    public void setVer(boolean value) {
        this.ver = value;
    }

}
