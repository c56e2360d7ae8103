/*
 * Builds a ConsultarLoteRpsEnvio document that carries a batch number, using the writer from
 * AbstractBuildXML. The root takes the caller's namespace as an xmlns attribute. Inside it go the
 * shared requester identification block and then NumeroLote. The writer is closed in finally and
 * its bytes are returned, while stream errors are logged and rethrown.
 */
package com.evbenix.nfse.elotech.builder;

import com.evbenix.sped.util.AbstractBuildXML;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class RetRecepcaoBuilder extends AbstractBuildXML {

    private static final Logger LOGGER = Logger.getLogger(BuildConsultarUrlVisualizacaoNfse.class);
    
    private String xmlns;
    private IdentificacaoRequerenteData identificacaoRequerente;
    private String numeroLote;

    public RetRecepcaoBuilder(String xmlns, IdentificacaoRequerenteData identificacaoRequerente, String numeroLote) {
        this.xmlns = xmlns;
        this.identificacaoRequerente = identificacaoRequerente;
        this.numeroLote = numeroLote;
    }

    public byte[] buildMessage() throws Exception {
        byte[] msg;
        getWriterInstance();

        try {
            getWriterInstance().writeStartElement("ConsultarLoteRpsEnvio");
            // This must come straight after writeStartElement, because the writer accepts
            // attributes only before any child content is written.
            getWriterInstance().writeAttribute("xmlns", xmlns);
            IdentificacaoRequerenteBuilder applicantIdentificationBuilder = new IdentificacaoRequerenteBuilder(getWriterInstance(), identificacaoRequerente);
            applicantIdentificationBuilder.buildMessage();
            getWriterInstance().writeStartElement("NumeroLote");
            getWriterInstance().writeCharacters(numeroLote);
            getWriterInstance().writeEndElement();
            // Closes the ConsultarLoteRpsEnvio root after NumeroLote.
            getWriterInstance().writeEndElement();
        } catch (XMLStreamException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } finally {
            // Runs even when an XMLStreamException is being rethrown, so the writer is never left
            // open.
            msg = closeWriterInstance();
        }

        return msg;
    }

}
