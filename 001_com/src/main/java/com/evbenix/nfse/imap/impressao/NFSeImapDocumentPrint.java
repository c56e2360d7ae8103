/*
 * Prints RPS documents with a single Jasper report for both orientations, reading records from RPS
 * elements under G2KA. The document passes through adicionarQuebraLinhaImpressao before the parent
 * generates the report.
 */
package com.evbenix.nfse.imap.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class NFSeImapDocumentPrint extends NFSeDocumentPrint {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeImapDocumentPrint.class);

	/**
	 * Both getModeloPaisagem and getModeloRetrato return this path, so neither the orientation nor
	 * the printer type changes the layout.
	 */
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
		// local-name() ignores namespaces, so G2KA and RPS match whether or not the XML uses a
		// namespace prefix.
		return "//*[local-name()='G2KA']/*[local-name()='RPS']";
	}

	@Override
	protected byte[] getDadosImpressao(IDocumento documento) {
		byte[] dadosImpressao;
		// A null document is logged and yields an empty byte array instead of an exception.
		if (documento == null) {
			LOGGER.error("O documento de impressão está nulo");
			dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
		} else {
			dadosImpressao = documento.getDadosOriginais();
		}
		return dadosImpressao;
	}

	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[] { "Descricao", "DescricaoServico", "Z" };
	}

	@Override
	public void generate(Document doc, Map<String, Object> params,
			DocumentPrint.Orientacao orientation, String reportPath, PrinterType printerType,
			String recordPath) {
		// Runs before super.generate, so the report is filled from the already adjusted document.
		adicionarQuebraLinhaImpressao(doc, params);
		super.generate(doc, params, orientation, reportPath, printerType,
				recordPath);
	}

}
