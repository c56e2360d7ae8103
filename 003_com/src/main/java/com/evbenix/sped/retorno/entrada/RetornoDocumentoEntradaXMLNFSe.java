/*
 * Turns NFSe XML into a common layout before it is sent or embedded. The stored bytes pass through
 * XMLUtil.documentNormalizerNFSe and then normalizeToAbrasf, which may apply an XSL stylesheet
 * through convertXmlToAbrasf and then DsfNetAbrasfConverter. The constructor does this once and
 * keeps the result in content, which getContent hands to callers such as the URL return. retornar
 * runs the same steps again from the stored data and sends the result to the integration.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.entrada.nfse.DsfNetAbrasfConverter;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

public class RetornoDocumentoEntradaXMLNFSe extends RetornoDocumentoEntradaXML {

    private static final Logger logger = Logger.getLogger(RetornoDocumentoEntradaXMLNFSe.class);
    /**
     * Holds the normalized XML. normalizeToAbrasf reads this field, so it must be set before that
     * method is called.
     */
    private byte[] content;

    @Override
    public void retornar() {
        DocumentoEntrada dado = getDocumentoEntrada();
        byte[] entrada = dado.getData();
        // content is recomputed from the original data, not from the constructor's result. The
        // normalized bytes are also passed on as the original form for DsfNetAbrasfConverter.
        content = XMLUtil.documentNormalizerNFSe(entrada);
    	content = normalizeToAbrasf(content).getBytes();
        String produto = dado.getProduto();
        ParametroEmitenteEntradaDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();

        try {
            ParametroEmitenteEntrada parametro = parametroDAO.getParametroByCNPJ(dado.getEmitente().getCnpj(), produto);
            IntegrationFactory.getFactory().sendEntrada(new String(content), parametro, dado.getChave(), IntegrationFactory.EXTENSAO_XML);
        }
        catch(SQLException sqle) {
            sqle.printStackTrace();
        }
    }

    public RetornoDocumentoEntradaXMLNFSe(DocumentoEntrada documentoEntrada) {
        super(documentoEntrada);        
        // The order matters: content is assigned and normalized before normalizeToAbrasf, which
        // converts this.content and uses its argument only as the original bytes for
        // DsfNetAbrasfConverter.
        content = documentoEntrada.getData();
        content = XMLUtil.documentNormalizerNFSe(content);
        content = normalizeToAbrasf(new String(content).getBytes()).getBytes();
    }

    /**
     * Applies the stylesheet named by parametroXSL plus a suffix to the XML. If no such resource
     * exists, the input comes back unchanged, because sTMP starts as a copy of it. Any failure is
     * logged and rethrown as a RuntimeException.
     */
    public byte[] convertXmlToAbrasf(byte[] xml, String parametroXSL) {
        InputStream is = null;
        byte[] retorno = null;
        StreamResult resultado = null;
        String sTMP = new String(xml);

        try {
            // Entidades e DTDs externos desativados na leitura do XML recebido
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // The XML is parsed even when no stylesheet is found, so malformed input fails in
            // either case.
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builderFactory.setExpandEntityReferences(false);
            Document document = builderFactory.newDocumentBuilder()
                                                      .parse(new ByteArrayInputStream(xml));

            TransformerFactory factory = TransformerFactory.newInstance();

            ByteArrayOutputStream saida = new ByteArrayOutputStream();
            resultado = new StreamResult(saida);

            // Carrega o arquivo de configuracao do conversor para Abrasf.
            Enumeration urls = ClassLoader.getSystemResources(parametroXSL + StringDecoder.decode(""));

            if (urls.hasMoreElements()) {
                URL url = (URL) urls.nextElement();
                is = url.openStream();                

                Transformer transformer = factory.newTransformer(new StreamSource(is));
                // The parsed DOM is turned back into text through FilaScanner.extractDocument, and
                // that text is what the stylesheet transforms.
                StringReader reader = new StringReader(FilaScanner.extractDocument(document));

                transformer.transform(new StreamSource(reader), resultado);
                sTMP = new String(saida.toByteArray());
                is.close();
            }
            retorno = sTMP.getBytes();
        }
        catch(Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }

        return retorno;
    }

    public byte[] getContent() {
        return this.content;
    }

    /**
     * Returns the text unchanged when the configured dialect property matches a fixed value.
     * Otherwise it looks for two pairs of marker strings: the first pair leads to a stylesheet
     * pass followed by DsfNetAbrasfConverter, the second pair to a stylesheet pass only. If
     * neither pair is found, the text is returned as it is.
     */
    private String normalizeToAbrasf(byte[] original) {
        String sTMP = new String(this.content);
        String dialeto = Main.getProperty(StringDecoder.decode(""));
        
        if((dialeto != null) && dialeto.trim().equalsIgnoreCase(StringDecoder.decode(""))) {
        	return sTMP;
        }
        
        if (sTMP.contains(StringDecoder.decode("")) && sTMP.contains(StringDecoder.decode(""))) {
        	sTMP = new String(convertXmlToAbrasf(sTMP.getBytes(), StringDecoder.decode("")));
        	// DsfNetAbrasfConverter receives both the bytes before conversion and the result of
        	// the stylesheet pass.
        	sTMP = new String(new DsfNetAbrasfConverter(original, sTMP.getBytes()).getDocumentoConvertido());
        }
        else if (sTMP.contains(StringDecoder.decode("")) && sTMP.contains(StringDecoder.decode(""))) {
        	sTMP = new String(convertXmlToAbrasf(sTMP.getBytes(), StringDecoder.decode("")));
        }
        
        return sTMP;
    }
}
