/*
 * Prepares an RPS for printing. The XML that was sent (getDadosEnvio) is the print source, and
 * criaParametrosAdicionais builds the extra report parameters from the document and its issuer.
 * The document must be an NFSe, because every value after the municipality code is read through
 * that cast. Most text values fall back to an empty string when null.
 */
package com.evbenix.nfse.issnet.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class RPSISSnetDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		String valor = null; 
		
		valor = ((NFSe) documento).getMunicipioTomador();
		parametros.put("municipioTomador", valor != null ? valor : "");
		
		valor = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador",  valor != null ? valor : "");
		
		valor = ((NFSe) documento).getEmitente().getRazaoSocial();
		parametros.put("razaoSocialPrestador", valor != null ? valor : "");
		
		valor = ((NFSe) documento).getEmitente().getFantasia();
		parametros.put("nomeFantasiaPrestador", valor != null ? valor : "");

		valor = ((NFSe) documento).getEmitente().getLogradouro();
		parametros.put("enderecoPrestador", valor != null ? valor : "");

		valor = ((NFSe) documento).getEmitente().getBairro();
		parametros.put("bairroEnderecoPrestador", valor != null ? valor : "");

		valor = Util.getDescricaoUF(((NFSe) documento).getEmitente().getUf());
		parametros.put("ufPrestador", valor != null ? valor : "");

		// CEP completado com zeros à esquerda até 8 dígitos
		valor = String.valueOf(((NFSe) documento).getEmitente().getCep());
		// Left-pads the CEP with zeros to 8 digits: a getCep() of 1310100 gives "1310100", 7
		// characters, so one zero is taken and the result is "01310100". A value of more than 8
		// digits makes the end index negative, and substring throws.
		valor = new StringBuilder("00000000".substring(0, 8 - valor.length())).append(valor).toString();
		parametros.put("cepEnderecoPrestador", valor != null ? valor : "");
		
		// True only when the document's ambiente equals 2.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
		
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		parametros.put("numeroRPS", String.valueOf(((NFSe) documento).getNumeroDocumento()));
		
		String serie = ((NFSe) documento).getSerie();
		// Series 8 and 14 are printed with descriptive labels, and any other series is printed as
		// it is; a null series throws NullPointerException here.
		if (serie.equals("8")) { 
			parametros.put("serieRPS", "RPS");
		} else if (serie.equals("14")) { 
			parametros.put("serieRPS", "RPS - Recibo Provisório de Serviço");
		} else {
			parametros.put("serieRPS", serie);	
		}
		
		return parametros;
	}

}
