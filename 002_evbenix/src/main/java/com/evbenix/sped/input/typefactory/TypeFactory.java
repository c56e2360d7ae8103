/*
 * Contract implemented by each input-type factory. It resolves named Type parsers, extracts the
 * emitter, key, series and number range from a main and an extended DOM document, validates,
 * writes the signed output to a stream and persists the result. Implementations for kinds of input
 * where a method does not apply return null, an empty list, or the documents unchanged.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.List;

import org.w3c.dom.Document;

public interface TypeFactory {
	/**
	 * Retorna o tipo associado ao nome passado
	 * 
	 * @return o tipo associado ao nome passado
	 */
	public Type getTypeFor(String type);

	/**
	 * Associa um nome a um tipo
	 * 
	 * @param typeName
	 * @param type
	 */
	public void setTypeFor(String typeName, Type type);

	/**
	 * Obtém o emitente
	 * 
	 * @param document
	 */
	public Emitente getEmitente(Document document, Document documentoExtendido);

	/**
	 * Persiste em um banco de dados o objeto parseado pelo sistema
	 * 
	 * @throws SQLException
	 * @throws DocumentoAutorizadoException
	 * @throws ScanNaoHabilitadoException
	 * @throws CancelamentoNaoHabilitadoException
	 * @throws DocumentoNaoEncontradoException
	 * @throws DocumentoEmProcessamentoException
	 */
	public void persist(Emitente emitente, Document doc,
			Document documentoExtendido, Fila fila, boolean externo, String data)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException, PersistenceEventoException,
			CancelamentoNaoHabilitadoException,
			DocumentoEmProcessamentoException, DocumentoNaoEncontradoException;

	/**
	 * Writes the processed document to baos; of the implementations here, one logs IOException and
	 * leaves the stream open, another closes the stream and wraps the failure as ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException;

	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error);

	public String getChave(Document document, Document docExtendido);

	public String getURLErro(ParametroEmitente parametro);

	public String getSerie(Document doc, Document docExtendido);

	public Long getNNFIni(Document doc, Document docExtendido);

	public Long getNNFFin(Document doc, Document docExtendido);

	public List<DadosEmail> getDadosEmail(Document documentoExtendido);

	/**
	 * Both this and orderDocuments return the document pair for later steps; the implementations
	 * here return it unchanged.
	 */
	public Document[] init(Document documento, Document documentoExtendido);

	/**
	 * Field separator for text input; ImpressaoTypeFactory returns a regex-escaped pipe.
	 */
	public String getDelimiter();

	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido);

	public Document[] orderDocuments(Document documento,
			Document documentoExtendido);

	/**
	 * Queue message type that the factory's input represents, e.g. reprint or status return.
	 */
	public QueueMessageType getEntryType();
	
	
	/**
	 * Raw payload holders; the implementations here that do not use the RPS payload ignore the
	 * setter and return null.
	 */
	public void setXmlRps(byte[] xmlRps) ;
	public byte[] getXmlRps();
	public void setXmlTelnolia(byte[] xmlTelnolia);
	public byte[] getXmlTelnolia();
	public void setXmlTotvs(byte[] xmlTotvs);
	public byte[] getXmlTotvs();
	public void setAppMsgId(String appMsgId);
	public String getAppMsgId();
}
