package com.evbenix.nfse.publica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Classe com as informações para obter o modelo de impressão da NFSe do padrão Publica.
 */
public class NFSePublicaDocumentPrint extends NFSeDocumentPrint
{

	/**
	 * Both orientations return the same portrait report, whatever the printer type.
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType)
	{
		return "/ModeloDanfseRetratoPublica.jasper";
	}
	
	
	@Override
	protected String getModeloRetrato(PrinterType printerType)
	{
		return "/ModeloDanfseRetratoPublica.jasper";
	}
}
