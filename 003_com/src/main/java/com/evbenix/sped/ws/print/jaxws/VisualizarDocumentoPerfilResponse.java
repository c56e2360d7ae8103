/*
 * Wraps the visualizarDocumentoPerfil reply, a byte array that JAXB carries as base64 text inside
 * a single unqualified return element.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "visualizarDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "visualizarDocumentoPerfilResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class VisualizarDocumentoPerfilResponse {

        /**
         * nillable makes a null array appear as an explicit nil return element rather than being
         * left out, and the receiver unmarshals it back to null.
         */
        @XmlElement(name = "return", namespace = "", nillable = true)
        private byte[] _return;

        /**
         * 
         * @return
         *     returns byte[]
         */
        public byte[] getReturn() {
            // Returns the stored array itself, so writing into it changes what this response
            // marshals.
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
