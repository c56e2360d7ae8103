/*
 * Maps Workflow onto the WORKFLOW table by overriding each getter and annotating it, so JPA reads
 * and writes values through these property accessors while the data stays in Workflow. Enumerated
 * fields are stored as ordinals. Two named bulk updates declared here are run by WorkflowJPADAO to
 * disable a target's pending events.
 */
package com.telnolia.sped.model.to;

import com.evbenix.sped.model.to.EmitenteTO;
import com.telnolia.sped.model.Workflow;
import com.telnolia.sped.model.WorkflowProcess;
import com.telnolia.sped.model.WorkflowStatus;
import com.telnolia.sped.model.WorkflowTarget;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The entity name WORKFLOW is the name the named queries below use in their UPDATE clause.
 */
@Entity(name = "WORKFLOW")
// The events of a target not yet finished (status neither PROCESSED, ordinal 3, nor DISABLED, 5)
// are set to DISABLED (WorkflowJPADAO).
@NamedQueries({
	// Comparing w.emitente to an entity parameter matches on its key. The literals 3 and 5 depend
	// on the ordinal mapping, so reordering the WorkflowStatus constants changes which rows are
	// spared.
	@NamedQuery(name = "Workflow.disableNotFinalizedByEmitenteAndTargetAndTargetId", query = "UPDATE WORKFLOW w SET w.status = 5 WHERE w.emitente = :_emitente AND w.target = :_target AND w.targetid = :_targetId AND w.status NOT IN (3, 5)"),
	@NamedQuery(name = "Workflow.disableNotFinalizedByEmitenteAndTargetAndProperties", query = "UPDATE WORKFLOW w SET w.status = 5 WHERE w.emitente = :_emitente AND w.target = :_target AND w.properties = :_properties AND w.status NOT IN (3, 5)")
})
public class WorkflowTO extends Workflow {

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getId()
	 */
	@Id
	@SequenceGenerator(name = "WORKFLOW_SEQ", sequenceName = "WORKFLOW_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "WORKFLOW_SEQ")
	@Column(name="ID")
	public Integer getId() {
		// Ids come from the WORKFLOW_SEQ database sequence when a new row is inserted.
		return super.getId();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getEmitente()
	 */
	@ManyToOne
	@JoinColumn(name = "ESTABLISHMENTID", referencedColumnName = "CODEMI")
	public EmitenteTO getEmitente() {
		// The cast requires the emitente held here to be an EmitenteTO, and any other Emitente
		// subtype throws ClassCastException. The join column ESTABLISHMENTID holds the emitente's
		// CODEMI value.
		return (EmitenteTO) super.getEmitente();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getDescription()
	 */
	@Column(name="DESCRIPTION")
	public String getDescription() {
		return super.getDescription();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getProcess()
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="PROCESS")
	public WorkflowProcess getProcess() {
		// Stored as the enum's ordinal, so inserting or reordering WorkflowProcess constants
		// changes how existing rows are read.
		return super.getProcess();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getStatus()
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="STATUS")
	public WorkflowStatus getStatus() {
		return super.getStatus();
	}

	@Override
	@Enumerated(EnumType.ORDINAL)
	@Column(name="TARGET")
	public WorkflowTarget getTarget() {
		// Also an ordinal. The filters in WorkflowJPADAO compare it by enum constant, so they
		// follow the mapping without change.
		return super.getTarget();
	}

	@Override
	@Column(name="TARGETID")
	public Integer getTargetid() {
		return super.getTargetid();
	}

	@Override
	@Column(name="PROPERTIES")
	public String getProperties() {
		return super.getProperties();
	}
	
	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getCreationDate()
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="CREATIONDATE")
	public Date getCreationDate() {
		return super.getCreationDate();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getDueDate()
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DUEDATE")
	public Date getDueDate() {
		return super.getDueDate();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getLastUpdate()
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="LASTUPDATE")
	public Date getLastUpdate() {
		return super.getLastUpdate();
	}

	/* (non-Javadoc)
	 * @see com.telnolia.sped.model.Workflow#getExecutionCount()
	 */
	@Column(name="EXECUTIONS")
	public Integer getExecutionCount() {
		return super.getExecutionCount();
	}

}
