/*
 * A JAXB bean of three optional elements, written and read in the order arg0, arg1, arg2 that
 * propOrder fixes.
 */
package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for alterarControleReplicacao complex type.
 * 
 * <pre>
 * &lt;complexType name="alterarControleReplicacao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="arg1" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="arg2" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarControleReplicacao", propOrder = { "arg0", "arg1", "arg2" })
public class AlterarControleReplicacao {

	protected String arg0;
	// The fields use boxed types because every element is minOccurs=0, so an absent element reads
	// back as null, not 0 or false.
	protected Integer arg1;
	protected Boolean arg2;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

	public Integer getArg1() {
		return arg1;
	}

	public void setArg1(Integer value) {
		this.arg1 = value;
	}

	// Named like a boolean getter yet returns Boolean, so it returns null when arg2 is absent, and
	// unboxing it without a check throws NullPointerException.
	public Boolean isArg2() {
		return arg2;
	}

	public void setArg2(Boolean value) {
		this.arg2 = value;
	}

}
