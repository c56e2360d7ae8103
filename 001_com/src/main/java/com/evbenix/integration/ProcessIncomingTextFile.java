/*
 * Applies integration rules to an in-memory text document whose lines each start with a group name
 * followed by "|"-separated field values. The constructor splits the buffer into listReader. Each
 * rule method finds a field's position from the layout template for its group, edits the group's
 * lines through a map keyed by line index, and writes them back into listReader. process() runs
 * the parent's processing and then refills the caller's StringBuffer from listReader. Because
 * edits are written back by index, missing groups are appended before a group's lines are read,
 * and nothing may shift the list between reading and writing back.
 */
package com.evbenix.integration;

import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.model.IntegrationRules;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;

public class ProcessIncomingTextFile extends ProcessIncomingFile {

	private static final Logger log = Logger.getLogger(ProcessIncomingTextFile.class);

	/**
	 * Field 0 of every line is the group name, so template positions are shifted by this offset to
	 * find the value within a real line.
	 */
	private static final int GROUP_POSITION = 1;
	private static final int GROUP_TAG_INDEX = 0;
	/**
	 * Placed inside a regex character class when splitting, since String.split takes a regular
	 * expression and a bare "|" would mean alternation.
	 */
	private static final String FIELD_SEPARATOR = "|";

	private final StringBuffer document;
	private final Properties properties;
	private final BufferedReader reader;

	private List<String> listReader = new ArrayList<String>();

	public ProcessIncomingTextFile(StringBuffer document) {
		super();

		this.document = document;
		this.properties = getLayoutPropertiesV1();
		this.reader = new BufferedReader(new StringReader(this.document.toString()));
		this.listReader = new ArrayList<String>();

		// If reading fails, the error is only logged and listReader stays empty, so later lookups
		// find no groups.
		try {
			this.listReader = IOUtils.readLines(this.reader);
		} catch (IOException e) {
			log.error("Nao foi possivel converter o arquivo de integracao", e);
		}
	}

	/**
	 * Reads Cnpj from the first line of group L when the document has an RPS line, and from group
	 * CANCELAMENTO otherwise. A missing, blank or non-numeric value raises
	 * EmitenteNotFoundException.
	 */
	public Long getCnpjEmitente() throws EmitenteNotFoundException {
		String group;
		if (this.isRps()) {
			group = "L";
		} else {
			group = "CANCELAMENTO";
		}

		String cnpjEmitente = this.getTagValue(group, "Cnpj");

		if (StringUtils.isBlank(cnpjEmitente) || !NumberUtils.isParsable(cnpjEmitente)) {
			throw new EmitenteNotFoundException("O cnpj do emitente nao existe ou possui um valor invalido!");
		}

		return Long.parseLong(cnpjEmitente);
	}

	/**
	 * Always reads from group L. A blank value is an error only for RPS documents; other documents
	 * get the blank value back.
	 */
	public String getIMEmitente() throws EmitenteNotFoundException {
		final String imEmitente = this.getTagValue("L", "InscricaoMunicipal");

		if (this.isRps() && StringUtils.isBlank(imEmitente)) {
			throw new EmitenteNotFoundException("A inscricao municipal do emitente nao existe ou possui um valor invalido!");
		}

		return imEmitente;
	}

	/**
	 * True when any line equals "RPS" or starts with "RPS|", ignoring case.
	 */
	protected boolean isRps() {
		return !this.getGroupLines("RPS", true).isEmpty();
	}

	@Override
	public void process() {
		super.process();

		// The buffer is cleared and refilled in place, so the reference the caller passed in
		// carries the result. Every line, the last included, ends with "\n".
		this.document.delete(0, this.document.length());

		for (final String item : this.listReader) {
			this.document.append(item + "\n");
		}
	}

