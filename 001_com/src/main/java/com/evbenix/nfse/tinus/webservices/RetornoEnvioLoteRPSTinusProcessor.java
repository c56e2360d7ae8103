/*
 * Reads Tinus lot-reception replies: the receipt number comes from the "Protocolo" element, and
 * the status code from "Codigo" with fallbacks. Codes starting with "E" mark the lot as received
 * with error.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class RetornoEnvioLoteRPSTinusProcessor extends RetornoEnvioLoteProcessor<NFSe> {

    @Override
    protected String getNumeroRecibo(Element documentElement) {
        return TypeUtils.getElementValue(documentElement, "Protocolo");
    }

    @Override
    protected String getCodigoStatus(Element documentElement) {
        // Example: a reply without Codigo but with Protocolo gives "103", and one with neither
        // gives "1". This method therefore never returns null or an empty string.
        String retorno = TypeUtils.getElementValue(documentElement, "Codigo");
        
        if(StringUtils.isEmpty(retorno) && StringUtils.isNotEmpty(getNumeroRecibo(documentElement))) {
            retorno = "103"; //Sem código de retorno, mas com protocolo
        }
        
        if(StringUtils.isEmpty(retorno)) { //Sem código de retorno e sem protocolo
            retorno = "1";    
        }
        
        return retorno;
    }
    
    @Override
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String codigoStatus) {
        // Example: "E160" gives RECEBIDO_COM_ERRO, while "103", "1" and other codes go to the
        // superclass mapping.
        if(codigoStatus.startsWith("E")){
            return LoteStatus.RECEBIDO_COM_ERRO;
        }
        return super.retornarStatusLote(lote, codigoStatus);
    }

}
