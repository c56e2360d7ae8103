package com.evbenix.nfse.modernizacaopublica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Fábrica de impressão para os modelos de DANFSe no formato Modernização Pública.
 */
public class NFSeModernizacaoPublicaDocumentPrint extends NFSeDocumentPrint {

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
		// Landscape requests get the same portrait model, and printerType does not change the
		// result.
		return "/ModeloDanfseRetratoModernizacaoPublica.jasper";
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
		// Always the same model, whatever printerType is.
		return "/ModeloDanfseRetratoModernizacaoPublica.jasper";
	}
}
