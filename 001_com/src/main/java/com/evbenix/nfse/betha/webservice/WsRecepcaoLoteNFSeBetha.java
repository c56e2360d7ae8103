package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Recepção dos lotes através do webservice
 */
@SuppressWarnings("deprecation")
public final class WsRecepcaoLoteNFSeBetha extends WSRecepcaoLote {

	/**
	 * Inicialização do logger da classe
	 */
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeBetha.class);

	/**
	 * Construtor da classe.
	 * @param 		url						URL do webservice
	 * @param 		emitente				Objeto do emitente do documento
	 */
	public WsRecepcaoLoteNFSeBetha(String url, Emitente emitente) {
		// The operation name and the envelope name are both EnviarLoteRpsEnvio.
		super(url, emitente, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio", "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
	}

	/**
	 * Monta os parâmetro e solicita o envio através do webservice . 
	 */
	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {

		// O cabeçalho recebido não é enviado.
		header = null;
		
		// The wrapper is removed only when its opening tag has no attributes. Every default Betha
		// namespace declaration is then dropped, so the remaining lote content goes out as the
		// body without them.
		body = body.replaceFirst("<EnviarLoteRpsEnvio>", "");
		body = body.replaceFirst("</EnviarLoteRpsEnvio>", "");
		body = body.replaceAll("xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\"", "");

		// number must be non-null, because its text is passed to the call and also appears in the
		// log line below.
		String ret = call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());

		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);

		return ret;
	}
	
}
