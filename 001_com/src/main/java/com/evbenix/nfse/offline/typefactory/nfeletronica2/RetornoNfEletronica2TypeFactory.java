/*
 * Turns a parsed fixed-length return line into the return documents for the matching stored note.
 * init strips the "REF:" prefix from the RPS reference, reads ccm and cod from the print URL,
 * loads the matching offline documents, and rebuilds the stored payload and extended data of the
 * first one. Each rebuilt document gets the verification code from cod and the note number from
 * the line. The code taken from cod is kept on the instance between init and criaDocumentoRetorno,
 * so init has to run first.
 */
package com.evbenix.nfse.offline.typefactory.nfeletronica2;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.nfeletronica2.types.RetNfEletronica2;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoNfEletronica2TypeFactory extends NFSeOfflineRetornoTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(RetornoNfEletronica2TypeFactory.class);

    /**
     * Static, so the map is shared by every instance; a setTypeFor call with key "1" replaces the
     * line type for all of them.
     */
    private final static Map<String, Type> TYPES = new HashMap<String, Type>();

    /**
     * Each entry pairs a path read from the parsed line with a path written in the rebuilt XML,
     * and is handed to replaceTagValues for both documents.
     */
    private static final List<String[]> LIST_REPLACE_VALUES_NF_ELETRONICA = new ArrayList<String[]>(0);

    /**
     * Set by init only when the URL has a cod parameter and never cleared, so if cod is absent the
     * value from an earlier call on the same instance stays in place.
     */
    private String codigoVerificacao; 

    static {
        TYPES.put("1", new RetNfEletronica2());

        /*
         * Relaciona o número da nota do arquivo de retorno ao número da NFSe no XML
         */
        LIST_REPLACE_VALUES_NF_ELETRONICA.add(0, new String[] { "*//numeroNF", "*//InfNfse/Numero" });
    }

    @Override
    public Type getTypeFor(String type) {
        // The argument is ignored, so every line is read with the one RetNfEletronica2 type.
        return TYPES.get("1");
    }


    public void setTypeFor(String typeName, Type type) {
        TYPES.put(typeName, type);
    }


    @Override
    public Document[] init(Document documento, Document documentoExtendido) {

        try {

            Element elNumeroRps = TypeUtils.getElement(documento.getDocumentElement(), "referenciaRPS");

            /*
             * Removendo "Ref:" do número do RPS
             */
            if (elNumeroRps == null || !elNumeroRps.getTextContent().toUpperCase().startsWith("REF:")) {
                // Only references starting with "REF:" in any case are handled; anything else, or
                // a missing element, gives null without a lookup.
                return null;
            }
            // Drops the four prefix characters, so "Ref:123" becomes "123", the RPS number used
            // for the lookup.
            elNumeroRps.setTextContent(elNumeroRps.getTextContent().substring(4));
            String url = TypeUtils.getElementValue(documento.getDocumentElement(), "urlImpressao");
            Map<String, String> parametros = Util.extractParamsFromUrl(url);

            // Without ccm the lookup returns an empty list, which then ends in
            // DocumentoNaoEncontradoException.
            String ccm = "";
            if (parametros.containsKey("ccm")) {
                ccm = parametros.get("ccm");
            }

            if (parametros.containsKey("cod")) {
                setCodigoVerificacao(parametros.get("cod"));
            }

            List<IDocumento> listaDocumentos = carregarDocumentosNfEletronica2(elNumeroRps.getTextContent(), ccm);
            if (listaDocumentos.isEmpty()) {
                throw new DocumentoNaoEncontradoException("Não foi encontrado documentos do padrão NF-Eletronica 2 com o RPS: " + elNumeroRps.getTextContent());
            }

            // The loop returns on its first pass, so when several emitters match, only the first
            // document found is used.
            for (Iterator iterator = listaDocumentos.iterator(); iterator.hasNext();) {

                IDocumento doc = (IDocumento) iterator.next();
                Document dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
                // Each stored payload is rebuilt as a return document carrying the verification
                // code, and then the note number read from the line is copied in.
                dadosEnvio = criaDocumentoRetorno(dadosEnvio);
                dadosEnvio = replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_NF_ELETRONICA);

                Document dadosExtendidos = FilaScanner.createDocument(new String(doc.getDadosExtendidos()));
                dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
                dadosExtendidos = replaceTagValues(documentoExtendido, dadosExtendidos, LIST_REPLACE_VALUES_NF_ELETRONICA);

                return new Document[] { dadosEnvio, dadosExtendidos };
            }
        }
        catch (SQLException e) {
            // Every failure caught here is logged and init returns null, the same result as a
            // reference without the prefix.
            LOGGER.error(e, e.getCause());
        }
        catch (DOMException e) {
            LOGGER.error(e, e.getCause());
        }
        catch (DocumentoNaoEncontradoException e) {
            LOGGER.error(e, e.getCause());
        }
        return null;
    }


    /**
     * Finds every emitter registered under the ccm inscription, keeps those whose municipality
     * uses the NF_ELETRONICA2 template (ignoring case), and fetches each one's document by RPS
     * number in either offline status, skipping emitters with no such document.
     */
    private List<IDocumento> carregarDocumentosNfEletronica2(String numeroRps, String ccm) throws SQLException {

        List<IDocumento> listaDocumentos = new ArrayList<IDocumento>();


        if (StringUtils.isNotEmpty(ccm)) {

            List<Emitente> listaEmitentes = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitentesByInscricao(ccm);

            for (Emitente emitente : listaEmitentes) {
                String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");

                if ("NF_ELETRONICA2".equalsIgnoreCase(template)) {
                    // Long.valueOf throws NumberFormatException for a non-numeric RPS, and the
                    // catches in init do not cover it.
                    IDocumento documentoEncontrado = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRps), emitente,
                            new DocumentoStatus[] { DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE });
                    if (documentoEncontrado != null) {
                        listaDocumentos.add(documentoEncontrado);
                    }
                }
            }
        }
        return listaDocumentos;
    }


    @Override
    public String getDelimiter() {
        // No delimiter is given because the line type reads fixed-length fields.
        return null;
    }


    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        return null;
    }


    @Override
    public String getSerieNFSe(Document doc, Document docExtendido) {
        try {
            // Reads the series from the first Serie element under a B element; it returns null
            // when there is none or the XPath fails.
            Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
            if (node == null) {
                return null; 
            }
            return node.getTextContent();
        }
        catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return null;
    }


    @Override
    protected Document criaDocumentoRetorno(Document xml) {
        Document ret = super.criaDocumentoRetorno(xml);

        // Writes the verification code taken from the URL into both the Protocolo and
        // CodigoVerificacao elements, so the two hold the same value.
        Element elProtocolo = TypeUtils.getElement(ret.getDocumentElement(), "Protocolo");  
        elProtocolo.setTextContent(getCodigoVerificacao());

        elProtocolo = TypeUtils.getElement(ret.getDocumentElement(), "CodigoVerificacao");  
        elProtocolo.setTextContent(getCodigoVerificacao());

        return ret;
    }


    @Override
    public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {

        String numeroNfse = TypeUtils.getElementValue(document.getDocumentElement(), "Numero");
        String protocolo = TypeUtils.getElementValue(document.getDocumentElement(), "CodigoVerificacao");

        // A document that already has a note number and a verification code passes without the
        // parent's checks.
        if (StringUtils.isNotEmpty(numeroNfse) && StringUtils.isNotEmpty(protocolo)) {
            return true;
        }

        return super.validate(parametro, document, error);
    }


    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }


    public void setCodigoVerificacao(String codigoVerificacao) {
        this.codigoVerificacao = codigoVerificacao;
    }

}
