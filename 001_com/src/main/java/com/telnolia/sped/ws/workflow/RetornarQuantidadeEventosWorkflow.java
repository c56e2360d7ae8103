package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarQuantidadeEventosWorkflow complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeEventosWorkflow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="workflowFilter" type="workflowFilter" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEventosWorkflow", propOrder = {
    "workflowFilter"
})
public class RetornarQuantidadeEventosWorkflow {

    // Optional. Null leaves the workflowFilter element out of the request. It is the same
    // WorkflowFilter type that RetornarEventosWorkflow takes.
    protected WorkflowFilter workflowFilter;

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

}
