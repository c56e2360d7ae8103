/*
 * Checks one emitente field value, given as a string, against a fixed table that the constructor
 * builds. The table maps each known field name to whether it is required and which type its text
 * must have. validateField looks the name up, runs the required check and the type check
 * separately, and when either fails logs one error naming the failed check and the expected
 * format. Names not in the table are accepted without any check.
 */
package com.evbenix.sped.util.migracaobase.validator;

import com.google.common.annotations.VisibleForTesting;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;

public class ImportadorEmitenteValidator {

    private static final Logger LOGGER = Logger.getLogger(ImportadorEmitenteValidator.class);
    private static final String YES = "S";
    private static final String NO = "N";

    private static final String MSG_FIELD = "Campo [ %s : %s ] ";
    private static final String MSG_REQUIRED = ", é obrigatório ";
    private static final String MSG_INVALID = ", está com valor inválido, valor correto [%s] ";
    private static final String MSG_VALID_BOOLEAN = "S ou N";
    private static final String MSG_VALID_NUMERIC = "Qualquer numero inteiro";
    private static final String MSG_VALID_STRING = "Caracteres não especiais";
    private static final String MSG_VALUE = ", valor atual [%s].";

    /**
     * Keys are matched exactly, so case matters: "CEP" and "UF" are uppercase while the rest are
     * camel case. The constructor fills it once and nothing changes it afterwards.
     */
    private final HashMap<String, EmitenteField> emitenteFields = new HashMap<String, EmitenteField>();

    public ImportadorEmitenteValidator() {
        defineEmitenteFields();
    }

    private void defineEmitenteFields() {
        defineEmitenteInfo();
        defineCertificadoInfo();
        defineIntegracaoInfo();
    }

    private void defineEmitenteInfo() {
        emitenteFields.put("codigo", new EmitenteField(false, EmitenteFieldType.NUMERIC));

        emitenteFields.put("razaoSocial", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("fantasia", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("cnpj", new EmitenteField(true, EmitenteFieldType.NUMERIC));
        emitenteFields.put("im", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("CEP", new EmitenteField(true, EmitenteFieldType.NUMERIC));

        emitenteFields.put("UF", new EmitenteField(true, EmitenteFieldType.NUMERIC));
        emitenteFields.put("codigoMunicipio", new EmitenteField(true, EmitenteFieldType.NUMERIC));
        emitenteFields.put("bairro", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("logradouro", new EmitenteField(true, EmitenteFieldType.STRING));

        emitenteFields.put("incentivadorCultural", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
        emitenteFields.put("simplesNacional", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
    }

    private void defineCertificadoInfo() {
        emitenteFields.put("portaCrt", new EmitenteField(false, EmitenteFieldType.NUMERIC));
    }

    private void defineIntegracaoInfo() {
        emitenteFields.put("tempoFormacaoLote", new EmitenteField(true, EmitenteFieldType.NUMERIC));
        emitenteFields.put("tempoConsultaStatus", new EmitenteField(true, EmitenteFieldType.NUMERIC));
        emitenteFields.put("tempoContingencia", new EmitenteField(true, EmitenteFieldType.NUMERIC));

        emitenteFields.put("envioSincrono", new EmitenteField(false, EmitenteFieldType.BOOLEAN));

        emitenteFields.put("situacaoManual", new EmitenteField(false, EmitenteFieldType.BOOLEAN));

        emitenteFields.put("notificarInativo", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
        emitenteFields.put("notificarProblemas", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
        emitenteFields.put("notificarSequencial", new EmitenteField(false, EmitenteFieldType.BOOLEAN));

        emitenteFields.put("utilizaCertificado", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
        emitenteFields.put("schema", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("enviaZeroNfd", new EmitenteField(false, EmitenteFieldType.BOOLEAN));
        emitenteFields.put("integracaoOffLine", new EmitenteField(false, EmitenteFieldType.BOOLEAN));

        emitenteFields.put("formaIntegracao", new EmitenteField(true, EmitenteFieldType.STRING));
        emitenteFields.put("urlMetodoHttp", new EmitenteField(false, EmitenteFieldType.NUMERIC));
        emitenteFields.put("tipoBD", new EmitenteField(false, EmitenteFieldType.NUMERIC));
        emitenteFields.put("portaBD", new EmitenteField(false, EmitenteFieldType.NUMERIC));
    }

    /**
     * Returns true for an unknown field or when both checks pass. Example: "cnpj" with "" fails
     * the required check but passes the type check, since blank text always has the right type.
     * The result is false, and the log reads "Campo [ cnpj : NUMERIC ] , é obrigatório , valor
     * atual []."
     */
    public boolean validateField(final String field, final String value) {
        boolean valid = true;

        if (emitenteFields.containsKey(field)) {
            EmitenteField emitenteField = emitenteFields.get(field);
            // The two results are kept apart so the log message can say which check failed.
            boolean requiredValid = valueNotNullRequired(emitenteField.isRequired(), value);
            boolean valueValid = valueCorrectType(emitenteField.getType(), value);

            valid = requiredValid && valueValid;

            if (!valid) {
                logErrorMessage(field, value, emitenteField.getType(), requiredValid, valueValid);
            }
        }

        return valid;
    }

    @VisibleForTesting
    protected boolean valueNotNullRequired(final boolean required, final String value) {
        // Equivalent to !required || isNotBlank: an optional field always passes, and a required
        // one fails on null, empty or whitespace-only text such as "  ".
        return (required && StringUtils.isNotBlank(value)) || !required;
    }

    @VisibleForTesting
    protected boolean valueCorrectType(final EmitenteFieldType type, final String value) {
        boolean valid = false;

        // Blank text passes every type, so emptiness is judged only by the required check, and
        // STRING accepts any content.
        if (StringUtils.isBlank(value) || EmitenteFieldType.STRING.equals(type)) {
            valid = true;
        } else if (EmitenteFieldType.BOOLEAN.equals(type)) {
            // Only "S" or "N" in either case, so "s" passes and "SIM" fails.
            valid = YES.equalsIgnoreCase(value) || NO.equalsIgnoreCase(value);
        } else if (EmitenteFieldType.NUMERIC.equals(type)) {
            // NumberUtils.isParsable decides, so "123" passes and "12a" fails.
            valid = NumberUtils.isParsable(value);
        }

        return valid;
    }

    private void logErrorMessage(final String field, final String value, final EmitenteFieldType type, final boolean requiredValid, final boolean valueValid) {
        StringBuilder builder = new StringBuilder();
        // The type prints as its enum name, for example NUMERIC.
        builder.append(String.format(MSG_FIELD, field, type));

        if (!requiredValid) {
            builder.append(MSG_REQUIRED);
        }

        if (!valueValid) {
            builder.append(String.format(MSG_INVALID, getValidValue(type)));
        }

        // The current value is always appended last, and a null value prints as "null".
        builder.append(String.format(MSG_VALUE, value));

        LOGGER.error(builder.toString());
    }

    /**
     * Supplies the expected-format text for the invalid-value part; STRING takes the last branch.
     */
    private String getValidValue(final EmitenteFieldType type) {
        String value = null;

        if (EmitenteFieldType.BOOLEAN.equals(type)) {
            value = MSG_VALID_BOOLEAN;
        } else if (EmitenteFieldType.NUMERIC.equals(type)) {
            value = MSG_VALID_NUMERIC;
        } else {
            value = MSG_VALID_STRING;
        }

        return value;
    }
}
