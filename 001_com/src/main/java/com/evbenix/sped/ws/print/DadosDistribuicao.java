/*
 * JAXB bean pairing a byte array with a TipoDadoDistribuicao value, marshalled in the order data,
 * tipo.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosDistribuicao", propOrder = {
    "data",
    "tipo"
})
public class DadosDistribuicao {

    // JAXB writes a byte array as base64 text by default.
    protected byte[] data;
    protected TipoDadoDistribuicao tipo;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        // Keeps the caller's array reference, since the cast does nothing, so later changes to
        // that array show up here.
        this.data = ((byte[]) value);
    }

    public TipoDadoDistribuicao getTipo() {
        return tipo;
    }

    public void setTipo(TipoDadoDistribuicao value) {
        this.tipo = value;
    }

}
