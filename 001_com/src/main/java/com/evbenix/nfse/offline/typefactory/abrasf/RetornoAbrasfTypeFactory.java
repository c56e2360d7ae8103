/*
 * Reads an ABRASF NFSe return XML and applies it to an RPS already stored offline. persist reads
 * the RPS number, loads the matching NFSe in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE status for
 * the emitter, fills in the XML, key, receipt date and NFSe number, marks it AUTORIZADA_OFF_LINE,
 * saves it and runs the return processing. Every lookup scans only the main document by tag name
 * and parent element name; documentoExtendido is never read. getChave looks up the emitter again
 * by CNPJ, so each key costs a database query. Hooks for type mapping, validation, e-mail data,
 * delimiter and line breaks are no-ops or return null/true.
 */
package com.evbenix.nfse.offline.typefactory.abrasf;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoAbrasfTypeFactory extends RetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoAbrasfTypeFactory.class);

	@Override
	public Type getTypeFor(String propertyName) {
		// No type mapping exists for this return; setTypeFor ignores what it is given.
		return null;
	}
	
	@Override
	public void setTypeFor(String tag, Type type) {
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// IdentificacaoPrestador only gates the lookup; the CNPJ taken is the first Cnpj
			// element anywhere in the document, wherever it sits.
			NodeList nodeList = document.getElementsByTagName("IdentificacaoPrestador");
			if(nodeList != null && nodeList.getLength() > 0)
			{
				nodeList = document.getElementsByTagName("Cnpj");
				Node documentoDestinatario = nodeList.item( 0 );
				
				if (documentoDestinatario == null) {
					return null;
				}
				
				String cnpj = documentoDestinatario.getTextContent();	
				// Non-numeric text such as a formatted CNPJ throws NumberFormatException, which is
				// logged, and null is returned.
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			}				
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(),e);
		} catch (SQLException e) {
			logger.error(e.getMessage(),e);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document document, Document documentoExtendido, Fila filaImpressao, boolean declaracao, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		// Null when the second Numero element is not inside IdentificacaoRps; the document is then
		// logged and skipped.
		Long nnf = getNumeroRPS(document, documentoExtendido);
		if (nnf == null) {
			logger.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(document));
			return;
		}
		
		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		// Only an NFSe in one of these two statuses is updated; when none matches, nothing is
		// saved and no return processing runs.
		NFSe nfse = nfseDAO.getDocumento(nnf, emitente, DocumentoStatus.RECEBIDA_OFF_LINE,DocumentoStatus.AUTORIZADA_OFF_LINE);
		
		if(nfse != null)
		{
			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());
			String chave = getChave(document, documentoExtendido);
			nfse.setChaveNFSe(chave);
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			Date dataRecebimento = getDataRecebimento(document, documentoExtendido);
			nfse.setDataRecebimento(dataRecebimento);			
			// The NFSe number is the first Numero under InfNfse and stays null if that element is
			// elsewhere.
			nfse.setNumeroNFSe(getNNFIni(document, documentoExtendido));			
			nfseDAO.update(nfse);
			
			// Return processing runs only after update succeeds; an SQLException from update
			// propagates and skips it.
			RetornoFactory.getRetornoDocumento(nfse, false).run();
		}		
	}

	private Long getNumeroRPS(Document document, Document documentoExtendido) {
		NodeList nodeList = document.getElementsByTagName("Numero");
		if(nodeList != null && nodeList.getLength() > 0)
		{
			// O segundo elemento "Numero" e o da identificacao do RPS
			Node documentoDestinatario = nodeList.item( 1 );
			
			if (documentoDestinatario != null && documentoDestinatario.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return Long.parseLong(documentoDestinatario.getTextContent());			
			}			
		}
		return null;
	}
	
	@Override
	public boolean validate(ParametroEmitente parametroEmitente, Document document, StringBuffer messageFaultCode) {
		return true;
	}
	
	@Override
	public String getChave(Document document, Document documentoExtendido) {
		Emitente emitente = getEmitente(document, documentoExtendido);
		
		if (emitente != null) {			
			
			// The UF code is padded to two digits, so 5 becomes "05"; a code over two digits makes
			// substring throw.
			String siglaUF = Byte.toString(emitente.getUf());
			siglaUF = "00".substring(0, 2-siglaUF.length()) + siglaUF;
			
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14-cnpj.length()) + cnpj;		
			
			
			// From text shaped "yyyy-MM-ddTHH:mm:ss", characters 2 to 6 give "yy-MM", five
			// characters; text shorter than seven characters throws.
			String aamm = (
					(getDataEmissao(document, documentoExtendido) == null) || (getDataEmissao(document, documentoExtendido).isEmpty()) ? "00000" :
					getDataEmissao(document, documentoExtendido).substring(2, 7)
				);
			
			String serie = getSerie(document, documentoExtendido);
			// Serie "1" becomes "00001" and a missing serie "00000"; more than five characters
			// makes substring throw.
			serie = (serie == null ? "00000" : "00000".substring(0, 5-serie.length()) + serie);
			
			// A missing number becomes "" and is padded to fifteen zeros.
			String nnfIni = Objects.toString(getNNFIni(document, documentoExtendido), "");
			nnfIni = "000000000000000".substring(0, 15-nnfIni.length()) + nnfIni;
			
			// The key is UF(2) + aamm(5) + CNPJ(14) + serie(5) + number(15), 41 characters, in
			// this order rather than the order the parts are built.
			return  siglaUF + 
					aamm + 
					cnpj + 
					serie +
					nnfIni;
		}
		// An unresolved emitter yields an empty key, which persist stores as is.
		return "";
	}
	
	protected String getDataEmissao(Document document, Document documentoExtendido) {
		NodeList nodeList = document.getElementsByTagName("DataEmissao");
		if(nodeList != null && nodeList.getLength() > 0)
		{
			Node documentoDestinatario = nodeList.item( 0 );
			
			// Only the first DataEmissao counts, and only when its parent is InfNfse.
			if (documentoDestinatario != null && documentoDestinatario.getParentNode().getNodeName().equals("InfNfse")) {
				return documentoDestinatario.getTextContent();
			}			
		}
		return null;
	}
	
	protected Date getDataRecebimento(Document document, Document documentoExtendido) {
		String sdata = getDataEmissao(document, documentoExtendido);
		if (sdata != null) {
			
			// Parsing stops after the seconds, so trailing text such as a zone offset is ignored
			// and the default time zone is used.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			try {
				return sdf.parse(sdata);
			} catch (ParseException e) {
				// The parse error is logged and null returned, so persist stores a null receipt
				// date.
				logger.error(e, e.getCause());
				return null;
			}
		}
		return null;
		
	}

	@Override
	public String getURLErro(ParametroEmitente parametroEmitente) {
		return null;
	}

	@Override
	public String getSerie(Document document, Document documentoExtendido) {
		NodeList nodeList = document.getElementsByTagName("Serie");
		if(nodeList != null && nodeList.getLength() > 0)
		{
			Node documentoDestinatario = nodeList.item( 0 );
			
			// Only the first Serie element counts, and only when its parent is IdentificacaoRps.
			if (documentoDestinatario != null && documentoDestinatario.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return documentoDestinatario.getTextContent();
			}			
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document document, Document documentoExtendido) {
		NodeList nodeList = document.getElementsByTagName("Numero");
		if(nodeList != null && nodeList.getLength() > 0)
		{
			Node documentoDestinatario = nodeList.item( 0 );
			
			if (documentoDestinatario != null && documentoDestinatario.getParentNode().getNodeName().equals("InfNfse")) {
				return Long.parseLong(documentoDestinatario.getTextContent());				
			}			
		}
		return null;
	}

	@Override
	public Long getNNFFin(Document document, Document documentoExtendido) {
		// A return covers one NFSe, so the final number equals the initial one.
		return getNNFIni(document, documentoExtendido);
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}
	
	/**
	 * Retorna o documento e o documento extendido sem alteração
	 * @param document Document
	 * @param documentoExtendido Document
	 * @return Document[]
	 */
	public Document[] init(Document document, Document documentoExtendido) {
		return new Document[]{document, documentoExtendido};
	}

	@Override
	public String getDelimiter() {
		// No delimiter applies; the value is XML, not delimited text.
		return null;
	}
	
	/**
	 * Não aplica quebra de linha neste retorno
	 * @param emitente Emitente
	 */
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document document, Document documentoExtendido) {
	}	
}
