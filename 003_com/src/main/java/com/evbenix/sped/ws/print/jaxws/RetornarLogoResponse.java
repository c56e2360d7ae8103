/*
 * Wraps the retornarLogo reply, a byte array that JAXB writes as base64 text inside one
 * unqualified return element.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarLogoResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarLogoResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarLogoResponse {

        /**
         * With nillable set, a null array is written as a return element carrying xsi:nil="true"
         * instead of being dropped, so an empty result stays visible in the XML.
         */
        @XmlElement(name = "return", namespace = "", nillable = true)
        private byte[] _return;

        /**
         * 
         * @return
         *     returns byte[]
         */
        public byte[] getReturn() {
            return this._return;
        }

        /**
         * 
         * @param _return
         *     the value for the _return property
         */
        public void setReturn(byte[] _return) {
            // The array is kept as passed, so later changes the caller makes to it show up in the
            // marshalled reply.
            this._return = _return;
        }

    }
