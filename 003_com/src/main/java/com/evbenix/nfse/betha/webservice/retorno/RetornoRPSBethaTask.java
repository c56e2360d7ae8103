/*
 * Turns a lot-status response XML document into a LoteStatus and a readable reason text.
 * getCodigoStatus reads the Situacao element, or else the Codigo element. retornarStatusLote maps
 * that code to a status: codes starting with "E" mean an error, the numbers 1 to 4 map to states,
 * and any other non-numeric code is handled by the superclass. getMotivo switches on that status
 * and builds its text from ListaMensagemRetorno when that element is present.
 */
package com.evbenix.nfse.betha.webservice.retorno;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSBethaTask extends RetornoRPSTask {
	public RetornoRPSBethaTask(final Integer codigo, final boolean ativo) {
		super(codigo,ativo);
	}
	
	@Override
	protected String getMotivo(Document doc) {	
		LoteStatus status = retornarStatusLote(doc);
		switch(status){
			case A_ENVIAR:
				return "Lote não Recebido";
			case RECEBIDO_COM_SUCESSO:
				return "Lote não processado";
			case PROCESSADO_COM_SUCESSO:
				// item(0) is null when the tag is absent, so the fixed success text is returned;
				// Mensagem texts are joined with no separator.
				Element retornoSinc = (Element)doc.getElementsByTagName("ListaMensagemRetorno").item(0);
				if(retornoSinc != null){
					StringBuilder sb = new StringBuilder();
					NodeList list = retornoSinc.getElementsByTagName("Mensagem");
					for(int i = 0; i < list.getLength(); i++){
						sb.append(list.item(i).getTextContent());
					}
					return sb.toString();
				}
				return "Lote Processado com sucesso";
			case PROCESSADO_COM_ERRO:
				Element retornoSincErro = (Element)doc.getElementsByTagName("ListaMensagemRetorno").item(0);
				if(retornoSincErro != null){
					StringBuilder sb = new StringBuilder();
					NodeList list = retornoSincErro.getElementsByTagName("MensagemRetorno");
					for(int i = 0; i < list.getLength(); i++){
						// Each MensagemRetorno adds "Mensagem - Correcao", and a missing child
						// becomes empty text, e.g. Mensagem "X" with no Correcao adds "X - ".
						try {
							Node item = list.item(i);
							Node codMsg = XPathAPI.selectSingleNode(item, "Mensagem");
							Node correcao = XPathAPI.selectSingleNode(item, "Correcao");
							sb.append((codMsg == null?"":codMsg.getTextContent()))
								.append(" - ")
								.append((correcao == null?"":correcao.getTextContent()));
						}catch(TransformerException t){
							// On an XPath failure the error is logged, that entry is skipped, and
							// the loop goes on.
							LOGGER.error(t.getMessage());
						}
					}
					return sb.toString();
				}
				return "Lote Processado com erro";
			default:
				return status.name();
		}
	}
	
	/**
	 * Obtem o código de status presente na resposta
	 */
	protected String getCodigoStatus(Document document){
		if(document != null){
			Node item = document.getElementsByTagName("Situacao").item(0);
			if(item != null){
				return item.getTextContent();
			} else {
				item = document.getElementsByTagName("Codigo").item(0);
				if(item != null){
					String codigo = item.getTextContent();
					// Codigo "123" becomes "E123", while "A01" and "E10" are kept as they are.
					return (codigo.startsWith("A")?codigo:(codigo.startsWith("E")?codigo:"E"+codigo));
				}
			}
		}
		// "erro" is not numeric and does not start with "E", so retornarStatusLote hands it to the
		// superclass.
		return "erro";
	}
	
	/**
	 * Retornar o status da consulta de lote
	 */
	protected LoteStatus retornarStatusLote(Document doc){
		if(!getCodigoStatus(doc).isEmpty()){
			if(getCodigoStatus(doc).startsWith("E")){
				return LoteStatus.PROCESSADO_COM_ERRO;
			}
		}
		LoteStatus status = null;
		int codigo;
		try {
			// Situacao "3" parses to 3 and gives PROCESSADO_COM_SUCESSO; "A01" fails to parse and
			// goes to the superclass.
			codigo = Integer.parseInt(getCodigoStatus(doc));
		} catch(NumberFormatException e){
			return super.retornarStatusLote(doc);
		}
		switch(codigo){
			case 1:
				status = LoteStatus.A_ENVIAR;
				break;
			case 2:
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 3:
			case 4:
				status = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
			// Any other number leaves status null, and null is returned.
			default:
				break;
		}
		return status;
	}
	
	@Override
	protected String getMensagemRetornoXPath(final String numeroXML){
		// The number is placed verbatim inside single quotes as an XPath string literal.
		return "*//MensagemRetorno[IdentificacaoRps/Numero='"+numeroXML+"']";
	}

	@Override
	public String[] getCodigosErro() {
		return new String[]{"E", "e", "L", "l", "B"};
	}
}
