/*
 * Type factory for NDD entries that reports the MSG_TYPE_NDD entry type and the ';' field
 * delimiter. Every document-handling override does nothing or returns null, so it yields no
 * series, number range, e-mail data, document instance, return document or distribution data.
 * NDDCommand returns it for files that pass its NDD test. NDDXMLFileFilaScanner turns the text
 * into XML and then picks a type factory for each XML through the provider.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class NDDTypeFactory extends DocumentoTypeFactory {

	/**
	 * Does nothing for any input, whatever erroXSD or motivo hold, and throws none of its declared
	 * exceptions.
	 */
	@Override
	public void persist(Emitente emitente, Document doc,
			Document docExtendido, Fila filaScanner, boolean erroXSD,
			String motivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		return null;
	}

	/**
	 * Callers receive null rather than an empty list.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document docExtendido) {
		return null;
	}

	/**
	 * init and orderDocuments both give null rather than an array, so callers cannot index the
	 * result.
	 */
	@Override
	public Document[] init(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public String getDelimiter() {
		return ";";
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document doc,
			Document docExtendido) {
		
	}

	@Override
	public Document[] orderDocuments(Document doc,
			Document docExtendido) {
		return null;
	}

	/**
	 * criarDocumento, localizarDocumento and newInstance all yield no IDocumento, so creation and
	 * lookup come back null.
	 */
	@Override
	protected IDocumento criarDocumento(String chaveNFE, Emitente emitente,
			Document documento, Document documentoOriginal,
			DocumentoStatus statusInicial) {
		return null;
	}

	@Override
	protected void adicionarDocumentosAuxiliares(Document documentoOriginal,
			IDocumento nfe) {
		
	}

	@Override
	protected IDocumento localizarDocumento(String chaveNFE, Emitente cnpjCPF)
			throws SQLException {
		return null;
	}

	/**
	 * Accepts any IDocumento and stores nothing.
	 */
	@Override
	public void persistir(IDocumento nfe) throws SQLException,
			DocumentoAutorizadoException {
		
	}

	@Override
	protected EnDocumentType getDocumentType() {
		return null;
	}

	@Override
	protected String getInfNodeName() {
		return null;
	}

	@Override
	public String export(byte[] blob) {
		return null;
	}

	@Override
	public IDocumento newInstance() {
		return null;
	}

	@Override
	public Document geraDocumentoRetorno(IDocumento documento)
			throws ParserConfigurationException {
		return null;
	}

	@Override
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		return null;
	}

	/**
	 * Together with getDelimiter, this is one of only two methods here that return a non-null
	 * value.
	 */
	@Override
	public QueueMessageType getEntryType() {
		return QueueMessageType.MSG_TYPE_NDD;
	}

}
