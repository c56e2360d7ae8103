/*
 * Builds the extra named parameters handed to the service-invoice report from the document's
 * issuer, municipalities, environment and status.
 */
package com.evbenix.nfse.rj.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class NFSeRJDocumentPrinter extends NFSeDocumentPrinter {


	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametrosAdicionais = new HashMap<String, Object>();
		parametrosAdicionais.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		// From here on the document is cast to NFSe, so any other IDocumento implementation fails
		// with a ClassCastException at this point.
		parametrosAdicionais.put("MunicipioTomador", ((NFSe)documento).getMunicipioTomador());
		parametrosAdicionais.put("MunicipioPrestacao", ((NFSe)documento).getMunicipioPrestacao());
		parametrosAdicionais.put("MunicipioPrestador", ((NFSe)documento).getEmitente().getMunicipio());
		parametrosAdicionais.put("TipoAmbiente", ((NFSe)documento).getAmbiente());
		// True only when the environment code is exactly 2; any other code, e.g. 1, gives false.
		parametrosAdicionais.put("SemValorFiscal", ((NFSe)documento).getAmbiente() == 2);
		parametrosAdicionais.put("NomeFantasia", ((NFSe)documento).getEmitente().getFantasia());
		// Report flag that is true only for the CANCELADO status; every other status gives false.
		parametrosAdicionais.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
		return parametrosAdicionais;
	}
	



}
