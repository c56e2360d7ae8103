/*
 * The Curitiba provider-identification type reshapes the municipal registration in args[1] to
 * exactly 7 characters before handing it to the standard ABRASF provider type. Longer values keep
 * their last seven characters and shorter ones are zero-padded on the left. A missing or empty
 * value is only logged and passed on unchanged.
 */
package com.evbenix.nfse.cba.typefactory.documento.types.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestadorCba extends TcIdentificacaoPrestador{
	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoPrestador.class);
	
	@Override
	public Node[] genNodes(Document documento, Document documentoExtendido, String... args) {
		
		// Index 1 of args holds the municipal registration. The adjusted value is written back
		// into the same array that the parent's genNodes receives.
		if(args.length > 1 && args[1] != null && !args[1].equals("")){
			
			String inscricao = args[1];
			
			if(inscricao.length() > 7){
				String inscricaoReduzida = inscricao.substring(inscricao.length() - 7, inscricao.length());
				LOGGER.error("Padrao Abrasf - Inscricao Municipal do Prestador (L/InscricaoMunicipal) informada possui mais de 7 digitos! Formatando a inscricao municipal de: "+
						inscricao+" para: "+inscricaoReduzida+" para ficar compativel com o padrao aceito pela prefeitura de Curitiba(7 Digitos)");
				inscricao = inscricaoReduzida;
			}else{
				// "123" becomes "0000123", and a value of exactly 7 characters gets no padding.
				inscricao = "0000000".substring(0, 7 - inscricao.length()) + inscricao;
			}
			
			args[1] = inscricao;
			
		}else{
			LOGGER.error("Padrao Abrasf - Inscricao Municipal do Prestador (L/InscricaoMunicipal) nao foi informado!");
		}
		
		return super.genNodes(documento, documentoExtendido, args);
	}
}
