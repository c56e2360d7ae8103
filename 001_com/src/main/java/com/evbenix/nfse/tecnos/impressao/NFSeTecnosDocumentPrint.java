/*
 * Supplies print settings for RPS notes. Portrait and landscape both use the same compiled report.
 * Records are found by local name, and the print data is the document's original bytes.
 */
package com.evbenix.nfse.tecnos.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeTecnosDocumentPrint extends NFSeDocumentPrint {

	private static final Logger LOGGER = Logger.getLogger(NFSeTecnosDocumentPrint.class);
	private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType)
	{
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType)
	{
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		// local-name() ignores namespaces, so RPS children of any G2KA element match whatever
		// prefix the XML uses.
		return "//*[local-name()='G2KA']/*[local-name()='RPS']";
	}
	
	@Override
	protected byte[] getDadosImpressao(IDocumento documento)
	{
		// A null document is logged and yields an empty UTF-8 byte array, so the caller gets no
		// data instead of a NullPointerException from this method.
		if (documento == null) {
            byte[] dadosImpressao;
            LOGGER.error("O documento de impressão está nulo");
            dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
            
            return dadosImpressao;
        } 
		
		return documento.getDadosOriginais();
	}

	@Override
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[]{"Z", "Descricao", "DescricaoServico"};
	}

}
