/*
 * Loads a pipe-delimited integration text into a list of lines, rewrites those lines according to
 * integration rules, and writes them back into the caller's StringBuffer. The constructor splits
 * the buffer into listReader once. Each rule method scans for lines that start with "<group>|" and
 * finds the field by the tag's position in the layout properties. It then edits a copy of the list
 * and swaps that copy in. Edits reach the caller only when process() rebuilds the buffer after
 * calling super.process(). The emitter CNPJ and municipal registration come from the first "L|"
 * line.
 */
package com.evbenix.integration;

import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.model.IntegrationRules;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ProcessIncomingTextFile extends ProcessIncomingFile {

    /**
     * Caller's buffer, used twice: read once in the constructor and overwritten by process(), so
     * the caller sees results in the same object.
     */
    private final StringBuffer document;
    /**
     * Layout properties map a group name to its tag names separated by pipes; getIndexTagByGroup
     * derives field positions from them.
     */
    private final Properties properties;
    private final BufferedReader reader;
    List<String> listReader = new ArrayList<String>();

    public ProcessIncomingTextFile(StringBuffer document) {

	this.document = document;
	this.properties = getLayoutPropertiesV1();

	// StringBuffer do documento é transformado em StringReader
	this.reader = new BufferedReader(new StringReader(this.document.toString()));
	this.listReader = new ArrayList<String>();

	// As linhas do reader são adicionadas a variavel listReader
	try {
	    // On failure the error is only logged and listReader stays an empty list, so every later
	    // rule finds no lines.
	    this.listReader = IOUtils.readLines(reader);
	} catch (IOException e) {
	    LOGGER.error("Nao foi possivel converter o arquivo de integracao", e);
	}
    }

    @Override
    public Long getCnpjEmitente() throws EmitenteNotFoundException {

	// Returns 0 when no line starts with "L|"; Long.parseLong throws NumberFormatException if
	// field 1 of the first L line is not numeric.
	Long cnpjEmitente = 0l;
	int indexCnpjEmitente = 1;
	String definicaoDoGrupoL = "L|";

	for (String line : this.listReader) {
	    if (line.startsWith(definicaoDoGrupoL)) {
		List<String> fieldsList = getListByLine(line);
		cnpjEmitente = Long.parseLong(fieldsList.get(indexCnpjEmitente));
		break;
	    }
	}

	return cnpjEmitente;
    }

    @Override
    public String getIMEmitente() throws EmitenteNotFoundException {
	// Returns an empty string when no "L|" line exists; only the first L line is read.
	String imEmitente = "";
	int indexImEmitente = 2;
	String definicaoDoGrupoL = "L|";

	for (String line : this.listReader) {
	    if (line.startsWith(definicaoDoGrupoL)) {
		List<String> fieldsList = getListByLine(line);
		imEmitente = fieldsList.get(indexImEmitente);
		break;
	    }
	}

	return imEmitente;
    }

    @Override
    public void process() {
	super.process();

	// Clearing first keeps the original text from being left in front of the rebuilt output.
	this.document.delete(0, this.document.length());

	for (String item : this.listReader) {
	    // Each line gets a "\n" terminator, so the rebuilt text always ends with a newline
	    // whatever endings the input had.
	    this.document.append(item + "\n");
	}
    }

    /**
     * Inserts a placeholder line for a group absent from the file so a default can then be written
     * into it. The pipe loop runs size+1 times: with size 2 it builds "| | | ", which trims to "|
     * | |", giving "X| | |" for group X.
     */
    private void generateLineNotFound(String group, Integer size) {

	List<String> listKeys = getKeysOfLayoutPropertiesV1();

	// Os grupos K2 e K1 nao sao gerados
	if (group.trim().equals("K2")) {
	    return;
	} else if (group.trim().equals("K1")) {
	    return;
	}

	String pipes = new String();
	for (int i = 0; i <= size; i++) {
	    pipes = pipes + "| ";
	}

	// The placeholder goes before the first existing line of the next group in layout key order,
	// or at the end when no later group is present.
	Integer index = getIndexToInsertGroup(group, listKeys, 0);

	if (index >= this.listReader.size()) {
	    this.listReader.add(group + pipes.trim());
	} else {
	    this.listReader.add(index, group + pipes.trim());
	}
    }

    /**
     * Returns an empty string, after logging, when the line has fewer fields than the position
     * requires.
     */
    private String getFieldValue(String group, String tag, Integer index, String line) {

	String value = "";

	List<String> fieldsList = getListByLine(line);

	// Lines are matched by their "group|" prefix, so the parsed line's first field is the group
	// name; layout position n therefore sits at list position n+1.
	Integer realIndex = index + 1;
	try {
	    value = fieldsList.get(realIndex);
	} catch (IndexOutOfBoundsException e) {
	    LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + group + ", tag: " + tag);
	}

	return value;
    }

    /*
     * Retorna a posicao da tag dentro da definicao do grupo no arquivo de layout.
     */
    private Integer getIndexTagByGroup(String group, String tag) {

	// "Recupera o group de Chave"
	String fields = String.valueOf(this.properties.get(group));

	// The regex "[|]" matches a literal pipe; a bare "|" would be alternation.
	String[] fieldsArray = fields.split("[|]");

	// If the tag is absent, the loop runs to the end and returns the last position rather than -1.
	// Example: "Cnpj|Im|Nome" with tag "Im" returns 1.
	int index = -1;
	for (String field : fieldsArray) {

	    index++;

	    if (field.equals(tag.trim())) {
		break;
	    }
	}
	// "Coleta posição da tag"
	return index;
    }

    private Integer getIndexToInsertGroup(String currentGroup, List<String> listKeys, int qtdRecursive) {
	/*
	 * Procura em listKeys o grupo que vem depois de currentGroup e retorna a posicao da primeira linha desse grupo em
	 * listReader; se nenhuma linha for encontrada, repete a busca com o grupo seguinte.
	 */
	Integer index = -1;

	// The counter is incremented and passed along, but it does not limit the recursion.
	qtdRecursive++;
	for (String key : listKeys) {

	    index++;

	    if (key.equals(currentGroup.trim())) {

		// When currentGroup is the last layout key, nothing can follow it, so the insertion point
		// is the end of the list.
		if (listKeys.size() <= index + 1) {
		    return this.listReader.size();
		}

		currentGroup = listKeys.get(index + 1);
		break;
	    }
	}

	index = -1;
	for (String line : this.listReader) {

	    index++;

	    if (line.startsWith(currentGroup + "|")) {
		return index;
	    }
	}

	// When currentGroup is a layout key, each call moves one key forward. Example: with keys
	// A,L,M,N and lines only for A, L and N, inserting M returns the index of the first N line.
	return getIndexToInsertGroup(currentGroup, listKeys, qtdRecursive);
    }

    /**
     * Returns true when no line belongs to the group; otherwise fills the tag's blank field on
     * every line of that group.
     */
    private Boolean innerApplyDefaultValues(String group, String defaultValue, Integer tagIndexInGroup) {

	Boolean groupNotFound = true;
	Integer listReaderIndex = -1;

	// Edits go into a copy whose indexes match listReader, so the loop reads the original lines
	// while positions stay aligned.
	List<String> bkpListReader = new ArrayList<String>(this.listReader);
	for (String line : this.listReader) {

	    listReaderIndex++;

	    if (line.startsWith(group + "|")) {
		groupNotFound = false;

		List<String> fieldsList = getListByLine(line);

		Integer realIndex = tagIndexInGroup + 1;

		// A line holding only its group name gets one empty field so position 1 exists; higher
		// positions still fall into the catch below.
		if (fieldsList.size() == 1) {
		    fieldsList.add("");
		}

		String value = "";
		try {
		    value = fieldsList.get(realIndex);
		} catch (IndexOutOfBoundsException e) {
		    LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + group + ", indice: " + tagIndexInGroup);
		    continue;
		}

		// A blank default leaves every line unchanged; only fields that are blank are overwritten.
		if (!defaultValue.trim().isEmpty()) {

		    if (value != null && value.trim().isEmpty()) {

			// The trimmed, case-insensitive word "VAZIO" means write an empty value instead of the
			// word itself.
			if (defaultValue.toUpperCase().trim().equals("VAZIO")) {
			    fieldsList.set(realIndex, "");
			} else {
			    fieldsList.set(realIndex, defaultValue);
			}

			String newLine = new String();
			for (String field : fieldsList) {
			    // Fields are trimmed and each is followed by a pipe. Example: ["X", " ", "a"]
			    // becomes "X||a|". Unlike the other rules, this changes spacing in every field of
			    // the line.
			    newLine = newLine + field.trim() + "|";
			}

			bkpListReader.set(listReaderIndex, newLine);
		    }
		}
	    }
	}

	this.listReader = bkpListReader;

	return groupNotFound;
    }

    @Override
    protected void applyDefaultValues(IntegrationRules integrationRule) {

	String group = integrationRule.getTagGroup();
	String tag = integrationRule.getTag();
	String defaultValue = integrationRule.getDefaultValue();

	// Only a null default skips the rule here; a blank one reaches innerApplyDefaultValues, which
	// then changes nothing.
	if (defaultValue == null) {
	    return;
	}

	/*
	 * Recupera index de tag no grupo
	 */
	Integer index = getIndexTagByGroup(group, tag);

	/*
	 * “Recebe group” Como trabalhamos com TXT, caso esteja faltando um grupo e eu precisar dar um valor default para uma tag dentro deste grupo, teremos
	 * que inventar este grupo e depois preencher com valor default tag dentro deste “group de Chave”.
	 */
	Boolean groupNotFound = innerApplyDefaultValues(group, defaultValue, index);
	// For a missing group the placeholder line is created and the fill is run again, so the
	// default lands in the new line.
	if (groupNotFound) {
	    generateLineNotFound(group, index);

	    innerApplyDefaultValues(group, defaultValue, index);
	}
    }

    @Override
    protected void applyMaskFormatInFieldValues(IntegrationRules integrationRule) {
	String group = integrationRule.getTagGroup();
	String tag = integrationRule.getTag();
	String mask = integrationRule.getMaskFormat();

	// Blank or null masks skip the rule; otherwise every matching line is masked, empty values
	// included.
	if (StringUtils.isBlank(mask)) {
	    return;
	}

	Integer index = getIndexTagByGroup(group, tag);
	Integer listReaderIndex = -1;

	List<String> bkpListReader = new ArrayList<String>(this.listReader);
	for (String line : this.listReader) {

	    listReaderIndex++;

	    if (line.startsWith(group + "|")) {
		List<String> fieldsList = getListByLine(line);

		Integer realIndex = index + 1;
		String value = "";

		try {
		    value = fieldsList.get(realIndex);
		} catch (IndexOutOfBoundsException e) {
		    LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + group + ", tag: " + tag);
		    continue;
		}

		fieldsList.set(realIndex, getValueWithMask(value, mask));

		String newLine = new String();
		for (String field : fieldsList) {
		    newLine = newLine + field + "|";
		}

		bkpListReader.set(listReaderIndex, newLine);
	    }
	}

	this.listReader = bkpListReader;
    }

    @Override
    protected void convertFields(IntegrationRules integrationRule) {

	String group = integrationRule.getTagGroup();
	String tag = integrationRule.getTag();
	String valueFrom = integrationRule.getValueFrom();
	String valueTo = integrationRule.getValueTo();

	if (!hasFromTo(integrationRule)) {
	    return;
	}

	Integer index = getIndexTagByGroup(group, tag);
	Integer listReaderIndex = -1;

	List<String> bkpListReader = new ArrayList<String>(this.listReader);
	for (String line : this.listReader) {

	    listReaderIndex++;

	    if (line.startsWith(group + "|")) {
		List<String> fieldsList = getListByLine(line);

		Integer realIndex = index + 1;
		String value = "";

		try {
		    value = fieldsList.get(realIndex);
		} catch (IndexOutOfBoundsException e) {
		    LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + group + ", tag: " + tag);
		    continue;
		}

		// The raw field is compared with the trimmed valueFrom, case-sensitively, so a field
		// carrying surrounding spaces does not match.
		if (value.equals(valueFrom.trim())) {

		    // A valueTo of "VAZIO" clears the field; any other valueTo is written untrimmed.
		    if (valueTo.toUpperCase().trim().equals("VAZIO")) {
			fieldsList.set(realIndex, "");
		    } else {
			fieldsList.set(realIndex, valueTo);
		    }

		    String newLine = new String();
		    for (String field : fieldsList) {
			newLine = newLine + field + "|";
		    }

		    bkpListReader.set(listReaderIndex, newLine);

		}
	    }
	}

	this.listReader = bkpListReader;
    }

    @Override
    protected void copyFields(IntegrationRules integrationRule) {
	String group = integrationRule.getTagGroup();
	String tag = integrationRule.getTag();
	String groupTo = integrationRule.getTagGroupTo();
	String tagTo = integrationRule.getTagTo();

	if (!hasFromTo(group, groupTo) || !hasFromTo(tag, groupTo)) {
	    return;
	}

	Integer index = getIndexTagByGroup(group, tag);
	String value = "";

	Integer indexTo = getIndexTagByGroup(groupTo, tagTo);
	Integer lineToIndex = -1;
	String valueTo = "";

	Integer listReaderIndex = -1;

	List<String> bkpListReader = new ArrayList<String>(this.listReader);
	// Both scans keep overwriting, so the source value comes from the last group line and the
	// target is the last groupTo line.
	for (String line : this.listReader) {

	    listReaderIndex++;

	    // Because of else-if, when group and groupTo are the same, a line is read only as a source
	    // and never becomes the target.
	    if (line.startsWith(group + "|")) {
		value = getFieldValue(group, tag, index, line);
	    } else if (line.startsWith(groupTo + "|")) {
		lineToIndex = listReaderIndex;
		valueTo = getFieldValue(groupTo, tagTo, indexTo, line);
	    }
	}

	// A target position of 0 or less (tag first in its layout, or a one-entry group layout)
	// appends a new line "groupTo|value" instead of editing one.
	if (indexTo <= 0) {
	    String line = groupTo + "|" + value;
	    bkpListReader.add(line);
	} else {

	    // The copy happens only when the target field is blank and a target line was found.
	    if (valueTo.trim().isEmpty() && lineToIndex >= 0) {

		List<String> fieldsList = getListByLine(bkpListReader.get(lineToIndex));
		Integer realIndex = indexTo + 1;
		try {
		    fieldsList.set(realIndex, value);
		} catch (IndexOutOfBoundsException e) {
		    LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + groupTo + ", tag: " + tagTo);
		    // Returning here skips the final assignment, so listReader is left unchanged when the
		    // target line is too short.
		    return;
		}

		String newLine = new String();
		for (String field : fieldsList) {
		    newLine = newLine + field + "|";
		}

		bkpListReader.set(lineToIndex, newLine);
	    }
	}

	this.listReader = bkpListReader;
    }

    @Override
    protected void removeEmptyFields() {
    }

    @Override
    protected void removeEmptyGroups() {

	List<String> listToRemove = new ArrayList<String>();

	Integer index = -1;
	for (String line : this.listReader) {

	    index++;

	    List<String> listFields = getListByLine(line);

	    // Lines with at most one field (only the group name) are dropped unless they match one of
	    // these prefixes. "RPS" and "BL" carry no pipe, so they also keep any line whose group
	    // name merely begins with those letters.
	    if (listFields.size() <= 1 && (!line.startsWith("KD|") && !line.startsWith("KI|") && !line.startsWith("RPS") && !line.startsWith("A|")
		    && !line.startsWith("B2B|") && !line.startsWith("BL") && !line.startsWith("DA|"))) {
		listToRemove.add(line);
	    }
	}

	for (String lineToRemove : listToRemove) {
	    // remove(Object) deletes the first equal line each time; duplicates were collected once
	    // each, so every copy is removed.
	    this.listReader.remove(lineToRemove);
	}
    }

    @Override
    protected void orderGroups() {
    }

    @Override
    protected void removeFieldsMarkedToDelete(IntegrationRules integrationRule) {
	if (integrationRule.isRemoveTag()) {

	    String group = integrationRule.getTagGroup();
	    String tag = integrationRule.getTag();

	    /*
	     * Recupera index de tag no grupo
	     */
	    Integer index = getIndexTagByGroup(group, tag);
	    Integer listReaderIndex = -1;

	    List<String> bkpListReader = new ArrayList<String>(this.listReader);
	    for (String line : this.listReader) {

		listReaderIndex++;

		if (line.startsWith(group + "|")) {
		    List<String> fieldsList = getListByLine(line);

		    Integer realIndex = index + 1;

		    // A tag at position 0 or less is never cleared.
		    if (index <= 0) {
			continue;
		    }

		    try {
			// The field is blanked rather than deleted so the positions of the following fields
			// stay valid.
			fieldsList.set(realIndex, "");
		    } catch (IndexOutOfBoundsException e) {
			LOGGER.error("Nao foi possivel encontrar o valor do grupo: " + group + ", tag: " + tag);
			continue;
		    }

		    String newLine = new String();
		    for (String field : fieldsList) {
			newLine = newLine + field + "|";

		    }

		    bkpListReader.set(listReaderIndex, newLine);

		}
	    }

	    this.listReader = bkpListReader;
	}

    }
}