	/**
	 * Returns the zero-based position of tag in the group's template, matched ignoring case, or -1
	 * if it is absent. For example, with a template "Cnpj|InscricaoMunicipal", the tag
	 * "InscricaoMunicipal" gives 1, which getRealIndex turns into 2, the third field of
	 * "L|123|456".
	 */
	private int getIndexTagByGroup(String group, String tag) {
		int index = -1;

		if (!isGroupOnly(group)) {
			final String groupLine = String.valueOf(this.properties.get(group.trim()));
			final String[] fields = groupLine.split("[" + FIELD_SEPARATOR + "]");

			final int len = fields.length;
			for (int i = 0; i < len; i++) {
				if (tag.trim().equalsIgnoreCase(fields[i])) {
					index = i;
					break;
				}
			}
		} else {
			index = GROUP_TAG_INDEX;
		}

		return index;
	}

	/**
	 * Fills blank fields on every line of the group with the rule's default. A default of "VAZIO",
	 * in any case, writes an empty string instead.
	 */
	protected void applyDefaultValues(IntegrationRules integrationRule) {
		final String defaultValue = integrationRule.getDefaultValue();

		if (StringUtils.isBlank(defaultValue)) {
			return;
		}

		final String groupTag = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();

		// The group is appended if absent, before line indices are read, so the rule still applies
		// to documents that lack the group.
		this.createNonExistentGroup(groupTag);

		final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(groupTag, tag));

		// getRealIndex(-1) is 0, so this skips tags that are not in the template; index 0 would
		// otherwise overwrite the group name.
		if (tagIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);
			String value;

			for (final Integer line : groupLines.keySet()) {
				value = this.getTagValue(tagIndex, groupLines.get(line));

				// defaultIfBlank maps null and whitespace to "VAZIO", so a value counts as empty
				// when it is blank or is literally "VAZIO" in any case.
				if ("VAZIO".equalsIgnoreCase(StringUtils.defaultIfBlank(value, "VAZIO"))) {
					String applyedValue;
					if ("VAZIO".equalsIgnoreCase(defaultValue)) {
						applyedValue = "";
					} else {
						applyedValue = defaultValue;
					}

					this.setTagValue(tagIndex, applyedValue, line, groupLines);
				}
			}

