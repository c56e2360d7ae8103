/*
 * Binds the visualizarDocumentoPerfil request. It extends the fields of visualizarDocumento with
 * codigoFila and contingencia, all read from unqualified children of the namespaced root. Field
 * access lets JAXB populate the fields directly. Every field uses a wrapper or reference type, so
 * any parameter the caller omits arrives as null instead of a default such as 0 or false.
 */
package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    /**
     * propOrder sends the elements in the order chave, codigoEmitente, printMode, codigoFila,
     * contingencia. The names must match the field names exactly, or JAXB context creation fails.
     * Adding a field also means adding it to this list.
     */
    @XmlRootElement(name = "visualizarDocumentoPerfil", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "visualizarDocumentoPerfil", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
        "chave",
        "codigoEmitente",
        "printMode",
        "codigoFila",
        "contingencia"
    })
    public class VisualizarDocumentoPerfil {

        // chave is null when the element is absent and an empty string when the element is present
        // but empty.
        @XmlElement(name = "chave", namespace = "")
        private String chave;
        // A missing codigoEmitente yields null, and unboxing it to int without a check throws
        // NullPointerException.
        @XmlElement(name = "codigoEmitente", namespace = "")
        private Integer codigoEmitente;
        // printMode stays null if the caller does not send it.
        @XmlElement(name = "printMode", namespace = "")
        private PrintMode printMode;
        // Here codigoFila is an Integer, unlike the primitive int in
        // RetornarDocumentosNaoImpressos. An omitted value therefore shows as null rather than
        // being read as 0.
        @XmlElement(name = "codigoFila", namespace = "")
        private Integer codigoFila;
        // contingencia has three states: null when the element is absent, plus true and false.
        // Using it directly in an if statement unboxes it and throws NullPointerException when it
        // is null.
        @XmlElement(name = "contingencia", namespace = "")
        private Boolean contingencia;

        /**
         * 
         * @return
         *     returns String
         */
        public String getChave() {
            return this.chave;
        }

        /**
         * 
         * @param chave
         *     the value for the chave property
         */
        public void setChave(String chave) {
            this.chave = chave;
        }

        /**
         * 
         * @return
         *     returns Integer
         */
        public Integer getCodigoEmitente() {
            return this.codigoEmitente;
        }

        /**
         * 
         * @param codigoEmitente
         *     the value for the codigoEmitente property
         */
        public void setCodigoEmitente(Integer codigoEmitente) {
            this.codigoEmitente = codigoEmitente;
        }

        /**
         * 
         * @return
         *     returns PrintMode
         */
        public PrintMode getPrintMode() {
            return this.printMode;
        }

        /**
         * 
         * @param printMode
         *     the value for the printMode property
         */
        public void setPrintMode(PrintMode printMode) {
            this.printMode = printMode;
        }

        /**
         * 
         * @return
         *     returns Integer
         */
        public Integer getCodigoFila() {
            return this.codigoFila;
        }

        /**
         * 
         * @param codigoFila
         *     the value for the codigoFila property
         */
        public void setCodigoFila(Integer codigoFila) {
            this.codigoFila = codigoFila;
        }

        /**
         * 
         * @return
         *     returns Boolean
         */
        public Boolean getContingencia() {
            return this.contingencia;
        }

        /**
         * 
         * @param contingencia
         *     the value for the contingencia property
         */
        public void setContingencia(Boolean contingencia) {
            this.contingencia = contingencia;
        }

    }
