/*
 * Submits an NFSe batch: the constructor fixes the nfdEntrada operation and the NFSe module, and
 * sendDocumento posts the given body, unwraps the answer string from the reply's root text and
 * wraps plain ERRO answers in an ERRO element.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Classe de acesso aos webservices de Recepção de NFSe
 */
public final class WsRecepcaoLoteNFSeSilTecnologia extends WSRecepcaoLote
{
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSilTecnologia.class);

	public WsRecepcaoLoteNFSeSilTecnologia(String urlWebService, Emitente emitente)
	{
		super(urlWebService, emitente, EnNFSeDocumentType.ALL, "nfdEntrada", "nfdEntrada", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente emitente, String head, String body, Number numeroLote) throws ServiceException, IOException
	{
		// The head argument is not sent; null goes in its place as the SOAP header.
		String strRetorno = call(emitente.getEmitente(), null, body, getOperationName(), getModuleName(), false);
		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno).getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de recepção de lote" + " Lote " + numeroLote + " : " + strRetorno);

		// The check ignores letter case, so 'Erro ...' is also wrapped, giving callers a
		// well-formed element to parse.
		if (strRetorno != null && strRetorno.toUpperCase().startsWith("ERRO"))
		{
			strRetorno = "<ERRO>" + strRetorno + "</ERRO>";
		}
		return strRetorno;
	}

	@Override
	protected String getSoapAction()
	{
		return "http://webservices.sil.com/WSEntrada/nfdEntradaRequest";
	}

}