			this.updateListReader(groupLines);
		}
	}

	/**
	 * Replaces the field on every line of the group with whatever getValueWithMask returns for the
	 * rule's mask.
	 */
	protected void applyMaskFormatInFieldValues(IntegrationRules integrationRule) {
		final String mask = integrationRule.getMaskFormat();

		if (StringUtils.isBlank(mask)) {
			return;
		}

		final String groupTag = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();

		this.createNonExistentGroup(groupTag);

		final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(groupTag, tag));

		if (tagIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);
			String value;
			String maskedValue;

			for (final Integer line : groupLines.keySet()) {
				value = this.getTagValue(tagIndex, groupLines.get(line));
				maskedValue = this.getValueWithMask(value, mask);
				this.setTagValue(tagIndex, maskedValue, line, groupLines);
			}

			this.updateListReader(groupLines);
		}
	}

	/**
	 * Sets valueTo on each line whose value equals valueFrom exactly, case included; hasFromTo
	 * decides whether the rule applies at all.
	 */
	protected void convertFields(IntegrationRules integrationRule) {
		final String valueFrom = integrationRule.getValueFrom();
		final String valueTo = integrationRule.getValueTo();

		if (!this.hasFromTo(valueFrom, valueTo)) {
			return;
		}

		final String groupTag = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();

		this.createNonExistentGroup(groupTag);

		final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(groupTag, tag));

		if (tagIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);
			String value;

			for (final Integer line : groupLines.keySet()) {
				value = this.getTagValue(tagIndex, groupLines.get(line));

				if (valueFrom.equals(value)) {
					this.setTagValue(tagIndex, valueTo, line, groupLines);
				}
			}

			this.updateListReader(groupLines);
		}
	}

	/**
	 * Copies the tag from the first line of the source group into tagTo on each destination line
	 * where that field is blank or "VAZIO". Existing values are kept, and a missing source tag
	 * copies "".
	 */
	protected void copyFields(IntegrationRules integrationRule) {
		final String group = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();
		final String groupTo = integrationRule.getTagGroupTo();
		final String tagTo = integrationRule.getTagTo();

		if (!this.hasFromTo(group, groupTo) && !this.hasFromTo(group, tagTo)) {
			return;
		}

		this.createNonExistentGroup(group);
		this.createNonExistentGroup(groupTo);

		final String valueToCopy = this.getTagValue(group, tag);
		final Integer tagToIndex = this.getRealIndex(this.getIndexTagByGroup(groupTo, tagTo));

		if (tagToIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(groupTo, false);
			String value;

			for (final Integer line : groupLines.keySet()) {
				value = this.getTagValue(tagToIndex, groupLines.get(line));

				if ("VAZIO".equalsIgnoreCase(StringUtils.defaultIfBlank(value, "VAZIO"))) {
					this.setTagValue(tagToIndex, valueToCopy, line, groupLines);
				}
			}

			this.updateListReader(groupLines);
		}
	}

	protected void removeEmptyFields() {
		// NOP
	}

	protected void removeEmptyGroups() {
		// remover linhas sem nenhum separador de campo, exceto as linhas protegidas
		final List<Integer> groupsToRemove = new ArrayList<Integer>();
		final int len = this.listReader.size();
		String line;

		for (int i = 0; i < len; i++) {
			line = this.listReader.get(i);
			// A line is dropped only when it has no separator at all, such as "X" or an empty
			// line, and it is not an identifier, RPS/A, KD/KI or boleto line.
			if (!this.isValidLine(line) && this.canRemoveLine(line)) {
				groupsToRemove.add(i);
			}
		}

		// remove de tras para frente para nao deslocar os indices ainda pendentes
		for (int i = groupsToRemove.size() - 1; i >= 0; i--) {
			// intValue() selects List.remove(int), which removes by position; passing the Integer
			// would call remove(Object) and search for an equal element instead.
			this.listReader.remove(groupsToRemove.get(i).intValue());
		}
	}

	/**
	 * Blanks the tag on every line of its group; the field position stays with an empty value, and
	 * no missing group is created.
	 */
	protected void removeFieldsMarkedToDelete(IntegrationRules integrationRule) {
		if (integrationRule.isRemoveTag()) {
			final String groupTag = integrationRule.getTagGroup();
			final String tag = integrationRule.getTag();
			final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(groupTag, tag));

			if (tagIndex > 0) {
				final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);

				for (final Integer line : groupLines.keySet()) {
					this.setTagValue(tagIndex, "", line, groupLines);
				}

				this.updateListReader(groupLines);
			}
		}
	}

	/**
	 * For RPS documents only, rebuilds listReader with groups in layout key order and boleto lines
	 * appended last. Lines that match no key and are not boleto lines are not carried over.
	 */
	protected void orderGroups() {
		if (this.isRps()) {
			final List<String> ordenedList = new ArrayList<String>();
			this.orderRpsGroups(ordenedList);
			this.retrieveAuxiliaryGroups(ordenedList);
			this.updateListReader(ordenedList);
		}
	}

	private void orderRpsGroups(List<String> ordenedList) {
		for (final String groupTag : this.getKeysOfLayoutPropertiesV1()) { // essa ordem deve ser respeitada
			if (this.isBoletoLine(groupTag)) { // grupos de boleto sao adicionados depois, em retrieveAuxiliaryGroups
				continue;
			}

			final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);

			for (final String group : groupLines.values()) {
				ordenedList.add(group);
			}
		}
	}

	private void retrieveAuxiliaryGroups(List<String> ordenedList) {
		for (final String line : this.listReader) {
			if (this.isBoletoLine(line)) { // mantem as linhas B2B, EMAIL, DA e BL no final da lista
				ordenedList.add(line);
			}
		}
	}

	/**
	 * A null trunkSize becomes "null", which is not parsable, so the rule is skipped. Otherwise
	 * each value is cut to at most trunkSize characters; for example, "ABCDEF" with 4 gives
	 * "ABCD".
	 */
	protected void trunkValues(IntegrationRules integrationRule) {
		final Integer trunkSize = integrationRule.getTrunkSize();

		if (!NumberUtils.isParsable(String.valueOf(trunkSize))) {
			return;
		}

		final String groupTag = integrationRule.getTagGroup();
		final String tag = integrationRule.getTag();

		this.createNonExistentGroup(groupTag);

		final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(groupTag, tag));

		if (tagIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(groupTag, false);
			String value;
			String trunkedValue;

			for (final Integer line : groupLines.keySet()) {
				value = this.getTagValue(tagIndex, groupLines.get(line));
				trunkedValue = StringUtils.substring(value, 0, trunkSize);
				this.setTagValue(tagIndex, trunkedValue, line, groupLines);
			}

			this.updateListReader(groupLines);
		}
	}

	/**
	 * Shifts a template position past the group name; -1 for an unknown tag becomes 0, which
	 * callers treat as not found.
	 */
	private int getRealIndex(int index) {
		return GROUP_POSITION + index;
	}

	/**
	 * More than one field means the line contains a separator; "KD|" splits into ["KD", ""] and
	 * counts as valid.
	 */
	private boolean isValidLine(String line) {
		final int groupOnlySize = 1;
		return this.getListByLine(line).size() > groupOnlySize;
	}

	private boolean canRemoveLine(String line) {
		return !this.isIdentifierLine(line) && !this.isRequiredLine(line) && !this.isGroupLine(line) && !this.isBoletoLine(line);
	}

	private String getGroupDelimiter(String group) {
		return group.trim() + FIELD_SEPARATOR;
	}

	/**
	 * A line matches when it equals the group name or starts with the name plus "|", ignoring
	 * case. Keys are listReader positions that updateListReader later writes to.
	 */
	private Map<Integer, String> getGroupLines(String groupTag, boolean onlyOne) {
		final Map<Integer, String> groupLines = new HashMap<Integer, String>();

		final int len = this.listReader.size();
		String line;

		for (int i = 0; i < len; i++) {
			line = this.listReader.get(i);

			if (line.equalsIgnoreCase(groupTag) || StringUtils.startsWithIgnoreCase(line, this.getGroupDelimiter(groupTag)) ||
						this.isIdentifierLine(groupTag)) { // para grupos identificadores todas as linhas sao consideradas
				groupLines.put(i, line);

				if (onlyOne) {
					break;
				}
			}
		}

		return groupLines;
	}

	/**
	 * Reads only the group's first line. Returns "" when the tag is not in the template, no line
	 * exists, or the line is too short.
	 */
	private String getTagValue(String group, String tag) {
		final Integer tagIndex = this.getRealIndex(this.getIndexTagByGroup(group, tag));
		String tagValue = "";

		// For a group-only group, the template index is 0, so tagIndex is 1, the first value after
		// the name.
		if (this.isGroupOnly(group) || tagIndex > 0) {
			final Map<Integer, String> groupLines = this.getGroupLines(group, true);
			final Iterator iterator = groupLines.keySet().iterator();

			if (iterator.hasNext()) {
				final Integer line = (Integer) iterator.next();
				tagValue = this.getTagValue(tagIndex, groupLines.get(line));
			}
		}

		return tagValue;
	}

	private String getTagValue(int tagIndex, String group) {
		final List<String> fieldList = this.getListByLine(group);

		final String value;
		// A missing trailing field reads as "", the same as an empty one.
		if (fieldList.size() <= tagIndex) {
			value = "";
		} else {
			value = fieldList.get(tagIndex);
		}

		return value;
	}

	/**
	 * Pads the line with empty fields until the index exists, then stores the rebuilt line under
	 * the same key; "L|123" with index 3 and "X" becomes "L|123||X|".
	 */
	private void setTagValue(int tagIndex, String tagValue, int mapIndex, Map<Integer, String> groups) {
		final String group = groups.get(mapIndex);
		final List<String> fieldList = this.getListByLine(group);

		while (fieldList.size() <= tagIndex) {
			fieldList.add("");
		}

		fieldList.set(tagIndex, tagValue);

		groups.put(mapIndex, this.getGroupLineFromFieldList(fieldList));
	}

	/**
	 * Every field, the last included, is followed by a separator, so ["L", "a"] becomes "L|a|".
	 */
	private String getGroupLineFromFieldList(List<String> fieldList) {
		final StringBuilder groupLine = new StringBuilder();
		for (final String field : fieldList) {
			groupLine.append(field);
			groupLine.append(FIELD_SEPARATOR);
		}

		return groupLine.toString();
	}

	private void updateListReader(Map<Integer, String> groups) {
		for (final Integer group : groups.keySet()) {
			this.listReader.set(group, groups.get(group));
		}
	}

	/**
	 * Keeps the same list object and replaces its whole content.
	 */
	private void updateListReader(List<String> list) {
		this.listReader.clear();
		this.listReader.addAll(list);
	}

	/**
	 * New lines are appended at the end, and only when the group is absent. K1 first ensures a KD
	 * line exists and K2 a KI line, so those come before the requested group.
	 */
	private void createNonExistentGroup(String group) {
		if ("K1".equalsIgnoreCase(group)) {
			this.createNonExistentGroup("KD");
		} else if ("K2".equalsIgnoreCase(group)) {
			this.createNonExistentGroup("KI");
		}

		if (this.getGroupLines(group, true).isEmpty()) {
			final String groupLine = this.getEmptyGroupLine(group);

			if (StringUtils.isNotBlank(groupLine)) {
				this.listReader.add(groupLine);
			}
		}
	}

	/**
	 * Builds the group name followed by one empty field for each non-blank template field;
	 * template "Cnpj|InscricaoMunicipal" for L gives "L|||".
	 */
	private String getEmptyGroupLine(String group) {
		final String groupTemplate = String.valueOf(this.properties.get(group));
		final List<String> templateFields = this.getListByLine(groupTemplate);
		final List<String> emptyFields = new ArrayList<String>();

		emptyFields.add(group);

		for (final String field : templateFields) {
			if (StringUtils.isNotBlank(field)) {
				emptyFields.add("");
			}
		}

		return this.getGroupLineFromFieldList(emptyFields);
	}

	private boolean isIdentifierLine(String line) {
		// Only this check ignores case; the other line checks compare case-sensitively.
		return StringUtils.startsWithAny(line.toUpperCase(), "CODIGOMUNICIPIO|", "CODIGO_MUNICIPIO|", "IDENTIFICADOR|");
	}

	private boolean isRequiredLine(String line) {
		// This prefix test has no separator, so any line starting with "A" counts as required and
		// survives removeEmptyGroups.
		return StringUtils.startsWithAny(line, "RPS", "A");
	}

	private boolean isGroupLine(String line) {
		return StringUtils.startsWithAny(line, "KD|", "KI|");
	}

	private boolean isBoletoLine(String line) {
		// These are prefix tests without a separator, so any line or key beginning with these
		// letters is treated as boleto.
		return StringUtils.startsWithAny(line, "B2B", "EMAIL", "DA", "BL");
	}

	private List<String> getListByLine(String line) {
		final List<String> fieldsList = new ArrayList<String>();
		// Limit -1 keeps trailing empty strings, so "A||" gives ["A", "", ""] and the field count
		// reflects every separator.
		final String[] fields = line.split("[" + FIELD_SEPARATOR + "]", -1);

		if (fields.length > 0) {
			fieldsList.addAll(Arrays.asList(fields));
		}

		return fieldsList;
	}

}
