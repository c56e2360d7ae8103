package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validarCnpjIguaisImDiferenteEmitentesIdDiferentes complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="validarCnpjIguaisImDiferenteEmitentesIdDiferentes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="emitente" type="{}emitente" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes {

    /**
     * The element is unqualified (empty namespace) while the wrapper root sits in the service
     * namespace, so changing either breaks matching with peers. With field access JAXB fills this
     * field directly, and an element left out, as minOccurs 0 allows, leaves it null.
     */
    @XmlElement(name = "emitente", namespace = "")
    private Emitente emitente;

    /**
     * Obtém o valor da propriedade emitente.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        // May return null, so callers must check before use.
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

}
