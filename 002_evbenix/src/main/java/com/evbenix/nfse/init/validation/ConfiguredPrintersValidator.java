/*
 * Checks that each printer named on an active, non-remote queue is known to the operating system's
 * print services, and warns for each name that no service matches. For every queue, execute looks
 * up the normal printer and then the contingency printer by PrinterName through
 * PrintServiceLookup. Only a failure to load the queues is an error. Missing printers become
 * warnings via addWarning and are read back through the Validator accessors after execute.
 */
package com.evbenix.nfse.init.validation;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Fila;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;

public class ConfiguredPrintersValidator implements Validator {

	/**
	 * Holds only the queue-loading failure; printer problems never make isInvalid true.
	 */
	private final List<String> erros = new ArrayList<>(0);
	private final List<String> alertas = new ArrayList<>(0);

	public String getName() {
		return ConfiguredPrintersValidator.class.getSimpleName();
	}

	public String getDescription() {
		return "Verifica se as impressoras cadastradas no sistema " +
			"existem configuradas no S.O.";
	}
	
	public void execute() {
		try {
			final List<Fila> filasAtivas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
			for(Fila fila : filasAtivas) {
				// Remote-print queues are skipped, so their printers need not exist locally.
				if(fila.isImpressaoRemota()) continue;

				String printerName = fila.getImpressoraNormal();
				PrintServiceAttributeSet printServiceAttributeSet;
				PrintService[] printServices;
				// A null normal printer is simply not checked; the contingency printer is still
				// examined.
				if(printerName != null) {
					printServiceAttributeSet = new HashPrintServiceAttributeSet();
					printServiceAttributeSet.add(new PrinterName(printerName, null));
					// A null flavor matches any document flavor, so only the attribute set
					// filters: a service is returned only if its PrinterName matches, and no match
					// yields an empty array.
					printServices =
						PrintServiceLookup.lookupPrintServices(null, printServiceAttributeSet);
	
					if(printServices == null || (printServices != null && printServices.length == 0))
						addWarning(fila.getCodigo() + " - " + fila.getNome(), printerName);

				}
				printerName = fila.getImpressoraContingencia();
				// Without a contingency printer the queue is finished.
				if(printerName == null) continue;
				printServiceAttributeSet = new HashPrintServiceAttributeSet();
				printServiceAttributeSet.add(new PrinterName(printerName, null));
				printServices = PrintServiceLookup.lookupPrintServices(null, printServiceAttributeSet);
	
				if(printServices == null || (printServices != null && printServices.length == 0))
					addWarning(fila.getCodigo() + " - " + fila.getNome(), printerName);

				printerName = fila.getImpressoraContingencia();
				printServiceAttributeSet = new HashPrintServiceAttributeSet();
				printServiceAttributeSet.add(new PrinterName(printerName, null));
				printServices = PrintServiceLookup.lookupPrintServices(null, printServiceAttributeSet);

				if(printServices != null && (printServices == null || printServices.length != 0)) continue;

				addWarning(fila.getCodigo() + " - " + fila.getNome(), printerName);
			}
		}
		catch (SQLException e) {
			final String erro = "Erro ao obter lista de filas ativas cadastradas no sistema!";
			erros.add(erro);
			LOGGER.error(erro, e);
		}
	}

	/**
	 * Formats the warning from the queue's code and name and the printer name that was not found.
	 */
	private void addWarning(
		String descricaoFila, String printerName
	) {
		alertas.add(
			"Não foi possivel localizar a impressora com o nome " + printerName +
			" cadastrado na fila " + descricaoFila + "."
		);
	}

	@SuppressWarnings("unused")
	private static String formatarNomeImpressora(PrintService pService) {
        String nomeImpressora = pService.getName();
        return nomeImpressora.replaceAll("(( [eo][mn] [^ ]*)*" +
            "( \\(((de)|(from)) [^\\)]*\\))*" +
            "( [in][an] sess[aãi]o([n]?[ ]*)[0-9,.]*)*" +
            "(\\([0-9,.]* ((redirecionada)|(redirected))\\))*)", "").trim();
	}

	@Override
	public boolean isInvalid() {
		return !erros.isEmpty();
	}

	@Override
	public List<String> getErrors() {
		return erros;
	}

	@Override
	public boolean haveWarnings() {
		return !alertas.isEmpty();
	}

	@Override
	public List<String> getWarnings() {
		return alertas;
	}

}
