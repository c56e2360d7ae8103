/*
 * Lists the system's print services under cleaned names and finds a service again from such a
 * name. Names go through formatarNomeImpressora, which strips origin, session and redirection
 * suffixes, and the lookup compares the cleaned forms ignoring case.
 */
package com.evbenix.sped.util;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.log4j.Logger;

public class PrinterUtil
{

	private static Logger logger = Logger.getLogger(PrinterUtil.class);



	/**
	 * Construtor privado. Esta classe nunca será instanciada.
	 */
	private PrinterUtil()
	{

	}


	public static String[] retornarNomeImpressorasDisponiveis()
	{

		PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null );

        List<String> printers = new ArrayList<String>();

        for (PrintService service : services )
        {

        	// Services whose name contains both Microsoft and Writer are left out of the list and
        	// only logged at debug level.
        	if( service.getName().contains( "Microsoft" ) && service.getName().contains( "Writer" ) )
        	{

        		//REMOVE IMPRESSORAS MICROSOFT WRITER

        		    logger.debug( "Removido pelo sistema a impressora: " + service.getName() + "da lista de impressoras disponíveis para seleção!" );

        	}
        	else
        	{

        	    printers.add( formatarNomeImpressora( service ) );
        	}

        }

        return printers.toArray( new String[0] );
	}

	public static PrintService retornarImpressora( String printerName )
	{

		PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null );

		for ( PrintService printService : services )
		{

			// The first service whose cleaned name matches wins; null is returned when none
			// matches.
			if( printerName.equalsIgnoreCase( formatarNomeImpressora( printService ) ) )
			{
				return printService;
			}
		}

		return null;
	}


    // Remove do nome os sufixos de origem, sessão e redirecionamento
    private static String formatarNomeImpressora( PrintService pService )
    {

        String nome = pService.getName();

        // Each group removes one kind of suffix: a word such as on or em plus the next token, a
        // parenthesised de or from part, an in or na session number, and a parenthesised
        // redirected count. For example, HP LaserJet on SRV (from PC) in session 3 becomes HP
        // LaserJet.
        return nome.replaceAll( "(( [eo][mn] [^ ]*)*( \\(((de)|(from)) [^\\)]*\\))*( [in][an] sess[a\u00e3i]o([n]?[ ]*)[0-9,.]*)*(\\([0-9,.]* ((redirecionada)|(redirected))\\))*)", "" ).trim();

    }


}
