package com.evbenix.sped.contingencia;

import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Tarefa que, a partir de um lote e de um determinado documento, altera o
 * documento para contingência.
 * 
 * @see IDocumento
 */
public abstract class AlterarDocumentoParaContingenciaTask<T extends IDocumento> {

    /**
     * Tipo de contingência.
     */
    private final ContingenciaMonitor.TipoContigencia tipoContingencia;

    /**
     * Login do usuário.
     */
    private final String login;

    /**
     * Documento que será alterado.
     */
    private final T documento;

    /**
     * Lote que será alterado
     */
    private final Lote<T> lote;

    private final boolean imprimir;

    private final Emitente emitente;

    private final int copias;

    private final PrintMode printMode;

    private final Fila fila;

    /**
     * {@code DocumentBuilder} compartilhado, criado de modo estático.
     */
    protected static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        DocumentBuilderFactory db = null;
        try {
            db = DocumentBuilderFactory.newInstance();
            DOCUMENT_BUILDER = db.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return the tipoContingencia
     */
    public ContingenciaMonitor.TipoContigencia getTipoContingencia() {
        return tipoContingencia;
    }

    /**
     * @return the printMode
     */
    public PrintMode getPrintMode() {
        return printMode;
    }

    /**
     * @return the imprimir
     */
    public boolean isImprimir() {
        return imprimir;
    }

    /**
     * @return the lote
     */
    public Lote<T> getLote() {
        return lote;
    }

    /**
     * @return the login
     */
    public String getLogin() {
        return login;
    }

    /**
     * @return the documento
     */
    public T getDocumento() {
        return documento;
    }

    /**
     * Método que irá alterar o documento para contingência.
     * 
     * @return Lote contendo o respectivo documento modificado.
     * @throws SQLException
     * @throws SAXException
     * @throws IOException
     * @throws TransformerException
     */
    public abstract Lote<T> alterar() throws SQLException, SAXException, IOException, TransformerException;

    /**
     * @return the fila
     */
    public Fila getFila() {
        return fila;
    }

    /**
     * @return the emitente
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * @return the copias
     */
    public int getCopias() {
        return copias;
    }

    /**
     * Cria uma nova instancia de uma classe que realiza a alteração do documento para contingência.
     * 
     * @param lote
     *            Lote contendo os documentos
     * @param emitente
     * @param doc
     *            Documento que será alterado
     * @param tipoContigencia
     *            Tipo de contingência que será aplicada ao documento.
     * @param imprimir
     * @param login
     * @param copias
     * @param fila
     * @param printMode
     */
    public AlterarDocumentoParaContingenciaTask(Lote<T> lote, Emitente emitente, T doc, ContingenciaMonitor.TipoContigencia tipoContigencia, boolean imprimir, String login, int copias, Fila fila,
            PrintMode printMode) {
        this.lote = lote;
        this.emitente = emitente;
        this.documento = doc;
        this.tipoContingencia = tipoContigencia;
        this.imprimir = imprimir;
        this.login = login;
        this.copias = copias;
        this.fila = fila;
        this.printMode = printMode;
    }
}
