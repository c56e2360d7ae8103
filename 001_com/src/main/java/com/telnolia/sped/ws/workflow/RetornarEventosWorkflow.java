package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarEventosWorkflow complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarEventosWorkflow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="workflowFilter" type="workflowFilter" minOccurs="0"/>
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosWorkflow", propOrder = {
    "workflowFilter",
    "primeiroRegistro",
    "limite"
})
public class RetornarEventosWorkflow {

    // Optional filter; null leaves the element out of the request.
    protected WorkflowFilter workflowFilter;
    // Integer, not int, so an omitted value stays null instead of reading as 0. No range check is
    // made, so negatives pass through.
    protected Integer primeiroRegistro;
    // Null when absent. Nothing here requires it to be positive or bounds it.
    protected Integer limite;

    /**
     * Obtém o valor da propriedade workflowFilter.
     * 
     * @return
     *     possible object is
     *     {@link WorkflowFilter }
     *     
     */
    public WorkflowFilter getWorkflowFilter() {
        return workflowFilter;
    }

    /**
     * Define o valor da propriedade workflowFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkflowFilter }
     *     
     */
    public void setWorkflowFilter(WorkflowFilter value) {
        this.workflowFilter = value;
    }

    /**
     * Obtém o valor da propriedade primeiroRegistro.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    /**
     * Define o valor da propriedade primeiroRegistro.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    /**
     * Obtém o valor da propriedade limite.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimite() {
        return limite;
    }

    /**
     * Define o valor da propriedade limite.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimite(Integer value) {
        this.limite = value;
    }

}
