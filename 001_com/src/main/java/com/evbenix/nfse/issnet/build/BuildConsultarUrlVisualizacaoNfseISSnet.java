/*
 * Builds the XML request that asks the ISSnet service for a note's visualization URL and returns
 * the bytes collected when the inherited writer is closed. The constructor hands the namespace and
 * the identifying fields to the superclass, and buildMessage reads them back through its getters.
 * The CodigoSerie value does not come from the constructor argument; it is looked up in
 * ConfigProperties using the formatted CNPJ.
 */
package com.evbenix.nfse.issnet.build;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.issnet.config.ConfigProperties;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import java.text.ParseException;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class BuildConsultarUrlVisualizacaoNfseISSnet extends BuildConsultarUrlVisualizacaoNfse {

	private static final Logger LOGGER = Logger.getLogger(BuildConsultarUrlVisualizacaoNfseISSnet.class);
	/**
	 * Passed to the superclass as the namespace and written back as the default xmlns of the root
	 * element.
	 */
	private static final String XMLNS = "http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_url_visualizacao_nfse_serie_envio.xsd";

	public BuildConsultarUrlVisualizacaoNfseISSnet(String cnpj, String inscricaoMunicipal, String numero, String codigoTributacaoMunicipio, String codigoSerie) {
		super(XMLNS, cnpj, inscricaoMunicipal, numero, codigoTributacaoMunicipio, codigoSerie);
	}
	
	@Override
	public byte[] buildMessage() throws Exception {
		byte[] msg = new byte[0];
		getWriterInstance();
		try {       	  
			getWriterInstance().writeStartElement("ConsultarUrlVisualizacaoNfseSerieEnvio");
			// Binds the tc prefix used by Cnpj, CpfCnpj and InscricaoMunicipal inside Prestador;
			// Numero, CodigoTributacaoMunicipio and CodigoSerie stay in the default namespace.
			getWriterInstance().writeAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
			getWriterInstance().writeAttribute("xmlns", getNamespace());
				getWriterInstance().writeStartElement("Prestador");			
					getWriterInstance().writeStartElement("tc:CpfCnpj");
						getWriterInstance().writeStartElement("tc:Cnpj");
						getWriterInstance().writeCharacters(formatCNPJ(String.valueOf(getCnpj())));
						getWriterInstance().writeEndElement(); //tc:Cnpj	
					getWriterInstance().writeEndElement(); //tc:CpfCnpj
					getWriterInstance().writeStartElement("tc:InscricaoMunicipal");
					getWriterInstance().writeCharacters(getInscricaoMunicipal());
					getWriterInstance().writeEndElement(); //tc:InscricaoMunicipal							
				getWriterInstance().writeEndElement(); //Prestador				
				getWriterInstance().writeStartElement("Numero");
				getWriterInstance().writeCharacters(getNumero());
				getWriterInstance().writeEndElement(); //Numero
				getWriterInstance().writeStartElement("CodigoTributacaoMunicipio");
				getWriterInstance().writeCharacters(getCodigoTributacaoMunicipio());
				getWriterInstance().writeEndElement();
				getWriterInstance().writeStartElement("CodigoSerie");
				// Resolves the issuer by CNPJ, then reads the entry keyed by its municipality code
				// from serieUrl.properties; an unknown issuer or a missing entry yields empty
				// text.
				getWriterInstance().writeCharacters(ConfigProperties.getSerieUrl(formatCNPJ(String.valueOf(getCnpj()))));
				getWriterInstance().writeEndElement(); //CodigoSerie
			getWriterInstance().writeEndElement(); //ConsultarUrlVisualizacaoNfseSerieEnvio
		} 
		catch (XMLStreamException e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			// Runs on both paths, so the writer is closed even after a write error, and the logged
			// exception still propagates afterwards.
			msg = closeWriterInstance();
		}

		return msg;
	}
	
	/**
	 * Formata uma String CNPJ para String
	 * @param cnpj
	 * @return
	 * @throws ParseException
	 */
	private String formatCNPJ(String cnpj) throws ParseException {
		// Null or blank input gives empty text; otherwise the value must parse as a long, so any
		// non-digit character raises NumberFormatException.
		if (cnpj == null || cnpj.trim().isEmpty()) {
			return "";
		} else {
			return CNPJFormatter.formatCNPJ(Long.parseLong(cnpj));
		}
	}
}
