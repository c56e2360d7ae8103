/*
 * Checks whether the RJ NFS-e service is up by sending a lot-status query and treating any
 * non-null reply as a working service. getBody produces the same request whatever its arguments.
 * consultar turns a reply into a fixed status map without reading the reply's content.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.status.WSStatusServico;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.util.HashMap;
import java.util.Map;

public class WsStatusServicoNfseRJ extends WSStatusServico<NFSe> {

    public WsStatusServicoNfseRJ(String estado,Emitente emitente) {
        super(estado,emitente,EnNFSeDocumentType.STATUS_SERVICO,Produto.NFSe.getModuleName(),"Nfse","ConsultarSituacaoLoteRps");
    }

    @Override
    protected String getBody(String valor, int tipoAmbiente, byte tipo) {
        // valor, tipoAmbiente and tipo are not read; the result is one complete
        // ConsultarSituacaoLoteRpsEnvio with fixed provider identifiers and protocol number.
        StringBuffer body = new StringBuffer();

            body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
            body.append("<Prestador>");  
            body.append("<Cnpj>").append("99999999000199").append("</Cnpj>");
            body.append("<InscricaoMunicipal>").append("999999999999").append("</InscricaoMunicipal>");     
            body.append("</Prestador>");
            body.append("<Protocolo>00000000000000000000000000000000000000000000157770</Protocolo>");
            body.append("</ConsultarSituacaoLoteRpsEnvio>");

        return body.toString();
    }
    
    /**
	 * Considera o servico em operacao quando a consulta obtem resposta; caso contrario retorna null.
	 */
	public Map<String,Object> consultar(Emitente emitente) throws Exception {
        // The header uses version 1.0 and the issuer's state; the body arguments only fill
        // getBody's signature, since it ignores them.
        final String xml =  this.call(emitente, CabecMsg.getCabecalho("1.0", Produto.NFSe.getModuleName(), emitente.getUf()), this.getBody(null, 2, (byte) 1), "ConsultarSituacaoLoteRps", Produto.NFSe.getModuleName(),false);
        Map<String,Object> dadosRetorno = null;
		// Only a null reply counts as no answer; an error document from the service still produces
		// the status map.
		if(xml != null){
			dadosRetorno = new HashMap<String,Object>();
	        // All three entries are constants and never reflect what the reply contains.
	        dadosRetorno.put("cStat", "107");
	        dadosRetorno.put("xMotivo", "Servi\u00e7o em opera\u00e7\u00e3o");
	        dadosRetorno.put("tMed", "1");
		}

		return dadosRetorno;
    }

}
