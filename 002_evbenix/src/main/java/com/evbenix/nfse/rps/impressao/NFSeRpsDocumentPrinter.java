/*
 * Adds report parameters on top of the base NFSe printer's set. These cover the provider's
 * identity and address, taken from the emitter, the service and taker municipality names, and two
 * booleans for non-fiscal environment and cancelled status. The document must be an NFSe, and its
 * emitter, CEP and ambiente must be non-null, or the casts and calls throw.
 */
package com.evbenix.nfse.rps.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Map;

public class NFSeRpsDocumentPrinter extends NFSeDocumentPrinter {

    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
	Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
	parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
	parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
	parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
	parametros.put("bairroPrestador", documento.getEmitente().getBairro());
	parametros.put("cepPrestador", documento.getEmitente().getCep().toString());
	parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
	String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
	// Only the provider municipality is replaced with an empty string when null; the other values
	// are put as returned.
	parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
	parametros.put("MunicipioPrestacao", ((NFSe) documento).getMunicipioPrestacao());
	parametros.put("MunicipioTomador", ((NFSe) documento).getMunicipioTomador());
	// True only when ambiente equals 2. Likewise, cancelado is true only for status CANCELADO.
	parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);
	parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
	return parametros;
    }

}
