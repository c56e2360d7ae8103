/*
 * Wraps the retornarZIPModeloRelatorio reply, a byte array that JAXB carries as base64 text in a
 * single unqualified return element.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarZIPModeloRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarZIPModeloRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarZIPModeloRelatorioResponse {

        /**
         * Because the element is nillable, a null array is sent as an explicit nil return element,
         * and the receiver reads null back rather than a missing element.
         */
        @XmlElement(name = "return", namespace = "", nillable = true)
        private byte[] _return;

        /**
         * 
         * @return
         *     returns byte[]
         */
        public byte[] getReturn() {
            // Returns the held array itself, so a caller that writes into it changes what this
            // object will marshal.
            return this._return;
        }

        /**
         * 
         * @param _return
         *     the value for the _return property
         */
        public void setReturn(byte[] _return) {
            this._return = _return;
        }

    }
