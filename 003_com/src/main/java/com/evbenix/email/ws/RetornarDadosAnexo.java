package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarDadosAnexo complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDadosAnexo", propOrder = {
    "nome",
    "codigoEmail"
})
public class RetornarDadosAnexo {

    // Element order is nome then codigoEmail, as set in propOrder. Both are object types, so
    // either may be null, and a null one is left out of the request.
    protected String nome;
    // Boxed Long: an absent element stays null rather than becoming 0.
    protected Long codigoEmail;

    /**
     * Obtem o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtem o valor da propriedade codigoEmail.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCodigoEmail() {
        return codigoEmail;
    }

    /**
     * Define o valor da propriedade codigoEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

}
