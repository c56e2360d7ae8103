/*
 * Holds one item of content as a raw byte array with a type tag, bound to XML by field, with data
 * written before tipo.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosDistribuicao", propOrder = {
    "data",
    "tipo"
})
public class DadosDistribuicao {

    protected byte[] data;
    protected TipoDadoDistribuicao tipo;

    public byte[] getData() {
        return data;
    }

    // The array is stored as given, not copied, so later changes to the caller's array show
    // through getData.
    public void setData(byte[] value) {
        this.data = ((byte[]) value);
    }

    public TipoDadoDistribuicao getTipo() {
        return tipo;
    }

    public void setTipo(TipoDadoDistribuicao value) {
        this.tipo = value;
    }

}
