/*
 * Fills the extra Jasper parameters for an Abaco NFSe print from the document and its emitente.
 * The document must be an NFSe, since several values are read through that cast.
 */
package com.evbenix.nfse.abaco.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeAbacoDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("CODIGO_MUNICIPIO", doc.getEmitente().getCodigoMunicipio());
		params.put("AMBIENTE", doc.getAmbiente());
		// SemValorFiscal is true only when the environment code equals the homologação code.
		params.put("SemValorFiscal", ((NFSe) doc).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode() ? true : false);
		params.put("cancelado", ((NFSe) doc).getStatus() == DocumentoStatus.CANCELADO);

		String cep = "00000000";

		if (doc.getEmitente().getCep() != null) {
			String cepInicial = String.valueOf(doc.getEmitente().getCep());

			// Left-pads the CEP with zeros to eight digits: CEP 1310100 gives "0" + "1310100" =
			// "01310100".
			cep = cep.substring(0, 8 - cepInicial.length()) + cepInicial;
		}

		params.put("cepEnderecoPrestador", cep);

		String munPrestador = ((NFSe) doc).getEmitente().getMunicipio();

		// A missing prestador municipality is passed as an empty string.
		params.put("municipioPrestador", munPrestador != null ? munPrestador : "");

		String munTomador = ((NFSe) doc).getMunicipioTomador();

		// The UF appended is the tomador's, from the RPS (extended data); the emitente's only when
		// the RPS gives none.
		if (munTomador != null) {
			Document rps = FilaScanner.createDocument(doc.getDadosExtendidos());
			Node ufTomador = rps != null ? rps.getElementsByTagName("Uf").item(0) : null;
			munTomador += " - " + (ufTomador != null ? ufTomador.getTextContent() : Util.getDescricaoUF(doc.getEmitente().getUf()));
		}

		// When the tomador municipality is null, the parameter is put as null with no UF suffix.
		params.put("municipioTomador", munTomador);

		// The service count is always passed as the fixed text 1.
		params.put("qtdeServicos", "1");

		return params;
	}

}
