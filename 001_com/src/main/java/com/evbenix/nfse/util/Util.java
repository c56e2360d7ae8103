/*
 * Static helpers for NFS-e processing that convert state codes and abbreviations, look up
 * municipality, country and city-code mappings in classpath properties files, normalize service
 * item, CNAE, CEP, phone and rate strings, derive a head-office CNPJ, build document keys and
 * parse dates with a fallback to the current time. Several lookups go through getPropertie, which
 * reloads the named file on every call and turns any failure into null. The line-break helpers
 * share one internal marker, read from the config cache under QUEBRA_LINHA_DANFSE and defaulting
 * to "#". tratamentoEspecialQuebraLinha inserts that marker into long text and then hands the
 * result to adicionarCaracterQuebraLinha, which swaps it for the municipality's own break.
 */
package com.evbenix.nfse.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Municipio;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.text.MaskFormatter;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleXmlSerializer;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Util {

    /**
     * The three PARSER_ERROR_MSG pieces are concatenated around the input, the pattern and the
     * fallback date when a date parse fails in getDateFromElement or getDateFromString.
     */
    private static final String PARSER_ERROR_MSG_1 = "Não foi possível efetuar o parse da data: [";
    private static final String PARSER_ERROR_MSG_2 = "] para o formato + [";
    private static final String PARSER_ERROR_MSG_3 = "]. Será adotada a data e hora atual do sistema: ";

    private static final Logger LOGGER = Logger.getLogger(Util.class);
    /**
     * Zero-pads a whole number to 15 digits, so 42 becomes "000000000000042"; getChave uses it for
     * the document number.
     */
    public static final NumberFormat NUMBER_FORMAT_INTEIRO_15 = new DecimalFormat("000000000000000");
    
    public static final SimpleDateFormat DATE_FORMAT_YYYY_DD_MM_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Config cache key that holds the internal line-break marker used by both line-break helpers.
     */
    private static final String QUEBRA_LINHA_DANFSE = "QUEBRA_LINHA_DANFSE";

    /**
     * Marker used when the config cache has no value for QUEBRA_LINHA_DANFSE.
     */
    private static final String QUEBRA = "#";

    /**
     * The class holds only static members, so the constructor is private to block instantiation.
     */
    private Util() {
        super();
    }

    /**
     * For each node in the list, evaluates nodeName as an XPath relative to it and adds the
     * numeric text it finds. Items without a match are skipped, and text that is not a number is
     * logged and skipped, so items holding "10.5", nothing and "abc" total 10.5.
     */
    public static double getTotal(NodeList list, String nodeName)
            throws TransformerException {
        double total = 0D;
        for (int i = 0; i < list.getLength(); i++) {
            Node deducao = list.item(i);
            Node valorDeduzir = XPathAPI.selectSingleNode(deducao, nodeName);
            if (valorDeduzir != null) {
                String valorS = valorDeduzir.getTextContent();
                try {
                    total += Double.parseDouble(valorS);
                } catch (NumberFormatException e) {
                	LOGGER.error(e.getMessage(), e);
                }
            }
        }
        return total;
    }

    /**
     * Maps a two-digit IBGE state code to its abbreviation, for example 35 to "SP". Any code not
     * listed gives an empty string, and the Byte is unboxed by the switch.
     */
    public static String getDescricaoUF(Byte codigo) {
        String descUF = "";
        switch (codigo) {
            case 11:
                descUF = "RO";
                break;
            case 12:
                descUF = "AC";
                break;
            case 13:
                descUF = "AM";
                break;
            case 14:
                descUF = "RR";
                break;
            case 15:
                descUF = "PA";
                break;
            case 16:
                descUF = "AP";
                break;
            case 17:
                descUF = "TO";
                break;
            case 21:
                descUF = "MA";
                break;
            case 22:
                descUF = "PI";
                break;
            case 23:
                descUF = "CE";
                break;
            case 24:
                descUF = "RN";
                break;
            case 25:
                descUF = "PB";
                break;
            case 26:
                descUF = "PE";
                break;
            case 27:
                descUF = "AL";
                break;
            case 28:
                descUF = "SE";
                break;
            case 29:
                descUF = "BA";
                break;
            case 31:
                descUF = "MG";
                break;
            case 32:
                descUF = "ES";
                break;
            case 33:
                descUF = "RJ";
                break;
            case 35:
                descUF = "SP";
                break;
            case 41:
                descUF = "PR";
                break;
            case 42:
                descUF = "SC";
                break;
            case 43:
                descUF = "RS";
                break;
            case 50:
                descUF = "MS";
                break;
            case 51:
                descUF = "MT";
                break;
            case 52:
                descUF = "GO";
                break;
            case 53:
                descUF = "DF";
                break;
            default:
                descUF = "";
                break;
        }
        return descUF;
    }

    /**
     * Reverse of getDescricaoUF. The literal is the receiver of equals, so an unknown or null
     * abbreviation falls through to 0.
     */
    public static Integer getCodigoIbgeUF(String descricao) {
        if ("RO".equals(descricao)) {
            return 11;
        }
        if ("AC".equals(descricao)) {
            return 12;
        }
        if ("AM".equals(descricao)) {
            return 13;
        }
        if ("RR".equals(descricao)) {
            return 14;
        }
        if ("PA".equals(descricao)) {
            return 15;
        }
        if ("AP".equals(descricao)) {
            return 16;
        }
        if ("TO".equals(descricao)) {
            return 17;
        }
        if ("MA".equals(descricao)) {
            return 21;
        }
        if ("PI".equals(descricao)) {
            return 22;
        }
        if ("CE".equals(descricao)) {
            return 23;
        }
        if ("RN".equals(descricao)) {
            return 24;
        }
        if ("PB".equals(descricao)) {
            return 25;
        }
        if ("PE".equals(descricao)) {
            return 26;
        }
        if ("AL".equals(descricao)) {
            return 27;
        }
        if ("SE".equals(descricao)) {
            return 28;
        }
        if ("BA".equals(descricao)) {
            return 29;
        }
        if ("MG".equals(descricao)) {
            return 31;
        }
        if ("ES".equals(descricao)) {
            return 32;
        }
        if ("RJ".equals(descricao)) {
            return 33;
        }
        if ("SP".equals(descricao)) {
            return 35;
        }
        if ("PR".equals(descricao)) {
            return 41;
        }
        if ("SC".equals(descricao)) {
            return 42;
        }
        if ("RS".equals(descricao)) {
            return 43;
        }
        if ("MS".equals(descricao)) {
            return 50;
        }
        if ("MT".equals(descricao)) {
            return 51;
        }
        if ("GO".equals(descricao)) {
            return 52;
        }
        if ("DF".equals(descricao)) {
            return 53;
        }
        return 0;
    }

    /**
     * Returns the state's name without accents, or "" for an unknown abbreviation. Unlike
     * getCodigoIbgeUF it calls equals on the argument, so the argument must not be null.
     */
    public static String getNomeUF(String descricao) {
        if (descricao.equals("RO")) {
            return "Rondonia";
        }
        if (descricao.equals("AC")) {
            return "Acre";
        }
        if (descricao.equals("AM")) {
            return "Amazonas";
        }
        if (descricao.equals("RR")) {
            return "Roraima";
        }
        if (descricao.equals("PA")) {
            return "Para";
        }
        if (descricao.equals("AP")) {
            return "Amapa";
        }
        if (descricao.equals("TO")) {
            return "Tocantins";
        }
        if (descricao.equals("MA")) {
            return "Maranhao";
        }
        if (descricao.equals("PI")) {
            return "Piaui";
        }
        if (descricao.equals("CE")) {
            return "Ceara";
        }
        if (descricao.equals("RN")) {
            return "Rio Grande do Norte";
        }
        if (descricao.equals("PB")) {
            return "Paraiba";
        }
        if (descricao.equals("PE")) {
            return "Pernambuco";
        }
        if (descricao.equals("AL")) {
            return "Alagoas";
        }
        if (descricao.equals("SE")) {
            return "Sergipe";
        }
        if (descricao.equals("BA")) {
            return "Bahia";
        }
        if (descricao.equals("MG")) {
            return "Minas Gerais";
        }
        if (descricao.equals("ES")) {
            return "Espirito Santo";
        }
        if (descricao.equals("RJ")) {
            return "Rio de Janeiro";
        }
        if (descricao.equals("SP")) {
            return "Sao Paulo";
        }
        if (descricao.equals("PR")) {
            return "Parana";
        }
        if (descricao.equals("SC")) {
            return "Santa Catarina";
        }
        if (descricao.equals("RS")) {
            return "Rio Grande do Sul";
        }
        if (descricao.equals("MS")) {
            return "Mato Grosso do Sul";
        }
        if (descricao.equals("MT")) {
            return "Mato Grosso";
        }
        if (descricao.equals("GO")) {
            return "Goias";
        }
        if (descricao.equals("DF")) {
            return "Distrito Federal";
        }

        return "";
    }

    /**
     * Deve retornar o código IBGE do município através de uma tabela de/para.<br>
     * A tabela consistirá em uma propertie com o padrão explicitado abaixo.
     *
     * @param codigoOrigem
     * @param padraoOrigem
     *            : nome do padrão da origem. Ex: 'SIAFI'
     * @param padraoDestino
     *            : nome do padrão do destino. Ex: 'IBGE'
     * @return
     */
    public static Integer deParaCodigoCidades(Integer codigoOrigem, String padraoOrigem, String padraoDestino) {
        // The lookup key is the source code, zero-padded to four digits when the source standard
        // is SIAFI.
        String codigoOrigemString = formataCodigoOrigem(codigoOrigem, padraoOrigem);
        // The file name comes from both standard names, trimmed and lowercased, so "SIAFI" and
        // "IBGE" read "siafi_ibge.properties" from the classpath.
        String caminhoPropertie = padraoOrigem.trim().toLowerCase() + "_" + padraoDestino.trim().toLowerCase()
                + ".properties";
        String codigoLocalizado = getPropertie(caminhoPropertie, codigoOrigemString);

        if (codigoLocalizado != null && !codigoLocalizado.isEmpty()) {
            // A mapped value must be a plain integer; a missing or empty mapping leaves the input
            // code unchanged.
            return Integer.parseInt(codigoLocalizado);
        }
        return codigoOrigem; // Caso não encontrar retorna o parâmetro original.
    }

    /**
     * Método utilizado para fazer todos os tratamentos necessários de modificação do código original.
     *
     * @param codigoOrigem
     *            Código a ser alterado.
     * @param padraoOrigem
     *            Padrão de Identificação de Cidades Utilizado. (Ex: SIAFI, IBGE...)
     * @return O Código formatado de acordo com o padrão necessário.
     */
    private static String formataCodigoOrigem(Integer codigoOrigem, String padraoOrigem) {
        String codigoOrigemString = String.valueOf(codigoOrigem);

        // This comparison is case-sensitive, while the file name is lowercased. A source named
        // "siafi" therefore opens the same file but looks up an unpadded key: 123 is looked up as
        // "123" instead of "0123".
        if ("SIAFI".equals(padraoOrigem)) {
            codigoOrigemString = StringUtils.leftPad(codigoOrigemString, 4, "0");
        }

        return codigoOrigemString;
    }

    /**
     * Looks up a DecimalFormat pattern for the municipality in "im.properties" and applies it to
     * the inscription. With a pattern of "00000000", "1234" becomes "00001234". Without a pattern
     * the inscription is returned as given; with one, it must parse as a long.
     */
    public static String retornarInscricaoMunicipalFormatada(Integer codigoMunicipio, String inscricaoMunicipal) {
        String caminhoPropertie = "im.properties";
        String inscricaoFormatada = inscricaoMunicipal;
        String formatacaoLocalizada = getPropertie(caminhoPropertie, String.valueOf(codigoMunicipio));

        if (formatacaoLocalizada != null && !formatacaoLocalizada.isEmpty()) {
            NumberFormat NUMBER_FORMAT = new DecimalFormat(formatacaoLocalizada);
            inscricaoFormatada = NUMBER_FORMAT.format(Long.parseLong(inscricaoFormatada));
        }

        return inscricaoFormatada;
    }

    /**
     * Loads the whole properties file from the classpath on each call, with no caching, and closes
     * the stream whether or not loading succeeds. A missing key returns null. A resource that
     * cannot be found or read, or any other exception, is logged and also returns null, so callers
     * treat null as "no mapping".
     */
    public static String getPropertie(String caminhoPropertie, String nomePropriedade) {
        Properties propertie = new Properties();
        try {
            InputStream stream = Util.class.getClassLoader().getResourceAsStream(caminhoPropertie);
            try {
                propertie.load(stream);
            } finally {
                IOUtils.closeQuietly(stream);
            }
            if (propertie.get(String.valueOf(nomePropriedade)) == null) {
                return null;
            } else {
            	return (String) propertie.get(nomePropriedade);
            }			
		} catch (FileNotFoundException e) {
			LOGGER.error("Arquivo " + caminhoPropertie + " não encontrado!", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao encontrar o arquivo " + caminhoPropertie, e);
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar o arquivo " + caminhoPropertie, e);
		}
		return null;
    }

    /**
     * Before parsing, strips three fixed remote image URL prefixes so image references become bare
     * file names, one of them mapped to a fixed local name. The HTML is converted to bytes in the
     * platform default charset, cleaned and serialized as XML. Then every "Cp1252" in the output
     * is replaced by "ISO-8859-1".
     */
    public static String cleanHTML(String html) throws IOException {

        CleanerProperties props = new CleanerProperties();

        // do parsing
        HtmlCleaner cleaner = new HtmlCleaner(props);
        html = html.replaceAll("http://www.atende.net/datacenter/include/nfw/barcode/img/", "");
        html = html.replaceAll("http://www.atende.net/datacenter/include/nfw/nfw_resize_img.php\\?img=brasao1422.jpg&w=87&h=87&origem=brasao", "nfw_resize_img.php.jpg");
        html = html.replaceAll("http://www.atende.net/datacenter/imagem/sistemas/", "");
        ByteArrayInputStream bais = new ByteArrayInputStream(html.getBytes());

        TagNode clean = cleaner.clean(bais);
        html = new SimpleXmlSerializer(props).getAsString(clean);
        html = html.replaceAll("Cp1252", "ISO-8859-1");

        return html;
    }

    /**
     * Same clean-and-serialize step as cleanHTML without the URL rewriting, using the given
     * charset both to encode the input and to write the XML output.
     */
    public static String limpaHTML(String html,String charset) throws IOException {

        CleanerProperties props = new CleanerProperties();

        // do parsing
        HtmlCleaner cleaner = new HtmlCleaner(props);
        ByteArrayInputStream bais = new ByteArrayInputStream(html.getBytes(charset));

        TagNode clean = cleaner.clean(bais, charset);
        return new SimpleXmlSerializer(props).getAsString(clean, charset);
    }

    /**
     * Substitui o caractere de quebra de linha interno pelo configurado para o município
     * na chave "QUEBRA_LINHA".
     * @param codigoMunicipio
     * @param string
     * @return
     */
    public static String adicionarCaracterQuebraLinha(Integer codigoMunicipio, String string) {
    	return adicionarCaracterQuebraLinha(codigoMunicipio, string, "QUEBRA_LINHA");
    }
    
    /**
     * Returns null for null text and the text unchanged when no municipality is given. Otherwise
     * each internal marker is replaced by the municipality's configured break. "ENTER" or the two
     * characters backslash and uppercase N give a newline, any other non-empty value is used
     * literally, and a missing or empty value removes the markers.
     */
    public static String adicionarCaracterQuebraLinha(Integer codigoMunicipio, String string, String chaveProperties) {
        if (string == null) {
            return null;
        }
        if (null == codigoMunicipio) {
            return string;
        }
        // The marker comes from the config cache, so text built with a different marker is left
        // untouched here.
        String caracterQuebraG2KA = ConfigCache.INSTANCE.getString(QUEBRA_LINHA_DANFSE);
        if (caracterQuebraG2KA == null) {
            caracterQuebraG2KA = QUEBRA;
        }
        String caracterQuebraPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, chaveProperties);

        if (caracterQuebraPrefeitura != null && !caracterQuebraPrefeitura.isEmpty()) {
            if ("ENTER".equals(caracterQuebraPrefeitura)) {
                return string.replace(caracterQuebraG2KA, "\n");
            } else if ("\\N".equals(caracterQuebraPrefeitura)) {
            	return string.replace(caracterQuebraG2KA, "\n");
            } else {
                return string.replace(caracterQuebraG2KA, caracterQuebraPrefeitura);
            }
        } else {
            return string.replace(caracterQuebraG2KA, "");
        }

    }

    /**
     * Looks the municipality up through the DAO factory and returns its state abbreviation.
     * Returns null for a null code or an unknown municipality.
     */
    public static String getUfByCodigoIBGE(Integer codigoIBGE) {
        if (codigoIBGE == null) {
            return null;
        }
        Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
        if (municipio != null) {
            return municipio.getUf().getSigla();
        }
        return null;
    }

    public static String getMunicipioByCodigoIBGE(Integer codigoIBGE) {
        if (codigoIBGE == null) {
            return null;
        }
        // Code 9999999 is answered as "Exterior" without a database lookup; other codes return the
        // municipality name, or null if none is found.
        if (codigoIBGE.equals(Integer.parseInt("9999999"))) {
            return "Exterior";
        }
        
        Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
        if (municipio != null) {
            return municipio.getNome();
        }
        
        return null;
    }

    /**
     * Removes dots, left-pads with zeros to at least four characters and puts a dot after the
     * first two. "1.05" goes to "105", then "0105", then "01.05"; "14.01" stays "14.01"; "7"
     * becomes "00.07".
     */
    public static String formatItemListaServico(String itemListaServico) {
        itemListaServico = itemListaServico.replace(".", "");
        while (itemListaServico.length() <= 3) {
            itemListaServico = "0" + itemListaServico;
        }

        return itemListaServico.substring(0, 2) + "." + itemListaServico.substring(2);

    }

    /**
     * Drops a leading zero from four-digit codes: "01.05" becomes "105" and then "1.05".
     * Three-digit input "105" also gives "1.05", while "14.01" keeps the two-digit group. The &&
     * binds tighter than ||, so the first branch is a four-digit code starting with zero, or any
     * three-digit code.
     */
    public static String formatItemListaServicoSemZero(String itemListaServico) {
        itemListaServico = itemListaServico.replace(".", "");
        if (itemListaServico.length() == 4 && itemListaServico.startsWith("0") || itemListaServico.length() == 3) {
            if (itemListaServico.length() == 4) {
                itemListaServico = itemListaServico.substring(1);
            }

            return itemListaServico.substring(0, 1) + "." + itemListaServico.substring(1);
        } else {
            return itemListaServico.substring(0, 2) + "." + itemListaServico.substring(2);
        }

    }

    public static String formatItemListaServicoComDoisNumeros(String itemListaServico) {
        if (itemListaServico.contains(".")) {
            // A short dotted code such as "1.5" gets its sub-item zero-padded to "1.05" before the
            // usual padding, so it ends as "01.05" instead of "00.15".
            if (itemListaServico.length() <= 3) {
                String[] split = itemListaServico.split("\\.");
                itemListaServico = split[0] + ".0" + split[1];
            }
        }

        itemListaServico = itemListaServico.replace(".", "");
        while (itemListaServico.length() <= 3) {
            itemListaServico = "0" + itemListaServico;
        }

        return itemListaServico.substring(0, 2) + "." + itemListaServico.substring(2);
    }

    /**
     * Normalizes a CNAE to the "NNNN-N/NN" layout. "6201-5/01" and "6201501" both give
     * "6201-5/01". A six-digit "620150" is left-padded to "0620-1/50", and anything shorter than
     * six characters becomes "0000-0/00". Digits after the seventh are dropped.
     */
    public static String formatCNAE(String cnae) {
        cnae = cnae.replace("-", "").replace("/", "");

        if (cnae.length() < 6) {
            cnae = "000000";
        }
        if (cnae.length() == 6) {
            cnae = "0" + cnae;
        }

        return cnae.substring(0, 4) + "-" + cnae.substring(4, 5) + "/" + cnae.substring(5, 7);
    }

    /**
     * Like formatCNAE but with a trailing two-digit group. A seven-digit code gets "00" appended,
     * so "6201501" becomes "6201-5/01-00", and any characters past the seventh are kept after the
     * last hyphen.
     */
    public static String formatCNAE9(String cnae) {
        cnae = cnae.replace("-", "").replace("/", "");

        if (cnae.length() < 6) {
            cnae = "000000";
        }
        if (cnae.length() == 6) {
            cnae = "0" + cnae;
        }
        if (cnae.length() == 7) {
            cnae = cnae + "00";
        }

        return cnae.substring(0, 4) + "-" + cnae.substring(4, 5) + "/" + cnae.substring(5, 7) + "-"
                + cnae.substring(7);
    }

    /**
     * Only parsable codes are looked up. The code is padded to five digits, so "105" is looked up
     * as "00105" in "paisesBacen.properties". Non-numeric input gives "", and a code that is not
     * in the file gives null.
     */
    public static String retornarNomePaisBacen(String codigoPaisBacen) {

        String ret = "";

        if (NumberUtils.isParsable(codigoPaisBacen)) {
            String caminhoPropertie = "paisesBacen.properties";
            String codPaisBacenFormatado = new DecimalFormat("00000").format(Long.valueOf(codigoPaisBacen));
            ret = getPropertie(caminhoPropertie, codPaisBacenFormatado);
        }

        return ret;
    }
    
    public static String retornaCnpjMatriz(String cnpjFilial){
    	// Keeps the eight-digit root of the branch CNPJ, sets the branch part to "0001" and
    	// appends both check digits. The input must be unformatted digits: "11222333000444" yields
    	// "11222333000181".
    	String cnpj = cnpjFilial.substring(0, 8) + "0001";

		cnpj += calculaPrimeiroDvCnpj(cnpj);
		cnpj += calculaSegundoDvCnpj(cnpj);
		
		return cnpj;
    }
    
    /**
     * First CNPJ check digit over the first 12 digits, using weights 5 down to 2 and then 9 down
     * to 2. For "112223330001" the weighted sum is 102, and 102 mod 11 is 3, so the digit is 11 -
     * 3 = 8.
     */
    private static String calculaPrimeiroDvCnpj(String cnpj){
    	
    	int[] matrizMultiplicacao = new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
    	
    	int total = 0;
    	for(int i=0; i<matrizMultiplicacao.length; i++){
			total += Integer.valueOf( String.valueOf(cnpj.charAt(i) )) * matrizMultiplicacao[i];
		}
		
		int primeiroDigito = total % 11;
		
		// A remainder of 0 or 1 gives digit 0; any other remainder r gives 11 - r.
		if(primeiroDigito > 1){
			return String.valueOf(11 - primeiroDigito);
		}else{
			return "0";
		}

    }
    
    /**
     * Second check digit over the 12 digits plus the first check digit, using weights 6 down to 2
     * and then 9 down to 2. For "1122233300018" the sum is 120, and 120 mod 11 is 10, so the digit
     * is 1.
     */
    private static String calculaSegundoDvCnpj(String cnpj) {
		int[] matrizMultiplicacao = new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
		int total = 0;
		
		for (int i = 0; i < matrizMultiplicacao.length; i++) {
			total+= Integer.valueOf(String.valueOf(cnpj.charAt(i))) * matrizMultiplicacao[i];
		}
		
		int segundoDigito = total % 11;
		
		if (segundoDigito > 1) {
			return String.valueOf(11 - segundoDigito);
		}else {
			return "0";
		}
	}
    
    /**
     * Returns null without an issuer or a number. Otherwise it concatenates the state code, the
     * formatted CNPJ, the issue year and month, a five-character series and the number padded to
     * 15 digits.
     */
    public static String getChave(Emitente emitente, Date data, String serieDocumento, Long numeroDocumento) {
    	if ((emitente == null) || (numeroDocumento == null)) {
    		return null;
    	}
    	
    	String uf = Byte.toString(emitente.getUf());
    	String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
    	// The pattern gives a two-digit year, a hyphen and a two-digit month; a null date uses
    	// "00-00".
    	String dataEmissao = data != null ? new SimpleDateFormat("yy'-'MM").format(data) : "00-00";
    	
    	// serie
    	if (serieDocumento == null) {
    		serieDocumento = "00000";
    	} else if (serieDocumento.length() > 5) {
    		serieDocumento = serieDocumento.substring(0, 5);
    	} else {
    		// Shorter series are left-padded with zeros, so "1" becomes "00001"; longer ones are
    		// cut to their first five characters.
    		serieDocumento = "00000".substring(0, 5 - serieDocumento.length()) + serieDocumento;
    	}
    	
    	return uf + dataEmissao + cnpj + serieDocumento + NUMBER_FORMAT_INTEIRO_15.format(numeroDocumento);
    }
    
    public static String geraChaveAcessoRandomico() {
		String codeNumber = "";
		SecureRandom random = new SecureRandom();

		if (codeNumber == null || codeNumber.trim().equals("")) {

			// nextInt gives 0 to 999999998. It is padded to nine digits, so 42 becomes
			// "000000042".
			String codeGen = Integer.toString(random.nextInt(999999999));

			codeNumber = "000000000".substring(0, 9 - codeGen.length()) + codeGen;
		}
		return codeNumber;

	}

	/**
	 * Método criado para obter uma lista de Longs a partir de uma propriedade que descreve um/varios inscrições
	 * 
	 * @param valorPropriedade valor armazenado no properties
	 * @param separador o separador, como ponto e virpula para separar entre valores
	 */
	public static Set<Long> getValoresPropriedadesLong(String valorPropriedade, String separador) {
		// Splits the value on the separator and keeps each entry that parses as a long. With ";",
		// "123; 456;;abc;123" yields {123, 456}: entries are trimmed, blanks are skipped, bad
		// numbers are logged and duplicates collapse in the set. contains matches the separator
		// literally but split treats it as a regex, so it should be a plain character such as ";".
		// The value must not be null.
		Set<Long> valores = new HashSet<Long>();
		if (valorPropriedade.contains(separador)) {
			String[] cnpjArray = valorPropriedade.split(separador);
			for (String cnpj : cnpjArray) {
				Long val = getLongValue(cnpj);
				if (val != null) {
					valores.add(val);
				}
			}
		} else if (StringUtils.isNotBlank(valorPropriedade)) {
			Long val = getLongValue(valorPropriedade);
			if (val != null) {
				valores.add(getLongValue(valorPropriedade));
			}	
		}

		return valores;
	}

	/**
	 * Converte uma String para Long
	 * 
	 * @param valor valor a ser convertido
	 * @return O valor convertido, ou {@code null} se vazio ou inválido (o erro é registrado no log)
	 */
	private static Long getLongValue(String valor) {
		Long value = null;
		if (StringUtils.isNotBlank(valor)) {
			try {
				value = Long.parseLong(valor.trim());
			} catch (NumberFormatException e) {
				LOGGER.error(e);
			}
		}
		return value;
	}
    
    public static String getCodigoPais4R(String codigoPaisBacen) {
			
			// Maps a BACEN country code through "bacen_4r.properties"; when there is no mapping,
			// or it is empty, the input code is returned as it is.
			String caminhoProperties = "bacen_4r.properties";
			
			String paisBacen = codigoPaisBacen;
			
			//Realiza a busca no arquivo de propriedades
			String pais4R =  getPropertie(caminhoProperties, paisBacen);
			
			if (StringUtils.isEmpty(pais4R)) {
				pais4R = paisBacen;
			}
			
			return pais4R;
	}
	
	/**
	 * Applies the "#####-###" mask to a CEP given without the hyphen, so "01310100" becomes
	 * "01310-100". Empty input gives "00000-000", and a value the mask rejects is returned
	 * unchanged.
	 */
	public static String formataCep(String cep) {
	    if (StringUtils.isEmpty(cep)) {
	        return "00000-000";
	    }
	    
	    try {
	        MaskFormatter mf = new MaskFormatter("#####-###");
	        mf.setValueContainsLiteralCharacters(false);
	        return mf.valueToString(cep);
	    } catch (ParseException ex) {
	        return cep;
	    }
	}
	 
	/**
	 * Multiplies the rate by 100 exactly with BigDecimal, then renders it through double, so
	 * "0.05" gives "5.0" rather than "5.00". Empty input gives "0.00", and non-numeric input makes
	 * the BigDecimal constructor throw.
	 */
	public static String converterAliquota(String aliquota) {
		String retorno = "0.00";
		if (StringUtils.isNotEmpty(aliquota)) {
			BigDecimal valor = new BigDecimal(aliquota);
			valor = valor.multiply(new BigDecimal(100));
			retorno = Double.toString(valor.doubleValue());
		}			
		return retorno;
	}

    /**
     * Returns the child found by XPath under the parent. If there is none, creates an element with
     * that name in the document, attaches it to the parent and returns the new node, so repeated
     * calls reuse it.
     */
    public static Node carregarOuCriar(Document documento, Node nodePai, String nome) {
        Node node = TypeUtils.xpathNode(nodePai, nome);
        if (node == null) {
            node = TypeUtils.createElement(nome, documento, null, -1, true);
            TypeUtils.addElementToParent(node, nodePai, null, null);
        }
        return node;
    }
    
    public static Map<String, String> extractParamsFromUrl(String url) {
    	Map<String, String> parametros = new HashMap<String, String>();
    	// "&amp;" is unescaped first so escaped URLs split into pairs. "a?x=1&amp;y=2" gives {x=1,
    	// y=2}, a URL without "?" gives an empty map, and a repeated key keeps its last value.
    	String[] parts = url.replace("&amp;", "&").trim().split("[?]");
    	if (parts.length > 1) {
	    	String[] params = parts[1].split("&");
	    	if (params != null && params.length > 0) {
		    	for (String string : params) {
		    		// A value that itself contains "=" keeps only the text up to the next "=", so
		    		// "a=b=c" stores a -> b.
		    		String[] keyAndValue = string.split("[=]");
		    		parametros.put(keyAndValue[0], keyAndValue.length > 1 ? keyAndValue[1] : "");
				}
	    	}
    	}
    	return parametros;
    }
    
    /**
     * Retorna o Object data a partir da tag passada.<br>
     * Caso ocorra algum erro, será retornado a data atual do sistema.
     * 
     * @param elRoot
     * @param elementName
     * @param dateFormat
     * @return
     */
    public static Date getDateFromElement(Element elRoot, String elementName, String dateFormat) {
        // The current time is taken once, before any checks, so the same instant is returned and
        // logged on every fallback path: missing arguments, an element that is absent or empty, or
        // a parse failure.
        Date dataProcessamento = new Date();
        if (elRoot == null || StringUtils.isEmpty(elementName) || StringUtils.isEmpty(dateFormat)) {
            LOGGER.warn("Será adotada a data e hora atual do sistema: " + dataProcessamento);
        } else {
            String strDataProcessamento = TypeUtils.getElementValue(elRoot, elementName);
            if (StringUtils.isEmpty(strDataProcessamento)) {
                LOGGER.warn("Não foi encontrado o elemento [" + elementName + "]." + " Será adotada a data e hora atual do sistema: " + dataProcessamento);
            } else {
                try {
                    // FastDateFormat instances are cached per pattern and can be shared across
                    // threads.
                    dataProcessamento = FastDateFormat.getInstance(dateFormat).parse(strDataProcessamento);
                } catch (ParseException e) {
                    LOGGER.error(PARSER_ERROR_MSG_1 + strDataProcessamento + PARSER_ERROR_MSG_2 + dateFormat + PARSER_ERROR_MSG_3 + dataProcessamento, e);
                }
            }
        }

        return dataProcessamento;
    }
    
    /** 
     * Método usado para parsear um objeto String para Date
     * 
     * @param stringDate
     * @param format
     * @return A data parseada ou a data atual caso algum parâmetro seja vazio ou o parse falhe
     */
	public static Date getDateFromString(String stringDate, String format) {
		// Returns the current time when either argument is empty or the parse fails.
		// NumberFormatException is caught as well, so no failure reaches the caller.
		Date retDate = new Date();
		if (StringUtils.isEmpty(stringDate) || StringUtils.isEmpty(format)) {
			LOGGER.warn("Não será possível parsear o objeto [" + stringDate + "] para o formato " + "[" + format + "]."
					+ " Será adotada a data e hora atual do sistema: " + retDate);
		} else {
			try {
				retDate = FastDateFormat.getInstance(format).parse(stringDate);
			} catch (ParseException e) {
				LOGGER.error(PARSER_ERROR_MSG_1 + stringDate + PARSER_ERROR_MSG_2 + format + PARSER_ERROR_MSG_3
						+ retDate, e);
			} catch (NumberFormatException e) {
				LOGGER.error("O valor informado para o campo não é compatível com o formato de data informado", e);
			}
		}

		return retDate;
	}
    
    /**
     * Verifica se o campo possui mais de 'maxCharTotal' caracteres, insere a quebra de linha interna 
     * a cada 'maxChar' caracteres e a substitui pela quebra de linha utilizada pela prefeitura. 
     * No máximo 'maxLine' linhas são consideradas.
     * 
     * @param codigoMunicipio
     * 
     * @param texto
     *            O campo aonde será adicionado a quebra, é o texto próprio para impressão.
     *            
     * @param chaveProperties
     * 			  Chave da propriedade do município com o caractere de quebra de linha.
     * 
     * @param maxCharTotal
     *            Quantidade de caracteres máximos do campo.
     *            
     * @param minChar
     *            Posição inicial do texto a ser considerada
     *            
     * @param maxChar
     *            Quantidade máxima de caracteres na linha
     *            
     * @param maxLine
     *            Quantidade máxima de linhas.
     *            
     * @return O Texto com as quebras de linhas.
     */
    public static String tratamentoEspecialQuebraLinha(Integer codigoMunicipio, String texto, String chaveProperties, int maxCharTotal, int minChar, int maxChar, int maxLine) {
        //Buscando no configCache o caracter utilizado como quebra de linha
        String caracterQuebraG2KA = ConfigCacheServiceImpl.getInstance().getString(QUEBRA_LINHA_DANFSE);
        
        // Uses the same "#" default marker as adicionarCaracterQuebraLinha, so both helpers agree
        // when the cache has no value.
        if (caracterQuebraG2KA == null) {
            caracterQuebraG2KA = QUEBRA;
        }
        
		//Verifica quantidade de caracteres e corta fora o que passar da quantidade máxima.
		if(texto.length() > maxCharTotal) {
			// Only text longer than maxCharTotal is cut, to its first maxCharTotal characters.
			// Shorter text is kept whole, including any part before minChar.
			texto = texto.substring(0, maxCharTotal);
		}
		
		// The loop reads chunks from sb and builds the result in sbIntermediario, adding a marker
		// after each full chunk. minChar must not exceed the text length, or the first substring
		// throws.
		StringBuilder sb = new StringBuilder(texto);
		
        StringBuilder sbIntermediario = new StringBuilder();
        
        // count limits the number of chunks to maxLine, inicio and fim delimit the current chunk,
        // and controle turns false once the last chunk reaches the end of the text.
        int count = 0;
        int inicio = minChar;
        int fim = maxChar;
        
        boolean controle = true;
        do {
        	//Verificando a quantidade de linhas.
        	count++;
        	
        	//Verifica se fim é maior que a quantidade de caracteres
            if(sb.length() <= fim) {
            	fim = sb.length();
            	controle = false;
            }
        	
            String aux = sb.substring(inicio, fim);
            sbIntermediario.append(aux);
            
            // A chunk that already contains a marker is broken at its last marker instead of at
            // maxChar. With marker "#", maxChar 4 and text "ab#cdefg", the chunk "ab#c" is cut
            // back to "ab#", the next chunk starts at "c", and the result is "ab#cdef#g".
            if(aux.contains(caracterQuebraG2KA) || !controle) {
                if (controle) {
                    sbIntermediario.setLength(sbIntermediario.length() - aux.length() + aux.lastIndexOf(caracterQuebraG2KA) + 1);
                }
                // Starts the next chunk one character past the chunk's last marker. On the final
                // pass the loop ends anyway, so this value is not used.
                inicio += aux.lastIndexOf(caracterQuebraG2KA);
                inicio += 1;
                fim = inicio + maxChar;
            } else {
                // A full chunk with no marker gets one appended. With marker "#", minChar 0,
                // maxChar 4 and a large maxLine, "abcdefghij" becomes "abcd#efgh#ij".
                sbIntermediario.append(caracterQuebraG2KA);
                inicio = fim;
                fim += maxChar;
            }
            
        } while (controle && count < maxLine);
        
        String textoTratado = sbIntermediario.toString();
        // The inserted markers are replaced by the municipality's break configured under
        // chaveProperties.
        return adicionarCaracterQuebraLinha(codigoMunicipio, textoTratado, chaveProperties);
	}
	
	/**
	 * Método utilizado para retornar o telefone formatado de acordo ao tamanho esperado e o ddd do mesmo.
	 * @param tel Telefone
	 * @param ddd Ddd conforme o prestador do telefone
	 * @param tam_min_tel Tamanho minimo do telefone 
	 * @param tam_max_tel Tamanho máximo do telefone
	 * 
	 * OBS: O tanho máximo do telefone esperado pode variar dependendo do municipio.
	 */
	public static String getTelefoneFormatado(String tel, String ddd, int tam_min_tel, int tam_max_tel) {
		// Prefixes the area code only when the number is shorter than the minimum. It then trims
		// leading characters down to the maximum, or left-pads with zeros up to the minimum. With
		// area code "11", minimum 10 and number "123", the result is "11123" and then
		// "0000011123"; a 14-digit number with maximum 11 keeps its last 11 digits.
		String telefone = tel;
		
		if(StringUtils.isNotEmpty(tel) && tel.length() < tam_min_tel) {
			telefone = ddd + tel;
		}
		
		if(StringUtils.isNotEmpty(telefone) && telefone.length() > tam_max_tel) {
			while(telefone.length() > tam_max_tel) {
				telefone = telefone.substring(1);
			}
		}else if(StringUtils.isNotEmpty(telefone) && telefone.length() < tam_min_tel) {
			while(telefone.length() < tam_min_tel) {
				telefone = "0" + telefone;
			}
		}

		return telefone;
	}
	
}
