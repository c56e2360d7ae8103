/*
 * Extends the document summary with the NFS-e's own key, number and print URL. JAXB writes the
 * inherited elements first and then these three in the order chaveNFse, numeroNFse, urlImp.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosNFSe", propOrder = {
    "chaveNFse",
    "numeroNFse",
    "urlImp"
})
public class DadosResumidosNFSe
    extends DadosResumidosDocumento
{

    protected String chaveNFse;
    // A Long wrapper, so an absent number stays null instead of becoming zero.
    protected Long numeroNFse;
    protected String urlImp;

    public String getChaveNFse() {
        return chaveNFse;
    }

    public void setChaveNFse(String value) {
        this.chaveNFse = value;
    }

    public Long getNumeroNFse() {
        return numeroNFse;
    }

    public void setNumeroNFse(Long value) {
        this.numeroNFse = value;
    }

    public String getUrlImp() {
        return urlImp;
    }

    public void setUrlImp(String value) {
        this.urlImp = value;
    }

}
