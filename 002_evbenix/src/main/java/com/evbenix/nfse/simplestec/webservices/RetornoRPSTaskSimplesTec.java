/*
 * Applies a SimplesTec reply to a stored lot and its NFSe documents. processReturn first marks the
 * lot as processed and saves the raw reply, then rebuilds the reply's string payloads into one
 * Retorno document. getStatusDocumento decides from that document whether the note was authorized.
 * Each document in the lot is then updated, logged to history and handed to a return-document task
 * with a success or failure flag.
 */
package com.evbenix.nfse.simplestec.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.StringUtil;

import java.nio.charset.Charset;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementação de retorno de tarefas para NFSe.<p>
 * 
 *
 */
public class RetornoRPSTaskSimplesTec extends RetornoRPSTask {

	
	/**
	 * Construtor padrão.
	 * 
	 * @param tipoAmbiente
	 * @param scan
	 */
	public RetornoRPSTaskSimplesTec(Integer tipoAmbiente, boolean scan){
		
		super(tipoAmbiente, scan);		
	}
	
	@Override
	public void processReturn(Emitente e, int numeroLote, Document retDocument) throws Exception {
		
		// recuperando lote
		
		Lote<NFSe> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(e, numeroLote);			
		
		// The lot counts as processed whether or not its documents are authorized, and a rejection
		// is recorded only on the documents.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
		lote.setMotivo("Lote processado pela prefeitura");		
		
		// save XML recibo
		
		lote.setXmlRecibo(FilaScanner.extractDocument(retDocument).getBytes());
		lote.setDataRecebimento(new Date());
		
		// The lot is saved before any of its documents is read or changed.
		AbstractDAOFactory.getFactory().getLoteDAO().update(lote);		
		
		// recuperando status dos documentos do retorno
		
		Document retDocumentPrefFormatado = getXmlRetornoFormatado(retDocument);
		
		// Status and message are read from the rebuilt document, not from the raw reply.
		DocumentoStatus statusDocumento = getStatusDocumento(retDocumentPrefFormatado);
			
		// tag de mensagem do XML de retorno da prefeitura
		Node mensagem = XPathAPI.selectSingleNode(retDocumentPrefFormatado, "//Mensagem");
		
		// A reply without a Mensagem tag leaves an empty description.
		String descricao = mensagem != null ? mensagem.getTextContent() : "";
		
				
		if(statusDocumento == DocumentoStatus.AUTORIZADA){
			
			// selectSingleNode returns the first match, so every NFSe in the lot receives the same
			// note number and validation code.
			for(NFSe nfse : lote.retornarDocumentos()){
				
				// CARREGA AS TAGS DE NUMERONOTA, CODIGOVALIDACAO
				
				Node numNota = XPathAPI.selectSingleNode(retDocumentPrefFormatado, "//NumeroNota");
				
				Node codigoVerificacao = XPathAPI.selectSingleNode(retDocumentPrefFormatado, "//CodigoValidacao");				
				
				// save xml do recibo
				
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());				
				nfse.setNumeroNFSe(Long.valueOf(numNota.getTextContent().trim())); // numero da nota fiscal
				nfse.setProtocoloRecebimento(codigoVerificacao.getTextContent());  // codigo de verificacao
				
				// A key is built only when the document has none, so any key already stored is
				// kept.
				if(nfse.getChaveNFSe()==null || nfse.getChaveNFSe().isEmpty()){
					
					//chave de acesso NFSe
					final String uf = Byte.toString(e.getUf().byteValue());
					// Left-pads the state code to two digits, so code 5 gives 05 and code 35 stays
					// 35.
					final String uFCode = "00".substring(0, 2-uf.length())+uf;
					final String cnpj = CNPJFormatter.formatCNPJ(e.getCnpj());
					// Characters 2 to 6 of the issue date's string form are used as the date part
					// of the key.
					final String dataEmissao = String.valueOf(nfse.getDataEmissao()).substring(2, 7);
					String serie = nfse.getSerie(); //caso seja nulo, será 00000
					
					// The series is left-padded to five digits, so series 1 becomes 00001.
					if(serie!=null)
						
						serie = "00000".substring(0, 5-serie.length())+serie;
					
					else
					
						serie = "00000";
					
					final String numeroNfse = numNota.getTextContent().trim();
												
					// Left-pads the note number to fifteen digits, so 123 becomes twelve zeros
					// followed by 123; the key joins state, date part, formatted CNPJ, series and
					// number in that order.
					final String numeroNFSe = "000000000000000".substring(0, 15-numeroNfse.length())+(numeroNfse);
					
					nfse.setChaveNFSe(uFCode+dataEmissao+cnpj+serie+numeroNFSe);
				}
				
				// salvar documento fiscal
				nfse.setStatus(statusDocumento);
				nfse.setDataRecebimento(new Date());
				// Authorized notes are recorded with message code 100, and rejected ones below
				// with E00.
				nfse.setCodigoMensagemSefaz("100");
				nfse.setMotivo("NFSe emitida pela Prefeitura");
				nfse.setMensagemSefaz(descricao);
						
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);			
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), e, nfse.getMotivo(), HistoricoStatus.SUCESSO);
				
				// The flag passed to the return-document task is true here and false in the
				// rejection branch.
				RetornoFactory.getRetornoDocumento(nfse, true).run();
			}		
			
		}else{
			
			for(NFSe nfse : lote.retornarDocumentos()){
			
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(retDocument).getBytes());
				nfse.setStatus(statusDocumento);
				nfse.setCodigoMensagemSefaz("E00");
				// On rejection, the reply's message text becomes both the reason and the message,
				// and the history entry is prefixed with E00.
				nfse.setMotivo(descricao);
				nfse.setMensagemSefaz(descricao);
				
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(nfse);				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(),e,"E00 - "+descricao,HistoricoStatus.ERRO);
				
				RetornoFactory.getRetornoDocumento(nfse, false).run();				
			}
		}
	}
	
	/**
	 * A document counts as authorized only when both NumeroNota and CodigoValidacao exist anywhere
	 * in it; a missing tag or an XPath error yields REJEITADA.
	 */
	private DocumentoStatus getStatusDocumento(Document document){	
		
		try {
			
			// documento autorizado quando numero da nota e codigo de validacao estao presentes
			
			Node numNota = XPathAPI.selectSingleNode(document, "//NumeroNota");			
			Node codigoValidacao = XPathAPI.selectSingleNode(document, "//CodigoValidacao");			
			
			if(numNota !=null && codigoValidacao!=null){
				
				LOGGER.debug(numNota.getTextContent().trim());
								
				return DocumentoStatus.AUTORIZADA;
			}
		
		} catch (TransformerException e) {
			
			LOGGER.error("Erro ao recuperar conteudo do documento para verificação do status do documento! ", e);
		}
		
		return DocumentoStatus.REJEITADA;		
		
	}	
	
	/**
	 * Concatenates the text of each string element below the root inside a Retorno wrapper and
	 * parses the result, so the payloads are read as XML fragments; an XPath error returns null
	 * instead.
	 */
	private Document getXmlRetornoFormatado(Document document){
	
		StringBuilder sbuilder = new StringBuilder();
		
		try {
			
			NodeList nodeList = XPathAPI.selectNodeList(document, "*//string");
						
			sbuilder.append("<Retorno>");
			
			for(int i=0;i<nodeList.getLength();i++){
				
				// The text is turned into bytes with the platform default charset and read back as
				// Cp1252, then semicolons are removed before the StringUtil conversion and BOM
				// removal.
				String linha = new String (nodeList.item(i).getTextContent().getBytes(), Charset.forName("Cp1252"));
				
				sbuilder.append(StringUtil.removeBOM(StringUtil.convert(linha.replace(";", ""))));
			}
									
			sbuilder.append("</Retorno>");		
			
			LOGGER.debug("XML de retorno formatado: "+ sbuilder.toString());
			
			return FilaScanner.createDocument(sbuilder.toString());
			
		} catch (TransformerException e) {
			
			LOGGER.error("Erro ao recuperar o conteudo do documento para veirificação do status do documento! ", e);
			
			return null;		
		}		
	}
}
