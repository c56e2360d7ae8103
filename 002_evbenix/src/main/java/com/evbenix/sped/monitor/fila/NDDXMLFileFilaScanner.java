/*
 * Queue scanner for NDD text. read turns the text into one or more XML strings using a
 * cancellation or RPS converter, then passes each one through the inherited XML reading with a
 * type factory chosen for that XML. The file filter limits directory scans to names ending in
 * _ENVI.XML or _CANC.XML, in any case. Parse and configuration failures are logged and any other
 * exception is printed, so none reaches the caller.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.nfse.ndd.NDDCancelamentoConverter;
import com.evbenix.nfse.ndd.NDDConverter;
import com.evbenix.nfse.ndd.NDDRpsConverter;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.Reader;
import java.io.StringReader;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;

public class NDDXMLFileFilaScanner extends XMLFileFilaScanner{
	
	private static Logger logger = Logger.getLogger(NDDXMLFileFilaScanner.class);


	public NDDXMLFileFilaScanner(Fila fila) {
		super(fila);
	}

	@Override
	public FilenameFilter getFileFilter() {
		return new XMLFilter();
	}
	
    private static class XMLFilter implements FilenameFilter{

		@Override
		public boolean accept(File dir, String name) {
			// Upper-casing first lets "lote_envi.xml" match as well.
			name = name.toUpperCase();
			return ( name.endsWith("_ENVI.XML") || name.endsWith("_CANC.XML"));
        }
    }
    
	// Converts the NDD text into XML documents and hands each one to the XML scanner
	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao) {
		try {
			NDDConverter converter = null;
			String fileName = null;
			// For example, "x_canc.txt" upper-cases to contain "_CANC.TXT" and selects
			// cancellation. Any other text, including "_ENVI.TXT", selects the RPS converter. A
			// null observacao ends in the generic catch.
			if(observacao.toUpperCase().contains("_CANC.TXT")){
				converter = new NDDCancelamentoConverter();
				fileName = "CAN.XML";
			}
			else{
				converter = new NDDRpsConverter();
				fileName = "ENV.XML";
			}
			
			String[] xmls = converter.convert(reader);
			// A null or empty result reads nothing.
			if(xmls != null && xmls.length > 0){
				for (String xml : xmls) {
					System.out.println(">>>>>>>>>>>>>>>>>>>>" + xml);
					StringReader sr = new StringReader(xml);
					BufferedReader br = new BufferedReader(sr);
					// The synthetic name CAN.XML or ENV.XML, together with the XML content,
					// decides the provider's choice for each document.
					typeFactory = TypeFactoryProvider.DefaultTypeFactoryProvider.getInstance().getTypeFactory(fileName, xml);
					super.read(br, typeFactory, observacao);
				}
			}
		} catch (ParserConfigurationException e) {
			logger.error("Erro ao configurar parse de documento NDD",e);
		} catch (ParseException e) {
			logger.error("Erro ao fazer parse de documento NDD",e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
