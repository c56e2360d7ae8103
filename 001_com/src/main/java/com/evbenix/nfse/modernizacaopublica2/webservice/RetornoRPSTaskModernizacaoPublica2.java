/*
 * Reads the RPS batch query response for Modernização Pública 2 and turns it into a status, a code
 * and a message. The ErroMensagem text has the form code, hyphen, description; it is split so the
 * code drives status decisions and the description becomes the reason. Code E178 and an empty
 * ListaNfse both mean the batch is not yet processed. Both getMotivo and isLoteProcessado rely on
 * retornarStatusLote, which in turn relies on getCodigoStatus.
 */
package com.evbenix.nfse.modernizacaopublica2.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.modernizacaopublica.webservice.RetornoRPSTaskModernizacaoPublica;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Classe que efetua a consulta do resultado do processamento do Lote. <br>
 * É preciso analisar a tag "ErroMensagem" utilizando<BR>
 * TypeUtils.getElementValue(xml.getDocumentElement(), "ErroMensagem");<br>
 * Aonde irá retornar uma string contendo: "[NUMERO DO ERRO] - [DESCRICAO]"<br>
 */
public class RetornoRPSTaskModernizacaoPublica2 extends RetornoRPSTaskModernizacaoPublica {
	
	/**
	 * Error code taken to mean the batch was received but not yet processed, so it maps to
	 * RECEBIDO_COM_SUCESSO.
	 */
	private static final String ERRO_E178 = "E178";
	private static final String TAG_ERRO_MENSAGEM = "ErroMensagem";
	
	/**
	 * Construtor
	 * 
	 */
	public RetornoRPSTaskModernizacaoPublica2(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
		
		String mensagemErro = TypeUtils.getElementValue(xml.getDocumentElement(), TAG_ERRO_MENSAGEM);
		
		if(StringUtils.isNotEmpty(mensagemErro)) {
			// Keeps only the text before the space that precedes the hyphen: in "E178 - Lote..."
			// the hyphen is at index 5, so substring(0, 4) gives "E178".
			mensagemErro = mensagemErro.substring(0, mensagemErro.indexOf("-") - 1);
		}
		
		final Element nodeListaNfse = TypeUtils.getElement(xml.getDocumentElement(), "ListaNfse");
		
		boolean listaEmBranco = false;
		
		// A ListaNfse element that is present but has no children counts as blank; a missing
		// element does not.
		if (nodeListaNfse != null && !nodeListaNfse.hasChildNodes()) {
			listaEmBranco = true;
		}
		
		// The parent decides only when the code is not E178 and the list is not blank; otherwise
		// the batch is reported as not processed.
		if(!ERRO_E178.equals(mensagemErro) && !listaEmBranco) {
			return super.isLoteProcessado(xml, lote);
		}
		
		return false;
		
	}
	
	protected String getMotivo(Document retDocument) {
		
		LoteStatus status = this.retornarStatusLote(retDocument);
		
		String retorno = "";
		
		switch (status) {
			case A_ENVIAR:
				retorno = "Lote não Recebido";
				break;
			case RECEBIDO_COM_SUCESSO:
				retorno = "Lote não processado";
				break;
			case PROCESSADO_COM_ERRO:
				String msgRetorno = TypeUtils.getElementValue(retDocument.getDocumentElement(), TAG_ERRO_MENSAGEM);
				
				if(StringUtils.isNotEmpty(msgRetorno)){
					// Skips the hyphen and the space after it, so "E10 - Descrição" yields
					// "Descrição".
					retorno = msgRetorno.substring(msgRetorno.indexOf("-") + 2);
				}
				else {
					retorno = "Lote Processado com erro";
				}
				
				break;
			case PROCESSADO_COM_SUCESSO:
				
				Element listaMensagemRetorno = (Element)retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
				if (listaMensagemRetorno != null){
					StringBuilder message = new StringBuilder();
					 
					NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");

					// The texts of all Mensagem elements are joined with no separator between
					// them.
					for(int i = 0; i < mensagens.getLength(); i++){
						message.append(mensagens.item(i).getTextContent());
					}
					
					return message.toString();
				}
				else{
					retorno = "Lote Processado com sucesso";
				}												
				
				break;
			default:
				return status.name();
		}

		return retorno;
	}
	
	@Override
	protected String getCodigoStatus(Document doc) {
		
		String msgRetorno = TypeUtils.getElementValue(doc.getDocumentElement(), TAG_ERRO_MENSAGEM);
		
		if(StringUtils.isNotEmpty(msgRetorno)){
			msgRetorno = msgRetorno.substring(0, msgRetorno.indexOf("-") - 1);
			return msgRetorno;
		}
		
		return super.getCodigoStatus(doc);
	}
	
	/**
	 * Método responsável por retornar o status atual de um lote, isso é possível a partir
	 * da consulta RPS.
	 * 
	 * @param doc
	 * 		Documento gerado a partir da consulta
	 * @return
	 * 		{@link LoteStatus}
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		
		final String codigoStatus = getCodigoStatus(doc);
		LoteStatus loteStatus = null;
		
		if(ERRO_E178.equals(codigoStatus)) {
			loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		else if("erro".equals(StringUtils.defaultIfBlank(codigoStatus, "erro"))) {
			loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
		}
		else {
			
		int situacao = -1;
		
		String NaoNumerico = "3";
		
		// Any other non-numeric code, such as an ErroMensagem code other than E178, is treated as
		// situation 3, processed with error.
		if (!StringUtils.isNumeric(codigoStatus)) {
			situacao = Integer.parseInt(NaoNumerico);
		} 
		else {
			situacao = Integer.parseInt(codigoStatus);
		}
			// Only situations 1 to 4 map to a status; any other number falls through, and the
			// method returns null.
			switch (situacao) {
				case 1:
					loteStatus = LoteStatus.A_ENVIAR;
					break;
				case 2:
					loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
					break;
				case 4:
					loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
					break;
				case 3:
					loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
					break;
				default:
					break;
			}
		}
		
		return loteStatus;
	}
	
}
