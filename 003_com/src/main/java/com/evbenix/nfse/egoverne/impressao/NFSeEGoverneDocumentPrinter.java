/*
 * Supplies the E-Governe pieces of NFSe printing: extra report parameters describing the service
 * provider and the document's state, and the XML fed to the report. The print XML is the
 * document's extended data, with the first a:NotaFiscalGerada node of the stored NFSe XML appended
 * under its root element.
 */
package com.evbenix.nfse.egoverne.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeEGoverneDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeEGoverneDocumentPrinter.class);

	protected Map<String, Object> criaParametrosAdicionais(
			final IDocumento documento) {
		final HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		parameters.put("AMBIENTE", documento.getAmbiente());
		// True only when the NFSe's ambiente code equals the homologação code, which marks the
		// print as having no fiscal value.
		parameters.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == TipoAmbiente.HOMOLOGACAO.getCode());
		parameters.put("cancelado",
				((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);
		
		// razaoSocialPrestador
		parameters.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());

		// cnpjPrestador
		String cnpj = "00000000000000";
		if (documento.getEmitente().getCnpj() != null) {
			final String stringCnpj = String.valueOf(documento.getEmitente().getCnpj());
			// Left-pads to 14 digits; for example, a 12-digit value takes substring(0, 2) and
			// gains two zeros.
			cnpj = "000000000".substring(0, 14 - stringCnpj.length()) + stringCnpj;
		}
		parameters.put("cnpjPrestador", cnpj);

		// inscricaoMunicipalPrestador
		parameters.put("inscricaoMunicipalPrestador", documento.getEmitente().getInscricaoEstadual());

		// enderecoPrestador
		parameters.put("enderecoPrestador", documento.getEmitente().getLogradouro());

		// bairroPrestador
		parameters.put("bairroPrestador", documento.getEmitente().getBairro());

		// ufPrestador
		parameters.put("ufPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));

		// cepPrestador
		String cep = "000000000";
		if (documento.getEmitente().getCep() != null) {
			final String stringCep = String.valueOf(documento.getEmitente().getCep());
			// Left-pads to 8 digits. A 7-digit CEP takes substring(7, 8), which adds one zero; an
			// 8-digit CEP gets an empty prefix.
			cep = "000000000".substring(stringCep.length(), 8) + stringCep;
		}
		parameters.put("cepPrestador", cep);

		// municipioPrestador
		final String municipio = ((NFSe) documento).getEmitente().getMunicipio();
		// A null municipality is passed to the report as an empty string.
		parameters.put("municipioPrestador", municipio != null ? municipio : "");
		return parameters;
	}

	protected byte[] getXmlImpressao(final IDocumento documento) {
		// The extended data and the stored NFSe XML are decoded with the platform default charset,
		// and the result is encoded the same way at the end.
		final Document documentoFormatado = FilaScanner.createDocument(new String(documento
				.getDadosExtendidos()));
		final Document nfse = FilaScanner.createDocument(new String(((NFSe) documento)
				.getXmlDadosNFSe()));
		try {
			final Node notaFiscalGerada = XPathAPI.selectSingleNode(nfse,
					"*//a:NotaFiscalGerada");
			// When the stored XML has no NotaFiscalGerada node, the formatted document is returned
			// unchanged.
			if (notaFiscalGerada != null) {
				documentoFormatado.getDocumentElement().appendChild(
						documentoFormatado.importNode(notaFiscalGerada, true));
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged, and printing continues with the formatted document
			// as it stands.
			NFSeEGoverneDocumentPrinter.LOGGER
					.error("Erro ao criar xml da NFSe para o padrão E-Governe.", e);
		}
		return FilaScanner.extractDocument(documentoFormatado).getBytes();
	}
}
