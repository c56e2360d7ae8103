package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de returnListFornecedoreXsd complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="returnListFornecedoreXsd"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnListFornecedoreXsd")
public class ReturnListFornecedoreXsd {


}
