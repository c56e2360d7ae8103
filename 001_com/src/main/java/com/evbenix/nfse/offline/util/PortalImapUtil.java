/*
 * Static helpers for the Portal Imap layout: one zero-pads and punctuates a CEP, one maps a
 * service list item to a code read from a properties file, and one turns dots into commas with "."
 * as the fallback.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PortalImapUtil
{

	
	/**
	 * Strips dashes and left-pads to 8 digits with zeros, then punctuates; "89130000" gives
	 * "89.130-000", and null or blank gives "".
	 */
	public static String formatCEP( String cep ) {
		if( cep == null || cep.trim().isEmpty() ) {
			return "";
		}
		else {
			cep = cep.replace("-", "");
			cep = OffLineUtils.lPad( cep, 8, '0' );
			return cep.substring( 0, 2 ) + "." + cep.substring( 2, 5 ) + "-" + cep.substring( 5, 8 );
		}
	}

	public static String retornaCodigoItemServico( String itemListaServico ) {
		itemListaServico = Util.formatItemListaServico( itemListaServico );
		Properties prop = new Properties();
		// The file is loaded on every call; if the resource is absent the Properties stay empty
		// and the method returns null.
		InputStream stream = ClassLoader.getSystemResourceAsStream( "itemListaServico_PortalImap.properties" );
		try {
			if( stream != null ) {
				prop.load( stream );
			}
		}
		catch( IOException e ) {
			throw new RuntimeException( e );
		}
		return prop.getProperty( itemListaServico );
	}
	
	/**
	 * Replaces every dot with a comma, so "1.50" becomes "1,50"; a blank result returns ".".
	 */
	public static String getValue( String texto ) {
		texto = texto.replaceAll( "\\.", "," );
		if( !texto.trim().isEmpty() ) {
			return texto;
		}
		else {
			return ".";
		}
	}
	
	
	
	public static void main( String[] args ) {
		System.out.println( formatCEP ( "89130000" ) );
	}
}
