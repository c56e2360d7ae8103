/*
 * Holds the inputs for switching one document of a lote into contingency: the lote, emitente and
 * document plus the contingency type and print settings. Subclasses do the actual change in
 * alterar, reading these values through the getters. ContingenciaMonitor obtains an instance from
 * AbstractWsFactory and calls alterar once for each document it converts.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public abstract class AlterarDocumentoParaContingenciaTask<T extends IDocumento> {

    private final Lote<T> lote;
    private final Emitente emitente;
    private final T documento;
    private final ContingenciaMonitor.TipoContigencia tipoContingencia;
    private final boolean imprimir;
    private final String login;
    private final int copias;
    private final Fila fila;
    private final PrintMode printMode;

    /**
     * Every value is stored exactly as given, with no checks, so handling null arguments is left
     * to the subclass.
     */
    public AlterarDocumentoParaContingenciaTask(Lote<T> lote, Emitente emitente, T documento, ContingenciaMonitor.TipoContigencia tipoContingencia, boolean imprimir, String login, int copias, Fila fila, PrintMode printMode) {
	this.lote = lote;
	this.emitente = emitente;
	this.documento = documento;
	this.tipoContingencia = tipoContingencia;
	this.imprimir = imprimir;
	this.login = login;
	this.copias = copias;
	this.fila = fila;
	this.printMode = printMode;
    }

    /**
     * @return the lote
     */
    public Lote<T> getLote() {
	return lote;
    }

    /**
     * @return the emitente
     */
    public Emitente getEmitente() {
	return emitente;
    }

    /**
     * @return the documento
     */
    public T getDocumento() {
	return documento;
    }

    /**
     * @return the tipoContingencia
     */
    public ContingenciaMonitor.TipoContigencia getTipoContingencia() {
	return tipoContingencia;
    }

    /**
     * @return the imprimir
     */
    public boolean isImprimir() {
	return imprimir;
    }

    /**
     * @return the login
     */
    public String getLogin() {
	return login;
    }

    /**
     * @return the copias
     */
    public int getCopias() {
	return copias;
    }

    /**
     * @return the fila
     */
    public Fila getFila() {
	return fila;
    }

    /**
     * @return the printMode
     */
    public PrintMode getPrintMode() {
	return printMode;
    }

    /**
     * Changes this one document and returns a lote; checked database, XML and IO exceptions
     * propagate, and in ContingenciaMonitor such an exception ends the loop before the remaining
     * documents and before the lote is signed.
     */
    public abstract Lote<T> alterar() throws SQLException, SAXException, IOException, TransformerException;

}
