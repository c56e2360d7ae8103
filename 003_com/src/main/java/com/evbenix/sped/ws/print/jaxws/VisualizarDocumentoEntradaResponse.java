/*
 * Wraps the visualizarDocumentoEntrada reply, a byte array that JAXB writes as base64 text in one
 * unqualified return element under the namespaced root.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "visualizarDocumentoEntradaResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "visualizarDocumentoEntradaResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class VisualizarDocumentoEntradaResponse {

        /**
         * nillable turns a null array into a return element marked xsi:nil="true", so the element
         * is present even when there is no content.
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
            // The passed array is stored as is, so changes the caller makes afterwards reach the
            // marshalled reply.
            this._return = _return;
        }

    }
