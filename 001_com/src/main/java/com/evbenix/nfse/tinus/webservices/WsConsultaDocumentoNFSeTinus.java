/*
 * Only configures the generic query by RPS. The third constructor argument is null, and the fourth
 * is the namespace URI that this provider's requests use.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Query of an NFS-e by its RPS (ConsultarNfsePorRps) in the Tinus namespace.
 */
public class WsConsultaDocumentoNFSeTinus extends WsConsultaDocumentoNFSe {

	public WsConsultaDocumentoNFSeTinus(String url, Emitente emitente) {
		super(url, emitente, null, "http://www.tinus.com.br");
	}
}
