/*
 * Binds the visualizarDocumento request, which carries three unqualified children: chave,
 * codigoEmitente and printMode. Field access means JAXB reads and writes these fields directly,
 * without going through the getters and setters. Every field is a reference type, so each one may
 * be null when its element is absent.
 */
package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

    /**
     * propOrder fixes the element order on the wire as chave, codigoEmitente, printMode. Each
     * entry must name a field of this class, so renaming a field without updating the list makes
     * creating the JAXB context fail.
     */
    @XmlRootElement(name = "visualizarDocumento", namespace = "http://print.ws.sped.evbenix.com/")
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "visualizarDocumento", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
        "chave",
        "codigoEmitente",
        "printMode"
    })
    public class VisualizarDocumento {

        // A missing chave element leaves null, while an empty element gives an empty string.
        @XmlElement(name = "chave", namespace = "")
        private String chave;
        // codigoEmitente is an Integer, so a request without it yields null rather than 0.
        // Unboxing it to int without a null check throws NullPointerException.
        @XmlElement(name = "codigoEmitente", namespace = "")
        private Integer codigoEmitente;
        // printMode likewise stays null when the element is not sent, so readers must handle that
        // case.
        @XmlElement(name = "printMode", namespace = "")
        private PrintMode printMode;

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

    }
