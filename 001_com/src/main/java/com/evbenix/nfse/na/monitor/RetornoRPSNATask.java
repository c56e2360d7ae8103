/*
 * Turns a lot-query reply into a status message and reads the submission protocol from it.
 * getMotivo switches on the status from the inherited retornarStatusLote: it gives fixed texts for
 * unsent or unprocessed lots and collects ListaMensagemRetorno texts for processed ones.
 * getProtocoloEnvio reads the verification code.
 */
package com.evbenix.nfse.na.monitor;

import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSNATask extends RetornoRpsAbrasf_2_01Task {
	private final static Logger LOGGER = Logger.getLogger(RetornoRPSNATask.class);

	public RetornoRPSNATask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	
	
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		switch (status) {
			case A_ENVIAR:
				return "Lote não Recebido";

			case RECEBIDO_COM_SUCESSO:
				return "Lote não processado";

			// Each MensagemRetorno yields Mensagem, then " - ", then Correcao, with a missing
			// child giving an empty side and nothing between entries; for example, messages (E1,
			// C1) and (E2, none) give "E1 - C1E2 - ".
			case PROCESSADO_COM_ERRO:
				Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
				if (listaMensagemRetornoErros != null) {
					StringBuilder message = new StringBuilder();
					NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");
					for (int i = 0; i < mensagens.getLength(); i++) {
						try {
							Node mensagem = mensagens.item(i);
							Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
							Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");
							message.append((msg == null ? "" : msg.getTextContent()) + " - " + (correcao == null ? "" : correcao.getTextContent()));
						} catch (TransformerException e) {
							LOGGER.error(e.getMessage());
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
					// Here every Mensagem descendant is joined with nothing between them, and
					// Correcao is not read.
					NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
					for (int i = 0; i < mensagens.getLength(); i++) {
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

	
	@Override
	protected String getProtocoloEnvio(Document doc) {
		// Takes the first CodigoVerificacao; when the reply has none, item(0) is null and this
		// call throws.
		return  doc.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
	}
}
