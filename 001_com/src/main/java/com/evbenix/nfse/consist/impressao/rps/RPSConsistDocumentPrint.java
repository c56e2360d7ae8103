/*
 * Prints RPS documents for this layout through the shared NFSe print flow. It uses one report for
 * both orientations and takes each RPS element under G2KA as a report record. Before delegating,
 * generate runs adicionarQuebraLinhaImpressao on the document and parameters.
 */
package com.evbenix.nfse.consist.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RPSConsistDocumentPrint extends NFSeDocumentPrint {

	private static final Logger LOGGER = Logger.getLogger(RPSConsistDocumentPrint.class);

	private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		// local-name() matches G2KA and RPS in any namespace, so both prefixed and unprefixed
		// input are selected.
		return "//*[local-name()='G2KA']/*[local-name()='RPS']";
	}

	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[] { "Descricao", "DescricaoServico", "Z" };
	}

	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientacao, String reportPath,
			PrinterType printerType, String recordPath) {
		adicionarQuebraLinhaImpressao(doc, params);
		super.generate(doc, params, orientacao, reportPath, printerType, recordPath);
	}

	/**
	 * A null document is logged and yields a zero-length array instead of null. Otherwise the
	 * document's original stored bytes are returned.
	 */
	protected byte[] getDadosImpressao(IDocumento documento) {
		byte[] dadosImpressao = null;

		if (documento == null) {
			LOGGER.error("O documento de impressão está nulo");
			dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
		} else {
			dadosImpressao = documento.getDadosOriginais();
		}
		
		return dadosImpressao;
	}
}
