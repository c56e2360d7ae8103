package com.evbenix.nfse.cba.typefactory.documento.types.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * Esta é a classe responsável por ajustar a inscrição municipal do prestador
 * ao padrão aceito pela prefeitura de Curitiba, que é de 7 dígitos.
 * 
 * <li>Inscrição Municipal com menos de 7 dígitos: é completada com 0's à
 * esquerda até somar 7 dígitos;</li>
 * <li>Inscrição Municipal com mais de 7 dígitos: apenas os 7 últimos são
 * mantidos e um aviso é registrado no log.</li>
 * 
 */
public class TcIdentificacaoPrestadorCba extends TcIdentificacaoPrestador {
	/**
	 * The logger uses the parent class, so these messages appear under TcIdentificacaoPrestador's
	 * category.
	 */
	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoPrestador.class);

	@Override
	public Node[] genNodes(Document parserer, Document returnNFSe, String... line) {
		// line[1] holds the inscrição municipal. If it is missing or empty, it is logged and
		// passed on unchanged.
		if (line.length > 1 && line[1] != null && !line[1].equals("")) {
			String digiaIm = line[1];
			if (digiaIm.length() > 7) {
				String ultimos7Digitos = digiaIm.substring(digiaIm.length() - 7, digiaIm.length());
				LOGGER.error("Padrao Abrasf - Inscricao Municipal do Prestador (L/InscricaoMunicipal) informada possui mais de 7 digitos! Formatando a inscricao municipal de: " + digiaIm + " para: " + ultimos7Digitos + " para ficar compativel com o padrao aceito pela prefeitura de Curitiba(7 Digitos)");
				digiaIm = ultimos7Digitos;
			} else {
				String padrao = "0000000";
				// Short values are left-padded with zeros, e.g. "123" becomes "0000123".
				digiaIm = padrao.substring(0, 7 - digiaIm.length()) + digiaIm;
			}

			// The adjusted value is written back into the caller's array before the parent builds
			// the nodes.
			line[1] = digiaIm;
		} else {
			LOGGER.error("Padrao Abrasf - Inscricao Municipal do Prestador (L/InscricaoMunicipal) nao foi informado!");
		}
		return super.genNodes(parserer, returnNFSe, line);
	}
}
