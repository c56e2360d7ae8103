/*
 * Writes the service data of an RPS under a recibo node: a fixed taker-responsibility flag, the
 * activity code, a numeric taxation code and the service location. The location is built from a
 * municipality code looked up in a classpath properties file, with the state abbreviation from
 * Util appended. Loaded properties are cached per instance, so the file is read once per
 * TcDadosServico unless it is missing.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.collections.map.MultiKeyMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

    /**
     * Cache of loaded Properties, keyed by the pair of the first two getProperties arguments; only
     * successful loads are stored.
     */
    private final MultiKeyMap propCache = new MultiKeyMap();

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        Element elTomadorRespTribut = document.createElement("tomadorresptribut");
        elTomadorRespTribut.setTextContent("0");
        parent.appendChild(elTomadorRespTribut);

        Element elCodigoAtividade = document.createElement("codigoatividade");
        elCodigoAtividade.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        parent.appendChild(elCodigoAtividade);

        Element elTributacao = document.createElement("tributacaorps");
        String tributacao = XMLUtils.getValueOfPositionOnArray(values, 6); 
        //converte a letra da tributacao no codigo numerico
        tributacao = tributacao.equals("C") ? "1" : tributacao;
        tributacao = tributacao.equals("F") ? "2" : tributacao;
        tributacao = tributacao.equals("K") ? "3" : tributacao;
        tributacao = tributacao.equals("T") ? "4" : tributacao;
        elTributacao.setTextContent(tributacao);
        parent.appendChild(elTributacao);

        Element elLocalServico = document.createElement("localservico");
        String cdMunicipio = XMLUtils.getValueOfPositionOnArray(values, 4); 
        String dsMunicipio = obterNomeCidade(cdMunicipio);
        // An empty code skips the state lookup, and a non-empty code that is not an integer makes
        // Integer.valueOf throw NumberFormatException. With name N and state U the text is "N-U";
        // a blank state leaves just N.
        if(!cdMunicipio.equals("")) {
            String uf = Util.getUfByCodigoIBGE(Integer.valueOf(cdMunicipio));
            if (!uf.equals("")) {
                dsMunicipio += "-" + uf;
            }
        }
        elLocalServico.setTextContent(dsMunicipio);
        parent.appendChild(elLocalServico);

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

    private String obterNomeCidade(String codigoCidade) {
        Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
        // The lookup key is the trimmed, upper-cased code, and an unknown code yields an empty
        // name.
        return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase(), "") : "";
    }

    private Properties getProperties(String codigoCidade, String propertyName, String caminho) {
        if (caminho == null || caminho.trim().isEmpty()) {
            caminho = codigoCidade + "/" + propertyName + ".properties";
        }
        Properties prop = (Properties)propCache.get(codigoCidade, propertyName);
        if (prop == null) {
            prop = new Properties();
            InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);
            try {
                if (stream != null){
                    prop.load(stream);
                    propCache.put(codigoCidade, propertyName, prop);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return prop;
    }
}
