/*
 * Processes GovDigital municipal return XML for offline NFSe. getEmitente finds the issuer from
 * the prestador document number. persist walks each nf-e node, finds the stored document it
 * answers, marks it rejected or authorized, and then runs its return. Matching tries a
 * 41-character key first, then RPS number and series, taking only a document received offline. On
 * authorization, getChaveNFSe builds the key written back from the same nf-e node; most other
 * factory hooks return null or true, or do nothing.
 */
package com.evbenix.nfse.offline.typefactory.govdigital;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoGovDigitalTypeFactory extends RetornoTypeFactory{
	
	Logger logger = Logger.getLogger(RetornoGovDigitalTypeFactory.class);
			
	/**
	 * Each entry pairs a GovDigital nf-e path with an InfNfse path; the nf-e senha path appears
	 * twice, paired with both Protocolo and CodigoVerificacao.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_GOV_DIGITAL = new ArrayList<String[]>(0);
	
	static {
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[]{"*//nf-e/numero","*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[]{"*//nf-e/senha","*//InfNfse/Protocolo"});
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[]{"*//nf-e/senha","*//InfNfse/CodigoVerificacao"});
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// Both documents are passed through unchanged, in the order given.
		return new Document[] {documento,documentoExtendido};
	}


	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		
	}

	@Override
	public Emitente getEmitente(Document documento, Document documentoExtendido) {
		try {
			
			// The prestador document text is taken as the CNPJ; a non-numeric value makes
			// Long.valueOf throw, which the catch turns into a logged error and a null issuer.
			final Node nodeCnpjPrestador = XPathAPI.selectSingleNode(documento, "//prestador/documento");
			
			if(nodeCnpjPrestador==null)
				return null;
			
			final String cnpjPrestador = nodeCnpjPrestador.getTextContent();
		
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjPrestador));
		} catch (Exception e) {
			logger.error("Erro ao encontrar o emitente pelo xml de retorno padrão GovDigital", e);
			return null;
		}
	}
	
	/**
	 * Processes every nf-e node of a GovDigital return: the matching document is
	 * rejected when the node has erro entries, otherwise it is authorized offline.
	 */
	public void persist(Emitente emitente, Document doc,
			Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException, PersistenceEventoException,
			CancelamentoNaoHabilitadoException {
		try {
			// A TransformerException from any XPath call is caught outside the loop, so it also
			// ends processing of the remaining nf-e nodes.
			final NodeList listaNFes = XPathAPI.selectNodeList(doc,"//nf-e");
			for(int i =0 ; i< listaNFes.getLength() ; i++){
				final Node nf = listaNFes.item(i);
				String correlacao = XPathAPI.selectSingleNode(nf,"correlacao").getTextContent();
				IDocumento documento = null;
				// Only a 41-character correlacao is tried as a document key, the same length
				// getChaveNFSe produces (2 + 5 + 14 + 5 + 15).
				if(correlacao.length()==41)
					documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(correlacao,emitente);
				
				if(documento==null){
					//tenta de novo
					String serie = XPathAPI.selectSingleNode(nf,"serie").getTextContent();
					// For the fallback, every non-digit is stripped, so a correlacao such as
					// RPS-0042 becomes 0042 and then RPS number 42; text with no digits fails
					// parsing, and the node is skipped.
					correlacao = correlacao.replaceAll("[^0-9]+", "");
					long numeroRps;
					try {
						numeroRps=Long.valueOf(correlacao);
					} catch (NumberFormatException e) {
						logger.error("Erro ao localizar documento [emitente: "+emitente.toString()+" | Correlação: "+correlacao+"] para o padrão GovDigital.", e);
						continue;
					}
					// The search uses the same number as both ends of the range, limited to the
					// given series; only when it returns an empty list is a lookup by number alone
					// added.
					List<IDocumento> documentosPorStatus = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentos(emitente,numeroRps,numeroRps,serie);
					if(documentosPorStatus != null && documentosPorStatus.isEmpty()){
						IDocumento nfse = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(emitente, Long.valueOf(numeroRps));
						if(nfse != null)
							documentosPorStatus.add(nfse);
					}
					// Only the first candidate in RECEBIDA_OFF_LINE status is taken, so documents
					// in any other state are left alone.
					for(IDocumento nfseOffline:documentosPorStatus){
						if(nfseOffline.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE){
							documento = nfseOffline;
							break;
						}
					}
				}
				
				if(documento==null){
					logger.error("Erro ao localizar documento [emitente: "+emitente.toString()+" | Correlação: "+correlacao+"] para o padrão GovDigital.");
				} else {
					
					final NodeList listaErros = XPathAPI.selectNodeList(nf, "erro");
					
					// Every erro entry is written to the history, but the document keeps only the
					// last one as its message, with code 999.
					if(listaErros.getLength() > 0){
						String ultimoErro = "";
						for(int j =0 ; j< listaErros.getLength() ; j++){
							ultimoErro = listaErros.item(j).getTextContent();
							AbstractDAOFactory.getFactory().getHistoricoDAO().log(
									documento.getChave(), 
									emitente, 
									ultimoErro, 
									HistoricoStatus.ERRO);				
						}
						
						documento.setStatus(DocumentoStatus.REJEITADA);
						documento.setCodigoMensagemSefaz("999");
						documento.setMensagemSefaz(ultimoErro);
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
						
					}else{
						// The senha value serves as both the send and the receipt protocol; the
						// whole return document and the single nf-e element are stored separately.
						final String codigoVerificacao = XPathAPI.selectSingleNode(nf, "senha").getTextContent();
						documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
						documento.setProtocoloEnvio(codigoVerificacao);
						documento.setProtocoloRecebimento(codigoVerificacao);
						((NFSe)documento).setChaveNFSe(getChaveNFSe(nf, emitente));
						((NFSe)documento).setNumeroNFSe(getNumeroNFSe(nf, emitente));
						((NFSe)documento).setXmlDadosNFSe(FilaScanner.extractElement((Element) nf).getBytes());
						documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
						documento.setCodigoMensagemSefaz("100");
						documento.setMensagemSefaz("Documento autorizado pela prefeitura");
						documento.setDataRecebimento(new Date());
						
						// A null fila leaves the document's current queue untouched.
						if(fila != null){
							documento.setFila(fila);
						}
						
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(
								documento.getChave(), 
								emitente, 
								"Documento autorizado pela prefeitura", 
								HistoricoStatus.SUCESSO);
					}
					logger.info(" Retorno offline gerado: "+documento.getChave()+" | "+documento.getEmitente());
					// The return runs for rejected and authorized documents alike, after the
					// update is saved.
					RetornoFactory.getRetornoDocumento(documento, false).run();
				}
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
		}
	}
	
	/**
	 * The key is the UF padded to 2 digits, then the five characters of prestacao starting at
	 * index 2, the CNPJ padded to 14, the series padded to 5 and the NFSe number padded to 15. For
	 * example, UF 5 becomes 05, and number 123 becomes twelve zeros followed by 123. A missing
	 * prestacao or series is written as 00000, and a null issuer gives an empty string.
	 */
	public String getChaveNFSe(Node nfse, Emitente emitente){
		if(emitente!=null){			
			String cUF = Byte.toString(emitente.getUf().byteValue()); 
			cUF = "00".substring(0,2 - cUF.length())+cUF;
			
			String cnpj = Long.toString(emitente.getCnpj().longValue());
			cnpj = "00000000000000".substring(0,14 - cnpj.length()) + cnpj;
			
			String ano_mes =(getDataEmissaoNFSe(nfse, emitente)!=null && !getDataEmissaoNFSe(nfse, emitente).isEmpty() ? getDataEmissaoNFSe(nfse, emitente).substring(2,7) : "00000");
			
			String codigoVerificacao = getSerieNFSe(nfse, emitente);
			codigoVerificacao = codigoVerificacao != null ?  
					"00000".substring(0,5 - codigoVerificacao.length()) + codigoVerificacao : "00000";
			
			String numero = Long.toString(getNumeroNFSe(nfse, emitente).longValue());
			numero = "000000000000000".substring(0,15 - numero.length()) + numero;
			
			return cUF + ano_mes + cnpj + codigoVerificacao + numero;
		} else 
			return "";
	}
	
	/**
	 * Returns null when the nf-e has no numero child or the XPath call fails.
	 */
	public Long getNumeroNFSe(Node nfse, Emitente emitente){
		
		try {
			Node node = XPathAPI.selectSingleNode(nfse, "numero");
			if(node==null)
				return null;
			
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}
	
	public String getSerieNFSe(Node nfse, Emitente emitente){
		
		try {
			Node node = XPathAPI.selectSingleNode(nfse, "serie");
			if(node==null)
				return null;
			
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}
	
	/**
	 * The prestacao child text is returned as it stands, or null when absent; getChaveNFSe reads
	 * it as the emission date.
	 */
	public String getDataEmissaoNFSe(Node nfse, Emitente emitente){
		
		try {
			Node node = XPathAPI.selectSingleNode(nfse, "prestacao");
			if(node==null)
				return null;
			
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document documento,
			StringBuffer error) {
		//Documentos Governos não são necessários validar.
		return true;
	}

	@Override
	public String getChave(Document documento, Document documentoExtendido) {
		//A chave não é utilizada para Documentos Governos
		return null;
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
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getDelimiter() {
		// The delimiter is a regular expression that matches a literal dot.
		return "[.]";
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		//Não é utilizado para pacotes Offline
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
		
	}

}
