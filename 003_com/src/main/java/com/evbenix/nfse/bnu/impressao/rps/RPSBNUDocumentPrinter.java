/*
 * Builds the extra report parameters for a BNU RPS, covering the provider's identity and address,
 * and has the report filled from the document's send data.
 */
package com.evbenix.nfse.bnu.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe responsável pela impressão do RPS BNU
 */
public class RPSBNUDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		// Starts from a fresh map, so no base class parameters are included, and each cast
		// requires the document to be an NFSe.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("municipioTomador", ((NFSe) documento).getMunicipioTomador());
		parametros.put("TipoAmbiente", ((NFSe) documento).getAmbiente());
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		
		parametros.put("nomeFantasiaPrestador", ((NFSe) documento).getEmitente().getFantasia());
		// Fourteen zero digits left-pad the CNPJ, so 1234567000189 formats as 01234567000189.
		DecimalFormat decimalFormat = new DecimalFormat("00000000000000");
		// getCnpj must return a type that DecimalFormat accepts, or format throws
		// IllegalArgumentException.
		parametros.put("cnpjPrestador", decimalFormat.format(((NFSe) documento).getEmitente().getCnpj())+"");
		parametros.put("inscricaoMunicipalPrestador", ((NFSe) documento).getEmitente().getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", ((NFSe) documento).getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador",((NFSe) documento).getEmitente().getLogradouro());
		parametros.put("bairroPrestador", ((NFSe) documento).getEmitente().getBairro());
		// The CEP is concatenated as is, so it gets no zero padding.
		parametros.put("cepPrestador", ((NFSe) documento).getEmitente().getCep()+"");
		parametros.put("municipioPrestador", ((NFSe) documento).getEmitente().getMunicipio());
		parametros.put("ufPrestador", Util.getDescricaoUF(((NFSe) documento).getEmitente().getUf()));
		
		return parametros;
	}
	
	/**
	 * Returns the bytes held as the document's send data, which are used as the XML the report is
	 * printed from.
	 */
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}
}
