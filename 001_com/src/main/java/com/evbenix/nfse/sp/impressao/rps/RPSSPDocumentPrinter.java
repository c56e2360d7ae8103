/*
 * Supplies the São Paulo RPS report with provider address, CEP, name and CNPJ taken from the
 * emitter, plus the taker's city name. It prints the document's extended data, which is also where
 * the taker's city code is read.
 */
package com.evbenix.nfse.sp.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;

public class RPSSPDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger
			.getLogger(RPSSPDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> map = super.criaParametrosAdicionais(documento);

		Emitente emitente = documento.getEmitente();

		map.put("enderecoPrestador", emitente.getLogradouro());
		map.put("bairroEnderecoPrestador", emitente.getBairro());
		map.put("ufEnderecoPrestador", Util.getDescricaoUF(emitente.getUf()));

		// Formatar CEP
		String cep = String.valueOf(emitente.getCep());
		// Left-pads to 8 digits, so 123456 becomes 00123456. A value of 8 or more digits is kept
		// whole.
		cep = "00000000".substring(0, 8 - 
				(cep.length() > 8 ? 8 : cep.length())) + cep;
		map.put("cepEnderecoPrestador", cep);

		map.put("razaoSocialPrestador", String.valueOf(emitente.getRazaoSocial()));

		// Formatar CNPJ 
		String cnpj = String.valueOf(emitente.getCnpj());
		// Left-pads to 14 digits the same way, so 123 becomes 00000000000123.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		map.put("cnpjPrestador", cnpj);

		// Same lookup as the NFS-e printer: a missing Cidade node or a non-numeric code is logged,
		// and municipioTomador is left out.
		Document doc = FilaScanner.createDocument(
				new String(documento.getDadosExtendidos()));

		String municipioTomador = null;

		try {
			org.w3c.dom.Node nodeCodigoMunicipioTomador = 
					XPathAPI.selectSingleNode(doc, 
					"*//EnderecoTomador/Cidade");

			String codigoMunicipioTomador = nodeCodigoMunicipioTomador.getTextContent();
			municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.valueOf(codigoMunicipioTomador));
			map.put("municipioTomador", municipioTomador);
		} catch (Exception  e) {
			LOGGER.error("Nao foi possivel converter o codigo do municipio do tomador em descricao");
		}

		return map;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// Prints the extended data rather than the sent data.
		return documento.getDadosExtendidos();
	}

}
