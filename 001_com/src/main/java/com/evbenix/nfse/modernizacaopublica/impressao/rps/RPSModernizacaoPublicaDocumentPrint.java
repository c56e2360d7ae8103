package com.evbenix.nfse.modernizacaopublica.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Fábrica de impressão para os modelos de RPS no formato Modernização Pública.
 */
public class RPSModernizacaoPublicaDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Constante de caminho do modelo do relatório
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoModernizacaoPublica.jasper";

	/**
	 * Report records are read from InfDeclaracaoPrestacaoServico under the Rps root. This is the
	 * same parent TcDadosServico requires.
	 */
	@Override
	protected String getRecordPath()
	{
		return "/Rps/InfDeclaracaoPrestacaoServico";
	}

	/**
	 * Método que retorna o caminho do arquivo de modelo para a impressão do documento
	 * em formato paisagem em modo retrato.
	 * 
	 * @param printerType
	 * @return
	 */
	@Override
	protected String getModeloPaisagem(final PrinterType printerType)
	{
		// Both orientations use REPORT_PATH, whatever printerType is.
		return REPORT_PATH;
	}

	/**
	 * Método que retorna o caminho do arquivo de modelo para a impressão do documento
	 * em formato retrato em modo retrato.
	 * 
	 * @param printerType
	 * @return
	 */
	@Override
	protected String getModeloRetrato(final PrinterType printerType)
	{
		return REPORT_PATH;
	}

}
