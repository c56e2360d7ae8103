package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarQuantidadeMensagensFilaSaida complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>{@code
 * <complexType name="retornarQuantidadeMensagensFilaSaida">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="filter" type="outputQueueFilter" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeMensagensFilaSaida", propOrder = {
    "filter"
})
public class RetornarQuantidadeMensagensFilaSaida {

    // Request wrapper for retornarQuantidadeMensagensFilaSaida. OutputQueueWS names this class in
    // @RequestWrapper, so moving or renaming it breaks the call. A null filter omits the element
    // entirely.
    protected OutputQueueFilter filter;

    /**
     * Obtém o valor da propriedade filter.
     * 
     * @return
     *     possible object is
     *     {@link OutputQueueFilter }
     *     
     */
    public OutputQueueFilter getFilter() {
        return filter;
    }

    /**
     * Define o valor da propriedade filter.
     * 
     * @param value
     *     allowed object is
     *     {@link OutputQueueFilter }
     *     
     */
    public void setFilter(OutputQueueFilter value) {
        this.filter = value;
    }

}
