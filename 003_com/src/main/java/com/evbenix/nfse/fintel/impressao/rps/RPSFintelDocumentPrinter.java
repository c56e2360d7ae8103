/*
 * Builds the report parameters for printing an RPS in this layout and supplies the bytes the
 * report reads.
 */
package com.evbenix.nfse.fintel.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

public class RPSFintelDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		// SemValorFiscal is true only when the environment equals the homologation code, and
		// cancelado is true only for the CANCELADO status. Both casts require documento to be an
		// NFSe.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente() == TipoAmbiente.HOMOLOGACAO.getCode());
		parametros.put("cancelado", (((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO));

		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Zero-pads the CNPJ to 14 digits, but the CEP below is passed without padding.
		cnpj = new StringBuilder("00000000000000".substring(0, 14 - cnpj.length())).append(cnpj).toString();
		parametros.put("cnpjPrestador", cnpj);

		// endereco
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("cepPrestador", String.valueOf(documento.getEmitente().getCep()));
		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}
}
