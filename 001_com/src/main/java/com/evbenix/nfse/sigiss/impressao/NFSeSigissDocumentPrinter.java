/*
 * Prepares SIGISS NFSe data for printing. criaParametrosAdicionais adds issuer fields and flags to
 * the report parameters, including the CODIGO_MUNICIPIO that NFSeSigissDocumentPrint.generate
 * reads. getXmlImpressao builds the XML the report prints by merging nodes from the stored
 * extended data and NFSe response into the RPS document. Both methods cast the document to NFSe,
 * so any other IDocumento type raises ClassCastException.
 */
package com.evbenix.nfse.sigiss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeSigissDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(NFSeSigissDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

		parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
		// Holds the issuer CNPJ as produced by Long.toString, so leading zeros are not kept.
		parametros.put("cpfPrestador", documento.getEmitente().getCnpj().toString());
		parametros.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());
		parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
		parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
		parametros.put("bairroPrestador", documento.getEmitente().getBairro());
		parametros.put("cepPrestador", String.valueOf(documento.getEmitente().getCep()));
		parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
		String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
		parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
		// True only for ambiente 2, which marks the printout as having no fiscal value.
		parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);

		return parametros;
	}

	/**
	 * Appends RetornoNota from the NFSe response, and dataemissao, rps_num and rps_serie from the
	 * extended data, to the end of the RPS root element, skipping any that are absent. Bytes are
	 * decoded and re-encoded with the platform default charset.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {

		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
		Document docRPSExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));

		Node node = TypeUtils.getElement(docNFSe.getDocumentElement(), "RetornoNota");

		Node nodeExtendidoDataEmissao = TypeUtils.getElement(docRPSExtendido.getDocumentElement(), "dataemissao");
		Node nodeExtendidoNumRPS = TypeUtils.getElement(docRPSExtendido.getDocumentElement(), "rps_num");
		Node nodeExtendidoSerieRPS = TypeUtils.getElement(docRPSExtendido.getDocumentElement(), "rps_serie");

		if (node != null) {
			// importNode makes a deep copy owned by docRPS; each source node belongs to a
			// different Document, and appending it directly would raise a wrong-document
			// DOMException.
			docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));
		}

		if (nodeExtendidoDataEmissao != null) {
			docRPS.getDocumentElement().appendChild(docRPS.importNode(nodeExtendidoDataEmissao, true));
		}

		if (nodeExtendidoNumRPS != null) {
			docRPS.getDocumentElement().appendChild(docRPS.importNode(nodeExtendidoNumRPS, true));
		}

		if (nodeExtendidoSerieRPS != null) {
			docRPS.getDocumentElement().appendChild(docRPS.importNode(nodeExtendidoSerieRPS, true));
		}

		return FilaScanner.extractDocument(docRPS).getBytes();
	}

}
