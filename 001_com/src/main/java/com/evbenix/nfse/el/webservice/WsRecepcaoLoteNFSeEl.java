/*
 * Submits an NFS-e RPS lot in two calls. The first authenticates the provider under the
 * autenticarContribuinte operation, using the user and password from the issuer parameters. The
 * second sends the lot body with a header that carries the user and the hash identifier returned
 * by that login. Both calls use the module given to the superclass, and the second uses the
 * EnviarLoteRps operation. Any exception, including missing credentials or an empty login reply,
 * is logged and turned into a null return.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.nfse.exception.AutenticacaoPrefeituraException;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeEl extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeEl.class);

	public WsRecepcaoLoteNFSeEl(final String url, final Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "EnviarLoteRps", "EnviarLoteRps", Produto.NFSe.getModuleName());
	}

	public String sendDocumento(final ParametroEmitente parametro, String header, String body, final Number number) throws ServiceException, IOException {
		
		try {
			
			// An XML declaration may only start a document and the body is embedded in a larger
			// request, so this exact UTF-8 declaration is removed; other spellings are kept.
			body = body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
			
			final String usuario = parametro.getUsuarioUrl();
			final String senha = parametro.getSenhaUrl();

			if(usuario == null || senha == null){
				throw new AutenticacaoPrefeituraException("Usuário ou Senha para autenticação na prefeitura não foi informado");
			}

			StringBuilder sb = new StringBuilder();
			sb.append("<identificacaoPrestador>").append(usuario).append("</identificacaoPrestador>");
			// The stored password goes through Cripto.decode before it is sent.
			sb.append("<senha>").append(Cripto.decode(senha)).append("</senha>");

			String ret = call(parametro.getEmitente(), null, sb.toString(), "autenticarContribuinte", this.getModuleName(), false, MessageType.RECEPCAO, number.toString());

			if(ret == null || ret.trim().isEmpty()){
				throw new AutenticacaoPrefeituraException("Não foi possível autenticar o emissor na prefeitura - Favor verificar login e senha nos parametros deinte");
			}

			Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
			// The text of the reply's first node becomes the hash identifier for the second call.
			final String hashIdentificador = doc.getFirstChild().getTextContent();
			
			sb = new StringBuilder();
			sb.append("<identificacaoPrestador>").append(usuario).append("</identificacaoPrestador>");
			sb.append("<hashIdentificador>").append(hashIdentificador).append("</hashIdentificador>");

			ret = call(parametro.getEmitente(), sb.toString(), body, this.getOperationName(), this.getModuleName(), false, MessageType.RECEPCAO, number.toString());
			LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
			
			return ret;
		} 
		catch (Exception e) {
			LOGGER.error(e, e.getCause());
			return null;
		}
	}
}
