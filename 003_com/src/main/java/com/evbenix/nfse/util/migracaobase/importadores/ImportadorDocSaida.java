/*
 * Imports one outgoing service invoice document from an XML stream. importar reads the stream into
 * a string, parses it with StringUtil and resolves the issuer by CNPJ, stopping early when the
 * issuer or every queue is missing. The document is loaded by key when lookup is enabled, or
 * created fresh, and each element with non-empty trimmed text is copied onto it, several of them
 * through a cast to NFSe. The document is then persisted or updated, and a success entry is
 * written to the history for its key and issuer. Exceptions anywhere are logged and swallowed.
 */
package com.evbenix.nfse.util.migracaobase.importadores;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class ImportadorDocSaida implements IImportador{

	// when true, an already stored document with the same key is updated instead of inserted
	private final boolean lookupExisting;
	
	private static final Logger logger = Logger.getLogger(ImportadorDocSaida.class);	

	/**
	 * The casts to NFSe assume the DAO returns NFSe objects. Any other type throws
	 * ClassCastException at the first NFSe-only field, and the outer catch ends the import before
	 * anything is stored.
	 */
	@Override
	public void importar(InputStream input) {
		try{
			
		
		Document document = null;
		 
		// A read or parse failure is only logged here, and processing continues with a null
		// document, so the steps below decide what happens next.
		try {
			// The buffer is sized by available() and filled by a single read call before being
			// turned into a string.
			byte[] b = new byte[input.available()];	
			input.read(b);			
			document = StringUtil.StringToXmlDocument(new String(b));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			}
				
		
		Element eDocumento = (Element) XPathAPI.selectSingleNode(document, StringDecoder.decode(""));				
		Element eChave = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		String chave = eChave.getTextContent();
		
		Element eCnpj = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		Long cnpj = Long.valueOf(eCnpj.getTextContent());
		
		Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		
		// An unknown issuer ends the import with only a debug log. Nothing is stored and no
		// history entry is written.
		if (emitente == null) {
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(chave)
					.append(StringDecoder.decode("")).toString());
			return;
		}
		
		List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
		
		// The same queue list is searched later to match the imported queue code, so an empty list
		// stops the import here.
		if (filas == null || filas.isEmpty()) {
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(chave)
					.append(StringDecoder.decode("")).toString());
			return;
		}
		
		IDocumento documento = null;
		
		if (lookupExisting){
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		}
		
		// Records whether the document came from newInstance. It decides persist versus update and
		// gates the email attempt count below.
		boolean novo = false;		
		if (documento == null){
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().newInstance();
			documento.setChave(chave);
			documento.setEmitente(emitente);	
			// New documents start with a cleared email attempt counter. The imported count is
			// applied only to existing documents.
			documento.setTentativasEmail(null);
			novo = true;
		}
		
		Element eAmbiente = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eAmbiente.getTextContent().trim().isEmpty()){
			documento.setAmbiente(Integer.valueOf(eAmbiente.getTextContent()));
		}
					 
		Element eCodigoMensagemSefaz = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eCodigoMensagemSefaz.getTextContent().trim().isEmpty()){
			documento.setCodigoMensagemSefaz(eCodigoMensagemSefaz.getTextContent());
		}
		
		Element eXmlEnvio= (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eXmlEnvio.getTextContent().trim().isEmpty()){
			documento.setDadosEnvio(eXmlEnvio.getTextContent().getBytes());
		}
		
		Element eXMLExtendido = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eXMLExtendido.getTextContent().trim().isEmpty()){
			documento.setDadosExtendidos(eXMLExtendido.getTextContent().getBytes());
		}
		
		Element eXMLDadosNFe = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eXMLDadosNFe.getTextContent().trim().isEmpty()){
			((NFSe)documento).setXmlDadosNFSe(eXMLDadosNFe.getTextContent().getBytes());
		}
		
		Element eDadosRetorno = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eDadosRetorno.getTextContent().trim().isEmpty()){
			documento.setDadosRetorno(eDadosRetorno.getTextContent().getBytes());
		}
										
		Element eDataEmissao = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eDataEmissao.getTextContent().trim().isEmpty()){
			// Both dates are read as milliseconds since the epoch; a non-numeric value throws and
			// aborts the import.
			documento.setDataEmissao(new Date(Long.valueOf(eDataEmissao.getTextContent())));
		}
		
		Element eDataRecebimento = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eDataRecebimento.getTextContent().trim().isEmpty()){
			documento.setDataRecebimento(new Date(Long.valueOf(eDataRecebimento.getTextContent())));
		}
		
						
		Element eMensagemSefaz= (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eMensagemSefaz.getTextContent().trim().isEmpty()){
			documento.setMensagemSefaz(eMensagemSefaz.getTextContent());
		}
		
		Element eMotivo = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eMotivo.getTextContent().trim().isEmpty()){
			documento.setMotivo(eMotivo.getTextContent());
		}
				
		
		Element eNumeroDocumento = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eNumeroDocumento.getTextContent().trim().isEmpty()){
			// The text is parsed as Long, so digits only are accepted; surrounding spaces make
			// valueOf throw, even though the emptiness check trims.
			documento.setNumeroDocumento(Long.valueOf(eNumeroDocumento.getTextContent()));
		}
		
		
		Element eNumeroNFSe = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eNumeroNFSe.getTextContent().trim().isEmpty()){
			((NFSe)documento).setNumeroNFSe(Long.valueOf(eNumeroNFSe.getTextContent()));
		}
		
		Element eChaveNFSe = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eChaveNFSe.getTextContent().trim().isEmpty()){
			((NFSe)documento).setChaveNFSe(eChaveNFSe.getTextContent());
		}
					
		Element eMunicipioTomador = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eMunicipioTomador.getTextContent().trim().isEmpty()){
			((NFSe)documento).setMunicipioTomador(eMunicipioTomador.getTextContent());
		}
		
		
		Element eMunicipioPrestacao= (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eMunicipioPrestacao.getTextContent().trim().isEmpty()){
			((NFSe)documento).setMunicipioPrestacao(eMunicipioPrestacao.getTextContent());
		}
		
		Element emails = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!emails.getTextContent().trim().isEmpty()){
			((NFSe)documento).setEmails(emails.getTextContent());
		}
		
		Element eTentativas = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eTentativas.getTextContent().trim().isEmpty()){
			((NFSe)documento).setTentativasRetorno(Integer.valueOf(eTentativas.getTextContent()));
		}
				
		Element eEmailsSucesso = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eEmailsSucesso.getTextContent().trim().isEmpty()){
			((NFSe)documento).setEmailsSucesso(eEmailsSucesso.getTextContent());
		}
				
		// The queue code stays null when the element text is blank. In that case the loop below is
		// skipped and the document keeps whatever queue it had.
		Element eCodigoFila = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		Integer codigoFila = null;
		if (!eCodigoFila.getTextContent().trim().isEmpty()){
			codigoFila = Integer.valueOf(eCodigoFila.getTextContent());
		}
		
		if ( codigoFila != null){
			// Takes the first queue whose getCodigo() equals the parsed code; for example, text
			// "3" picks the first queue with code 3. If nothing matches, the queue field is left
			// unchanged.
			for (Fila fila : filas) {
				if (codigoFila.equals(fila.getCodigo())){
					((NFSe)documento).setFila(fila);
					break;
				}
			}
		}
				 				
		Element eProtocoloCancelamento = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eProtocoloCancelamento.getTextContent().trim().isEmpty()){
			documento.setProtocoloCancelamento(eProtocoloCancelamento.getTextContent());
		}
		
		Element eProtocoloEnvio = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eProtocoloEnvio.getTextContent().trim().isEmpty()){
			documento.setProtocoloEnvio(eProtocoloEnvio.getTextContent());
		}
		
		Element eProtocoloRecebimento =(Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eProtocoloRecebimento.getTextContent().trim().isEmpty()){
			documento.setProtocoloRecebimento(eProtocoloRecebimento.getTextContent());
		}
		 
		Element eQuantidadeImpressoes = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eQuantidadeImpressoes.getTextContent().trim().isEmpty()){
			documento.setQuantidadeImpressoes(Integer.valueOf(eQuantidadeImpressoes.getTextContent()));
		}
		
		Element eSerie = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eSerie.getTextContent().trim().isEmpty()){
			documento.setSerie(eSerie.getTextContent());
		}
		
		Element eStatus = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eStatus.getTextContent().trim().isEmpty()){
			// valueOf needs the exact DocumentoStatus constant name. Other text throws
			// IllegalArgumentException and aborts the import.
			documento.setStatus(DocumentoStatus.valueOf(eStatus.getTextContent()));
		}
		
		Element eStatusSefaz = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eStatusSefaz.getTextContent().trim().isEmpty()){
			documento.setStatusSefaz(eStatusSefaz.getTextContent());
		}
				
		Element eTentativasEmail = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		// Only existing documents take the imported attempt count, so a new document keeps the
		// null set at creation.
		if (!novo && !eTentativasEmail.getTextContent().trim().isEmpty()){
			documento.setTentativasEmail(Integer.valueOf(eTentativasEmail.getTextContent()));
		}
				
		Element eTipoEnvio = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eTipoEnvio.getTextContent().trim().isEmpty()){
			// Only the first character of the untrimmed text is stored. A value such as " A"
			// therefore yields a space, because the check trims but the stored value does not.
			documento.setTipoEnvio(eTipoEnvio.getTextContent().toCharArray()[0]);
		}
			
		Element eTipoImpressao = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		if (!eTipoImpressao.getTextContent().trim().isEmpty()){
			documento.setTipoImpressao(eTipoImpressao.getTextContent().toCharArray()[0]);
		}
		
		Element eTipoIntegracao = (Element) XPathAPI.selectSingleNode(eDocumento, StringDecoder.decode(""));
		// The text is parsed as Integer before TipoIntegracao.get, so non-numeric text throws
		// NumberFormatException.
		if (!eTipoIntegracao.getTextContent().trim().isEmpty()){
			((NFSe)documento).setTipoIntegracao(TipoIntegracao.get(Integer.valueOf(eTipoIntegracao.getTextContent())));
		}
		
		// New documents go through persist and loaded ones through update, matching how each
		// object was obtained.
		if (novo){
			
			AbstractDAOFactory.getFactory().getDocumentoDAO().persist(documento);
		}
		else{
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
		}
		
		// Reached only when persist or update returned normally. Any earlier failure jumps to the
		// catch, so no history entry is written for that input.
		AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), documento.getEmitente(), StringDecoder.decode(""), HistoricoStatus.SUCESSO);						
		}catch (Exception e) {
			// Swallows every failure, so a caller processing many files moves on without an
			// exception.
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * With false, no lookup is done and every call creates and persists a new document, even if
	 * one with the same key exists.
	 */
	public ImportadorDocSaida(boolean lookupExisting) {
		this.lookupExisting = lookupExisting;
	}

}
