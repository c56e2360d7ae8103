package com.evbenix.nfse.publica.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.HashMap;
import java.util.Map;

public class RPSPublicaDocumentPrinter extends NFSeDocumentPrinter {
	@Override
	protected Map<String, Object> criaParametrosAdicionais(
			IDocumento documento) {
		// Unlike the NFSe printer, this also adds the SemValorFiscal flag (ambiente 2) and the
		// cancelado flag (status CANCELADO).
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("CODIGO_MUNICIPIO",documento.getEmitente().getCodigoMunicipio());
		//Número do Ambiente da NFSe
		parametros.put("AMBIENTE", documento.getAmbiente());
		//Variável utilizada para identificar o ambiente de Homologanção
		parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente()==2);
		//Variável utilizada para identificar a NF-Se Cancelada
		parametros.put("cancelado", ((NFSe)documento).getStatus() == DocumentoStatus.CANCELADO);
		//Nome Fantasia do Emitente
		parametros.put("nomeFantasiaPrestador", documento.getEmitente().getFantasia());
		//CNPJ do Prestador do Serviço (Emitente)
		String cnpjFormatado = String.valueOf(documento.getEmitente().getCnpj());
		// Pads the CNPJ to 14 digits; more than 14 digits makes substring throw.
		parametros.put("cnpjPrestador", "00000000000000".substring(0, 14 - cnpjFormatado.length()) + cnpjFormatado);
		//Inscrição Municipal do Prestador do Serviço (Emitente)
		parametros.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());
		// Município do prestador (Emitente)
		String municipio = ((NFSe) documento).getEmitente()	.getMunicipio();
		// A null municipality becomes an empty string.
		parametros.put("municipioPrestador", municipio != null ? municipio : "");
		// UF do prestador (Emitente)
		parametros.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		//Razão Social
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		//Endereço do Prestador (Emitente)
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		//Bairro do Endereço do Prestador (Emitente)
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		//CEP do Endereço do Prestador (Emitente)
		String cep = "000000000";
		if(documento.getEmitente().getCep()!=null){
			String cepOriginal = String.valueOf(documento.getEmitente().getCep());
			// Pads to 8 digits, e.g. 1310100 becomes 01310100. Without a CEP the nine-zero default
			// remains.
			cep = "000000000".substring(cepOriginal.length(), 8) + cepOriginal;
		}
		parametros.put("cepEnderecoPrestador", cep);
		return parametros;
	}
	
	/**
	 * Fills the report from getDadosEnvio() rather than from the base class choice.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosEnvio();
	}

}
