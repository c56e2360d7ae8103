/*
 * Holds the reply of the retornarDocumentosNaoImpressos operation, a list of PrintSpool.Impressao
 * entries. JAXB writes them as repeated unqualified return elements under the namespaced response
 * root.
 */
package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintSpool;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    @XmlRootElement(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://print.ws.sped.evbenix.com/")
    public class RetornarDocumentosNaoImpressosResponse {

        /**
         * Each list item becomes its own return element, and a null list and an empty list both
         * write no elements, so the receiver sees the two the same way. PrintSpool.Impressao must
         * itself be bindable by JAXB, or marshalling fails.
         */
        @XmlElement(name = "return", namespace = "")
        private List<PrintSpool.Impressao> _return;

        /**
         * 
         * @return
         *     returns List<PrintSpool.Impressao>
         */
        public List<PrintSpool.Impressao> getReturn() {
            return this._return;
        }

        /**
         * 
         * @param _return
         *     the value for the _return property
         */
        public void setReturn(List<PrintSpool.Impressao> _return) {
            this._return = _return;
        }

    }
