/*
 * Adapts the inherited document-query body to Simpliss by moving namespaces: the root loses the
 * ABRASF default namespace, while IdentificacaoRps and Prestador gain the Simpliss one.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsConsultaDocumentoNFSeSimpliss extends WsConsultaDocumentoNFSe {
   private static final String XMLNS = "xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">";

   public WsConsultaDocumentoNFSeSimpliss(String url, Emitente emitente) {
            super(url, emitente);
   }

   /**
    * Replacements are literal, so a tag the superclass writes differently passes through
    * unchanged.
    */
   @Override
   public String getBody(String chave) {
   	String ret = super.getBody(chave);
   	ret = ret.replace("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">", "<ConsultarNfseRpsEnvio>");
   	ret = ret.replace("<IdentificacaoRps>", "<IdentificacaoRps xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
   	ret = ret.replace("<Prestador>", "<Prestador xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
   	return ret;
   }
}
