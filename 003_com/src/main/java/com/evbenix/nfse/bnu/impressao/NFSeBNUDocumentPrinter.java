/*
 * Builds the extra report parameters for a BNU NFSe: municipality codes, environment, the
 * no-fiscal-value and cancelled flags, and the provider's names and city.
 */
package com.evbenix.nfse.bnu.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

public class NFSeBNUDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("municipioTomador", ((NFSe) documento).getMunicipioTomador());
		parametros.put("TipoAmbiente", ((NFSe) documento).getAmbiente());
		// True only when the environment code equals the homologation code; a null environment
		// throws here.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		
		parametros.put("razaoSocialPrestador", ((NFSe) documento).getEmitente().getRazaoSocial());
		parametros.put("municipioPrestador", ((NFSe) documento).getEmitente().getMunicipio());
		parametros.put("nomeFantasiaPrestador", ((NFSe) documento).getEmitente().getFantasia());
		return parametros;
	}
}
