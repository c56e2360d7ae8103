/*
 * Binds the retornarLogo request, whose only content is the int codigoEmitente read from an
 * unqualified child of the namespaced root. Field access lets JAXB fill the field without the
 * setter.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarLogo", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarLogo", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarLogo {

        /**
         * An absent codigoEmitente element leaves the field at the int default of 0 rather than
         * signalling that no value was sent.
         */
        @XmlElement(name = "codigoEmitente", namespace = "")
        private int codigoEmitente;

        /**
         * 
         * @return
         *     returns int
         */
        public int getCodigoEmitente() {
            return this.codigoEmitente;
        }

        /**
         * 
         * @param codigoEmitente
         *     the value for the codigoEmitente property
         */
        public void setCodigoEmitente(int codigoEmitente) {
            this.codigoEmitente = codigoEmitente;
        }

    }
