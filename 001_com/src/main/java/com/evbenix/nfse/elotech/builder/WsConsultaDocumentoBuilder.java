/*
 * Builds a ConsultarNfseRpsEnvio document with the writer from AbstractBuildXML. The document
 * looks up a note by its RPS number, series and a fixed type. The IdentificacaoRps block is
 * written first and the shared requester identification block comes after it, which is the reverse
 * of the order used by the other builders here. The writer is closed in finally and its bytes are
 * returned, while stream errors are logged and rethrown.
 */
package com.evbenix.nfse.elotech.builder;

import com.evbenix.sped.util.AbstractBuildXML;
import com.evbenix.sped.xml.build.BuildConsultarUrlVisualizacaoNfse;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class WsConsultaDocumentoBuilder extends AbstractBuildXML {
 
    private static final Logger LOGGER = Logger.getLogger(BuildConsultarUrlVisualizacaoNfse.class);
    /**
     * Sent unchanged as Tipo inside IdentificacaoRps in every request.
     */
    private static final String TIPO_RPS = "1";
    
    private String xmlns;
    private IdentificacaoRequerenteData identificacaoRequerente;
    private String numeroRps;
    private String serie;
    
    public WsConsultaDocumentoBuilder(String xmlns, IdentificacaoRequerenteData identificacaoRequerente, String numeroRps, String serie) {
        this.xmlns = xmlns;
        this.identificacaoRequerente = identificacaoRequerente;
        this.numeroRps = numeroRps;
        this.serie = serie;
    }
    
    public byte[] buildMessage() throws Exception {       
        byte[] msg;
        getWriterInstance();
        
        try {
            getWriterInstance().writeStartElement("ConsultarNfseRpsEnvio");
            // This goes on the root as a plain attribute before any child is written.
            getWriterInstance().writeAttribute("xmlns", xmlns);
            getWriterInstance().writeStartElement("IdentificacaoRps");
            
            getWriterInstance().writeStartElement("Numero");
            getWriterInstance().writeCharacters(numeroRps);
            getWriterInstance().writeEndElement();
            
            getWriterInstance().writeStartElement("Serie");
            getWriterInstance().writeCharacters(serie);
            getWriterInstance().writeEndElement();

            getWriterInstance().writeStartElement("Tipo");
            getWriterInstance().writeCharacters(TIPO_RPS);
            getWriterInstance().writeEndElement();

            // Closes IdentificacaoRps, so the requester block that follows becomes its sibling
            // under the root.
            getWriterInstance().writeEndElement();
            
            IdentificacaoRequerenteBuilder applicantIdentificationBuilder = new IdentificacaoRequerenteBuilder(getWriterInstance(), identificacaoRequerente);
            applicantIdentificationBuilder.buildMessage();
                        
            // Closes the ConsultarNfseRpsEnvio root.
            getWriterInstance().writeEndElement();
        } catch (XMLStreamException e) {
            LOGGER.error(e.getMessage(), e);
            throw e;
        } finally {
            msg = closeWriterInstance();
        }
        
        return msg;                
    }
}
