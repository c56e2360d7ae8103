/*
 * Type factory handed out by NDDCommand for NDD text files. It reports ';' as its field delimiter
 * and MSG_TYPE_NDD as its entry type. Its lookup, creation, ordering, export and return-document
 * overrides return null, and its persistence and check overrides do nothing.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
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

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		
	}

	@Override
	public String getDelimiter() {
		// Same separator NDDCommand splits on when it reads the leading record code 1000 or 2000.
		return ";";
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

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		return null;
	}

	@Override
	protected IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument, DocumentoStatus status) {
		return null;
	}

	@Override
	protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento documento) {
		
	}

	@Override
	protected IDocumento localizarDocumento(String chave, Emitente emitente) throws SQLException {
		return null;
	}

	@Override
	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		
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
	public String export(byte[] data) {
		return null;
	}

	@Override
	public IDocumento newInstance() {
		return null;
	}

	@Override
	public Document geraDocumentoRetorno(IDocumento documento) throws ParserConfigurationException {
		return null;
	}

	@Override
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		return null;
	}

	@Override
	public QueueMessageType getEntryType() {
		// Entries produced through this factory are tagged as NDD messages on the queue.
		return QueueMessageType.MSG_TYPE_NDD;
	}

	@Override
	public void verificaDocumento(IDocumento documento) throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException {
		// DO NOTHING
		
	}
	
}
