/*
 * Builds the XML return of an NFS-e result and sends it through IntegrationFactory with the XML
 * extension. When the UTILIZA_RETORNO_UNIFICADO flag is true, retornar builds a RetornoEnvio DOM
 * whose child elements always appear in a fixed order and are empty when their data is missing.
 * FilaScanner.extractDocument turns that DOM into the text that is sent. Otherwise it acts only
 * when the document already holds return data. In that case it regenerates the return document
 * through the type factory chosen for the issuer, stores the serialized bytes back on the
 * document, and sends those bytes.
 */
package com.evbenix.nfse.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.util.ERPUtil;

import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoDocumentoXMLNFSe extends RetornoDocumento {

    /**
     * Messages are logged under the RetornoCancelamentoXMLNFSe category, so that class's log
     * configuration governs them.
     */
    private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoXMLNFSe.class);

    public RetornoDocumentoXMLNFSe(IDocumento documento,boolean sendEmail) {
        super(documento, EnNFSeDocumentType.ALL, sendEmail);
    }

    @Override
    public void retornar() {

        IDocumento documento = getDocumento();
        String utilizaRetornoUnificado = ConfigCache.INSTANCE.getString("UTILIZA_RETORNO_UNIFICADO");
        // Only the text true, in any letter case, selects the unified layout.
        if(utilizaRetornoUnificado != null && Boolean.valueOf(utilizaRetornoUnificado)) {
        	try {
        		// Creates a new, empty DOM. A ParserConfigurationException from the builder is
        		// caught at the end of this block.
        		Document docRetorno = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    			Element elRetorno = docRetorno.createElement("RetornoEnvio");
    			docRetorno.appendChild(elRetorno);
    			
    			Element elNumeroRps = docRetorno.createElement("NumeroRps");
    			// The casts require the document to be an NFSe.
    			elNumeroRps.setTextContent(Long.toString(((NFSe)documento).getNumeroDocumento()));
    			elRetorno.appendChild(elNumeroRps);
    			
    			Element elSerieRps = docRetorno.createElement("SerieRps");
    			elSerieRps.setTextContent(getSerie(documento));
    			elRetorno.appendChild(elSerieRps);
    			
    			Element elChaveRps = docRetorno.createElement("ChaveRps");
    			elChaveRps.setTextContent(((NFSe)documento).getChave());
    			elRetorno.appendChild(elChaveRps);
    			
    			Element elNumeroNFSe = docRetorno.createElement("NumeroNFSe");
    			if(((NFSe)documento).getNumeroNFSe() != null) {
    				elNumeroNFSe.setTextContent(Long.toString(((NFSe)documento).getNumeroNFSe()));
    			}
    			// Each element is appended even when it has no text, so the receiver always finds
    			// every tag.
    			elRetorno.appendChild(elNumeroNFSe);
    			
    			Element elChaveNFSe = docRetorno.createElement("ChaveNFSe");
    			if(((NFSe)documento).getChaveNFSe() != null) {
    				elChaveNFSe.setTextContent(((NFSe)documento).getChaveNFSe());
    			}
    			elRetorno.appendChild(elChaveNFSe);
    			
    			Element elCnpj = docRetorno.createElement("Cnpj");
    			if(documento.getEmitente() != null) {
	    			String cnpj = documento.getEmitente().getCnpj().toString();
	    			// Pads the CNPJ to 14 digits, for example 1234567000190 becomes
	    			// 01234567000190.
	    			cnpj = "00000000000".substring(0,14 -cnpj.length()) + cnpj;
	    			elCnpj.setTextContent(cnpj);
    			}
    			elRetorno.appendChild(elCnpj);
    			
    			Element elInscricaoMunicipal = docRetorno.createElement("InscricaoMunicipal");
    			if(documento.getEmitente() != null) {
    				elInscricaoMunicipal.setTextContent(documento.getEmitente().getInscricaoEstadual());
    			}
    			elRetorno.appendChild(elInscricaoMunicipal);
    			
    			Element elCodigoMunicipioIBGE = docRetorno.createElement("CodigoMunicipioIBGE");
    			if(documento.getEmitente() != null && documento.getEmitente().getCodigoMunicipio() != null) {
    				elCodigoMunicipioIBGE.setTextContent(documento.getEmitente().getCodigoMunicipio().toString());
    			}
    			elRetorno.appendChild(elCodigoMunicipioIBGE);
    			
    			Element elCodigoStatusPrefeitura = docRetorno.createElement("CodigoStatusPrefeitura");
    			if(documento.getStatusSefaz() != null) {
    				elCodigoStatusPrefeitura.setTextContent(documento.getStatusSefaz());
    			}
    			elRetorno.appendChild(elCodigoStatusPrefeitura);
    			
    			Element elCodigoStatus = docRetorno.createElement("CodigoStatus");
    			if(documento.getStatus() != null) {
    				elCodigoStatus.setTextContent(Integer.toString(documento.getStatus().getCode()));
    			}
    			elRetorno.appendChild(elCodigoStatus);
    			
    			Element elDescricaoStatus = docRetorno.createElement("DescricaoStatus");
    			if(documento.getStatus() != null) {
    				elDescricaoStatus.setTextContent(documento.getStatus().name());
    			}
    			elRetorno.appendChild(elDescricaoStatus);
    			
    			Element elMotivoRetorno = docRetorno.createElement("Motivo");
    			if(documento.getMotivo() != null) {
    				elMotivoRetorno.setTextContent(documento.getMotivo());
    			}
    			elRetorno.appendChild(elMotivoRetorno);
    			
    			Element elTipoAmbiente = docRetorno.createElement("TipoAmbiente");
    			if(documento.getAmbiente() != null) {
    				elTipoAmbiente.setTextContent(documento.getAmbiente().toString());
    			}
    			elRetorno.appendChild(elTipoAmbiente);
    			
    			Element elAmbiente = docRetorno.createElement("Ambiente");
    			if(documento.getAmbiente() != null){
    				// Gives PRODUCAO when the ambiente equals TipoAmbiente.PRODUCAO's code and
    				// HOMOLOGACAO otherwise. A null ambiente leaves the element empty.
    				elAmbiente.setTextContent((documento.getAmbiente()==TipoAmbiente.PRODUCAO.getCode()?"PRODUCAO":"HOMOLOGACAO"));
    			}
    			elRetorno.appendChild(elAmbiente);
    			
    			Element elDataHoraEnvio = docRetorno.createElement("DataHoraEnvio");
    			if(documento.getDataEmissao() != null) {
    				elDataHoraEnvio.setTextContent(ERPUtil.formatDate(documento.getDataEmissao()));
    			}
    			elRetorno.appendChild(elDataHoraEnvio);
    			
    			Element elProtocoloEnvio = docRetorno.createElement("ProtocoloEnvio");
    			if(documento.getProtocoloEnvio() != null) {
    				elProtocoloEnvio.setTextContent(documento.getProtocoloEnvio());
    			}
    			elRetorno.appendChild(elProtocoloEnvio);
    			
    			Element elDataHoraRecebimento = docRetorno.createElement("DataHoraRecebimento");
    			if(documento.getDataRecebimento() != null) {
    				elDataHoraRecebimento.setTextContent(ERPUtil.formatDate(documento.getDataRecebimento()));
    			}
    			elRetorno.appendChild(elDataHoraRecebimento);
    			
    			Element elProtocoloRecebimento = docRetorno.createElement("ProtocoloRecebimento");
    			if(documento.getProtocoloRecebimento() != null) {
    				elProtocoloRecebimento.setTextContent(documento.getProtocoloRecebimento());
    			}
    			elRetorno.appendChild(elProtocoloRecebimento);
    			
    			String urlImp = ((NFSe) documento).getUrlImp();
    			Element elUrlImpressao = docRetorno.createElement("UrlImpressao");
    			if(urlImp != null) {
    				elUrlImpressao.setTextContent(urlImp);
    			}
    			elRetorno.appendChild(elUrlImpressao);
    			
    			// The serialized RetornoEnvio text is what gets sent.
    			IntegrationFactory.getFactory().sendDocumentoReturnNFSe(FilaScanner.extractDocument(docRetorno), documento, IntegrationFactory.EXTENSAO_XML);	        	
        		
        	}catch (ParserConfigurationException e) {
            	LOGGER.error(e, e.getCause());
        	}
        }
        else {
        	// When the document holds no return data, this layout sends nothing.
        	if(documento.getDadosRetorno() != null){
        		try {
        			// The factory is chosen from a one-entry map keyed emitente. The regenerated
        			// document replaces the return data already stored on the document.
        			Document docRetorno = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", documento.getEmitente())).getDocumentoFactory().geraDocumentoRetorno(documento);
        			// getBytes encodes with the platform default charset, the same charset new
        			// String uses below to decode.
        			documento.setDadosRetorno(FilaScanner.extractDocument(docRetorno).getBytes());
        		}catch (ParserConfigurationException e) {
        			// On failure only the message is logged, and the return data already on the
        			// document is sent unchanged.
        			LOGGER.error(e.getMessage());
        		}
        		
        		String fileContents = new String(documento.getDadosRetorno());
        		IntegrationFactory.getFactory().sendDocumentoReturnNFSe(fileContents.toString(), documento, IntegrationFactory.EXTENSAO_XML);
        	}
        }
    }

}
