/*
 * Queries the processing situation of a submitted RPS lot through the
 * WS_ConsultarSituacaoLoteRps.Execute operation. getBody supplies a format template, which
 * sendData fills with the protocol, a zero-padded CNPJ and the municipal registration. sendData
 * then sends the body through the inherited call and turns the reply into a Document.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeFissLex extends WSRetRecepcaoNFSe {

    private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeFissLex.class);

    public WSRetRecepcaoNFSeFissLex(final String url, final Emitente emitente) {

    	super(url, emitente, "WS_ConsultarSituacaoLoteRps.Execute");
    }	
	
	@Override
	public String getBody() {
		
		final StringBuilder stringBuilder = new StringBuilder();
    	
    	stringBuilder.append("<fiss:Consultarsituacaoloterpsenvio xmlns:fiss=\"FISS-LEX\">");
    		stringBuilder.append("<Prestador>");
    			// Positional format slots: %3$s receives the protocol passed as cabecalho, %4$s
    			// the padded CNPJ and %5$s the registration.
    			stringBuilder.append("<Cnpj>%4$s</Cnpj>");
    			stringBuilder.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
    		stringBuilder.append("</Prestador>");
    		stringBuilder.append("<Protocolo>%3$s</Protocolo>");
    	stringBuilder.append("</fiss:Consultarsituacaoloterpsenvio>");
		
		return stringBuilder.toString();
	}

	@Override
    public Document sendData(final ParametroEmitente emitente, final String cabecalho, final Number recibo) throws ServiceException, SAXException, IOException {

        this.logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + recibo);

        // The version is read from the document type's return-submission schema for this emitter
        // and passed as format argument 1.
        final String versao                 = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), emitente);              
        final String cnpjAux  				= Long.toString(emitente.getEmitente().getCnpj());
        final String zeros 					= "00000000000000"; 
        // Left-pads the CNPJ to 14 digits, since the long value drops leading zeros; for example
        // 1234567000189 becomes 01234567000189.
        final String cnpjAux2				= zeros.substring(0, 14 - cnpjAux.length()) + cnpjAux; 
        // The InscricaoMunicipal element is filled from the emitter's getInscricaoEstadual value.
        final String inscricaoMunicipal     = emitente.getEmitente().getInscricaoEstadual();
        
        final String corpo = String.format(getBody(), versao, emitente.getTipoAmbiente(), cabecalho, cnpjAux2, inscricaoMunicipal); 
        final String cabecalhoAux = getHead(emitente, versao);
        
        // Assert dos dados enviados ao servico
        assert XMLParser.parse(emitente, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(corpo.getBytes()), null);

        // The header built by getHead is what gets sent; the cabecalho argument only supplies the
        // protocol inside the body.
        final String retorno = call(emitente.getEmitente(), cabecalhoAux, corpo, this.operationName, this.modulo.getModuleName(), false);

        this.logger.info("Retorno do webService de retorno de recepção de lote Lote " + recibo + " : " + retorno);

        return StringUtil.StringToXmlDocumentISO_8859_1(retorno);
    }	

}
