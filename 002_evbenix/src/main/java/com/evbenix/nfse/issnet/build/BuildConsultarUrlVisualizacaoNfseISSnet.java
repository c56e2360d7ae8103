/*
 * Builds a request document rooted at ConsultarUrlVisualizacaoNfseSerieEnvio by streaming elements
 * through the superclass writer. The order is fixed: the Prestador block with CNPJ and municipal
 * registration, then Numero, CodigoTributacaoMunicipio and CodigoSerie. Constructor arguments go
 * to the superclass with the XMLNS constant, and buildMessage reads them back through the
 * inherited getters.
 */
package com.evbenix.nfse.issnet.build;

import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class BuildConsultarUrlVisualizacaoNfseISSnet extends
		BuildConsultarUrlVisualizacaoNfse {
	private static final Logger logger;

	private static final String XMLNS = "http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_url_visualizacao_nfse_serie_envio.xsd";

	static {
		logger = Logger.getLogger(BuildConsultarUrlVisualizacaoNfseISSnet.class);
	}

	public BuildConsultarUrlVisualizacaoNfseISSnet(String cnpj,
			String inscricaoMunicipal, String numero, String codigoTributacaoMunicipio, String codigoSerie) {
		super(XMLNS, cnpj, inscricaoMunicipal, numero, codigoTributacaoMunicipio, codigoSerie);
	}

	@Override
	public byte[] buildMessage() throws Exception {
		byte[] msg = null;
		getWriterInstance();
		try {
			getWriterInstance().writeStartElement(
					"ConsultarUrlVisualizacaoNfseSerieEnvio");
			// The tc prefix is declared on the root before any child is opened, because the tc:
			// elements below depend on it.
			getWriterInstance().writeAttribute("xmlns:tc",
					"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
			// The default namespace comes from getNamespace(). The constructor passed XMLNS to the
			// superclass.
			getWriterInstance().writeAttribute("xmlns", getNamespace());

			// Node prestador
			getWriterInstance().writeStartElement("Prestador");
			getWriterInstance().writeStartElement("tc:CpfCnpj");
			getWriterInstance().writeStartElement("tc:Cnpj");
			getWriterInstance().writeCharacters(getCnpj());
			getWriterInstance().writeEndElement();
			// Cnpj is nested in CpfCnpj, so two end calls close Cnpj and then CpfCnpj. Every
			// writeEndElement closes the most recently opened element, so a missing or extra call
			// shifts the nesting of everything after it.
			getWriterInstance().writeEndElement();
			getWriterInstance().writeStartElement("tc:InscricaoMunicipal");
			getWriterInstance().writeCharacters(getInscricaoMunicipal());
			getWriterInstance().writeEndElement();
			getWriterInstance().writeEndElement();

			// Node numero
			getWriterInstance().writeStartElement("Numero");
			getWriterInstance().writeCharacters(getNumero());
			getWriterInstance().writeEndElement();

			// Node codigo de tributacao
			getWriterInstance().writeStartElement("CodigoTributacaoMunicipio");
			getWriterInstance().writeCharacters(getCodigoTributacaoMunicipio());
			getWriterInstance().writeEndElement();

			// Node codigo de serie
			getWriterInstance().writeStartElement("CodigoSerie");
			getWriterInstance().writeCharacters(getCodigoSerie());
			getWriterInstance().writeEndElement();

			// Closes the ConsultarUrlVisualizacaoNfseSerieEnvio root.
			getWriterInstance().writeEndElement();
		} catch (XMLStreamException e) {
			logger.error(e.getMessage(), e);
			// The exception is rethrown after logging, so the caller sees the failure. The finally
			// block still closes the writer, but its bytes are never returned because the
			// exception propagates.
			throw e;
		} finally {
			msg = closeWriterInstance();
		}
		return msg;
	}

}
