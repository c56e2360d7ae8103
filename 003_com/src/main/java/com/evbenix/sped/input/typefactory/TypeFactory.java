/*
 * Defines the contract for a document-type factory. It maps record names to Type parsers and reads
 * identifying fields (series, issuer, number range, key) from a parsed document together with its
 * batch document. It also validates, signs or writes out the return document, persists results and
 * gathers e-mail data.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.List;

import org.w3c.dom.Document;

public interface TypeFactory {
	/**
	 * The implementations in InutilizacaoTypeFactory and RetornoTypeFactory return the two
	 * documents unchanged as {lote, resultado}.
	 */
	public abstract Document[] init (Document loteDocument, Document resultadoDocument);
	public abstract Document[] orderDocuments(Document loteDocument, Document resultadoDocument);
	public abstract Type getTypeFor(String name);
	public abstract void setTypeFor(String name, Type type);
	public abstract String getSerie(Document doc, Document loteDocument);
	public String getURLErro(ParametroEmitente parametroEmitente); 
	public abstract Emitente getEmitente(Document doc, Document loteDocument);
	public String getDelimiter();
	public Long getNNFIni(Document doc, Document loteDocument);
	public Long getNNFFin(Document doc, Document loteDocument);
	public String getChave(Document doc, Document loteDocument);
	public abstract boolean validate(ParametroEmitente parametroEmitente, Document xmlDocument, StringBuffer stringBuffer);
	/**
	 * RetornoTypeFactory writes the return document to out and then closes out.
	 */
	public abstract void singn(Document documentoRetorno,	IEmitenteProvider emitenteProvider, OutputStream out) throws ParseException;
	/**
	 * Adiciona quebras de linha
	 */
	public abstract void adicionarQuebraLinha(Emitente emitente, Document doc, Document element);
	public abstract void persist(Emitente emitente, Document loteDoc, Document docRetorno, Fila fila, boolean online, String naoPersistirErroXSD) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException ;
	public abstract List<DadosEmail> getDadosEmail(Document xmlDocument);
}
