/*
 * Turns RPS service-invoice XML into stored NFSe records and helper data. init reorders the RPS
 * child elements into the fixed ORDEM sequence and reformats the tomador's municipal registration.
 * Later calls read the prestador, the number, the series and the issue date from the extracted
 * document. criarDocumento builds the NFSeTO with any boleto attachments, and singn prepends a
 * SHA-1 signature before writing the XML out. The static type map and ORDEM list are shared by
 * every instance and are filled once, when the class loads.
 */
package com.evbenix.nfse.ub.typefactory.documento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.B2B;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.RPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcContato;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDadosTomador;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDeducao;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDeducoes;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcEndereco;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcItem;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcItens;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcOperacao;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcRps;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcRpsSubstituido;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcSituacaoRPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeUBTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeUBTypeFactory.class);

    /**
     * Maps each input record code to the Type that parses it; getTypeFor looks codes up here. The
     * instances are shared, so every lookup of a code gets the same object.
     */
    protected static final Map<String, Type> LOCAL_MAP_DSF = new HashMap<String, Type>();
    /**
     * The position of a name in this list is both the order in which init pulls the elements out
     * and the key that its comparator sorts by.
     */
    protected static final List<String> ORDEM = new ArrayList<String>();

    static {

        LOCAL_MAP_DSF.put("RPS", new TcRps());
        LOCAL_MAP_DSF.put("B", new RPS());
        LOCAL_MAP_DSF.put("C", new TcDataEmissaoRPS());
        LOCAL_MAP_DSF.put("D", new TcOperacao());
        LOCAL_MAP_DSF.put("H", new TcSituacaoRPS());
        LOCAL_MAP_DSF.put("I", new TcRpsSubstituido());
        LOCAL_MAP_DSF.put("J", new TcDadosServico());
        LOCAL_MAP_DSF.put("K", new TcValores());
        LOCAL_MAP_DSF.put("KD", new TcDeducoes());
        LOCAL_MAP_DSF.put("K1", new TcDeducao());
        LOCAL_MAP_DSF.put("KI", new TcItens());
        LOCAL_MAP_DSF.put("K2", new TcItem());
        LOCAL_MAP_DSF.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_DSF.put("M", new TcDadosTomador());
        LOCAL_MAP_DSF.put("N", new TcEndereco());
        LOCAL_MAP_DSF.put("O", new TcContato());
        LOCAL_MAP_DSF.put("P", new TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_DSF.put("Z", new TcOutrasInformacoes());
        LOCAL_MAP_DSF.put("B2B", new B2B());

        LOCAL_MAP_DSF.put("EMAIL", new Email());
        LOCAL_MAP_DSF.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_DSF.put("BL", new Boleto());
        LOCAL_MAP_DSF.put("BL5", new Titulo());
        LOCAL_MAP_DSF.put("BL23", new Moeda());
        LOCAL_MAP_DSF.put("BL27", new Instrucao());
        LOCAL_MAP_DSF.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_DSF.put("BL29", new Cedente());
        LOCAL_MAP_DSF.put("BL35", new Sacado());
        LOCAL_MAP_DSF.put("BL44", new Marketing());
        LOCAL_MAP_DSF.put("BL46", new Linha("marketing"));

        // Ordem em que os elementos do RPS são reordenados
        ORDEM.add("InscricaoMunicipalPrestador");
        ORDEM.add("RazaoSocialPrestador");
        ORDEM.add("TipoRPS");
        ORDEM.add("SerieRPS");
        ORDEM.add("NumeroRPS");
        ORDEM.add("DataEmissaoRPS");
        ORDEM.add("SituacaoRPS");
        ORDEM.add("SerieRPSSubstituido");
        ORDEM.add("NumeroRPSSubstituido");
        ORDEM.add("NumeroNFSeSubstituida");
        ORDEM.add("DataEmissaoNFSeSubstituida");
        ORDEM.add("SeriePrestacao");
        ORDEM.add("InscricaoMunicipalTomador");
        ORDEM.add("CPFCNPJTomador");
        ORDEM.add("RazaoSocialTomador");
        ORDEM.add("TipoLogradouroTomador");
        ORDEM.add("LogradouroTomador");
        ORDEM.add("NumeroEnderecoTomador");
        ORDEM.add("ComplementoEnderecoTomador");
        ORDEM.add("TipoBairroTomador");
        ORDEM.add("BairroTomador");
        ORDEM.add("CidadeTomador");
        ORDEM.add("CidadeTomadorDescricao");
        ORDEM.add("CEPTomador");
        ORDEM.add("EmailTomador");
        ORDEM.add("CodigoAtividade");
        ORDEM.add("AliquotaAtividade");
        ORDEM.add("TipoRecolhimento");
        ORDEM.add("MunicipioPrestacao");
        ORDEM.add("MunicipioPrestacaoDescricao");
        ORDEM.add("Operacao");
        ORDEM.add("Tributacao");
        ORDEM.add("ValorPIS");
        ORDEM.add("ValorCOFINS");
        ORDEM.add("ValorINSS");
        ORDEM.add("ValorIR");
        ORDEM.add("ValorCSLL");
        ORDEM.add("AliquotaPIS");
        ORDEM.add("AliquotaCOFINS");
        ORDEM.add("AliquotaINSS");
        ORDEM.add("AliquotaIR");
        ORDEM.add("AliquotaCSLL");
        ORDEM.add("DescricaoRPS");
        ORDEM.add("DDDPrestador");
        ORDEM.add("TelefonePrestador");
        ORDEM.add("DDDTomador");
        ORDEM.add("TelefoneTomador");
        ORDEM.add("MotCancelamento");
        ORDEM.add("CPFCNPJIntermediario");
        ORDEM.add("Deducoes");
        ORDEM.add("Itens");

    }

    /**
     * Overrides the parent init, which runs first, then edits both documents in place. It returns
     * a new array holding the same two Document objects.
     */
    @Override
    public Document[] init(Document extraido, Document extendido) {

        super.init(extraido, extendido);

        Document[] docs = new Document[] { extraido, extendido };
        for (Document doc : docs) {

            // reordena
            Node rps = doc.getFirstChild();

            // selectSingleNode detaches only the first child with each name. A second element with
            // the same name stays where it was, ahead of the moved block.
            List<Node> list = new ArrayList<Node>();
            for (String n : ORDEM) {
                Node remove;
                try {

                    remove = XPathAPI.selectSingleNode(rps, n);
                    if (remove != null) {
                        rps.removeChild(remove);
                        list.add(remove);
                    }
                } catch (TransformerException e) {

                    e.printStackTrace();
                }
            }

            // The list is already built in ORDEM order, so this sort keeps it as is. Names are
            // compared by their ORDEM index, for example SerieRPS (index 3) before NumeroRPS
            // (index 4).
            Collections.sort(list, new Comparator<Node>() {

                @Override
                public int compare(Node o1, Node o2) {

                    if (o1 == null && o2 == null)
                        return 0;

                    int i2 = ORDEM.indexOf(o1.getNodeName());
                    int i3 = ORDEM.indexOf(o2.getNodeName());

                    if (i2 > i3)
                        return 1;

                    if (i3 > i2)
                        return -1;

                    return 0;
                }
            });

            // appendChild puts the moved elements after any children whose names are not in ORDEM.
            // Those unlisted children therefore end up first.
            for (Node n : list)
                rps.appendChild(n);

            // CORRIGE A INSCRICAO MUNICIPAL
            try {

                Node inscricaoTomador = XPathAPI.selectSingleNode(rps, "InscricaoMunicipalTomador");
                Node cidadeTomador = XPathAPI.selectSingleNode(rps, "CidadeTomador");

                // The registration is rewritten only when both values have text. If either is
                // absent or empty, the original value is kept.
                boolean hasInscricaoMunicipal = inscricaoTomador != null && !inscricaoTomador.getTextContent().isEmpty();
                boolean hasCidadeTomador = cidadeTomador != null && !cidadeTomador.getTextContent().isEmpty();
                if (hasInscricaoMunicipal) {

                    if (hasCidadeTomador) {

                        String value = inscricaoTomador.getTextContent();
                        // CONSTROI O CAMPO BASEANDO NA CIDADE ATUAL
                        String format = Util.retornarInscricaoMunicipalFormatada(Integer.parseInt(cidadeTomador.getTextContent()), value);
                        // Writes to the first InscricaoMunicipalTomador at any depth in the
                        // document, not through the node selected above.
                        doc.getElementsByTagName("InscricaoMunicipalTomador").item(0).setTextContent(format);
                    }
                }

            } catch (TransformerException e) {
                LOGGER.error(e.getMessage());
            }

        }

        return new Document[] { extraido, extendido };
    }

    /**
     * Finds the emitter registered under the prestador's municipal registration. It returns null
     * when the element is missing, when the lookup fails, or when the value is not numeric.
     */
    public Emitente getEmitente(Document extraido, Document extendido) {

        try {

            Node inscr = XPathAPI.selectSingleNode(extraido.getDocumentElement(), "InscricaoMunicipalPrestador");
            if (inscr == null)
                return null;

            String value = inscr.getTextContent();
            // Long conversion strips leading zeros, so "000123" becomes "123". A value with no
            // leading zero is passed to the DAO unchanged.
            if (value != null) {
                if (value.startsWith("0"))
                    value = String.valueOf(Long.valueOf(value));
            }
            DAOFactory factory = AbstractDAOFactory.getFactory();
            return factory.getEmitenteDAO().getEmitenteByInscricao(value);

        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ do Emitente com formato incorreto");

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return null;

    }

    /**
     * Returns the raw DataEmissaoRPS text, or null when the element is absent. Unlike the other
     * getters, it rethrows XPath failures as a RuntimeException instead of logging them.
     */
    protected String getDataEmissao(Document extraido, Document extendido) {

        try {
            Node node = XPathAPI.selectSingleNode(extraido.getDocumentElement(), "DataEmissaoRPS");
            if (node == null)
                return null;

            return node.getTextContent();

        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null for a code that has no entry in LOCAL_MAP_DSF.
     */
    public Type getTypeFor(String tipo) {

        return (Type) LOCAL_MAP_DSF.get(tipo);
    }

    /**
     * Gera a assinatura do RPS (hash SHA dos dados principais), insere-a
     * como primeiro elemento e grava o documento no stream.
     */
    public void singn(Document document, IEmitenteProvider cp, OutputStream out) throws ParseException {

        // The first child is treated as the RPS root. The signature is inserted into it and all
        // the fields are read relative to it.
        Node node = document.getFirstChild();

        try {

            Node inscricaoPrestador = XPathAPI.selectSingleNode(node, "InscricaoMunicipalPrestador");
            Node serieRPS = XPathAPI.selectSingleNode(node, "SerieRPS");
            Node numeroRPS = XPathAPI.selectSingleNode(node, "NumeroRPS");
            Node dataEmissaoRPS = XPathAPI.selectSingleNode(node, "DataEmissaoRPS");
            Node tributacao = XPathAPI.selectSingleNode(node, "Tributacao");
            Node recolhimento = XPathAPI.selectSingleNode(node, "TipoRecolhimento");
            NodeList valoresItem = XPathAPI.selectNodeList(node, "Itens/Item");
            NodeList valoresDeducoes = XPathAPI.selectNodeList(node, "Deducoes/Deducao");
            Node codigoAtividade = XPathAPI.selectSingleNode(node, "CodigoAtividade");
            Node cpfCnpjTomador = XPathAPI.selectSingleNode(node, "CPFCNPJTomador");
            Node situacaoRPS = XPathAPI.selectSingleNode(node, "SituacaoRPS");

            // A missing element becomes an empty string, which the padding below turns into all
            // zeros or all spaces.
            String staTrib = tributacao == null ? "" : tributacao.getTextContent();
            // The items' ValorTotal sum minus the deductions' ValorDeduzir sum becomes the first
            // amount, and the deduction sum alone becomes the second.
            double valorTot = Util.getTotal(valoresItem, "ValorTotal");
            double valorDed = Util.getTotal(valoresDeducoes, "ValorDeduzir");
            String strInscPrestador = inscricaoPrestador == null ? "" : inscricaoPrestador.getTextContent();
            String strSerieRPS = serieRPS == null ? "" : serieRPS.getTextContent();
            String strNumRPS = numeroRPS == null ? "" : numeroRPS.getTextContent();
            String strDataEmissao = dataEmissaoRPS == null ? "" : dataEmissaoRPS.getTextContent();
            String strTributacao = staTrib;
            String strSQLSituacao = situacaoRPS == null ? "" : situacaoRPS.getTextContent();
            String strSQLTipoRetencao = recolhimento == null ? "" : recolhimento.getTextContent();
            String strCodigoAtividade = codigoAtividade == null ? "" : codigoAtividade.getTextContent();
            String strCPFCNPJ = cpfCnpjTomador == null ? "" : cpfCnpjTomador.getTextContent();

            StringBuffer strConteudo = new StringBuffer();
            // Left-pads the registration with zeros to 11 characters, for example "12345" becomes
            // "00000012345". A longer value gets no padding and is appended whole.
            strConteudo.append(new StringBuilder("00000000000".substring(0, 11 - (strInscPrestador.length() > 11 ? 11 : strInscPrestador.length()))).append(strInscPrestador).toString());
            // Right-pads the series with spaces to 5 characters, so "A" becomes "A" followed by
            // four spaces. A longer series is kept whole.
            strConteudo.append(new StringBuilder(strSerieRPS).append("     ".substring(strSerieRPS.length() > 5 ? 5 : strSerieRPS.length())).toString());
            // Left-pads to 12 digits, so "123" becomes nine zeros then "123". Its length is not
            // capped, so a number longer than 12 characters makes substring throw.
            strConteudo.append(new StringBuilder("000000000000".substring(0, 12 - strNumRPS.length())).append(strNumRPS).toString());
            // The date must start in this pattern. Empty or other text makes parse throw, which is
            // logged, and nothing is written to out.
            DateFormat infoFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");

            // Only the date part goes into the string, as eight digits: year, month, then day.
            strConteudo.append(new SimpleDateFormat("yyyyMMdd").format(infoFormat.parse(strDataEmissao)));
            // Right-pads the tributação code with spaces to two characters, so "T" becomes "T"
            // followed by a space.
            strConteudo.append(new StringBuilder(strTributacao).append("  ".substring(2 - (strTributacao.length() > 2 ? 2 : strTributacao.length()))).toString());
            strConteudo.append(strSQLSituacao);
            // TipoRecolhimento "A", after trim, adds "N". Any other value, including empty, adds
            // "S".
            strConteudo.append(strSQLTipoRetencao.trim().equals("A") ? "N" : "S");

            // Thirteen integer digits plus two decimals. With the separator removed, each amount
            // is exactly 15 digits for non-negative values below 10^13, for example 150.5 becomes
            // "000000000015050".
            DecimalFormat df = new DecimalFormat("0000000000000.00");
            DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
            // The separator is read from the same format's symbols, so removing it works whether
            // the default locale uses a dot or a comma.
            char decimalSeparator = dfs.getDecimalSeparator();

            strConteudo.append(df.format(valorTot - valorDed).replace(new StringBuilder().append(decimalSeparator).toString(), ""));
            strConteudo.append(df.format(valorDed).replace(new StringBuilder().append(decimalSeparator).toString(), ""));
            // Left-pads the activity code to 10 digits and the tomador CPF/CNPJ to 14, appending
            // longer values whole.
            strConteudo.append(new StringBuilder("0000000000".substring(0, 10 - (strCodigoAtividade.length() > 10 ? 10 : strCodigoAtividade.length()))).append(strCodigoAtividade).toString());
            strConteudo.append(new StringBuilder("00000000000000".substring(0, 14 - (strCPFCNPJ.length() > 14 ? 14 : strCPFCNPJ.length()))).append(strCPFCNPJ).toString());

            // "SHA" names SHA-1, which gives a 20-byte digest. getBytes uses the platform default
            // charset, so non-ASCII fields hash according to that charset.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(strConteudo.toString().getBytes());
            // Signum 1 keeps the number positive. toString(16) drops leading zero nibbles, so the
            // hex can be shorter than 40 characters.
            BigInteger result = new BigInteger(1, md.digest());
            String retcon = result.toString(16);

            // Adds leading zeros until the length is a multiple of four, so 39 characters becomes
            // 40.
            while (retcon.length() % 4 != 0) {
                retcon = new StringBuilder("0").append(retcon).toString();
            }

            Node assinatura = document.createElement("Assinatura");
            assinatura.setTextContent(retcon);
            // Assinatura becomes the first child of the root, ahead of all the reordered elements.
            node.insertBefore(assinatura, node.getFirstChild());

            // The serialized document is written only on success. After any caught exception the
            // method returns normally without writing, so callers cannot tell that it failed.
            out.write(FilaScanner.extractDocument(document).getBytes());

            return;

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (java.text.ParseException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Replaces the document's auxiliary set with one BoletoTO for each boleto child under
     * RPS/extendedInfo/documentoAuxiliar. When that node is missing, the set is left empty.
     */
    protected void adicionarDocumentosAuxiliares(Document doc, IDocumento doc1) {

        if (doc1.getDocumentosAuxiliares() == null) {
            doc1.setDocumentosAuxiliares(Collections.emptySet());
        }
        doc1.getDocumentosAuxiliares().clear();

        try {

            // The path is evaluated from the Document node, so RPS must be the root element.
            Node da = XPathAPI.selectSingleNode(doc, "RPS/extendedInfo/documentoAuxiliar");
            if (da == null)
                return;

            NodeList list = da.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {

                try {

                    // Text and whitespace nodes are skipped, but they still count in i. That
                    // matters for the default ordem below.
                    if (list.item(i).getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element element = (Element) list.item(i);

                    if (element.getNodeName().equals("boleto")) {

                        Node febraban = XPathAPI.selectSingleNode(element, "febraban");
                        Node modelo = XPathAPI.selectSingleNode(element, "modelo");
                        Node vias = XPathAPI.selectSingleNode(element, "vias");
                        Node ordem = XPathAPI.selectSingleNode(element, "ordem");

                        // febraban and modelo default to 0 when absent or empty. Non-numeric text
                        // throws NumberFormatException, which the outer catch takes, ending the
                        // loop and keeping the boletos already added.
                        Integer febraban1 = Integer.parseInt(febraban == null || febraban.getTextContent() == null || febraban.getTextContent().equals("") ? "0" : febraban.getTextContent());
                        Integer modelo1 = Integer.parseInt(modelo == null || modelo.getTextContent() == null || modelo.getTextContent().equals("") ? "0" : modelo.getTextContent());

                        Integer vias1 = vias == null || vias.getTextContent() == null || vias.getTextContent().equals("") ? null : Integer.parseInt(vias.getTextContent());
                        // vias defaults to null. ordem defaults to the child index, so a boleto
                        // after one whitespace text node gets ordem 1.
                        Integer ordem1 = ordem == null || ordem.getTextContent() == null || ordem.getTextContent().equals("") ? i : Integer.parseInt(ordem.getTextContent());

                        byte[] boleto = null;

                        try {

                            // The boleto element is deep-copied into a standalone document so that
                            // only its subtree is serialized as the attachment data.
                            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
                            DocumentBuilder dbuilder = fact.newDocumentBuilder();
                            Document dbol = dbuilder.newDocument();
                            Node dboleto = dbol.importNode(element, true);
                            dbol.appendChild(dboleto);

                            boleto = FilaScanner.extractDocument(dbol).getBytes();
                        } catch (ParserConfigurationException e) {
                            // On this failure boleto stays null, and the BoletoTO is still added
                            // with no data.
                            LOGGER.error(e.getMessage(), e);
                        }

                        BoletoTO boletoTO = new BoletoTO();
                        boletoTO.setCodigoFebraban(febraban1);
                        boletoTO.setDadosDocumentoAuxiliar(boleto);
                        boletoTO.setDocumentoFiscal(doc1);
                        boletoTO.setImpresso(false);
                        boletoTO.setModelo(modelo1);
                        boletoTO.setNroVias(vias1);
                        boletoTO.setOrdem(ordem1);
                        doc1.adicionarDocumentoAuxiliar(boletoTO);

                    }

                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }

            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

    }

    /**
     * Prints the SHA-1 hex of a fixed digit string. Unlike singn, it applies no zero padding.
     */
    public static void main(String[] args) {

        try {

            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update("32165732168432164231684321873216843246817681324684".getBytes());
            BigInteger result = new BigInteger(1, md.digest());
            String hex = result.toString(16);

            System.out.println(hex);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the NFSeTO from the extracted document's bytes and stores the extended XML next to
     * it. The emitente must be non-null, because its parameter object supplies the environment.
     */
    protected IDocumento criarDocumento(String prefix, Emitente emitente, Document extraido, Document extendido, DocumentoStatus status) {

        String codigoMunicipioPrestacao = null;
        try {

            // An absent or empty MunicipioPrestacao leaves the code null. Its value is what
            // setMunicipioTomador receives below.
            Node municipioPrestacao = XPathAPI.selectSingleNode(extendido, "RPS/MunicipioPrestacao");
            if ((municipioPrestacao != null) && (!"".equals(municipioPrestacao.getTextContent()))) {
                codigoMunicipioPrestacao = municipioPrestacao.getTextContent();
            }

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }

        String email = "";
        try {
            Node emailEnd = XPathAPI.selectSingleNode(extendido, "RPS/EmailTomador");
            email = emailEnd == null ? "" : emailEnd.getTextContent();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        byte[] dados = FilaScanner.extractDocument(extraido).getBytes();
        NFSeTO nf = new NFSeTO(prefix, emitente, dados, status);
        nf.setAmbiente(emitente.getParametro().getTipoAmbiente());

        nf.setDadosExtendidos(FilaScanner.extractDocument(extendido).getBytes());
        nf.setTipoIntegracao(getTipoIntegracaoNFSe());
        nf.setMunicipioTomador(codigoMunicipioPrestacao);

        // E-mails are set only when the extended RPS has a non-empty EmailTomador.
        if ((email != null) && (!email.isEmpty()))
            nf.setEmails(email);

        // Attachments come from the extended document, because that is where extendedInfo is read.
        adicionarDocumentosAuxiliares(extendido, nf);
        return nf;
    }

    /**
     * Always throws, whatever the input.
     */
    public String export(byte[] pdf) {

        throw new UnsupportedOperationException("Recurso não implementado.");
    }

    protected String getInfNodeName() {

        return "";
    }

    @SuppressWarnings("unchecked")
    public List<DadosEmail> getDadosEmail(Document nota) {

        // Serializes and reparses the input, so the XPath queries run on a fresh copy of the
        // document.
        nota = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(nota));

        Map<String, DadosEmail> map = getEmailsB2B(nota);

        try {

            // A Nota root marks an issued note. Its addresses come from the note itself and from
            // the stored NFSe record. Any other root is read as an RPS, using EmailTomador only.
            if (XPathAPI.selectSingleNode(nota, "Nota") != null) {

                Node email1 = XPathAPI.selectSingleNode(nota, "Nota/EmailTomador");

                if (email1 != null) {

                    List<String> list = getEnderecosEmail(email1.getTextContent());
                    for (String e : list) {
                        // Only new addresses are added, each with an empty attachment list, so an
                        // entry from the B2B map is not replaced.
                        if (map.get(e) == null) {
                            DadosEmail d = new DadosEmail();
                            d.setEmail(e);
                            d.setTipoAnexo(new ArrayList<String>(0));
                            map.put(e, d);
                        }
                    }
                }

                Node nf = XPathAPI.selectSingleNode(nota, "Nota/NumeroNota");
                Node cmp = XPathAPI.selectSingleNode(nota, "Nota/InscricaoMunicipalPrestador");

                DAOFactory factory = AbstractDAOFactory.getFactory();
                // NumeroNota must be numeric. Otherwise the NumberFormatException is logged, and
                // the addresses gathered so far are still returned.
                Long idDocumento = new Long(nf.getTextContent());

                Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(cmp.getTextContent());
                NFSeDAO documentoDAO = (NFSeDAO) factory.getDocumentoDAO();
                // The stored record is looked up by note number and by the emitter with the
                // prestador's registration. When no record is found, no stored e-mails are added.
                NFSe doc = documentoDAO.getDocumento(idDocumento, emitente);
                String emails1 = doc != null ? doc.getEmails() : null;
                if ((emails1 != null) && (!emails1.isEmpty())) {

                    List<String> list1 = getEnderecosEmail(emails1);
                    for (String e : list1) {
                        if (map.get(e) == null) {
                            DadosEmail d = new DadosEmail();
                            d.setEmail(e);
                            d.setTipoAnexo(new ArrayList<String>(0));
                            map.put(e, d);
                        }

                    }

                }

            }
            else {

                Node email1 = XPathAPI.selectSingleNode(nota, "RPS/EmailTomador");
                if (email1 != null) {

                    List<String> list = getEnderecosEmail(email1.getTextContent());
                    for (String e : list) {
                        if (map.get(e) == null) {
                            DadosEmail d = new DadosEmail();
                            d.setEmail(e);
                            d.setTipoAnexo(new ArrayList<String>(0));
                            map.put(e, d);
                        }

                    }

                }

            }

        } catch (TransformerException e) {

            LOGGER.error(e, e.getCause());
        } catch (NumberFormatException e) {
            LOGGER.error(e, e.getCause());
        } catch (DOMException e) {

            LOGGER.error(e, e.getCause());
        } catch (SQLException e) {

            LOGGER.error(e, e.getCause());
        }

        // The result is a new mutable list. Its order follows the HashMap, not the order the
        // addresses were found.
        ArrayList<DadosEmail> l = new ArrayList<DadosEmail>();
        l.addAll(Arrays.asList(map.values().toArray(new DadosEmail[0])));

        return l;
    }

    /**
     * The first and last numbers are the same, since an RPS carries a single number.
     */
    public Long getNNFFin(Document extraido, Document extendido) {

        return getNNFIni(extraido, extendido);
    }

    public Long getNNFIni(Document extraido, Document extendido) {

        try {

            Node no = XPathAPI.selectSingleNode(extraido, "RPS/NumeroRPS");
            if (no == null)
                return null;
            // NumberFormatException from non-numeric text is not caught here and reaches the
            // caller.
            return Long.parseLong(no.getTextContent());

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }

    }

    public String getSerie(Document extraido, Document extendido) {

        try {

            Node no = XPathAPI.selectSingleNode(extraido, "RPS/SerieRPS");
            if (no == null)
                return null;

            return no.getTextContent();

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Passes every DescricaoRPS and DiscriminacaoServico text, at any depth, in both documents
     * through the municipality's line-break conversion. The emitente must be non-null, since it
     * supplies the municipality code.
     */
    public void adicionarQuebraLinha(Emitente emitente, Document extraido, Document extendido) {

        // BUSCA A DESCRICAO DO RPS E ADICIONA O CARACTERE DE QUEBRA DE
        // LINHA SE HOUVER ESSA FUNCAO PARA O MUNICIPIO

        NodeList list = extraido.getElementsByTagName("DescricaoRPS");
        if ((list != null) && (list.getLength() > 0)) {

            for (int i = 0; i < list.getLength(); i++) {

                Node item = list.item(i);
                item.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), item.getTextContent()));
            }

        }

        list = extendido.getElementsByTagName("DescricaoRPS");
        if ((list != null) && (list.getLength() > 0)) {

            for (int i = 0; i < list.getLength(); i++) {

                Node item = list.item(i);
                item.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), item.getTextContent()));
            }

        }

        list = extraido.getElementsByTagName("DiscriminacaoServico");
        if ((list != null) && (list.getLength() > 0)) {

            for (int i = 0; i < list.getLength(); i++) {

                Node item = list.item(i);
                item.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), item.getTextContent()));
            }

        }

        list = extendido.getElementsByTagName("DiscriminacaoServico");
        if ((list != null) && (list.getLength() > 0)) {

            for (int i = 0; i < list.getLength(); i++) {

                Node item = list.item(i);
                item.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), item.getTextContent()));
            }

        }

    }

}
