/*
 * Builds CETIL RPS report parameters. It adds issuer data as the provider block, a zero-padded
 * CEP, and the provider and taker municipalities. The taker's UF is read from the RPS XML in the
 * extended data. That same extended data is what getXmlImpressao hands to the report.
 */
package com.evbenix.nfse.cetil.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RPSCetilDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parametros.put("AMBIENTE", documento.getAmbiente());
		
		// Environment 2 sets SemValorFiscal, and CANCELADO status sets cancelado.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2); // Homologação
		parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		
		// Preenche dados do prestador a partir do emitente.
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("numeroEnderecoPrestador", documento.getEmitente().getNumero());
		parametros.put("complementoEnderecoPrestador", documento.getEmitente().getComplemento());
		parametros.put("bairroEnderecoPrestador", documento.getEmitente().getBairro());
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		// A null CEP keeps the nine-zero default. Otherwise the value is left-padded with zeros to
		// eight digits: 1310100 has length 7, substring(7, 8) gives "0", and the result is
		// "01310100". A value longer than eight characters makes substring throw.
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			cep = String.valueOf(documento.getEmitente().getCep());
			cep = "000000000".substring(cep.length(), 8) + cep;
		}

		parametros.put("cepEnderecoPrestador", cep);

		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		// A null municipality is passed as an empty string.
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		
		String municipioTomador = ((NFSe) documento).getMunicipioTomador();
		// When the taker municipality is null, the parameter stays null. Otherwise, for example,
		// "Campinas" and an RPS Uf of "SP" give "Campinas - SP".
		if( municipioTomador != null )
		{
			// The UF suffix is the tomador's, from the RPS (extended data); the emitente's only
			// when the RPS gives none.
			Document rps = FilaScanner.createDocument(documento.getDadosExtendidos());
			// Only the first Uf element is used. A null document from createDocument falls back to
			// the issuer's UF.
			Node ufTomador = rps != null ? rps.getElementsByTagName("Uf").item(0) : null;
			municipioTomador = municipioTomador + " - " + (ufTomador != null ? ufTomador.getTextContent() : Util.getDescricaoUF(documento.getEmitente().getUf()));
		}
		parametros.put("municipioTomador", municipioTomador);

		// The service count is always "1".
		parametros.put("qtdeServicos", "1");

		return parametros;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// The report is fed the extended data (the RPS XML), the same bytes read for the taker's
		// Uf above.
		return documento.getDadosExtendidos();
	}

}
