package com.evbenix.sped.integration;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IntegrationRules;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.text.MaskFormatter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ProcessIncomingFile {

    protected static final Logger LOGGER = Logger.getLogger(ProcessIncomingFile.class);
    protected final String GROUP_EMITENTE = "L";
    /**
     * Shared by all instances for the life of the class and keyed by schema name. Only
     * successfully parsed templates are stored, so a missing template is searched for again on
     * every call.
     */
    private static final Map<String, Document> LOADED_INTEGRATION_RULES = new HashMap<String, Document>(0);
    /**
     * Taken from the DAO factory when the instance is built, so the factory must be configured
     * before any subclass is created.
     */
    private final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

    /**
     * Obtem todas as regras de inegração do emitente e para o schema (versão do
     * layout) que deve ser aplicado nele
     *
     * @return Lista de regras de integração para serem aplicadas
     */
    protected List<IntegrationRules> getListIntegrationRules() throws EmitenteNotFoundException {
        
        Emitente emitente = this.getEmitente();
        // The emitente's own rules go first and unmatched default masks are appended after them,
        // so process applies the emitente's rules before any default.
        List<IntegrationRules> integrationsRules = new ArrayList<IntegrationRules>();
        
        // Adicionando todas as regras do emitente
        integrationsRules.addAll(AbstractDAOFactory.getFactory().getIntegrationRulesDAO().getIntegrationsRules(emitente, true));
        
        // Fazendo o merge com as regras das mascaras default(sem sobrescreve-las)
        mergeDefaultMask(integrationsRules, emitente);

        return integrationsRules;
    }

    /**
     * Preenchendo a lista de regras já associadas ao emitente, com as regras
     * default da versão do layout (schema xsd). Será utilizado na regra padrão
     * somente a máscara
     *
     * @param integrationsRules
     * @param emitente
     */
    private void mergeDefaultMask(List<IntegrationRules> integrationsRules, Emitente emitente) {
        // Buscando o default mask do layout para a versão do emitente
        List<IntegrationRules> integrationsRulesDefaultMask = this.getListIntegrationRulesForDefaultMask(emitente);

        // Copia para remover as regras ja existentes sem alterar a lista iterada
        List<IntegrationRules> integrationsRulesDefaultMaskBkp = new ArrayList<IntegrationRules>(integrationsRulesDefaultMask);

        // Iterando nas regras default adquiridas pelo schemaXsd do emitente
        for (IntegrationRules integrationRuleDM : integrationsRulesDefaultMask) {
            // Iterando nas regras do emitente
            for (IntegrationRules integrationRule : integrationsRules) {
                // IntegrationRules.equals decides what counts as the same rule. A match drops that
                // default from the copy, so the emitente's rule wins over the default.
                if (integrationRuleDM.equals(integrationRule)) {
                    // Removendo regra default, ela nao pode ser inserida
                    integrationsRulesDefaultMaskBkp.remove(integrationRuleDM);
                }
            }
        }
        // Inserindo as regras default que nao existem nas regras do emitente
        integrationsRules.addAll(integrationsRulesDefaultMaskBkp);

    }

    /**
     * Buscando lista das mascaras contidas no arquivo Default do layout
     * especifico do emitente
     *
     * @param emitente Emitente com versão de layout conhecida para buscar as
     * regras default
     * @return
     */
    private List<IntegrationRules> getListIntegrationRulesForDefaultMask(Emitente emitente) {
        // The caught NullPointerException covers an emitente without parametro. In that case no
        // default masks are merged.
        String schemaXsd = "";
        Document template;
        try {
            schemaXsd = emitente.getParametro().getSchemaPackage();
            template = null;
        } catch (NullPointerException e) {
            LOGGER.error("Erro ao o schema XSD", e);
            return Collections.emptyList();
        }
        // Buscando o arquivo Default do layout especifico do emitente
        try {
            // A null template and any load or parse failure both end in an empty list, so only the
            // emitente's own rules are used. The exception itself is not logged.
            template = this.getTemplateFromSchemaXsd(schemaXsd);
            if (template == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            LOGGER.error("Erro ao buscar template padrão para o schema: " + schemaXsd);
            return Collections.emptyList();
        }
        // Percorrendo as regras default
        NodeList nodeList = null;
        try {
            // Matches DefaultMask elements at any depth below the root element. Finding none is
            // treated as having no default masks and is logged at info level.
            nodeList = XPathAPI.selectNodeList(template, "*//DefaultMask");
            // Validando Nodes de mascara default
            if (nodeList == null || nodeList.getLength() == 0) {
                throw new TransformerException("Erro ao buscar as default mask");
            }
        } catch (TransformerException e) {
            LOGGER.info("Nao foram encontradas mascaras default para o schema: " + schemaXsd);
            return Collections.emptyList();
        }
        List<IntegrationRules> integrationRulesList = new ArrayList<IntegrationRules>();
        for (int i = 0; nodeList.getLength() > i; i++) {
            IntegrationRules ir = AbstractDAOFactory.getFactory().getIntegrationRulesDAO().newInstance();
            Node ndMaskFormat = nodeList.item(i);
            // Assumes the layout Group/Tag/Definition/DefaultMask, which is the same path
            // getDefaultMask queries. The grandparent is therefore the tag, and its parent is the
            // group.
            Node ndTag = ndMaskFormat.getParentNode().getParentNode();
            Node ndGroup = ndTag.getParentNode();
            // Populando o IntegrationRule para validação da existencia na lista
            ir.setEmitente(emitente);
            ir.setSchemaXsd(schemaXsd);
            // Default rules never remove tags and are always active. Only the mask, tag and group
            // carry information.
            ir.setRemoveTag(false);
            ir.setActive(true);
            // The text is taken as is, without trimming. An empty DefaultMask yields a rule with
            // an empty mask.
            ir.setMaskFormat(ndMaskFormat.getTextContent());
            ir.setTag(ndTag.getNodeName());
            ir.setTagGroup(ndGroup.getNodeName());
            integrationRulesList.add(ir);
        }
        return integrationRulesList;

    }

    /**
     * Metodo responsavel por transportar o conteudo do XML de acordo com as
     * regras informadas no arquivo de integração xml.
     */
    public void process() {
        try {
            List<IntegrationRules> listIntegrationRules = this.getListIntegrationRules();
            // Removing empty fields, then empty groups, then ordering the groups all run once,
            // after every rule has been applied. Removing fields first lets the group pass drop
            // groups that were emptied by it.
            for (IntegrationRules integrationRule : listIntegrationRules) {

                // Remove os campos marcados para exclusao
                this.removeFieldsMarkedToDelete(integrationRule);

                // Runs after the removal for the same rule. Conversion, mask and copy follow in
                // this order, so copyFields sees values already converted and masked by this rule.
                this.applyDefaultValues(integrationRule);
                this.convertFields(integrationRule);
                this.applyMaskFormatInFieldValues(integrationRule);
                this.copyFields(integrationRule);
            }
            // Remove todos os campos que ainda estiverem vazios
            this.removeEmptyFields();
            // Remove todos os groups que ficaram vazios
            this.removeEmptyGroups();
            // Ordena os groups do arquivo a ser integrado
            this.orderGroups();
        } catch (EmitenteNotFoundException e) {
            // Only a missing emitente is caught here. The content is then left untouched by the
            // rules, and any other exception from the steps reaches the caller.
            LOGGER.error("Emitente não localizado! Não será processado as regras de negocio do arquivo!");
        }
    }

    /**
     * Método responsável por obter o Emitente do arquivo de integração. O
     * Emitente é obtido a partir das informações do arquivo. Utiliza a
     * Inscricao Municipal e o CNPJ para identificar o Emitente.
     *
     * @return Emitente
     * @throws EmitenteNotFoundException Se o Emitente informado no arquivo não
     * for encontrado.
     */
    protected Emitente getEmitente() throws EmitenteNotFoundException {
        Emitente emitente = null;
        try {
            // A NumberFormatException, an SQLException and a null result all end in
            // EmitenteNotFoundException, so callers only have to handle that one.
            emitente = emitenteDAO.getEmitente(this.getIMEmitente(), this.getCnpjEmitente());
        } catch (NumberFormatException e) {
            LOGGER.error("Nao foi possivel encontrar o emitente com o CNPJ/Incricao Muncipal informados no arquivo de integração", e);
            throw new EmitenteNotFoundException();
        } catch (SQLException e) {
            LOGGER.error("Nao foi possivel encontrar o emitente com o CNPJ/Incricao Muncipal informados no arquivo de integração", e);
            throw new EmitenteNotFoundException();
        }

        if (null == emitente) {
            throw new EmitenteNotFoundException();
        }

        return emitente;
    }

    /**
     * Both identifiers come from the subclass, and getEmitente uses them together for the lookup.
     */
    protected abstract Long getCnpjEmitente() throws EmitenteNotFoundException;

    protected abstract String getIMEmitente() throws EmitenteNotFoundException;

    /**
     * Removendo campos com a flag removeTag = true
     *
     * @param integrationRule
     */
    protected abstract void removeFieldsMarkedToDelete(IntegrationRules integrationRule);

    protected abstract void applyDefaultValues(IntegrationRules integrationRule);

    /**
     * Convertendo campos nos respectivos valores contidos no from to
     *
     * @param integrationRule
     */
    protected abstract void convertFields(IntegrationRules integrationRule);

    /**
     * Copiando conteudo dos fields marcados na mascara
     *
     * @param integrationRule
     */
    protected abstract void copyFields(IntegrationRules integrationRule);

    /**
     * Aplicando mascara nos valores dos fields
     *
     * @param integrationRule
     */
    protected abstract void applyMaskFormatInFieldValues(IntegrationRules integrationRule);

    /**
     * Removendo fields com valor vazio
     *
     */
    protected abstract void removeEmptyFields();

    protected abstract void removeEmptyGroups();

    /**
     * Ordenando os groups
     */
    protected abstract void orderGroups();

    /**
     * Carrega o properties do layout unico xml, versao 1
     */
    protected Properties getLayoutPropertiesV1() {
        Properties properties = new Properties();
        try {
            String versao = "1";
            // Loaded through the class loader of XmlToXmlTransformer. On an IOException the error
            // is only logged, and the properties read so far are returned.
            InputStream is = XmlToXmlTransformer.class.getClassLoader().getResourceAsStream("layout_unico_xml_v" + versao + ".properties");
            properties.load(is);
            // close
            is.close();
        } catch (IOException e) {
            LOGGER.error(e, e.getCause());
        }
        return properties;
    }

    protected List<String> getKeysOfLayoutPropertiesV1() {
        List<String> list = new ArrayList<String>();
        try {
            String versao = "1";
            InputStream is = XmlToXmlTransformer.class.getClassLoader().getResourceAsStream("layout_unico_xml_v" + versao + ".properties");
            // Read as raw lines rather than as Properties so the keys come back in file order,
            // which Properties does not keep.
            list = IOUtils.readLines(is);
            // close
            is.close();
        } catch (IOException e) {
            LOGGER.error(e, e.getCause());
        }
        List<String> orderRpsNode = new ArrayList<String>();
        for (String line : list) {
            // Skips lines without '=' and keys starting with K1, K2 or CANCELAMENTO. Duplicates
            // are kept. For "A1=x=y" the key taken is "A1", the text before the first '='.
            if (line.contains("=") && !line.startsWith("K1") && !line.startsWith("K2") && !line.startsWith("CANCELAMENTO")) {
                String[] lineConverted = line.split("[=]");
                List<String> lineConvertedList = Arrays.asList(lineConverted);
                String value = lineConvertedList.get(0);
                orderRpsNode.add(value);
            }

        }
        return orderRpsNode;
    }

    /**
     * Verificar se regra de integração possui From/To
     *
     * @param integrationRule Regra de integração
     * @return boolean false se não existir From/To ou true para o contrário
     */
    protected boolean hasFromTo(IntegrationRules integrationRule) {
        String VALUE_FROM = integrationRule.getValueFrom();
        String VALUE_TO = integrationRule.getValueTo();
        // Both values must be non-blank, and whitespace alone counts as missing. From " " with to
        // "x" gives false.
        if (VALUE_FROM == null || VALUE_FROM.trim().isEmpty()) {
            return false;
        } else {
            if (VALUE_TO == null || VALUE_TO.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Verifica se from e to estao preenchidos
     */
    protected boolean hasFromTo(String from, String to) {
        // Same rule as the IntegrationRules overload, applied to values given directly.
        if (from == null || from.trim().isEmpty()) {
            return false;
        } else {
            if (to == null || to.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retorna todas os Fields(campos) obtidos a partir das linhas do arquivo.
     *
     * @param line Linha do arquivo
     * @return Fields (Campos da linha separados por '|', ou lista vazia se a
     * linha for nula)
     */
    protected List<String> getListByLine(String line) {
        List<String> fieldsList = new ArrayList<String>();
        try {
            // The limit of -1 keeps trailing empty fields, so "A|B||" gives [A, B, "", ""]. A null
            // line is caught and gives an empty list. The returned list is a modifiable copy.
            String[] fields = line.split("[|]", -1);
            fieldsList = new ArrayList<String> (Arrays.asList(fields));
        } catch (NullPointerException e) {
            LOGGER.error("Erro ao tentar converter linhas do arquivo em um List");
        }
        return fieldsList;
    }

    /**
     * Aplicando mascara ao valor informad0
     *
     * @param value Valor do campo
     * @param mask Mascara utilizada de acordo com arquivo de integração
     * @return Valor formatado com mascara ou o valor original, caso não seja
     * possivel aplicar a mascara da forma correta
     */
    public static String getValueWithMask(String value, String mask) {
        try {
            // The "[N]" prefix selects numeric formatting. US symbols fix '.' as the decimal
            // separator and ',' as grouping whatever the default locale, so the value must also
            // use '.'. For example, "1234.5" with "[N]#,##0.00" gives "1,234.50".
            if (mask.startsWith("[N]")) {
                mask = mask.replace("[N]", "");
                DecimalFormat decimalFormat = new DecimalFormat(mask, DecimalFormatSymbols.getInstance(Locale.US));
                Double numberToFormat = new Double(value);
                value = decimalFormat.format(numberToFormat);
            } else {
                MaskFormatter maskFormatter = new MaskFormatter(mask);
                // '.', '/', ' ' and '-' are stripped from both mask and value before counting. The
                // value is then left-padded with '0', or cut to its rightmost characters, to fit.
                // Mask "###.###.###-##" (11 places) with "123.456.789-0" gives "012.345.678-90".
                String digitsOfMask = mask.replace(".", "").replace("/", "").replace(" ", "").replace("-", "");
                String digitsOfValue = value.replace(".", "").replace("/", "").replace(" ", "").replace("-", "");
                while (digitsOfValue.length() < digitsOfMask.length()) {
                    digitsOfValue = "0" + digitsOfValue;
                }
                if (digitsOfValue.length() > digitsOfMask.length()) {
                    digitsOfValue = digitsOfValue.substring(digitsOfValue.length() - digitsOfMask.length());
                }
                // The value passed holds only the characters for the placeholders, without the
                // mask literals.
                maskFormatter.setValueContainsLiteralCharacters(false);
                value = maskFormatter.valueToString(digitsOfValue);
            }
        } catch (Exception e) {
            // Any failure returns the value unchanged, including a null value or mask, or a
            // character the mask rejects. The logged mask already has "[N]" removed.
            LOGGER.error("Nao foi possivel aplicar a mascara: " + mask + ", no valor: " + value, e);
        }
        return value;
    }

    /**
     * Buscando mascara padrão do aquivo de integração por meio do XPATH
     *
     * @param integrationRule Regra de integração
     * @return Mascara padrão ou NULL
     */
    protected String getDefaultMask(IntegrationRules integrationRule) {

        String GROUP = integrationRule.getTagGroup();
        String TAG = integrationRule.getTag();
        String defaultMask = null;

        try {
            Document integrationDocument = this.getTemplateFromSchemaXsd(integrationRule.getSchemaXsd());
            // A missing template or node makes this throw, and the catch turns that into null. A
            // blank mask also gives null, while a non-blank mask is returned untrimmed.
            Element elementDefaultMask = (Element) XPathAPI.selectSingleNode(integrationDocument, "*//" + GROUP + "/" + TAG + "/Definition/DefaultMask");
            defaultMask = elementDefaultMask.getTextContent();
        } catch (Exception e) {
            LOGGER.error("Nao foi possivel carregar a mascara padrao do aquivo de integracao do schema: " + integrationRule.getSchemaXsd());
            return null;
        }

        if (defaultMask.trim().isEmpty()) {
            return null;
        } else {
            return defaultMask;
        }
    }

    protected Document getTemplateFromSchemaXsd(String schemaXsd) throws Exception {
        // Carregando arquivo de integração caso ainda não tenha sido carregado
        if (this.isIntegrationRuleNotLoaded(schemaXsd)) {

            String schemaXsdFilename = schemaXsd + ".xml";
            // The classpath resource is tried first, then integration/<schema>.xml, then
            // <schema>.xml. The last two are relative to the working directory.
            URL url = ProcessIncomingFile.class.getClassLoader().getResource("integration/" + schemaXsdFilename);
            File integrationRuleDir;
            if (url != null) {
                integrationRuleDir = new File(url.getFile());
            } else {
                integrationRuleDir = new File("integration", schemaXsdFilename);
            }
            if (!integrationRuleDir.exists()) {
                integrationRuleDir = new File(schemaXsdFilename);
            }
            if (!integrationRuleDir.exists()) {
                LOGGER.debug("O layout da regra de integração não foi encontrada: " + schemaXsdFilename);
                // Returns null without caching, so the file is searched for again on the next
                // call.
                return null;
            }
            Document documentParsed = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(integrationRuleDir);
            // Every caller gets this same Document instance, so any change made to it is seen by
            // later lookups of the schema.
            LOADED_INTEGRATION_RULES.put(schemaXsd, documentParsed);
        }
        return LOADED_INTEGRATION_RULES.get(schemaXsd);
    }

    private boolean isIntegrationRuleNotLoaded(String schemaXsd) {
        return LOADED_INTEGRATION_RULES.get(schemaXsd) == null;
    }

    public Emitente getOwner() throws EmitenteNotFoundException {
        Emitente owner = null;
        try {
            // Unlike getEmitente, this falls back to a lookup by CNPJ alone and returns null
            // instead of throwing when neither finds an owner. A NumberFormatException is not
            // caught here.
            owner = this.emitenteDAO.getEmitente(this.getIMEmitente(), this.getCnpjEmitente());

            if (null == owner) {
                Long cnpj = this.getCnpjEmitente();
                owner = this.emitenteDAO.getEmitenteByCNPJ(cnpj);
            }

        } catch (SQLException e) {
            LOGGER.error("Nao foi possivel encontrar o emitente com o CNPJ informado no arquivo de integração", e);
            throw new EmitenteNotFoundException();
        }

        return owner;
    }

}
