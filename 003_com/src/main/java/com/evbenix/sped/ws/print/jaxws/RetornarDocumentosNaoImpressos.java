/*
 * Binds the request element of the retornarDocumentosNaoImpressos SOAP operation. JAXB maps the
 * root element in the print namespace to this class and its one unqualified codigoFila child to
 * the int field. Field access means JAXB sets the field directly and does not call the setter.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarDocumentosNaoImpressos", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarDocumentosNaoImpressos", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarDocumentosNaoImpressos {

        /**
         * Because codigoFila is a primitive int, a request that leaves the element out reads as 0,
         * so a missing value cannot be told apart from an explicit 0.
         */
        @XmlElement(name = "codigoFila", namespace = "")
        private int codigoFila;

        /**
         * 
         * @return
         *     returns int
         */
        public int getCodigoFila() {
            return this.codigoFila;
        }

        /**
         * 
         * @param codigoFila
         *     the value for the codigoFila property
         */
        public void setCodigoFila(int codigoFila) {
            this.codigoFila = codigoFila;
        }

    }
