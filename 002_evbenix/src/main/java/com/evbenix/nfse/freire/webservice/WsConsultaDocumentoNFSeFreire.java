/*
 * Adjusts two steps of the inherited RPS query. The request gains a namespace on its root tag, and
 * the reply is unwrapped by parsing the text of its envelope root as a second document.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaDocumentoNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.StringUtil;

import org.w3c.dom.Document;

/**
 * Queries an NFS-e by its RPS at the Freire service: the ABRASF 2.02 ConsultarNfseRpsEnvio in the
 * http://www.abrasf.org.br/nfse.xsd namespace. The reply element carries the answer as text, which
 * is parsed.
 */
public class WsConsultaDocumentoNFSeFreire extends WsConsultaDocumentoNFSeAbrasf202 {

	public WsConsultaDocumentoNFSeFreire(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	public String getBody(String chave) {
		// replaceFirst takes a regex, but this tag has no special characters, so it matches
		// literally. If the parent's tag differs, for example because it already has attributes,
		// the body is returned unchanged.
		return super.getBody(chave).replaceFirst("<ConsultarNfseRpsEnvio>",
				"<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
	}

	@Override
	protected Document obterRetDocument(String retContent) {
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(retContent);
		// A null first parse result gives null instead of a second parse, so callers must test the
		// returned document.
		return doc == null ? null : StringUtil.StringToXmlDocumentISO_8859_1(doc.getDocumentElement().getTextContent());
	}
}
