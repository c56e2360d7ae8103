/*
 * Interprets the XML replies of the Betha NFS-e lot query for the shared RPS return task.
 * retornarStatusLote maps a reply to a LoteStatus using the code from getCodigoStatus, and
 * getMotivo turns that status into text, so both depend on the same Situacao and Codigo elements.
 * Other overrides supply an XPath for one RPS's messages, the error code prefixes and the print
 * URL taken from OutrasInformacoes.
 */
package com.evbenix.nfse.betha.webservice.retorno;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSBethaTask extends RetornoRPSTask {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoRPSBethaTask.class);

	public RetornoRPSBethaTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * For a lot processed with errors, each MensagemRetorno adds "Mensagem - Correcao", and a
	 * missing child gives an empty side. For success, every Mensagem text under the first
	 * ListaMensagemRetorno is joined with no separator.
	 */
	@Override
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		switch (status) {
		case A_ENVIAR:
			return "Lote não Recebido";
		case RECEBIDO_COM_SUCESSO:
			return "Lote não processado";
		case PROCESSADO_COM_ERRO:
			Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

			if (listaMensagemRetornoErros != null) {
				StringBuilder message = new StringBuilder();

				NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");
				for(int i = 0; i < mensagens.getLength(); i++) {
					try {
						Node mensagem = mensagens.item(i);
						
						Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
						Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");
						
						message.append((msg == null ? "" : msg.getTextContent()) + " - " + (correcao == null ? "" : correcao.getTextContent()));
					} catch (TransformerException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}
				return message.toString();
			} else {
				return "Lote Processado com erro";
			}
		case PROCESSADO_COM_SUCESSO:
			Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

			if (listaMensagemRetorno != null) {
				StringBuilder message = new StringBuilder();
				
				NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
				for(int i = 0; i < mensagens.getLength(); i++) {
					message.append(mensagens.item(i).getTextContent());
				}
				return message.toString();
			} else {
				return "Lote Processado com sucesso";
			}
		default:
			return status.name();
		}
	}

	/**
	 * A Situacao element takes precedence over Codigo. A Codigo gets "E" prepended unless it
	 * starts with "A" or "E", so "123" becomes "E123" while "A12" and "E92" stay as they are. With
	 * neither element, or a null document, the result is "erro".
	 */
	@Override
	protected String getCodigoStatus(Document doc) {
		if (doc != null) {
			Node item = doc.getElementsByTagName("Situacao").item(0);
			if(item != null) {
				return item.getTextContent();
			}
			
			Node nohCodigo = doc.getElementsByTagName("Codigo").item(0);
			if(nohCodigo != null) {
				String codigo = nohCodigo.getTextContent();
				return codigo.startsWith("A") 
						? codigo 
						: codigo.startsWith("E") 
							? codigo 
							: "E" + codigo;
			}
		}
		return "erro";
	}

	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		try {
			// E92 is checked before the E-prefix rule below, which would otherwise class it as
			// PROCESSADO_COM_ERRO; here it yields RECEBIDO_COM_SUCESSO.
			Node node = XPathAPI.selectSingleNode(doc, "//ListaMensagemRetorno/MensagemRetorno/Codigo");
			
			if(node != null && "E92".equals(node.getTextContent())) {
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao consultar a situação do lote padrão BETHA.", e);
		}
		
		if (!getCodigoStatus(doc).isEmpty() && getCodigoStatus(doc).startsWith("E")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}

		// Only codes not starting with "E" reach this point. The lowercase "erro" returned when no
		// element exists fails to parse, as does a code like "A12", and the base class then
		// decides.
		int situacao;
		try {
			situacao = Integer.parseInt(getCodigoStatus(doc));
		} catch (NumberFormatException e) {
			LOGGER.error("Situação do lote não numérica no padrão BETHA: " + getCodigoStatus(doc), e);
			return super.retornarStatusLote(doc);
		}
		LoteStatus status = null;
		switch (situacao) {
		case 4: // Processado com sucesso
		case 3:
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;
		case 2: // Recebido pelo servidor
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 1: // Não enviado
			status = LoteStatus.A_ENVIAR;
			break;
		}
		return status;
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
	}

	@Override
	public String[] getCodigosErro() {
		return new String[] { "E", "e", "L", "l", "B" };
	}

	@Override
	protected String getUrlImpressao(Document document, Integer tipoAmbiente, Emitente emitente) {
		// Stays empty when OutrasInformacoes is absent or the XPath evaluation throws, so the
		// result is "" rather than null.
		String retorno = "";
		
		Node outrasInformacoes;
		try {
			outrasInformacoes = XPathAPI.selectSingleNode(document, "*//Nfse/InfNfse/OutrasInformacoes");
			
			if(outrasInformacoes != null) {
				retorno = outrasInformacoes.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao extrair a URL de impressão para o padrão Betha", e);
		}
		
		return retorno;
	}

}
