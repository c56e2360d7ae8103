/*
 * Prepares RPS printing for ISSnet by adding report parameters and by rewriting the XML for
 * printing. The parameters come from the issuer, from the RPS XML and from the document itself.
 * Both criaParametrosAdicionais and incluirDadosExtendidos parse the bytes from getXmlImpressao,
 * which returns the submitted data, so a subclass that overrides it changes the source for both.
 * Issuer strings that are null become empty text, so those report keys are never set to null.
 */
package com.evbenix.nfse.issnet.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RPSISSnetDocumentPrinter extends NFSeDocumentPrinter {
    
    private static final Logger LOGGER = Logger.getLogger(RPSISSnetDocumentPrinter.class);
    
    @Override
    protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
        
        Map<String, Object> parametros = super.criaParametrosAdicionais(documento);
        // Read through the interface without a cast; the later lookups cast documento to NFSe, so
        // any other IDocumento fails there with ClassCastException.
        parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
        
        // Municipio do tomador obtido do XML do RPS
        Document docRps = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        
        try
        {
            // When the RPS has no Tomador city element, municipioTomador is left out of the map
            // instead of being set to empty text.
            Node elMunTomador = XPathAPI.selectSingleNode(docRps, "*//tc:Tomador/tc:Endereco/tc:Cidade");
            if ( elMunTomador != null ){
                // The city element must hold a numeric IBGE code for parseInt; a code that Util
                // cannot resolve to a name falls back to empty text.
                String municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.parseInt(elMunTomador.getTextContent()));
                parametros.put("municipioTomador", municipioTomador != null ? municipioTomador : "");
            }            
        } 
        catch (TransformerException e)
        {
            LOGGER.error("Não foi possível obter o município do tomador do documento.", e);
        }
        
        String municipioPrestador = ((NFSe) documento).getEmitente().getMunicipio();
        parametros.put("municipioPrestador", municipioPrestador != null ? municipioPrestador : "");
        
        String razaoSocialPrestador = ((NFSe) documento).getEmitente().getRazaoSocial();
        parametros.put("RazaoSocialPrestador", razaoSocialPrestador != null ? razaoSocialPrestador : "");
        
        String nomeFantasiaPrestador = ((NFSe) documento).getEmitente().getFantasia();
        parametros.put("NomeFantasiaPrestador", nomeFantasiaPrestador != null ? nomeFantasiaPrestador : "");
        
        String enderecoPrestador = ((NFSe) documento).getEmitente().getLogradouro();
        parametros.put("EnderecoPrestador", enderecoPrestador != null ? enderecoPrestador : "");
        
        String bairroEnderecoPrestador = ((NFSe) documento).getEmitente().getBairro();
        parametros.put("BairroEnderecoPrestador", bairroEnderecoPrestador != null ? bairroEnderecoPrestador : "");
        
        String ufPrestador = Util.getDescricaoUF(((NFSe) documento).getEmitente().getUf());
        parametros.put("ufPrestador", ufPrestador != null ? ufPrestador : "");
        
        String cepEnderecoPrestador = String.valueOf(((NFSe) documento).getEmitente().getCep());
        // Left-pads the CEP to eight digits: 1310100 has seven characters, so one zero from the
        // prefix is added, giving 01310100.
        cepEnderecoPrestador = "00000000".substring(0, 8-cepEnderecoPrestador.length()) + cepEnderecoPrestador;
        parametros.put("CepEnderecoPrestador", cepEnderecoPrestador);
        
        // Flag para o modelo relatorio.
        parametros.put("SemValorFiscal", ((NFSe) documento).getAmbiente().intValue() == 2);        
        // True only when the status is the CANCELADO constant; the SemValorFiscal flag above is
        // true when the environment code equals 2.
        parametros.put("cancelado", ((NFSe) documento).getStatus() == DocumentoStatus.CANCELADO);        
        parametros.put("numeroRPS", String.valueOf(((NFSe) documento).getNumeroDocumento()));  
        String serieRPS = ((NFSe) documento).getSerie();         
        // Series 8 and 14 are shown with fixed labels; any other series, including null, is passed
        // through unchanged.
        if ( "8".equals(serieRPS)){
        	parametros.put("serieRPS", "RPS");
        } else if ( "14".equals(serieRPS)){
        	parametros.put("serieRPS", "RPS - Recibo Provisório de Serviço");
        } else {
        	parametros.put("serieRPS", serieRPS);
        }
        return parametros;
    }
    
    public byte[] incluirDadosExtendidos( IDocumento documento ) {
        Document docNFSe = FilaScanner.createDocument(new String(getXmlImpressao(documento)));
        Emitente emitente = documento.getEmitente();
        // Line breaks are inserted according to the issuer's municipality code, and then the DOM
        // is serialized back to bytes.
        adicionarQuebraLinhaImpressao(docNFSe, emitente.getCodigoMunicipio());
        return FilaScanner.extractDocument(docNFSe).getBytes();
    }
    
    protected byte[] getXmlImpressao(IDocumento documento)
    {
        return documento.getDadosEnvio();
    }

    
    /**
     * Returns a one-element array naming tc:Discriminacao, and builds a new array on each call.
     */
    public String[] getNomeDosNodesQuebraLinha(){
		return new String[]{"tc:Discriminacao"};
	}

}
