/*
 * Fills placeholders in an e-mail template with values taken from an NFS-e XML document and from
 * the emitter before handing the text to the shared e-mail processor. Each {KEY} or
 * {KEY@attribute} placeholder is looked up in a properties file, first under the municipality's
 * XSD name plus the key and then under the bare key. The XPath found there selects the node whose
 * text or attribute replaces the placeholder. specialProcess formats values by key prefix: CPF and
 * CNPJ get separators, VALOR amounts get grouping and two decimals, and DATA dates become
 * day/month/year. The properties are loaded lazily once and kept in a static field.
 */
package com.evbenix.nfse.email;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.exceptions.CPFInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.Main;
import com.evbenix.sped.email.EmailProcessImpl;
import com.evbenix.sped.model.Emitente;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EmailProcessNFSeImpl extends EmailProcessImpl {

	private static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#,###.00");
	protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	protected static final DateFormat DATE_FORMAT_ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");

	private Boolean formatarValores = Boolean.TRUE;

	@Override
	public String processContent(String texto, Document documento, Emitente emitente) throws TransformerException {
		String xsd_name = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(),
				"XSD");

		Properties expressoesEmail = getProperties();

		// Placeholders may contain letters, digits, dots, colons, underscores, slashes and an @
		// that separates the key from an attribute name.
		Pattern pattern = Pattern.compile("\\{[.:a-zA-Z_0-9/@]*\\}");
		Matcher matcher = pattern.matcher(texto);
		// The matcher scans the original template, so replacing text in texto does not disturb the
		// iteration; each replace swaps every occurrence of that placeholder at once.
		while (matcher.find()) {

			String[] xPath = matcher.group().split("@"); // tag com atributo
			// For {TOTAL@attr} the split gives "{TOTAL" and "attr}", and stripping braces leaves
			// the key TOTAL.
			String key = xPath[0].replaceAll("\\{|\\}", "");

			String chave = expressoesEmail.getProperty(xsd_name + "_" + key);

			if (chave != null && !chave.trim().isEmpty()) {
				// A leading § marks an expression whose nodes are summed: nodes holding 10.5 and
				// 4.5 give 15.0. Node text that is not a number throws NumberFormatException out
				// of this method.
				if (chave.startsWith("§")) {
					// valores

					NodeList lista = XPathAPI.selectNodeList(documento, chave.substring(1));

					Double total = 0.0;
					for (int i = 0; i < lista.getLength(); i++) {
						Double valor = Double.valueOf(lista.item(i).getTextContent());
						if (valor != null) {
							total += valor;
						}
					}
					texto = texto.replace(matcher.group(), specialProcess(key, total.toString()));

				} else {
					Node node = XPathAPI.selectSingleNode(documento, chave);
					if (node != null)
						if (xPath.length > 1) {
							texto = texto.replace(matcher.group(),
									((Element) node).getAttribute(xPath[1].replaceAll("\\{|\\}", "")));
						} else {
							texto = texto.replace(matcher.group(), specialProcess(key, node.getTextContent()));
						}

				}
			}

			// sem o municipio que demandou
			chave = expressoesEmail.getProperty(key);
			if (chave != null && !chave.trim().isEmpty()) {

				Node node = XPathAPI.selectSingleNode(documento, chave);
				if (node != null)
					if (xPath.length > 1) {
						texto = texto.replace(matcher.group(),
								((Element) node).getAttribute(xPath[1].replaceAll("\\{|\\}", "")));
					} else {
						texto = texto.replace(matcher.group(), specialProcess(key, node.getTextContent()));
					}

			}

			// palavras especiais
			if ("CNPJ_PRESTADOR".equals(key)) {
				// The formatted CNPJ goes through specialProcess again, which parses it and
				// applies the separator format because the key starts with CNPJ.
				String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
				texto = texto.replace(matcher.group(), specialProcess(key, cnpj));
				// continue skips the NOME_PRESTADOR check, which cannot match once the key is
				// CNPJ_PRESTADOR.
				continue;
			}
			if ("NOME_PRESTADOR".equals(key)) {
				texto = texto.replace(matcher.group(), specialProcess(key, emitente.getRazaoSocial().toUpperCase()));
				continue;
			}

		}
		return super.processContent(texto, documento, emitente);
	}

	private String specialProcess(String chave, String text) {
		// The prefix checks run in a fixed order; an invalid CPF or CNPJ is logged and falls
		// through to the later checks, and if none applies the text comes back unchanged.
		if (chave.startsWith("CPF")) {
			try {
				return CPFFormatter.formatCPFwithSeparators(CPFFormatter.parse(text));
			} catch (CPFInvalidoException e) {
				logger.error("Erro ao formatar CPF", e);
			}
		}

		if (chave.startsWith("CNPJ")) {
			try {
				return CNPJFormatter.formatCNPJwithSeparators(CNPJFormatter.parse(text));
			} catch (CNPJInvalidoException e) {
				logger.error("Erro ao formatar CNPJ", e);
			}
		}

		/* Trata o valores no padrão do BR */
		try {
			if (chave.startsWith("VALOR")) {
				// When formatting is on, 15.0 becomes 15.00 with the default locale's separators;
				// when it is off, the result is the plain Double string 15.0.
				if (formatarValores) {
					return DECIMAL_FORMAT.format(Double.valueOf(text));
				} else {
					return Double.valueOf(text).toString();
				}
			}
		} catch (Exception e) {
			logger.error("Erro ao processar o valor para inclusão no e-mail. Formato Atual :" + text, e.getCause());
		}

		try {
			if (chave.startsWith("DATA")) {
				// Only the date part survives: a value in the pattern yyyy-MM-dd'T'HH:mm:ss comes
				// out as dd/MM/yyyy, and text in any other form is logged and returned as it was.
				Date data = DATE_FORMAT.parse(text);
				return DATE_FORMAT_ddMMyyyy.format(data);
			}
		} catch (Exception e) {
			logger.error("Erro ao processar a data para inclusão no e-mail. Formato Atual :" + text, e.getCause());
		}

		return text;
	}

	private static Logger logger = Logger.getLogger(EmailProcessNFSeImpl.class);
	private static Properties prop = null;

	private static Properties getProperties() {

		// Loading happens only on the first call. If the file cannot be read, the error is logged
		// and the empty Properties object stays cached, so no later call retries.
		if (prop == null) {
			prop = new Properties();

			try {
				URL resource = Main.class.getClassLoader().getResource("config/expressoes_email.properties");
				InputStream stream;
				// The classpath copy is used only when its URL maps to a file that exists on disk;
				// otherwise the path is resolved against the working directory.
				if (resource != null && new File(resource.getFile()).exists()) {
					stream = new FileInputStream(resource.getFile());
				} else {
					stream = new FileInputStream("config/expressoes_email.properties");
				}
				prop.load(stream);

			} catch (FileNotFoundException e) {
				logger.error(e);
			} catch (IOException e) {
				logger.error(e);
			}
		}

		return prop;
	}
	
	/**
	 * Switches VALOR placeholders between grouped two-decimal output and plain Double text.
	 */
	public void setFormatarValores(Boolean formatarValores) {
		this.formatarValores = formatarValores;
	}

	public static void main(String[] args) {
		// Prints the separator formatting of a fixed CNPJ digit string through the same path used
		// for CNPJ placeholders.
		System.out.println(new EmailProcessNFSeImpl().specialProcess("CNPJ", "11222333000181"));
	}
}
