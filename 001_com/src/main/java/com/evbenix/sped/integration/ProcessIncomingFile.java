/*
 * Post-processes an incoming integration file for one issuer. process() finds the issuer from the
 * CNPJ and municipal registration that subclasses supply, then loads its active integration rules
 * from the DAO and adds default-mask rules read from a schema XML template. Each rule then passes
 * in a fixed order through the subclass steps, and the whole-document cleanups and group ordering
 * run once at the end. Parsed templates sit in a static map shared by all instances, and helpers
 * read the layout properties file and format values with numeric or character masks.
 */
package com.evbenix.sped.integration;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.IntegrationRulesDAO;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IntegrationRules;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.text.MaskFormatter;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ProcessIncomingFile {

	private static final Logger LOGGER = Logger.getLogger(ProcessIncomingFile.class);

	protected static final String EMPTY = "VAZIO";
	protected static final String RPS_TAG = "RPS";
	protected static final String CANCELAMENTO_TAG = "CANCELAMENTO";
	protected static final String KD_TAG = "KD";
	protected static final String K1_TAG = "K1";
	protected static final String KI_TAG = "KI";
	protected static final String K2_TAG = "K2";
	protected static final String L_TAG = "L";
	protected static final String CNPJ_TAG = "Cnpj";
	protected static final String IM_TAG = "InscricaoMunicipal";
	protected static final String Z_TAG = "Z";

	/**
	 * Cache of parsed templates keyed by schema name, shared by every instance for the life of the
	 * class; entries are only ever added, never removed.
	 */
	private static final Map<String, Document> LOADED_INTEGRATION_RULES = new HashMap<>(0);
	/**
	 * Created once per instance from the factory and used by every issuer lookup.
	 */
	private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

	private static final String MSG_CAMPO_INVALIDO = " do emitente nao existe ou possui um valor invalido!";
	/**
	 * Filled by String.format with the CNPJ and municipal registration; a value still null when
	 * the lookup fails prints as "null".
	 */
	protected static final String MSG_EMITENTE_NAO_ENCONTRADO = "Nao foi possivel encontrar o emitente com o cnpj [%1s] e inscricao municipal [%2s].";
	protected static final String MSG_CNPJ_INVALIDO = "O cnpj" + MSG_CAMPO_INVALIDO;
	protected static final String MSG_IM_INVALIDO = "A inscricao municipal" + MSG_CAMPO_INVALIDO;

	/**
	 * Database rules come first, followed by any default-mask rules from the schema template that
	 * they do not already cover. Throws EmitenteNotFoundException when the issuer cannot be
	 * resolved.
	 */
	protected List<IntegrationRules> getListIntegrationRules() throws EmitenteNotFoundException {
		final IntegrationRulesDAO integrationRulesDAO = AbstractDAOFactory.getFactory().getIntegrationRulesDAO();
		final Emitente emitente = getEmitente();
		final List<IntegrationRules> integrationsRules = new ArrayList<>();
		integrationsRules.addAll(integrationRulesDAO.getIntegrationsRules(emitente, true));
		mergeDefaultMask(integrationsRules, emitente);
		return integrationsRules;
	}

	/**
	 * A default rule is appended only when no existing rule is equal to it under
	 * IntegrationRules.equals. A copy is filtered so the list being iterated is not changed.
	 * Example: database rules {A} and defaults {A', B} with A'.equals(A) append only B, after A.
	 */
	private void mergeDefaultMask(List<IntegrationRules> integrationsRules, Emitente emitente) {
		final List<IntegrationRules> integrationsRulesDefaultMask = getListIntegrationRulesForDefaultMask(emitente);
		final List<IntegrationRules> integrationsRulesDefaultMaskBkp = new ArrayList<IntegrationRules>(integrationsRulesDefaultMask);
		for (IntegrationRules integrationRuleDM : integrationsRulesDefaultMask) {
			for (IntegrationRules integrationRule : integrationsRules) {
				if (integrationRuleDM.equals(integrationRule)) {
					integrationsRulesDefaultMaskBkp.remove(integrationRuleDM);
				}
			}
		}
		integrationsRules.addAll(integrationsRulesDefaultMaskBkp);
	}

	/**
	 * Returns an empty list when the issuer has no schema name or its template cannot be loaded.
	 * The error is logged and processing continues with the database rules alone.
	 */
	private List<IntegrationRules> getListIntegrationRulesForDefaultMask(final Emitente emitente) {
		List<IntegrationRules> maskRulesList = new ArrayList<>();
		final String schemaName = getSchemaName(emitente);
		if (StringUtils.isBlank(schemaName)) {
			LOGGER.error("Schema não configurado para o emitente " + emitente.getCodigo() + " - " + emitente.getRazaoSocial() + ".");
		}else {
			final Document schemaFile = getTemplateFromSchemaXsd(schemaName);
			if (schemaFile == null) {
				LOGGER.error("Schema não encontrado para o padrão " + schemaName + ".");
			}else {
				buildMaskRulesList(emitente, schemaName, schemaFile, maskRulesList);
			}
		}
		return maskRulesList;
	}

	/**
	 * Each DefaultMask element yields one active rule that does not remove its tag. The element's
	 * text is the mask, its grandparent's name is the tag and the next element up is the group.
	 * Example: G > T > x > DefaultMask gives tag T and group G, and the name x is not used.
	 */
	private void buildMaskRulesList(final Emitente emitente, final String schemaName, final Document schemaFile,
			List<IntegrationRules> integrationRulesList) {
		NodeList maskList = schemaFile.getElementsByTagName("DefaultMask");
		if (maskList != null) {
			int len = maskList.getLength();
			for (int m = 0; m < len; m++) {
				IntegrationRules ir = AbstractDAOFactory.getFactory().getIntegrationRulesDAO().newInstance();
				Node ndMaskFormat = maskList.item(m);
				Node ndTag = ndMaskFormat.getParentNode().getParentNode();
				Node ndGroup = ndTag.getParentNode();
				ir.setEmitente(emitente);
				ir.setSchemaXsd(schemaName);
				ir.setRemoveTag(false);
				ir.setActive(true);
				ir.setMaskFormat(ndMaskFormat.getTextContent());
				ir.setTag(ndTag.getNodeName());
				ir.setTagGroup(ndGroup.getNodeName());
				integrationRulesList.add(ir);
			}
		}
	}

	/**
	 * Falls back to an empty string when the issuer or its parameter object is null, which the
	 * caller treats as blank.
	 */
	private String getSchemaName(final Emitente emitente) {
		String schemaXsd;
		if (emitente != null && emitente.getParametro() != null) {
			schemaXsd = emitente.getParametro().getSchemaPackage();
		} else {
			schemaXsd = "";
		}
		return schemaXsd;
	}

	/**
	 * Per rule, masks are applied after conversion and before copying, so copied fields receive
	 * masked values, and truncation runs last on the final text. If the issuer is not found, the
	 * error is logged, no step runs and the method returns normally.
	 */
	public void process() {
		try {
			final List<IntegrationRules> listIntegrationRules = getListIntegrationRules();
			for (IntegrationRules integrationRule : listIntegrationRules) {
				removeFieldsMarkedToDelete(integrationRule);
				applyDefaultValues(integrationRule);
				convertFields(integrationRule);
				applyMaskFormatInFieldValues(integrationRule);
				copyFields(integrationRule);
				trunkValues(integrationRule);
			}
			removeEmptyFields();
			removeEmptyGroups();
			orderGroups();
		} catch (EmitenteNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * A SQLException from the lookup is wrapped with both identifiers in the message, and a null
	 * result is also raised as not found. EmitenteNotFoundException thrown by the subclass getters
	 * propagates unchanged.
	 */
	protected Emitente getEmitente() throws EmitenteNotFoundException {
		Emitente emitente = null;
		Long cnpjEmitente = null;
		String imEmitente = null;
		try {
			cnpjEmitente = getCnpjEmitente();
			imEmitente = getIMEmitente();
			emitente = getEmitente(imEmitente, cnpjEmitente);
		} catch (SQLException e) {
			throw new EmitenteNotFoundException(String.format(MSG_EMITENTE_NAO_ENCONTRADO, cnpjEmitente, imEmitente), e);
		}
		if (emitente == null) {
			throw new EmitenteNotFoundException(String.format(MSG_EMITENTE_NAO_ENCONTRADO, cnpjEmitente, imEmitente));
		}
		return emitente;
	}

	/**
	 * A blank municipal registration switches to a lookup by CNPJ alone.
	 */
	private Emitente getEmitente(final String inscricao, final Long cnpj) throws SQLException {
		Emitente emitente;
		if (StringUtils.isNotBlank(inscricao)) {
			emitente = emitenteDAO.getEmitente(inscricao, cnpj);
		} else {
			emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
		}
		return emitente;
	}

	protected abstract Long getCnpjEmitente() throws EmitenteNotFoundException;

	protected abstract String getIMEmitente() throws EmitenteNotFoundException;

	protected abstract boolean isRps();

	protected abstract void removeFieldsMarkedToDelete(final IntegrationRules integrationRule);

	protected abstract void applyDefaultValues(final IntegrationRules integrationRule);

	protected abstract void convertFields(final IntegrationRules integrationRule);

	protected abstract void copyFields(final IntegrationRules integrationRule);

	protected abstract void applyMaskFormatInFieldValues(final IntegrationRules integrationRule);

	protected abstract void removeEmptyFields();

	protected abstract void removeEmptyGroups();

	protected abstract void orderGroups();

	protected abstract void trunkValues(final IntegrationRules integrationRule);

	/**
	 * On an IOException the error is logged and whatever was loaded is returned, possibly an empty
	 * Properties.
	 */
	protected Properties getLayoutPropertiesV1() {
		final Properties properties = new Properties();
		InputStream stream = null;
		try {
			stream = choosePropertiesFileToLoad();
			properties.load(stream);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			closePropertiesStream(stream);
		}
		return properties;
	}

	/**
	 * Reads raw lines so keys keep their file order, which Properties would lose. Any line
	 * containing '=' counts, except those starting with CANCELAMENTO, and the text before the
	 * first '=' is kept: "KEY=VALUE" gives "KEY".
	 */
	protected List<String> getKeysOfLayoutPropertiesV1() {
		final List<String> list = getAllKeysOfLayoutPropertiesV1();
		final List<String> orderRpsNode = new ArrayList<String>();
		for (final String line : list) {
			if (line.contains("=") && !line.startsWith("CANCELAMENTO")) {
				final String[] lineSplited = line.split("[=]");
				final String value = lineSplited[0];
				orderRpsNode.add(value);
			}
		}
		return orderRpsNode;
	}

	/**
	 * Returns every line of the layout file as text, in order. On a read failure it logs and
	 * returns the lines collected so far.
	 */
	protected List<String> getAllKeysOfLayoutPropertiesV1() {
		final List<String> list = new ArrayList<String>();
		InputStream stream = null;
		try {
			stream = choosePropertiesFileToLoad();
			@SuppressWarnings("unchecked")
			final List<String> results = IOUtils.readLines(stream);
			list.addAll(results);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			closePropertiesStream(stream);
		}
		return list;
	}

	/**
	 * True only when both are non-null and non-empty; whitespace counts as content.
	 */
	protected boolean hasFromTo(String from, String to) {
		boolean has;
		if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(to)) {
			has = true;
		} else {
			has = false;
		}
		return has;
	}

	/**
	 * A mask starting with "[N]" is treated as a DecimalFormat pattern with US symbols, so the
	 * decimal separator is a dot: "[N]0.00" applied to "3.5" gives "3.50". Any other mask goes to
	 * MaskFormatter. Any failure, such as a non-numeric value, logs the error and returns the
	 * value unchanged.
	 */
	public static String getValueWithMask(String value, String mask) {
		String formatedValue;
		try {
			if (mask.startsWith("[N]")) { //The value is a number
				String formatedMask = mask.replace("[N]", "");
				DecimalFormat decimalFormat = new DecimalFormat(formatedMask, DecimalFormatSymbols.getInstance(Locale.US));
				Double numberToFormat = new Double(value);
				formatedValue = decimalFormat.format(numberToFormat);
			}else {
				MaskFormatter maskFormatter = new MaskFormatter(mask);
				// Only '.', '/', space and '-' are treated as literals here, so any other
				// character in the mask still counts toward the digit length.
				String digitsOfMask = mask.replace(".", "").replace("/", "").replace(" ", "").replace("-", "");
				String digitsOfValue = value.replace(".", "").replace("/", "").replace(" ", "").replace("-", "");
				// Left-pads with zeros: the mask "###.###" needs 6 digits, so "1234" becomes
				// "001234" and is formatted as "001.234".
				while (digitsOfValue.length() < digitsOfMask.length()) {
					digitsOfValue = "0" + digitsOfValue;
				}
				if (digitsOfValue.length() > digitsOfMask.length()) {
					// Keeps the rightmost digits: "1234567" against 6 mask digits becomes
					// "234567".
					digitsOfValue = digitsOfValue.substring(digitsOfValue.length() - digitsOfMask.length());
				}
				// The padded value holds only placeholder characters, and the formatter inserts
				// the literals itself.
				maskFormatter.setValueContainsLiteralCharacters(false);
				formatedValue = maskFormatter.valueToString(digitsOfValue);
			}
		} catch (Exception e) {
			formatedValue = value;
			LOGGER.error("Nao foi possivel aplicar a mascara: " + mask + ", no valor: " + value + ".", e);
		}

		return formatedValue;
	}


	/**
	 * Reads "<schema>.xml" at most once per schema name. Returns null when the file is missing or
	 * fails to parse, and because nothing is cached on failure, the next call tries the file
	 * again.
	 */
	protected Document getTemplateFromSchemaXsd(final String schemaName) {
		if (isIntegrationRuleNotLoaded(schemaName)) {
			final String schemaFileName = schemaName + ".xml";
			File schemaFile = getSchemaFile(schemaFileName);
			if (schemaFile.exists()) {
				loadSchemaFile(schemaName, schemaFile);
			}else {
				LOGGER.debug("O layout da regra de integração não foi encontrado: " + schemaFileName + ".");
			}
		}
		return LOADED_INTEGRATION_RULES.get(schemaName);
	}

	private void loadSchemaFile(String schemaName, File schemaFile) {
		try {
			final Document documentParsed = XMLUtils.parse(new FileInputStream(schemaFile));
			LOADED_INTEGRATION_RULES.put(schemaName, documentParsed);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * Looks for "integration/<name>" on the classpath first. Otherwise it uses the same relative
	 * path against the working directory.
	 */
	private File getSchemaFile(final String fileName) {
		final String pathName = "integration";
		final String sep = "/";
		final String urlPath = pathName+ sep+ fileName;
		final URL url = ProcessIncomingFile.class.getClassLoader().getResource(urlPath);
		File schemaFile;
		if (url == null) {
			schemaFile = new File(pathName, fileName);
		}else {
			schemaFile = new File(url.getFile());
		}
		return schemaFile;
	}

	private boolean isIntegrationRuleNotLoaded(final String schemaXsd) {
		return !LOADED_INTEGRATION_RULES.containsKey(schemaXsd);
	}

	/**
	 * Public access to the issuer; each call runs a fresh lookup.
	 */
	public Emitente getOwner() throws EmitenteNotFoundException {
		return getEmitente();
	}

	/**
	 * A copy in the config folder takes precedence over the classpath resource, and null is
	 * returned when neither exists.
	 */
	private InputStream choosePropertiesFileToLoad() throws FileNotFoundException {
		InputStream stream = loadPropertiesV1FromPath();
		if (stream == null) {
			return loadPropertiesV1FromClasspath();
		}
		return stream;
	}

	/**
	 * The version is fixed at "1", giving "layout_unico_xml_v1.properties".
	 */
	private String getPropertiesFileName() {
		String versao = "1";
		return "layout_unico_xml_v" + versao + ".properties";
	}

	private InputStream loadPropertiesV1FromClasspath() {
		return XmlToXmlTransformer.class.getClassLoader().getResourceAsStream(getPropertiesFileName());
	}

	private InputStream loadPropertiesV1FromPath() throws FileNotFoundException {
		File propertiesFile = new File("config/" + getPropertiesFileName());
		if (propertiesFile.exists()) {
			return new FileInputStream(propertiesFile);
		}
		return null;
	}

	private void closePropertiesStream(InputStream stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Case-insensitive match against the Z tag, so "z" also matches.
	 */
	protected boolean isGroupOnly(String group) {
		return Z_TAG.equalsIgnoreCase(group);
	}

}
