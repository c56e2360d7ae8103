/*
 * Formats values and builds delimited text fields for offline service-invoice output.
 * formatDecimal pads a decimal to a fixed width. getCodigoCidade maps an IBGE code to a city code,
 * using a properties object that getProperties creates on first use and keeps in a static field.
 * getDescricaoItens joins item data from K2 elements into one tilde-separated string that ends in
 * "~@@". getComplementoTomadorEstrangeiro joins city and country with "@".
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

public class PrefeituraModernaUtil {
	private static Logger logger = Logger.getLogger(PrefeituraModernaUtil.class);
	
	private static Properties propIbgeModerna = null;
	
	/**
	 * The length check uses the raw input, so input longer than tamanho becomes tamanho asterisks:
	 * "12345678901234.012" with size 16 gives 16 asterisks. Input exactly tamanho long is returned
	 * unformatted.
	 */
	public static String formatDecimal(String valor, int numeroDecimais, int tamanho) {
		String charPreenchimento = "0";
		// Null or blank input becomes "0", which formats as 00,00 with 2 decimals and then pads to
		// 0000000000000,00 at size 16.
		if(valor == null || (valor != null && valor.trim().isEmpty())) {
			valor = "0";
		}
		
		if(valor.length() > tamanho) {
			valor = "";
			for(int i=0; i<tamanho; i++) {
				valor += "*";
			}
		} else if(valor.length() < tamanho) {
			NumberFormat nf = DecimalFormat.getInstance(new Locale("pt", "BR"));
			nf.setMaximumIntegerDigits(13);
			// At least two integer digits are kept, so 5 formats as 05.
			nf.setMinimumIntegerDigits(2);
		
			nf.setMaximumFractionDigits(numeroDecimais);
			nf.setMinimumFractionDigits(numeroDecimais);
			// The input must use '.' as its decimal point. Text that Double cannot parse throws
			// NumberFormatException to the caller.
			valor = nf.format(new Double(valor));
			
			// Removes every '.', which strips thousands grouping since pt-BR groups
			// with '.'. Under pt-BR, 1234.25 with 2 decimals and size 16 formats as 1.234,25,
			// becomes 1234,25, then 0000000001234,25.
			valor = valor.replaceAll("[.]", "");
			
			// This loop only adds leading zeros, so a formatted value already at or beyond tamanho
			// is returned as it is.
			for(int i = valor.length(); i<tamanho; i++) {
				valor = charPreenchimento + valor;
			}
		}
		
		return valor;
	}
	
	/**
	 * Null or blank codes, and codes missing from the properties, give "". The key is used
	 * untrimmed.
	 */
	public static String getCodigoCidade(String codigoIbge) {
		if(codigoIbge != null && (codigoIbge == null || !codigoIbge.trim().isEmpty())) {
			return getProperties().getProperty(codigoIbge, "");
		} else {
			return "";
		}
	}
	
	/**
	 * Reads only the first node of the iterator and re-parses it through FilaScanner into a new
	 * document. For every K2 descendant it appends five "~"-prefixed fields in a fixed order:
	 * unit, quantity, description, unit value and total value. A null iterator yields just "~@@"
	 * before the 2000 limit is applied.
	 */
	public static String getDescricaoItens(NodeIterator nodeIterator) {
		StringBuilder sb = new StringBuilder();
		if(nodeIterator != null) {
			Element elKI = (Element) nodeIterator.nextNode();
			String xml = FilaScanner.extractElement(elKI);
			Document doc = FilaScanner.createDocument(xml);
			
			NodeList listaK2 = doc.getElementsByTagName("K2");
			if(listaK2 != null && listaK2.getLength() > 0) {
				for(int i=0; i<listaK2.getLength(); i++) {
					Element elK2 = (Element) listaK2.item(i);
					
					// Each field has its own try block, so a failing field writes its default and
					// the later fields keep their positions.
					try {
						NodeList listUnidadeItemServico = elK2.getElementsByTagName("UnidadeItemServico");
						if(listUnidadeItemServico != null && listUnidadeItemServico.getLength() > 0) {
							// getElementsByTagName searches all descendants of this K2, and only
							// the first match's text is used.
							sb.append("~").append(listUnidadeItemServico.item(0).getTextContent());
						} else {
							sb.append("~UN");
						}
					} catch (Exception e) {
						sb.append("~UN");
						logger.error("Erro ao recuperar * do campo K2 do xml padr\u00e3o Prefeitura Moderna.",e);
					}
					
					try {
						NodeList listQuantidade = elK2.getElementsByTagName("Quantidade");
						if(listQuantidade != null && listQuantidade.getLength() > 0) {
							sb.append("~").append(listQuantidade.item(0).getTextContent());
						} else {
							sb.append("~01");
						}
					} catch (Exception e) {
						sb.append("~01");
						logger.error("Erro ao recuperar * do campo K2 do xml padr\u00e3o Prefeitura Moderna.",e);
					}
					
					try {
						NodeList listDescricaoServico = elK2.getElementsByTagName("DescricaoServico");
						if(listDescricaoServico != null && listDescricaoServico.getLength() > 0) {
							sb.append("~").append(listDescricaoServico.item(0).getTextContent());
						} else {
							sb.append("~N\u00c3O INFORMADO!");
						}
					} catch (Exception e) {
						sb.append("~N\u00c3O INFORMADO!");
						logger.error("Erro ao recuperar * do campo K2 do xml padr\u00e3o Prefeitura Moderna.",e);
					}
					
					try {
						NodeList listValorUnitario = elK2.getElementsByTagName("ValorUnitario");
						if(listValorUnitario != null && listValorUnitario.getLength() > 0) {
							// Present values go through OffLineUtils.formatDecimal with 2
							// decimals, while a missing value falls back to the literal "0,0".
							sb.append("~").append(OffLineUtils.formatDecimal(listValorUnitario.item(0).getTextContent(), 2, false));
						} else {
							sb.append("~0,0");
						}
					} catch (Exception e) {
						sb.append("~0,0");
						logger.error("Erro ao recuperar * do campo K2 do xml padr\u00e3o Prefeitura Moderna.",e);
					}
					
					try {
						NodeList listValorTotal = elK2.getElementsByTagName("ValorTotal");
						if(listValorTotal != null && listValorTotal.getLength() > 0) {
							sb.append("~").append(OffLineUtils.formatDecimal(listValorTotal.item(0).getTextContent(), 2, false));
						} else {
							sb.append("~0,0");
						}
					} catch (Exception e) {
						sb.append("~0,0");
						logger.error("Erro ao recuperar * do campo K2 do xml padr\u00e3o Prefeitura Moderna.",e);
					}
				}
			}
		}
		sb.append("~@@");
		
		return OffLineUtils.getText(sb.toString(), 2000);
	}
	
	/**
	 * Loads the file through the system class loader. After an IOException the empty Properties
	 * object stays cached, so every lookup returns "".
	 */
	private static Properties getProperties() {
		if(propIbgeModerna == null) {
			propIbgeModerna = new Properties();
			
			try {
				propIbgeModerna.load(ClassLoader.getSystemResourceAsStream("ibge_prefeitura_moderna.properties"));
			} catch (IOException e) {
				logger.error("Erro ao carregar properties das cidades da Prefeitura Moderna!", e);
			}
		}
		
		return propIbgeModerna;
	}

	/**
	 * Null or blank parts become "Exterior", so (null, "Chile") gives Exterior@Chile.
	 */
	public static String getComplementoTomadorEstrangeiro(
			String descricaoCidade, String pais) {
		if(descricaoCidade == null || descricaoCidade.trim().isEmpty()) {
			descricaoCidade = "Exterior";
		}
		if(pais == null || pais.trim().isEmpty()) {
			pais = "Exterior";
		}
		return descricaoCidade + "@" + pais;
	}
	
	/**
	 * Prints the padded, null, zero and overflow cases of formatDecimal.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(formatDecimal("1234.25", 2, 16));
		System.out.println(formatDecimal(null, 2, 16));
		System.out.println(formatDecimal("0.0", 2, 16));
		System.out.println(formatDecimal("12345678901234.012", 2, 16));
		
	}
}
