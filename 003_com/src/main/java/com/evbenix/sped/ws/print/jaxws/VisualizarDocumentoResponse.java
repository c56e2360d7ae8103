/*
 * Wraps the visualizarDocumento reply, a byte array that JAXB encodes as base64 text in one
 * unqualified return element under the namespaced root.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "visualizarDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "visualizarDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class VisualizarDocumentoResponse {

        /**
         * With nillable set, a null array is written as a return element carrying xsi:nil="true"
         * instead of being omitted.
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
            // The array is kept as given, so later changes the caller makes to it are reflected
            // when the response is marshalled.
            this._return = _return;
        }

    }
