/*
 * Imports offline NFS-e return notes in the Actcon layout into stored documents. persist reads the
 * RPS number from a parsed note and looks up the emitter's documents in RECEBIDA_OFF_LINE status.
 * It marks each one whose number matches as AUTORIZADA_OFF_LINE, filling in the note XML, a key
 * from getChave, the emission date and the note number. The emitter is fixed at construction, and
 * getEmitente returns it whatever documents are passed. Several framework hooks here only return
 * null, true, a constant or their inputs.
 */
package com.evbenix.nfse.offline.typefactory.actcon;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoActconTypeFactory extends RetornoTypeFactory{
	
	private static Logger LOGGER =  Logger.getLogger(RetornoActconTypeFactory.class);
	
	/**
	 * Set by the constructor and never reassigned; it is the only emitter whose key getChave can
	 * build.
	 */
	private Emitente emitente = null;
	
	public RetornoActconTypeFactory(Emitente emitente) {
		this.emitente = emitente;
	}

	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		return emitente;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, PersistenceEventoException {
		// A null result means the note has neither a usable rps_numero nor a root numero element,
		// so nothing is matched and the note is only logged.
		Long numeroRPS = getNumeroRPS(doc, extendedDocument);
		
		if(numeroRPS == null){
			LOGGER.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(doc));
			return;
		}
		
		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		// Only documents still waiting in RECEBIDA_OFF_LINE for this emitter are candidates; the
		// loop does not stop at the first match, so every candidate with the same number is
		// updated.
		List<NFSe> nfse = nfseDAO.getDocumentosPorStatus(emitente, DocumentoStatus.RECEBIDA_OFF_LINE);
		
		for(NFSe c:nfse){
			if(c.getNumeroDocumento() == numeroRPS){
				c.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
				// The key is built from the extended document alone, which init returns unchanged
				// alongside the note.
				c.setChaveNFSe(getChave(extendedDocument,extendedDocument));
				c.setCodigoMensagemSefaz("100");
				c.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
				c.setDataRecebimento(getDataRecebimento(extendedDocument, extendedDocument));
				// The NFS-e number comes from the first numero element of the note, separate from
				// the RPS number used for matching.
				c.setNumeroNFSe(getNNFIni(doc, extendedDocument));

				nfseDAO.update(c);
			}
		}
		
	}
	
	/**
	 * Returns the text of the first rps_numero element as a Long. The root numero fallback is
	 * tried only when that element exists but is empty; with no rps_numero at all the result is
	 * null. Non-numeric text makes parseLong throw NumberFormatException, which is not caught
	 * here.
	 */
	private Long getNumeroRPS(Document doc,Document extendedDocument){
		//tenta primeiramente o caminho padrão de um documento actcon
		NodeList lista = doc.getElementsByTagName("rps_numero");

		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);	
			if(node != null && !node.getTextContent().isEmpty()){
				return Long.parseLong(node.getTextContent());
			}else{
				//tenta encontrar o numero no caminho padrão actcon
				try {
					node = XPathAPI.selectSingleNode(doc, "/numero");

					if(node != null && !node.getTextContent().isEmpty()){
						return Long.parseLong(node.getTextContent());
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao encontrar numero da Nota padrão Actcon! ",e);
				}
			}
		}
				
		return null;
	}
	
	/**
	 * Returns the raw text of the first data_emissao element, or null when the note has none.
	 */
	private String getDataEmissao(Document document, Document extendedDocument){
		NodeList lista = document.getElementsByTagName("data_emissao");
		
		if(lista != null && lista.getLength() > 0){
			Node node = lista.item(0);
			if(node != null){
				return node.getTextContent();
			}
		}
		
		return null;
	}
	
	private Date getDataRecebimento(Document document, Document extendedDocument){
		String dataEmissao = getDataEmissao(document, extendedDocument);
		
		//formato esperado 2016-06-10T12:55:07
		
		if(dataEmissao != null){
			// Tries the ISO form with a literal T first, then the same pattern with a space, such
			// as 2016-06-10 12:55:07. If both fail, the first exception is logged and null is
			// returned.
			try {
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dataEmissao);
			} catch (ParseException e) {
				try {
					return new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(dataEmissao);
				} catch (ParseException e1) {
					LOGGER.error(e, e.getCause());
				}
			}
		}
		return null;
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document,StringBuffer error){
		return true;
	}

	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		// Builds a 41-character key by joining uf (2), date (5), CNPJ (14), series (5) and number
		// (15), each left-padded with zeros. For example, uf 5 gives "05", and the emission date
		// 2016-06-10T12:55:07 gives substring(2,7) "16-06". The series "NFSe" gives "0NFSe", and
		// number 123 gives twelve zeros then "123". The padding assumes no part is longer than its
		// width, since a negative substring end throws.
		Emitente emitente = this.getEmitente(document, extendedDocument);
		
		if(emitente != null){
			String uf = Byte.toString(emitente.getUf());
			uf = "00".substring(0,2-uf.length()) + uf;
			
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0,14-cnpj.length()) + cnpj;
			
			String dataEmissao  = getDataEmissao(document, extendedDocument);
			
			dataEmissao = (dataEmissao != null && !dataEmissao.isEmpty())? getDataEmissao(document, extendedDocument).substring(2,7) : "00000";
			
			String serie = getSerie(document, extendedDocument);
			
			serie = (serie != null)? "00000".substring(0,5-serie.length()) + serie : "00000";
			
			String numero = Long.toString(getNNFIni(document, extendedDocument));			
			numero = "000000000000000".substring(0,15-numero.length()) + numero;
			
			return uf+dataEmissao+cnpj+serie+numero;
		}
		
		// Only reached when no emitter was given at construction.
		return "";
	}
	
	@Override
	public String getDelimiter() {
		return null;
	}
	
	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
	}


	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return "NFSe";
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		// Parses the first numero element of the note as a Long, or returns null when there is
		// none.
		NodeList lista = doc.getElementsByTagName("numero");

		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);	
			if(node != null){
				return Long.parseLong(node.getTextContent());
			}
		}
		
		return null;
	}

	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		// Each Actcon note carries a single number, so the range starts and ends on it.
		return getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document doc, Document docExtendido) {
		return new Document[]{doc,docExtendido};
	}
}
