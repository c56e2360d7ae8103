/*
 * Plain holder of one workflow event, with no logic of its own. It carries the owning Emitente,
 * what to run (WorkflowProcess), where to run it (WorkflowTarget plus targetid), its
 * WorkflowStatus, free-form properties text, and bookkeeping dates and a run count. WorkflowDAO
 * searches, reschedules, disables and persists these objects.
 */
package com.telnolia.sped.model;

import com.evbenix.sped.model.Emitente;

import java.util.Date;

/**
 * Evento de workflow: um processo a executar sobre um alvo (lote, documento ou fila de saida) de
 * um emitente, com datas de criacao, vencimento e ultima atualizacao e o numero de execucoes.
 * WorkflowTO maps it.
 */
public class Workflow {

	private Integer id;

	/**
	 * The whole Emitente object, not just its code.
	 */
	private Emitente emitente;

	private String description;

	private WorkflowProcess process;

	private WorkflowStatus status;

	/**
	 * target says which kind of record targetid identifies: a lot, a document or an output queue.
	 * The two values only mean something together.
	 */
	private WorkflowTarget target;

	private Integer targetid;

	/**
	 * Free text that WorkflowDAO can match to find an event's unfinished entries, as an
	 * alternative to matching by targetid.
	 */
	private String properties;

	private Date creationDate;

	/**
	 * The time the event falls due, which a WorkflowFilter executionDate is compared against.
	 */
	private Date dueDate;

	private Date lastUpdate;

	/**
	 * A boxed Integer that is null until set, so code adding to it must handle null before
	 * unboxing.
	 */
	private Integer executionCount;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public WorkflowProcess getProcess() {
		return process;
	}

	public void setProcess(WorkflowProcess process) {
		this.process = process;
	}

	public WorkflowStatus getStatus() {
		return status;
	}

	public void setStatus(WorkflowStatus status) {
		this.status = status;
	}

	public WorkflowTarget getTarget() {
		return target;
	}

	public void setTarget(WorkflowTarget target) {
		this.target = target;
	}

	public Integer getTargetid() {
		return targetid;
	}

	public void setTargetid(Integer targetid) {
		this.targetid = targetid;
	}

	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Integer getExecutionCount() {
		return executionCount;
	}

	public void setExecutionCount(Integer executionCount) {
		this.executionCount = executionCount;
	}
}
