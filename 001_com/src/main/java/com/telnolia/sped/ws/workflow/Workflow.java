/*
 * Carries one workflow record between the client and the workflow web service as a JAXB-bound
 * bean. Field access means JAXB reads and writes the protected fields directly, so the getters and
 * setters are plain pass-throughs with no checks, defaults or copying. The propOrder list fixes
 * the order of child elements in the XML and must name every field, so a new field needs an entry
 * there as well.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workflow", propOrder = { "creationDate", "description", "dueDate", "emitente", "executionCount", "id", "lastUpdate", "process", "properties", "status", "target", "targetid" })
public class Workflow {
    // The XMLGregorianCalendar fields are declared as xs:dateTime, so each one carries a date, a
    // time of day and an optional timezone.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    protected String description;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dueDate;
    protected Emitente emitente;
    // These use Integer rather than int so that a missing element unmarshals to null. Unboxing
    // them without a null check can throw NullPointerException.
    protected Integer executionCount;
    protected Integer id;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastUpdate;
    protected WorkflowProcess process;
    // Kept as a single string; this class does not parse or validate what it contains.
    protected String properties;
    // The enum fields marshal as their constant names, as declared in each enum type.
    protected WorkflowStatus status;
    protected WorkflowTarget target;
    // Stored independently of target; nothing here checks that the two agree.
    protected Integer targetid;

    public XMLGregorianCalendar getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final XMLGregorianCalendar value) {
        this.creationDate = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String value) {
        this.description = value;
    }

    public XMLGregorianCalendar getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(final XMLGregorianCalendar value) {
        this.dueDate = value;
    }

    public Emitente getEmitente() {
        return this.emitente;
    }

    public void setEmitente(final Emitente value) {
        this.emitente = value;
    }

    public Integer getExecutionCount() {
        return this.executionCount;
    }

    public void setExecutionCount(final Integer value) {
        this.executionCount = value;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(final Integer value) {
        this.id = value;
    }

    public XMLGregorianCalendar getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(final XMLGregorianCalendar value) {
        this.lastUpdate = value;
    }

    public WorkflowProcess getProcess() {
        return this.process;
    }

    public void setProcess(final WorkflowProcess value) {
        this.process = value;
    }

    public String getProperties() {
        return this.properties;
    }

    public void setProperties(final String value) {
        this.properties = value;
    }

    public WorkflowStatus getStatus() {
        return this.status;
    }

    public void setStatus(final WorkflowStatus value) {
        this.status = value;
    }

    public WorkflowTarget getTarget() {
        return this.target;
    }

    public void setTarget(final WorkflowTarget value) {
        this.target = value;
    }

    public Integer getTargetid() {
        return this.targetid;
    }

    public void setTargetid(final Integer value) {
        this.targetid = value;
    }
}
