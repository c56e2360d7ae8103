/*
 * Builds and adjusts RPS documents for the Modernizacao Publica 2 layout on top of the
 * Modernizacao Publica factory. A static map, filled once at class load, links each input record
 * key to the Type that writes its XML, and getTypeFor answers lookups from it. singn signs only
 * when the issuer has a registered certificate and otherwise writes the XML unsigned. The two
 * altera methods each return a main and extended document pair after adjusting the main one. One
 * sets a foreign taker's municipality code, and the other drops the ISS value and rate for
 * configured municipalities.
 */
package com.evbenix.nfse.modernizacaopublica2.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.nfse.modernizacaopublica.input.text.TcDadosServico;
import com.evbenix.nfse.modernizacaopublica.typefactory.NFSeModernizacaoPublicaTypeFactory;
import com.evbenix.nfse.modernizacaopublica2.input.text.TcRegimeEspecialTributacao;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeModernizacaoPublica2TypeFactory extends NFSeModernizacaoPublicaTypeFactory {

    /**
     * Keys are record identifiers from the input text, such as "RPS", "A" or "X1". The map is
     * filled in the static block and is shared by every instance.
     */
    private static final Map<String, Type> MAP_MODERNIZACAO_PUBLICA_2 = new ConcurrentHashMap<>();
    private static final Logger LOGGER = Logger.getLogger(NFSeModernizacaoPublica2TypeFactory.class);
    private static final String INFPRESTSERV = "InfDeclaracaoPrestacaoServico";
    
    static {
        MAP_MODERNIZACAO_PUBLICA_2.put("RPS", new tcRps());
        MAP_MODERNIZACAO_PUBLICA_2.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, true));
        MAP_MODERNIZACAO_PUBLICA_2.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        MAP_MODERNIZACAO_PUBLICA_2.put("C", new TcDataEmissaoCompetencia());
        //Converte os valores 10 e 11 do leiaute para 8 e 9
        MAP_MODERNIZACAO_PUBLICA_2.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao") );
        MAP_MODERNIZACAO_PUBLICA_2.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
        MAP_MODERNIZACAO_PUBLICA_2.put("G", new TcIncentivoFiscal());
        MAP_MODERNIZACAO_PUBLICA_2.put("H", new TcStatus());
        MAP_MODERNIZACAO_PUBLICA_2.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        MAP_MODERNIZACAO_PUBLICA_2.put("J", new TcDadosServico());
        MAP_MODERNIZACAO_PUBLICA_2.put("K", new TcValoresServicos(true, true, "Servico"));
        MAP_MODERNIZACAO_PUBLICA_2.put("L", new TcPrestador());
        MAP_MODERNIZACAO_PUBLICA_2.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));
        MAP_MODERNIZACAO_PUBLICA_2.put("N", new TcEnderecoTomador());
        MAP_MODERNIZACAO_PUBLICA_2.put("O", new TcContatoTomador());
        MAP_MODERNIZACAO_PUBLICA_2.put("P", new TcIntermediario());
        MAP_MODERNIZACAO_PUBLICA_2.put("Q", new TcConstrucaoCivil());
        MAP_MODERNIZACAO_PUBLICA_2.put("X1", new TcDadosAuxiliares());
        MAP_MODERNIZACAO_PUBLICA_2.put("Z", new TcOutrasInformacoes());
        // Runs after every put above, passing the filled map and the InfDeclaracaoPrestacaoServico
        // parent name to the inherited criarTagsComplementares.
        criarTagsComplementares(MAP_MODERNIZACAO_PUBLICA_2, "InfDeclaracaoPrestacaoServico");
    }

    @Override
    public Type getTypeFor(String type) {
        // ConcurrentHashMap.get returns null for a missing key, so a record without an entry gets
        // no Type from this factory.
        return MAP_MODERNIZACAO_PUBLICA_2.get(type);
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

        final int codigoEmitente = provider.getEmitente().getCodigo();
        try {
            final AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(codigoEmitente);
            if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
                super.singn(doc, provider, baos);
            } else {
                // Without a certificate the XML is serialized to UTF-8 and written as it is. The
                // stream is then flushed and closed, so nothing may be written to baos after this
                // call.
                baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
                baos.flush();
                baos.close();
            }
        } catch (SQLException e) {
            // Lookup and write errors are only logged, and the method returns normally with
            // whatever was already written to baos.
            LOGGER.error("Erro ao recuperar anexo do emitente com o código: " + provider.getEmitente().getCodigo() + "Modernizacao Publica 2", e);
        } catch (IOException e) {
            LOGGER.error("Erro ao não assinar o documento padrão Modernizacao Publica 2!", e);
        }
    }

    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {    
        // The parent's foreign-taker handling runs first. The code below only refines docs[0], the
        // main document it returned.
        Document[] docs = super.alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);
        
        try {
            // The flag is read from the extended document, but the change goes into the main
            // document. The expression finds the first TomadorEstrangeiro anywhere below the root
            // element.
            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            // matches needs the whole text to be exactly "1" or "S", so "s", "N" or " 1" leave the
            // municipality code untouched.
            if (elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().matches("[1S]")) {
                final Node codMunicipioTomador = XPathAPI.selectSingleNode(docs[0], "*//Tomador/Endereco/CodigoMunicipio");
                
                // Tomador estrangeiro recebe o código de município 9999999
                if (codMunicipioTomador != null) {
                    codMunicipioTomador.setTextContent("9999999");
                }
            }
        } catch (TransformerException e) {          
            // An XPath failure is logged, and the parent's documents are still returned.
            LOGGER.error("Não foi possível aplicar o tratamento de tomador estrangeiro para RPS do padrão ModernizacaoPublica 2.", e);
        }
        
        return docs;
    }
    
    /**
     * Removes ValorIss and Aliquota from the main document when the service municipality equals
     * the issuer's municipality and that municipality is listed in configuration. Example: issuer
     * in 1234567, setting containing 1234567, RPS CodigoMunicipio 1234567, so both tags are
     * removed. If the RPS CodigoMunicipio is 7654321, the document is left unchanged.
     */
    public Document[] alteraValoresServico(Document documento, Document documentoExtendido) {
        Emitente emitente = getEmitente(documento, documentoExtendido);
        // The numeric municipality code is turned into a string so it can be compared with the
        // CodigoMunicipio text and searched for in the setting.
        String emitenteMunicipio = emitente != null ? String.valueOf(emitente.getCodigoMunicipio()) : null;
        if(emitente != null && contemMunicipio(emitenteMunicipio)){
            String codigoMunicipio = TypeUtils.getElementValue(documento.getDocumentElement(),"CodigoMunicipio");
            if(StringUtils.isNotBlank(codigoMunicipio) && codigoMunicipio.equalsIgnoreCase(emitenteMunicipio)){
                // Each tag is removed through its parent and only when TypeUtils finds it, so a
                // document missing either tag still goes through.
                Element valorIss = TypeUtils.getElement(documento.getDocumentElement(), "ValorIss");
                if(valorIss != null){
                    valorIss.getParentNode().removeChild(valorIss);
                }
                Node aliquota = TypeUtils.getElement(documento.getDocumentElement(), "Aliquota");
                if(aliquota != null){
                    aliquota.getParentNode().removeChild(aliquota);
                }
            }
        }
        // The same document objects are returned, changed in place.
        return new Document[]{ documento, documentoExtendido }; 
    }
    
    public boolean contemMunicipio(String municipio){
        // The setting is read from ConfigCache on each call. A null or empty setting means no
        // municipality qualifies.
        String MUNICPIO_PRESTACAO = ConfigCache.INSTANCE.getString("MUNICIPIO_SERVICO_MODERNIZACAO_PUBLICA");
        boolean retorno = false;
        // contains is a plain substring test, so with "1234567,7654321" both codes match, and so
        // does any code appearing inside that text. municipio must not be null, which
        // alteraValoresServico ensures by checking emitente first.
        if(MUNICPIO_PRESTACAO != null && !MUNICPIO_PRESTACAO.isEmpty() && MUNICPIO_PRESTACAO.contains(municipio)){
            retorno = true;
        }
        return retorno;
    }
    
}
