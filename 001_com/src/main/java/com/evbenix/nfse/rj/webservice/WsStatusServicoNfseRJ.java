/*
 * Checks service status by sending a fixed ConsultarSituacaoLoteRps request and treating any
 * non-null reply as a running service. getBody builds the request from constant provider and
 * protocol values and ignores its arguments. consultar sends that body through the inherited call
 * with the STATUS_SERVICO message type.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.status.WSStatusServico;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.util.HashMap;
import java.util.Map;

public class WsStatusServicoNfseRJ extends WSStatusServico<NFSe> 
{
  public WsStatusServicoNfseRJ(String url, Emitente emitente) {
    super(url, emitente, EnNFSeDocumentType.STATUS_SERVICO, Produto.NFSe.getModuleName(), "Nfse", "ConsultarSituacaoLoteRps");
  }
  
  protected String getBody(final String versao, final int tipoAmbiente, final byte uf) {
	StringBuffer body = new StringBuffer();
	body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
	
	body.append("<Prestador>");
	body.append("<Cnpj>").append("76535111000326").append("</Cnpj>");
	body.append("<InscricaoMunicipal>").append("140100748855").append("</InscricaoMunicipal>");
	body.append("</Prestador>");
	
	body.append("<Protocolo>").append("00000000000000000000000000000000000000000000157770").append("</Protocolo>");

	body.append("</ConsultarSituacaoLoteRpsEnvio>");
	
	return body.toString();
  }
  
  public Map<String, Object> consultar(final Emitente emitente) throws Exception {
	final String head = CabecMsg.getCabecalho("1.0", Produto.NFSe.getModuleName(), emitente.getUf());
	// The body is requested with version null, environment 2 and uf 1, which getBody does not
	// read.
	final String call = call(emitente, head, getBody(null, 2, (byte)1), "ConsultarSituacaoLoteRps", Produto.NFSe.getModuleName(), false, MessageType.STATUS_SERVICO, "");
	
	// The reply content is not inspected: any non-null response yields the same map, and a null
	// one yields null.
	if(call != null) {
	  Map<String, Object> result = new HashMap<String, Object>();
	  
	  // Fixed values are returned under the keys cStat, xMotivo and tMed, whatever the service
	  // actually answered.
	  result.put("cStat", "107");
	  result.put("xMotivo", "Serviço em operação");
	  result.put("tMed", "1");
	  
	  return result;
	}
	
	return null;
  }
}
