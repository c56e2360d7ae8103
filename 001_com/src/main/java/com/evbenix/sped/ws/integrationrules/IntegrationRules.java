/*
 * JAXB bean for one integration rule as exchanged by IntegrationRulesWS: it is sent to
 * cadastrarIntegrationRules and comes back from retornarIntegrationRules and
 * retornarRegraDeIntegracao. Fields are bound directly and written in the alphabetical propOrder,
 * which must name every field and match the schema when one is added or renamed. Each accessor
 * only stores or returns its field, with no defaults, validation or range checks, so any field may
 * be null.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "integrationRules", propOrder = {
    "active",
    "defaultValue",
    "emitente",
    "id",
    "maskFormat",
    "removeTag",
    "schemaXsd",
    "tag",
    "tagGroup",
    "tagGroupTo",
    "tagTo",
    "trunkSize",
    "valueFrom",
    "valueTo"
})
public class IntegrationRules {

    // Boxed so that an absent element stays null rather than false; callers unboxing isActive must
    // check for null first.
    protected Boolean active;
    protected String defaultValue;
    // Emitente is a nested JAXB type, marshalled as a child element containing its own fields.
    protected Emitente emitente;
    // Wrapper type, so a rule not yet stored can carry a null id.
    protected Long id;
    protected String maskFormat;
    // Boxed like active, so isRemoveTag returns null rather than false when the element is
    // missing.
    protected Boolean removeTag;
    protected String schemaXsd;
    protected String tag;
    protected String tagGroup;
    protected String tagGroupTo;
    protected String tagTo;
    // Integer with no bound enforced here; null when the element is absent.
    protected Integer trunkSize;
    protected String valueFrom;
    protected String valueTo;

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public Emitente getEmitente() {
        return emitente;
    }

    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public String getMaskFormat() {
        return maskFormat;
    }

    public void setMaskFormat(String value) {
        this.maskFormat = value;
    }

    public Boolean isRemoveTag() {
        return removeTag;
    }

    public void setRemoveTag(Boolean value) {
        this.removeTag = value;
    }

    public String getSchemaXsd() {
        return schemaXsd;
    }

    public void setSchemaXsd(String value) {
        this.schemaXsd = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public String getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(String value) {
        this.tagGroup = value;
    }

    public String getTagGroupTo() {
        return tagGroupTo;
    }

    public void setTagGroupTo(String value) {
        this.tagGroupTo = value;
    }

    public String getTagTo() {
        return tagTo;
    }

    public void setTagTo(String value) {
        this.tagTo = value;
    }

    public Integer getTrunkSize() {
        return trunkSize;
    }

    public void setTrunkSize(Integer value) {
        this.trunkSize = value;
    }

    public String getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(String value) {
        this.valueFrom = value;
    }

    public String getValueTo() {
        return valueTo;
    }

    public void setValueTo(String value) {
        this.valueTo = value;
    }

}
