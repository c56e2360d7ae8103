/*
 * Scans a queue for NDD XML files and turns NDD input into XML for the regular XML pipeline. The
 * read method picks a cancellation or RPS converter from the observacao text and converts the
 * reader into one or more XML strings. It passes each string to the parent read with a type
 * factory looked up afresh for that XML.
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

public class NDDXMLFileFilaScanner extends XMLFileFilaScanner {

	private static final Logger log = Logger.getLogger(NDDXMLFileFilaScanner.class);

	public NDDXMLFileFilaScanner(Fila fila) {
		super(fila);
	}

	public FilenameFilter getFileFilter() {
		return new XMLFilter();
	}

	private static class XMLFilter implements FilenameFilter {
		@Override
		public boolean accept(File dir, String name) {
			// Upper-casing makes the suffix test case-insensitive, so "x_canc.xml" is accepted.
			name = name.toUpperCase();
			return name.endsWith("_ENVI.XML") || name.endsWith("_CANC.XML");
		}

	}

		@Override
		public void read(Reader reader, TypeFactory typeFactory, String observacao) {
			NDDConverter converter = null;

			try {
				
				String fileName = null; 
				
				// For example, observacao "lote_canc.txt" upper-cases to contain "_CANC.TXT",
				// which selects cancellation and the lookup name "CAN.XML"; anything else is
				// treated as an RPS submission. A null observacao fails here and leaves through
				// the generic catch as a RuntimeException.
				if (observacao.toUpperCase().contains("_CANC.TXT")) {
					converter = new NDDCancelamentoConverter();
					fileName = "CAN.XML";
				} else {
					converter = new NDDRpsConverter();
					fileName = "ENV.XML";
				}

				String[] xmls = converter.convert(reader);
				
				if(xmls != null && xmls.length > 0) {
					for(String xml : xmls){
						System.out.println(">>>>>>>>>>>>>>>>>>>>"+xml);
						StringReader sr = new StringReader(xml);
						BufferedReader br = new BufferedReader(sr);
						// The incoming typeFactory is replaced for each XML by the provider's
						// choice for the fixed name and that XML's content.
						typeFactory = TypeFactoryProvider.DefaultTypeFactoryProvider.getInstance().getTypeFactory(fileName, xml);
						super.read(br, typeFactory, observacao);
					}
				}

			} catch (ParserConfigurationException e) {
				// These two failures are only logged, so the caller sees a normal return.
				log.error("Erro ao configurar parse de documento NDD", e);
			} catch (ParseException e) {
				log.error("Erro ao fazer parse de documento NDD", e);
			} catch (Exception e) {
				// Logged and rethrown; a failure stops the remaining XMLs.
				log.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}

		}

}
