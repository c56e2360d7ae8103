/*
 * Serialises a ConsultarUrlVisualizacaoNfseSerieEnvio request from six strings given at
 * construction. buildMessage writes the elements through the stream writer supplied by
 * AbstractBuildXML. It always ends with closeWriterInstance, which yields the bytes it returns.
 * The protected getters expose the same constructor values.
 */
package com.evbenix.sped.xml.build;

import com.evbenix.sped.util.AbstractBuildXML;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class BuildConsultarUrlVisualizacaoNfse extends AbstractBuildXML {
	
	private final static Logger logger = Logger.getLogger(BuildConsultarUrlVisualizacaoNfse.class);
	
	private final String namespace;
	private final String cnpj;
	private final String inscricaoMunicipal;
	private final String numero;
	private final String codigoTributacaoMunicipio;
	private final String codigoSerie;
	
	public BuildConsultarUrlVisualizacaoNfse(String namespace, 
											 String cnpj, 
											 String inscricaoMunicipal, 
											 String numero, 
											 String codigoTributacaoMunicipio, 
											 String codigoSerie) {

		this.namespace = namespace;
		this.cnpj = cnpj;
		this.inscricaoMunicipal = inscricaoMunicipal;
		this.numero = numero;
		this.codigoTributacaoMunicipio = codigoTributacaoMunicipio;
		this.codigoSerie = codigoSerie;
	}

	@Override
	public byte[] buildMessage() throws Exception {
		
		byte[] msg = null;
		getWriterInstance();
		try {
			
			// ConsultarUrlVisualizacaoNfseSerieEnvio
			getWriterInstance().writeStartElement("ConsultarUrlVisualizacaoNfseSerieEnvio");
			// The namespace is written as an ordinary attribute named xmlns on the root element,
			// not through a namespace-aware call.
			getWriterInstance().writeAttribute("xmlns", this.namespace);
			
				// Prestador
				getWriterInstance().writeStartElement("Prestador");
				
					// CpfCnpj
					getWriterInstance().writeStartElement("CpfCnpj");
						
						// Cnpj
						getWriterInstance().writeStartElement("Cnpj");
						getWriterInstance().writeCharacters(this.cnpj);
						getWriterInstance().writeEndElement();
						
					// This closes CpfCnpj, so InscricaoMunicipal sits directly under Prestador
					// beside it.
					getWriterInstance().writeEndElement();
					
					// InscricaoMunicipal
					getWriterInstance().writeStartElement("InscricaoMunicipal");
					getWriterInstance().writeCharacters(this.inscricaoMunicipal);
					getWriterInstance().writeEndElement();
			
				getWriterInstance().writeEndElement();

				// Numero
				getWriterInstance().writeStartElement("Numero");
				getWriterInstance().writeCharacters(this.numero);
				getWriterInstance().writeEndElement();		
				
				// CodigoTributacaoMunicipio
				getWriterInstance().writeStartElement("CodigoTributacaoMunicipio");
				getWriterInstance().writeCharacters(this.codigoTributacaoMunicipio);
				getWriterInstance().writeEndElement();

				// CodigoSerie
				getWriterInstance().writeStartElement("CodigoSerie");
				getWriterInstance().writeCharacters(this.codigoSerie);			
				getWriterInstance().writeEndElement();
				
			// END - ConsultarUrlVisualizacaoNfseSerieEnvio
			getWriterInstance().writeEndElement();

		} catch (XMLStreamException e) {
			logger.error(e.getMessage(), e);
			// After logging, the exception is rethrown. The finally block still closes the writer,
			// but its bytes are discarded because the method exits by the throw.
			throw e;
		} finally {
			msg = closeWriterInstance();
		}
			
		return msg;
		
	}

	protected String getNamespace() {
		return this.namespace;
	}

	protected String getCnpj() {
		return this.cnpj;
	}

	protected String getInscricaoMunicipal() {
		return this.inscricaoMunicipal;
	}

	protected String getNumero() {
		return this.numero;
	}

	protected String getCodigoTributacaoMunicipio() {
		return this.codigoTributacaoMunicipio;
	}

	protected String getCodigoSerie() {
		return this.codigoSerie;
	}
}
