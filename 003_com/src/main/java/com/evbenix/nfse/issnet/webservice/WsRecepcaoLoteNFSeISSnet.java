/*
 * Sends an NFS-e RPS batch to the ISSnet RecepcionarLoteRps operation. The constructor fixes the
 * document type to EnNFSeDocumentType.ALL and the NFSe module name, and passes RecepcionarLoteRps
 * for both names the parent takes. sendDocumento forwards the prepared XML to the inherited call
 * and logs the reply with the batch number.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeISSnet  extends  WSRecepcaoLote {
    
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeISSnet.class);
    public WsRecepcaoLoteNFSeISSnet(final String url,final Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }
    
    @Override
	public String sendDocumento(final ParametroEmitente emitente, final String  url,final String xmlElement,final Number number) throws ServiceException,IOException {
		// Operation and module names are read back through the getters, so they are the values
		// given to super in the constructor.
		final String retornoWS = call(emitente.getEmitente(), null, xmlElement, getOperationName(),getModuleName(),false);
		LOGGER.info(new StringBuilder().append("Retorno do webService de recep\u00e7\u00e3o de lote Lote ").append(number).append(" : ").append(retornoWS).toString());
		return retornoWS;
    	
	}

}
