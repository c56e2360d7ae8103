/*
 * Static helpers for fiscal documents: they format codes, look up values in properties files,
 * build a document key and talk to a municipality DAO. Two kinds of properties lookup coexist.
 * getPropertie reads a file under the working directory on every call, while getProperties
 * resolves a classpath resource through validaCaminho and keeps the loaded result in propCache.
 * Several formatters feed the lookups: formatItemListaServico and formatCNAE9 normalise a code
 * before it is used as a key in getDescricaoItemListaServico and getDescricaoCNAE.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Municipio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleXmlSerializer;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Util {

	private static final Logger LOGGER = Logger.getLogger(Util.class);

	/**
	 * Pads a whole number to fifteen digits, so 42 becomes "000000000000042"; getChave uses it for
	 * the document number.
	 */
	public static final NumberFormat NUMBER_FORMAT_INTEIRO_15 = new DecimalFormat("000000000000000");
	public final static SimpleDateFormat DATE_FORMAT_YYYY_DD_MM_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private static final String EXTENCAO_PROPERTIES = ".properties";
    /**
     * Holds Properties loaded by getProperties, keyed on the pair (city code, property name).
     * Entries stay for the life of the class and are never evicted.
     */
    private static final MultiKeyMap propCache = new MultiKeyMap();
	
	private Util() {
        super();
    }

	/**
	 * Evaluates nodeName as an XPath relative to each node in the list and sums the parsed values.
	 * A node without a match is skipped, and text that Double.parseDouble rejects is logged and
	 * left out of the total. An empty list gives 0.
	 */
	public static double getTotal(NodeList list, String nodeName) throws TransformerException {
		double total = 0;
		for (int i = 0; i < list.getLength(); i++) {
	        Node deducao = list.item(i);
	        Node valorDeduzir =  XPathAPI.selectSingleNode(deducao, nodeName);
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
     * Compares the byte against a fixed set of codes and returns the matching two-letter
     * abbreviation, or two spaces when none match. codigo must not be null, because byteValue() is
     * called on it.
     */
    public static String getDescricaoUF(Byte codigo) {

        if (codigo.byteValue() == (byte) 12) {
            return "AC";
        }

        if (codigo.byteValue() == (byte) 27) {
            return "AL";
        }

        if (codigo.byteValue() == (byte) 13) {
            return "AM";
        }

        if (codigo.byteValue() == (byte) 16) {
            return "AP";
        }

        if (codigo.byteValue() == (byte) 29) {
            return "BA";
        }

        if (codigo.byteValue() == (byte) 23) {
            return "CE";
        }

        if (codigo.byteValue() == (byte) 53) {
            return "DF";
        }

        if (codigo.byteValue() == (byte) 32) {
            return "ES";
        }

        if (codigo.byteValue() == (byte) 52) {
            return "GO";
        }

        if (codigo.byteValue() == (byte) 21) {
            return "MA";
        }

        if (codigo.byteValue() == (byte) 31) {
            return "MG";
        }

        if (codigo.byteValue() == (byte) 51) {
            return "MT";
        }

        if (codigo.byteValue() == (byte) 50) {
            return "MS";
        }

        if (codigo.byteValue() == (byte) 15) {
            return "PA";
        }

        if (codigo.byteValue() == (byte) 25) {
            return "PB";
        }

        if (codigo.byteValue() == (byte) 26) {
            return "PE";
        }

        if (codigo.byteValue() == (byte) 22) {
            return "PI";
        }

        if (codigo.byteValue() == (byte) 41) {
            return "PR";
        }

        if (codigo.byteValue() == (byte) 33) {
            return "RJ";
        }

        if (codigo.byteValue() == (byte) 24) {
            return "RN";
        }

        if (codigo.byteValue() == (byte) 11) {
            return "RO";
        }

        if (codigo.byteValue() == (byte) 14) {
            return "RR";
        }

        if (codigo.byteValue() == (byte) 43) {
            return "RS";
        }

        if (codigo.byteValue() == (byte) 42) {
            return "SC";
        }

        if (codigo.byteValue() == (byte) 28) {
            return "SE";
        }

        if (codigo.byteValue() == (byte) 35) {
            return "SP";
        }

        if (codigo.byteValue() == (byte) 17) {
            return "TO";
        }

        return "  ";
    }
    
    /**
     * Translates a city code between two coding standards using a file named
     * "config/<origem>_<destino>.properties", with both parts trimmed and lower-cased. When the
     * file or key is missing, or the value is empty, the original code is returned unchanged. A
     * non-numeric mapped value makes parseInt throw.
     */
    public static Integer deParaCodigoCidades(Integer codigoOrigem, String padraoOrigem, String padraoDestino){
        String codigoOrigemString = formataCodigoOrigem(codigoOrigem, padraoOrigem);     
        String caminhoPropertie = "config/"+padraoOrigem.trim().toLowerCase()+"_"+padraoDestino.trim().toLowerCase()+".properties";
        String codigoLocalizado = getPropertie(caminhoPropertie, codigoOrigemString);
        if(codigoLocalizado != null && !codigoLocalizado.isEmpty()){
            return Integer.parseInt(codigoLocalizado);
        }else{
            return codigoOrigem;
        }
    }
    
    /**
     * Only an origin of exactly "SIAFI" (case-sensitive and untrimmed, unlike the path built in
     * the caller) is left-padded to four digits, so 35 becomes "0035". Every other code is used as
     * its plain decimal text.
     */
    private static String formataCodigoOrigem(Integer codigoOrigem, String padraoOrigem) {
        String codigoOrigemString = String.valueOf(codigoOrigem);
        if("SIAFI".equals(padraoOrigem)){
            codigoOrigemString = StringUtils.leftPad(codigoOrigemString, 4, "0");
        }
        return codigoOrigemString;
    }
    
    /**
     * Looks up a DecimalFormat pattern for the city in config/im.properties. If one exists, the
     * registration is parsed as an int and reformatted, so a pattern of "00000000" turns "123"
     * into "00000123". The input must then be numeric and fit in an int, or parseInt throws.
     * Without a pattern the input is returned as given.
     */
    public static String retornarInscricaoMunicipalFormatada(Integer codigoMunicipio,String inscricaoMunicipal){
        String caminhoPropertie = "config/im.properties";
        String inscricaoFormatada = inscricaoMunicipal;
        String formatacaoLocalizada = getPropertie(caminhoPropertie, String.valueOf(codigoMunicipio));
        if(formatacaoLocalizada != null && !formatacaoLocalizada.isEmpty()){
            NumberFormat NUMBER_FORMAT = new DecimalFormat(formatacaoLocalizada);
            inscricaoFormatada = NUMBER_FORMAT.format(Integer.parseInt(inscricaoFormatada));
        }               
        return inscricaoFormatada;
    }
    
    /**
     * Reads the file from disk again on each call, without caching. It returns null when the file
     * does not exist, when the key is absent or when reading fails, and the error is logged.
     */
    public static String getPropertie(String caminhoPropertie, String nomePropriedade) {
        Properties propertie = new Properties();
        try {
            File f = new File(caminhoPropertie);
            f.exists();
            if(!f.exists()){
                LOGGER.error("Arquivo :" + caminhoPropertie +" nao encontrado!");
                return null;
            }
            InputStream stream =  new FileInputStream(f);
            try {
                propertie.load(stream);
            } finally {
                // Closing in finally releases the file handle even when load throws.
                stream.close();
            }
            if(propertie.get(String.valueOf(nomePropriedade)) == null){
                return null;
            }else{
                return (String)propertie.get(nomePropriedade);
            }   
        } catch (FileNotFoundException e) {
            LOGGER.error(e);
            return null;
        } catch (IOException e) {
           LOGGER.error(e);
            return null;
        }
        
    }
    
    /**
     * The path is resolved before the cache is consulted, so resource lookups happen even on a
     * cache hit. A missing resource makes getSystemResource return null; the resulting exception
     * is caught and only logged. In that case an empty Properties is returned and not cached, so a
     * later call tries again. A read failure during load is rethrown unchecked.
     */
    public static Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
        LOGGER.debug("Method - getProperties");
        caminho = validaCaminho(codigoCidade, propertyName, caminho, padraoXsd);
        Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
        if (prop == null) {
            prop = new Properties();
            InputStream stream = null;
            try {
                stream = ClassLoader.getSystemResource(caminho).openStream();
            } catch (Exception e1) {
                LOGGER.debug(e1.getMessage(), e1);
                LOGGER.debug("Arquivo n\u00ef\u00bf\u00bdo localizado");
            }
            try {
                if (stream != null) {
                    prop.load(stream);
                    // Only successfully loaded files are cached.
                    propCache.put(codigoCidade, propertyName, prop);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return prop;
    }
    
    /**
     * An explicit caminho is returned untouched. Otherwise the most specific existing classpath
     * resource wins, in this order: "<padrao>/<cidade>/<name>.properties", then
     * "danfse/<padrao>/<name>.properties", then "<padrao>/<name>.properties". The last fallback,
     * "<name>.properties", is returned without checking that it exists. padraoXsd must be non-null
     * when caminho is null.
     */
    private static String validaCaminho(String codigoCidade, String propertyName, String caminho, String padraoXsd) {

        if (caminho == null) {
            caminho = padraoXsd.toLowerCase() + "/" + codigoCidade + "/" + propertyName + EXTENCAO_PROPERTIES;
            if (ClassLoader.getSystemResource(caminho) == null) {
                caminho = "danfse/" + padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;

                if (ClassLoader.getSystemResource(caminho) == null) {
                    caminho = padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;

                    if (ClassLoader.getSystemResource(caminho) == null) {
                        caminho = propertyName + EXTENCAO_PROPERTIES;
                    }
                }
            }
        }
        return caminho;
    }
    
    /**
     * Prepares remote HTML for XML processing by stripping fixed absolute image URL prefixes, so
     * images are referenced by local file names. It then runs HtmlCleaner and serialises the
     * result as well-formed XML.
     */
    public static String cleanHTML(String html) throws IOException {

        CleanerProperties props = new CleanerProperties();
        HtmlCleaner cleaner = new HtmlCleaner(props);        
        html = html.replaceAll("http://www.atende.net/datacenter/include/nfw/barcode/img/", "");
        // replaceAll takes a regex, so the "?" in the query string is escaped to match literally.
        html = html.replaceAll("http://www.atende.net/datacenter/include/nfw/nfw_resize_img.php\\?img=brasao1422.jpg&w=87&h=87&origem=brasao", "nfw_resize_img.php.jpg");
        html = html.replaceAll("http://www.atende.net/datacenter/imagem/sistemas/", "");
        // getBytes() uses the platform default charset, so the bytes HtmlCleaner parses depend on
        // the JVM's settings.
        ByteArrayInputStream bais = new ByteArrayInputStream(html.getBytes());
        TagNode clean = cleaner.clean(bais);
        html = new SimpleXmlSerializer(props).getAsString(clean);
        // Replaces every occurrence of the charset name in the serialised output, including any in
        // the document text.
        html = html.replaceAll("Cp1252", "ISO-8859-1");
        return html;

    }
    public static String adicionarCaracterQuebraLinha(Integer codigoMunicipio, String string) {
		// Uses the default per-city key "QUEBRA_LINHA" for the replacement character.
		return adicionarCaracterQuebraLinha(codigoMunicipio, string, "QUEBRA_LINHA");
	}

	/**
	 *
	 * @param codigoMunicipio
	 * @param string
	 *            - strings com caracteres #
	 * @return uma string ajustada de acordo com o caracter informado no arquivo
	 *         de propriedades do municipio
	 */
	public static String adicionarCaracterQuebraLinha(Integer codigoMunicipio, String string, String chaveProperties) {
		if (string == null) {
			return null;
		}
		if (codigoMunicipio == null) {
			return string;
		}
		// buscar codigo padrao quebra de linha
		String caracterQuebraG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
		// "#" is the line-break marker when no global marker is configured.
		if(caracterQuebraG2KA == null)
			caracterQuebraG2KA = "#";
		// buscar caracter seguencia da prefeitura
		String caracterQuebraPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio,
				chaveProperties);
		if(caracterQuebraPrefeitura != null && !caracterQuebraPrefeitura.isEmpty()){
			// "ENTER" means CRLF, so "a#b" becomes "a\r\nb". The literal two characters backslash
			// and N mean LF. Any other non-empty value replaces the marker verbatim, and a missing
			// or empty value deletes the marker.
			if("ENTER".equals(caracterQuebraPrefeitura)){
				 return string.replace(caracterQuebraG2KA, "\r\n");
			}else if("\\N".equals(caracterQuebraPrefeitura)){
				 return string.replace(caracterQuebraG2KA, "\n");
			}else{
				return string.replace(caracterQuebraG2KA, caracterQuebraPrefeitura);
			}				
		}else{
			return string.replace(caracterQuebraG2KA, "");
		}
	}
	
	public static String getUfByCodigoIBGE(Integer codigoIBGE) {
        if(codigoIBGE == null){
            return null;
        }
        // Resolves the municipality through the DAO factory and returns its state abbreviation, or
        // null when the code is unknown.
        Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
        if(municipio != null){
            return municipio.getUf().getSigla();
        }
        return null;
    }
	
	public static String getMunicipioByCodigoIBGE(Integer codigoIBGE) {
        if(codigoIBGE == null){
            return null;
        }
     
        // The code 9999999 is answered with "Exterior" without a DAO lookup.
        if(codigoIBGE.equals(Integer.parseInt("9999999"))){
            return "Exterior";
        }
        
        Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(codigoIBGE);
        if(municipio != null){
            return municipio.getNome();
        }
        return null;
    }
	
	/**
	 * formata o codigo de servico no padrao nn.nn
	 * @param itemListaServico
	 * @return item de lista formatado
	 */
	public static String formatItemListaServico(String itemListaServico){
		//remove "."
		itemListaServico = itemListaServico.replace(".", "");
		// 3 digitos
		if(itemListaServico.length() == 3){
			// Three digits are left-padded to four, so "1.01" becomes "101", then "0101", then
			// "01.01". Input shorter than two characters makes substring throw, and the exception
			// is caught so the dotless text is returned.
			itemListaServico = "0"+itemListaServico;
		}
		
		// mascara nn.nn
		try {
			return itemListaServico.substring(0, 2)+"."+itemListaServico.substring(2);
		}catch(Exception e){
			return itemListaServico;
		}			
	}
	
    /**
     * formata o codigo de servico sem o zero a esquerda
     * @param itemListaServico
     * @return item de lista formatado
     */
    public static String formatItemListaServicoSemZero(String itemListaServico){
        //remove "."
        itemListaServico = itemListaServico.replace(".", "");
        // A four-digit code with a leading zero, or any three-digit code, is formatted as n.nn, so
        // "01.05" and "105" both give "1.05". Everything else is formatted as nn.nn, so "1401"
        // gives "14.01". Input shorter than two characters throws.
        if((itemListaServico.length() == 4 && itemListaServico.startsWith("0") ) || (itemListaServico.length() == 3)){
        	if(itemListaServico.length() == 4){
        		itemListaServico = itemListaServico.substring(1);
        	}
   
            return itemListaServico.substring(0, 1)+"."+itemListaServico.substring(1);
            
	    }else{
	    	return itemListaServico.substring(0, 2)+"."+itemListaServico.substring(2);
	    }           
    }
    
    /**
     * formata o CNAE com 7 digitos
     * @param cnae
     * @return CNAE formatado
     */
    public static String formatCNAE(String cnae){
        // replace
        cnae = cnae.replace("-", "").replace("/", "");
        // Anything shorter than six digits collapses to all zeros, giving "0000-0/00". Six digits
        // gain a leading zero, so "620150" gives "0620-1/50". Characters past the seventh are
        // dropped by the mask.
        if(cnae.length() < 6){
            cnae = "000000";
        }
        
        // 6 digitos
        if(cnae.length() == 6) cnae = "0"+cnae;
        
        // mascara ####-9/99
        return cnae.substring(0 , 4)+"-"+cnae.substring(4, 5)+"/"+cnae.substring(5, 7);
    }
    
    /**
     * formata o CNAE com 9 digitos
     * @param cnae
     * @return CNAE formatado
     */
    public static String formatCNAE9(String cnae){
        // replace
        cnae = cnae.replace("-", "").replace("/", "");
        // Six digits are padded on the left to seven, and seven digits are padded with "00" on the
        // right to nine, so "6201501" gives "6201-5/01-00". An eight-digit input is not padded,
        // and its final group is a single character.
        if(cnae.length() < 6){
            cnae = "000000";
        }
        
        // 6 ou 7 digitos
        if(cnae.length() == 6) cnae = "0"+cnae;
        if(cnae.length() == 7) cnae = cnae+"00";
        
        // mascara ####-9/99-99
        return cnae.substring(0 , 4)+"-"+cnae.substring(4, 5)+"/"+cnae.substring(5, 7)+"-"+cnae.substring(7);
    }
    
	/**
	 * Left-pads the numeric country code to five digits, so "105" becomes "00105", then looks it
	 * up in config/paisesBacen.properties. Non-numeric input makes Long.valueOf throw.
	 */
	public static String retornarNomePaisBacen(String codigoPaisBacen) {
		String caminhoPropertie = "config/paisesBacen.properties";

		codigoPaisBacen = new DecimalFormat("00000").format(Long
				.valueOf(codigoPaisBacen));
		return getPropertie(caminhoPropertie, codigoPaisBacen);

	}

	/**
	 * Keeps the first eight digits of the branch CNPJ, appends "0001" and recomputes both check
	 * digits. For example, root 11222333 gives first digit 8 (weighted sum 102, remainder 3, 11-3)
	 * and second digit 1 (sum 120, remainder 10), so the result is 11222333000181.
	 */
	public static String retornaCnpjMatriz(String cnpjFilial) {
		String cnpj = cnpjFilial.substring(0, 8) + "0001";
		cnpj += calculaPrimeiroDvCnpj(cnpj);
		cnpj += calculaSegundoDvCnpj(cnpj);
		return cnpj;		
	}

	private static String calculaPrimeiroDvCnpj(String cnpj) {
		int[] matrizMultiplicacao = {5,4,3,2,9,8,7,6,5,4,3,2};
		int total = 0;
		for(int i = 0; i < matrizMultiplicacao.length; i++){
			total += Integer.valueOf(String.valueOf(cnpj.charAt(i)))* matrizMultiplicacao[i];
		}
		// Modulo-11 rule: a remainder of 0 or 1 yields 0, and any other remainder r yields 11 - r.
		// The second-digit method applies the same rule over thirteen characters, including the
		// first digit.
		int primeiroDigito =  total % 11;
		if(primeiroDigito > 1){
			return String.valueOf(11-primeiroDigito);
		}else{
			return "0";
		}
		
	}
	
	private static String calculaSegundoDvCnpj(String cnpj) {
		int[] matrizMultiplicacao = {6,5,4,3,2,9,8,7,6,5,4,3,2};
		int total = 0;
		for(int i = 0; i < matrizMultiplicacao.length; i++){
			total += Integer.valueOf(String.valueOf(cnpj.charAt(i)))* matrizMultiplicacao[i];
		}
		int segundoDigito =  total % 11;
		if(segundoDigito > 1){
			return String.valueOf(11-segundoDigito);
		}else{
			return "0";
		}
	}
	
    /**
     * Concatenates the emitter's state code as decimal text, the year and month as "yy-MM"
     * ("00-00" without a date), the formatted CNPJ, a five-character series and the fifteen-digit
     * number. It returns null when the emitter or the number is null.
     */
    public static String getChave(Emitente emitente, Date data, String serieDocumento, Long numeroDocumento) {
    	if (emitente != null && numeroDocumento != null) {
    		String ufString = Byte.toString(emitente.getUf());
        	String uf = ufString;
        	String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
        	
        	String dataEmissao = data != null ? new SimpleDateFormat("yy'-'MM").format(data) : "00-00";

	        if (serieDocumento == null) {
	            serieDocumento = "00000";
	        } else {
	            if (serieDocumento.length() > 5) {
	                serieDocumento = serieDocumento.substring(0, 5);
	            } else {
	                // A short series is left-padded with zeros, so "1" becomes "00001". A longer
	                // one is cut to its first five characters.
	                serieDocumento = "00000".substring(0, 5 - serieDocumento.length()) + serieDocumento;
	            }
	        }
	        return uf + dataEmissao + cnpj + serieDocumento + NUMBER_FORMAT_INTEIRO_15.format(numeroDocumento);
    	} 
    	return null;
    }
    
    /**
     * Obter descrição do item de lista de serviço a partir do arquivo de propriedades itemListaServico
     * 
     * caso o arquivo ou o código não seja localizado, a descrição ficará em branco
     */    
	public static String getDescricaoItemListaServico(String codigoItemListaServico, String codigoCidade,
			String padraoXsd) {
		// Resolves the "itemListaServico" resource for the city and XSD standard. The code is
		// trimmed and normalised to nn.nn before lookup, so it matches the keys in that file. An
		// empty code or an unknown key gives "".
		Properties prop = getProperties(codigoCidade, "itemListaServico", null, padraoXsd);
		if (prop == null || codigoItemListaServico.isEmpty()) {
			return "";
		} else {

			// reformata o código
			codigoItemListaServico = formatItemListaServico(codigoItemListaServico.trim());
			return prop.getProperty(codigoItemListaServico, "");
		}
	}

	/**
	 * Obter descrição do CNAE a partir do arquivo de propriedades cnae
	 */
	public static String getDescricaoCNAE(String codigoCNAE, String codigoCidade, String padraoXsd) {
		// Same flow as the service-item lookup, but with the "cnae" resource and keys normalised
		// by formatCNAE9 to ####-#/##-##.
		Properties prop =  getProperties(codigoCidade, "cnae", null, padraoXsd);


		if (prop == null || codigoCNAE.isEmpty()) {
			return "";
		} else {

			// reformata o código
			codigoCNAE = formatCNAE9(codigoCNAE.trim());
			return prop.getProperty(codigoCNAE, "");
		}
	}



	/**
	 * Os inteiros de uma propriedade com varios valores ("100,150" com "," da {100, 150}); valores
	 * vazios ou nao numericos sao ignorados.
	 */
	public static Set<Integer> getValoresPropriedadeInteger(String valorPropriedade, String separador) {
		Set<Integer> valores = new HashSet<Integer>();
		// StringUtils.split treats every character of separador as a delimiter and skips empty
		// tokens. Because HashSet is used, duplicates collapse into one entry.
		for (String valor : StringUtils.split(valorPropriedade, separador)) {
			// isNumeric accepts digits only, so signed values such as "-5" and blank tokens are
			// logged and skipped.
			if (StringUtils.isNumeric(valor.trim())) {
				valores.add(Integer.valueOf(valor.trim()));
			} else {
				LOGGER.error("Valor nao numerico na propriedade: " + valor);
			}
		}
		return valores;
	}
}
