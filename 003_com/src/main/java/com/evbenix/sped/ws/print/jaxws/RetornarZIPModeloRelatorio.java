/*
 * Binds the retornarZIPModeloRelatorio request, a single String nomeModelo taken from an
 * unqualified child element under the root in the print namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarZIPModeloRelatorio", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarZIPModeloRelatorio", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarZIPModeloRelatorio {

        /**
         * Unlike the int parameters of the other requests here, this String can stay null. A
         * missing nomeModelo element leaves the field null, while an empty element gives an empty
         * string.
         */
        @XmlElement(name = "nomeModelo", namespace = "")
        private String nomeModelo;

        /**
         * 
         * @return
         *     returns String
         */
        public String getNomeModelo() {
            return this.nomeModelo;
        }

        /**
         * 
         * @param nomeModelo
         *     the value for the nomeModelo property
         */
        public void setNomeModelo(String nomeModelo) {
            this.nomeModelo = nomeModelo;
        }

    }
