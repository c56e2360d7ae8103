/*
 * Configures the inherited WSRetRecepcao lot-return call for NFS-e: every constructor passes the
 * all-documents type, the NFSe product and its module name. The constructors differ only in the
 * protocol and namespace arguments they hand up. getBody wraps getXmlNsBody between decoded
 * literals, and since that method is overridden to return "", the body carries no namespace text.
 */
package com.evbenix.nfse.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import unnamed.StringDecoder;

public class WSRetRecepcaoNFSe extends WSRetRecepcao {

	public WSRetRecepcaoNFSe(final String urlWS,
			final Emitente emitente, final String protocolo) {
		super(urlWS, emitente, EnNFSeDocumentType.ALL,
				Produto.NFSe,
				StringDecoder.decode(""),
				protocolo, Produto.NFSe.getModuleName());
	}

	public WSRetRecepcaoNFSe(final String urlWS,
			final Emitente emitente) {
		// Without a protocol, a decoded literal is passed in the protocol slot.
		super(urlWS, emitente, EnNFSeDocumentType.ALL,
				Produto.NFSe,

				StringDecoder.decode(""), StringDecoder.decode(""),
				Produto.NFSe.getModuleName());
	}

	/**
	 * The body is built only from fixed literals, so the protocol given to a constructor does not
	 * appear in it.
	 */
	protected String getBody() {
		final StringBuilder body = new StringBuilder();
		body.append(new StringBuilder(StringDecoder.decode(""))
				.append(this.getXmlNsBody())
				.append(StringDecoder.decode("")).toString());
		body.append(StringDecoder.decode(""));
		body.append(StringDecoder.decode(""));
		body.append(StringDecoder.decode(""));
		body.append(StringDecoder.decode(""));
		body.append(StringDecoder.decode(""));
		body.append(StringDecoder.decode(""));

		return body.toString();
	}

	public WSRetRecepcaoNFSe(final String urlWS,
			final Emitente emitente, final String protocolo,
			final String xmlns) {
		super(urlWS, emitente, EnNFSeDocumentType.ALL,
				Produto.NFSe,
				xmlns,
				protocolo, Produto.NFSe.getModuleName());
	}

	/**
	 * Returning "" leaves nothing between the first two literals appended in getBody.
	 */
	@Override
	protected String getXmlNsBody() {
		return "";
	}

}
