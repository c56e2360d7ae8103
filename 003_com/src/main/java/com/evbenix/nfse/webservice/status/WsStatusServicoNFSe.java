/*
 * Client for the NFSe service-status query, built on the generic status web service with the
 * STATUS_SERVICO document type and the NFSe module name. consultar builds the message header for
 * the emitter's state and sends the body from getBody through the inherited call. It turns any
 * non-null reply into a fixed three-entry map.
 */
package com.evbenix.nfse.webservice.status;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.status.WSStatusServico;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class WsStatusServicoNFSe extends WSStatusServico<NFSe> {

	public WsStatusServicoNFSe(final String proxyUrl, final Emitente e) {
		super(proxyUrl, e, EnNFSeDocumentType.STATUS_SERVICO, Produto.NFSe.getModuleName(), StringDecoder.decode(""), StringDecoder.decode(""));
	}

	public WsStatusServicoNFSe(final String proxyUrl, final Emitente e, final String filename) {
		super(proxyUrl, e, EnNFSeDocumentType.STATUS_SERVICO, Produto.NFSe.getModuleName(), StringDecoder.decode(""), filename);
	}

	public Map<String, Object> consultar(final Emitente emitente) throws Exception {

		String cabecalho = CabecMsg.getCabecalho(StringDecoder.decode(""), Produto.NFSe.getModuleName(), emitente.getUf());
		String resposta = null;

		// Inactive emitters are never queried, so resposta stays null and the method returns null.
		if (emitente.isAtivo()) {
			resposta = call(emitente, cabecalho, getBody(null, 2, (byte) 1), getOperationName(), Produto.NFSe.getModuleName(), false);
		}

		// The map's entries are fixed values: the reply text is not read, only whether a reply
		// came back.
		if (resposta != null) {
			Map<String,Object> params = new HashMap<String, Object>();
			params.put(StringDecoder.decode(""), StringDecoder.decode(""));
			params.put(StringDecoder.decode(""), StringDecoder.decode(""));
			params.put(StringDecoder.decode(""), StringDecoder.decode(""));
			return params;
		} else {
			return null;
		}

	}

	/**
	 * The arguments do not shape the result, because the body is built from the same constant
	 * pieces on every call. The null, 2 and 1 passed by consultar change nothing.
	 */
	protected String getBody(final String uf, final int versao, final byte idTipoAmbiente) {

		StringBuffer xml = new StringBuffer();
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		xml.append(StringDecoder.decode(""));
		return xml.toString();
	}

}
