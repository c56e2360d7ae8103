/*
 * Builds the extra report parameters for printing an ISSnet NFS-e: municipality code and names,
 * test-environment and cancelled flags, and RPS number and series label. The document must be an
 * NFSe, since every value after the first is read through that cast.
 */
package com.evbenix.nfse.issnet.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class NFSeISSnetDocumentPrinter extends NFSeDocumentPrinter {
	
	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CODIGO_MUNICIPIO", doc.getEmitente().getCodigoMunicipio());
		
		String municipioTomador = ((NFSe)doc).getMunicipioTomador();
		params.put("municipioTomador", municipioTomador!=null?municipioTomador:"");
		
		String municipioPrestador = ((NFSe)doc).getEmitente().getMunicipio();
		params.put("municipioPrestador", municipioPrestador!=null?municipioPrestador:"");
		
		// True when the environment is 2; getAmbiente() must not be null here.
		params.put("SemValorFiscal", ((NFSe)doc).getAmbiente().intValue()==2);
		params.put("cancelado", ((NFSe)doc).getStatus() == DocumentoStatus.CANCELADO );
		
		params.put("numeroRPS", String.valueOf(((NFSe)doc).getNumeroDocumento()));
		
		String serieRPS = ((NFSe)doc).getSerie();
		// Series 8 and 14 become display labels and any other series passes through as is;
		// getSerie() must not be null here.
		if ( serieRPS.equals("8") ) {
			serieRPS = "RPS";
		} else if (serieRPS.equals("14")) {
			serieRPS = "RPS - Recibo Provisório de Serviço";
		}
		
		params.put("serieRPS", serieRPS);
		
		return params;
	}

}
